/*
 * Applies one adapter state change to the service, ignoring it when it equals the last recorded
 * state.
 */
package za.co.calvozo.journeyorganizer.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

class BluetoothStateTask implements Runnable {
    final BlueToothService service;
    final int state;

    BluetoothStateTask(BlueToothService service, int state){
        this.service = service;
        this.state = state;
    }

    @Override
    public void run(){
        if (service.lastState != state){
            // On OFF, onInactive fires only if the service was active, and the device lists,
            // current device and connection are reset before the state itself is reported.
            if (state == BluetoothAdapter.STATE_OFF){
                if (service.active) {
                    service.active = false;
                    service.listener.onInactive();
                }
                synchronized(service.devices){
                    service.devices.clear();
                    service.deviceLookup.clear();
                }
                service.setDevice((BluetoothDevice) null);
                service.listener.onDeviceConnectionChanged(null, false);
                service.listener.onBluetoothStateChanged(state);
            } else if (state == BluetoothAdapter.STATE_ON){
                service.listener.onBluetoothStateChanged(state);
                service.enablePending = false;
            } else service.listener.onBluetoothStateChanged(state);
            // Recorded last, so a later task carrying the same state does nothing.
            service.lastState = state;
        }
    }
}
