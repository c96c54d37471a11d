/*
 * Runnable that asks the callback's service to flush.
 */
package za.co.calvozo.journeyorganizer.ble;

class FlushTask implements Runnable {
    final BleGattCallback owner;

    FlushTask(BleGattCallback owner){
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.service.flush();
    }
}
