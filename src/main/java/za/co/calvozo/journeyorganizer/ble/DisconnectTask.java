/*
 * Disconnects and closes the service's gatt if one exists, then tells the current gatt callback it
 * is ready.
 */
package za.co.calvozo.journeyorganizer.ble;

class DisconnectTask implements Runnable {
    final BlueToothService service;

    DisconnectTask(BlueToothService service){
        this.service = service;
    }

    @Override
    public void run() {
        if (service.gatt != null) {
            service.gatt.disconnect();
            service.gatt.close();
            // onReady is skipped entirely when there is no gatt.
            if (service.gattCallback != null) service.gattCallback.onReady();
        }
    }
}
