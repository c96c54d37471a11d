/*
 * When a dialog closes, opens the system screen for ignoring background data restrictions for the
 * host's own package.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * This class is not an anonymous inner class
 */
class BackgroundDataSettingsListener implements DialogInterface.OnDismissListener {
   final BaseNavigationActivity host;

   BackgroundDataSettingsListener(BaseNavigationActivity host) {
      this.host = host;
   }

   @Override
   public void onDismiss(DialogInterface dialog) {
      // The package: URI points the settings screen at this app rather than at the full list of
      // apps.
      Intent i = new Intent(android.provider.Settings.ACTION_IGNORE_BACKGROUND_DATA_RESTRICTIONS_SETTINGS)
            .setData(Uri.parse("package:" + host.getPackageName()));
      if (i != null) {
         host.startActivity(i);
      }
   }
}
