/*
 * Prepares the service on every run, then starts it only if it is not already running.
 */
package za.co.calvozo.journeyorganizer.ble;

class StartupTask implements Runnable {
    final BlueToothService service;

    StartupTask(BlueToothService service){
        this.service = service;
    }

    @Override
    public void run(){
        service.prepare();
        if (!service.isRunning()) service.start();
    }
}
