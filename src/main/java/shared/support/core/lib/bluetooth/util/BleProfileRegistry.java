package shared.support.core.lib.bluetooth.util;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import app.ble.profile.BleDeviceProfile;

/**
 * The known BLE device profiles by service UUID. The app ships no profile definitions, so after
 * init every lookup answers null and services are used as discovered.
 */
public class BleProfileRegistry {
    private static final BleProfileRegistry instance = new BleProfileRegistry();
    private final Map<UUID, BleDeviceProfile> profiles = new HashMap<>();
    private Context context;

    public static BleProfileRegistry getInstance() {
        return instance;
    }

    public synchronized void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public synchronized BleDeviceProfile getProfileByUuid(UUID uuid) {
        return profiles.get(uuid);
    }
}
