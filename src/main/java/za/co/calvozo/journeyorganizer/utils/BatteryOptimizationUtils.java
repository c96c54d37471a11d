package za.co.calvozo.journeyorganizer.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;

public final class BatteryOptimizationUtils {

    private BatteryOptimizationUtils() {
    }

    /**
     * The settings screen to take the app off battery optimisation, or null when the app is already
     * exempt (or the device is older than M). With request set, the intent asks for the exemption
     * of this package directly; otherwise it opens the list of optimised apps.
     */
    public static Intent getBatteryOptimizationIntent(Context context, String packageName, boolean request) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return null;
        }
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        if (pm == null || pm.isIgnoringBatteryOptimizations(packageName)) {
            return null;
        }
        if (request) {
            return new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS,
                    Uri.parse("package:" + packageName));
        }
        return new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS);
    }
}
