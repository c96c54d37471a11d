/*
 * Runnable wrapper around the service's retryConnection, so a retry can be handed around like any
 * other task.
 */
package za.co.calvozo.journeyorganizer.ble;

class ConnectionRetryTask implements Runnable {
    final BlueToothService service;

    ConnectionRetryTask(BlueToothService service){
        this.service = service;
    }

    @Override
    public void run(){
        service.retryConnection();
    }
}
