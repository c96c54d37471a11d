package tracker.sdk.core.common.device.model;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The process-wide list of trackers the legacy BluetoothLeService holds connections to. */
public class DeviceRegistry {
    private static final DeviceRegistry instance = new DeviceRegistry();
    private final List<TrackerDevice> devices = new CopyOnWriteArrayList<>();

    public static DeviceRegistry getInstance() {
        return instance;
    }

    public List<TrackerDevice> getDevices() {
        return devices;
    }
}
