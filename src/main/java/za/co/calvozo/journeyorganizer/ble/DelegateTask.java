/*
 * Runs whatever deferredTask the service holds when this runs, not when it was built.
 */
package za.co.calvozo.journeyorganizer.ble;

class DelegateTask implements Runnable {
    final BlueToothService service;

    DelegateTask(BlueToothService service){
        this.service = service;
    }

    @Override
    public void run(){
        service.deferredTask.run();
    }
}
