/*
 * Detaches the device from a callback and then releases that callback, in that order.
 */
package za.co.calvozo.journeyorganizer.ble;

class CleanupTask implements Runnable{
    final GattCallbackBase owner;

    CleanupTask(GattCallbackBase owner){
        this.owner = owner;
    }

    @Override
    public void run(){
        owner.setDevice(null);
        owner.release();
    }
}
