/*
 * When a dialog closes, moves the host activity on to its battery optimization check.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.content.DialogInterface;

// Not an anonymous class
class DialogDismissListener implements DialogInterface.OnDismissListener {
   final BaseNavigationActivity host;

   DialogDismissListener(BaseNavigationActivity activity) {
      this.host = activity;
   }

   @Override
   public void onDismiss(DialogInterface dialog) {
      host.checkBatteryOptimization();
   }
}
