/*
 * Wraps a platform BluetoothDevice with its latest scan signal, three connection-phase flags and
 * per-device settings such as retries, timeout, MTU, priority and score. Hashing uses the wrapped
 * device alone, while equality also compares the three flags. attach clears the flags and records
 * a GattCallbackBase as owner, and isUnowned holds only when no owner is set and no flag is
 * raised. clone copies every field except owner, which the copy starts without.
 */
package za.co.calvozo.journeyorganizer.ble;

import android.bluetooth.BluetoothDevice;

public class BleDevice implements Cloneable {

    public BluetoothDevice device;
    public ScanResultData signal;
    public boolean connecting;
    public boolean connected;
    public boolean discovering;

    private Object data = null;

    Object owner;

    protected boolean flagged;
     public boolean autoConnect;

    private boolean pinned;

    private int priority;
    private int score;
    private int retries;
    private int timeout;
    private int mtu;

    /**
     * Called when a callback takes the device: every phase flag is cleared so the device starts
     * idle under the new owner, whatever state a previous owner left behind.
     */
    void attach(GattCallbackBase callback){
        connecting = false;
        connected = false;
        discovering = false;
        owner = callback;
    }

    public void setRetries(int retries){
        this.retries = retries;
    }

    public void setTimeout(int timeout){
        this.timeout = timeout;
    }

    public void setMtu(int mtu){
        this.mtu = mtu;
    }

    /**
     * Goes through signal, so signal must be set before this or getSignalLevel is called.
     */
    public void setSignalLevel(int i){
        signal.setRssi(i);
    }

    @Override
    public boolean equals(Object obj){
        // Two wrappers of the same device are unequal while their flags differ, e.g. one
        // connecting and one idle; hashCode still matches for them since it ignores the flags.
        if (!(obj instanceof BleDevice)) return false;
        BleDevice o = (BleDevice)obj;
        return device.equals(o.device) &&
        connecting == o.connecting && connected == o.connected && discovering == o.discovering;
    }

    public String getName(){
        return device.getName();
    }

    public int getSignalLevel(){
        return signal.getRssi();
    }

    public int getPriority(){
        return priority;
    }

    @Override
    public int hashCode(){
        return device.hashCode();
    }

    public boolean isIdle(){
        return !discovering && !connected && !connecting;
    }

    public boolean isPinned(){
        return pinned;
    }

    boolean isUnowned(){
        return owner == null && isIdle();
    }

    @Override
    public String toString() {
        return signal.toString();
    }

    public int getScore() {
        return score;
    }

    public int getRetries(){
        return retries;
    }

    @Override
    public BleDevice clone() {
        try {
            BleDevice cpy = (BleDevice) super.clone();      // super.clone creates shallow copy. this.data or device are same objs

            cpy.device = device;
            cpy.signal = signal;
            cpy.connecting = connecting;
            cpy.connected = connected;
            cpy.discovering = discovering;
            cpy.data = data;
            // owner is the only field the copy does not share; the other assignments repeat what
            // super.clone already copied.
            cpy.owner = null;
            cpy.pinned = pinned;
            cpy.flagged = flagged;
            cpy.autoConnect = autoConnect;
            cpy.priority = priority;
            cpy.score = score;
            cpy.retries = retries;
            cpy.timeout = timeout;
            cpy.mtu = mtu;
            return cpy;
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    public int getTimeout(){
        return timeout;
    }

    public int getMtu(){
        return mtu;
    }

    public void setPriority(int priority){
        this.priority = priority;
    }

    public void setPinned(boolean pinned) {
        this.pinned = pinned;
    }

    public String getAddress() {
        return device.getAddress();
    }

    public void setScore(int score){
        this.score = score;
    }
}
