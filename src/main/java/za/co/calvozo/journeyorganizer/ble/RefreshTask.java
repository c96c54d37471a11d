/*
 * Runnable that asks the callback's service to refresh.
 */
package za.co.calvozo.journeyorganizer.ble;

class RefreshTask implements Runnable {

    final BleGattCallback owner;

    RefreshTask(BleGattCallback owner){
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.service.refresh();
    }
}
