/*
 * Clears the service's device through the callback's service reference, the same effect
 * ClearOwnerTask has.
 */
package za.co.calvozo.journeyorganizer.ble;

class ResetOwnerTask implements Runnable {
    final BleGattCallback owner;

    ResetOwnerTask(BleGattCallback owner){
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.service.setDevice(null);
    }
}
