/*
 * Requests the remote RSSI and reschedules itself on the service handler while a gatt is present.
 */
package za.co.calvozo.journeyorganizer.ble;

class RssiPollTask implements Runnable {
    final BlueToothService service;
    RssiPollTask(BlueToothService service) {
        this.service = service;
    }

    @Override
    public void run() {
        if (service.gatt != null){
            service.gatt.readRemoteRssi();
            // The next poll comes 2000 ms later; once gatt is null no repost happens.
            service.handler.postDelayed(this, 2000);
        }
    }
}
