/*
 * Clears the device held by the service that the given callback belongs to.
 */
package za.co.calvozo.journeyorganizer.ble;

class ClearOwnerTask implements Runnable {
    final BleGattCallback owner;

    ClearOwnerTask(BleGattCallback owner){
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.service.setDevice(null);
    }
}
