/*
 * Reports the adapter state held by the Receiver to one listener, reading it when the task runs
 * rather than when it is made.
 */
package za.co.calvozo.journeyorganizer.ble;

import android.bluetooth.BluetoothAdapter;

class StateDispatchTask implements Runnable {
    final BlueToothService service;
    final BlueToothService.StateListener callback;

    StateDispatchTask(BlueToothService service, BlueToothService.StateListener callback){
        this.service = service;
        this.callback = callback;
    }

    @Override
    public void run(){
        int s = BlueToothService.Receiver.state.get();
        // Only ON can lead to a second call; every other state, such as TURNING_ON, yields
        // onBluetoothStateChanged alone.
        if (s == BluetoothAdapter.STATE_ON) {
            callback.onBluetoothStateChanged(s);
            // onServiceConnected is reported only while the adapter is on, and always after onBluetoothStateChanged.
            if (service.active) callback.onServiceConnected();
        } else callback.onBluetoothStateChanged(s);
    }
}
