/*
 * When a dialog closes, builds an intent through AppInfoUtils for the host activity's own package
 * name and starts it for a result under request code 1111.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.content.DialogInterface;
import android.content.Intent;

import za.co.calvozo.journeyorganizer.utils.AppInfoUtils;

class AppInfoDismissListener implements DialogInterface.OnDismissListener {
   final BaseNavigationActivity host;

   AppInfoDismissListener(BaseNavigationActivity activity) {
      this.host = activity;
   }

   @Override
   public void onDismiss(DialogInterface dialog) {
      Intent appInfoIntent = AppInfoUtils.buildAppInfoIntent(host, host.getApplicationInfo().packageName, false);
      host.startActivityForResult(appInfoIntent, 1111);
   }
}
