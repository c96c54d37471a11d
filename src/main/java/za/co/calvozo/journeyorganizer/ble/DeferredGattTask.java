/*
 * Calls finish(null) on the callback's GattCallbackBase when run; it is queued after service
 * discovery fails.
 */
package za.co.calvozo.journeyorganizer.ble;

class DeferredGattTask implements Runnable {
    final BleGattCallback gattCallback;

    DeferredGattTask(BleGattCallback gattCallback) {
        this.gattCallback = gattCallback;
    }

    @Override
    public void run() {
        gattCallback.service.finish(null);
    }
}
