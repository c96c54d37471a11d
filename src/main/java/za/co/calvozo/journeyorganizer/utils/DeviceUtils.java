/*
 * Small device helpers: a fixed UUID parsed once at class load, a little-endian int decoder, and a
 * location-setting check that branches on API level.
 */
package za.co.calvozo.journeyorganizer.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

public class DeviceUtils {
    public static final UUID clientConfigUuid = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    // Reads the first four bytes as a little-endian int
    public static int bytesToIntLe(byte[] bytes) {
        // Needs at least four bytes, and any after the fourth are ignored. The lower three are
        // masked so sign extension cannot set high bits. The top byte needs no mask because its
        // sign bits shift out past bit 31: {0x01,0,0,0x80} gives 0x80000001.
        return (bytes[3] << 24) |
                ((bytes[2] & 0xff) << 16) |
                ((bytes[1] & 0xff) << 8) |
                (bytes[0] & 0xff);
    }

    @SuppressWarnings("deprecation")
    public static boolean isLocationEnabled(Context context) {
        // If the LOCATION_MODE setting is missing, locationMode stays 0, which equals
        // LOCATION_MODE_OFF, so location reads as disabled. Older releases treat any non-empty
        // provider list as enabled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int locationMode = 0;
            try {
                locationMode = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE);
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
            }
            return locationMode != Settings.Secure.LOCATION_MODE_OFF;

        } else {
            String locationProviders = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
            return !TextUtils.isEmpty(locationProviders);

        }

    }
}
