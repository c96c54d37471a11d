package za.co.calvozo.journeyorganizer.ui;

import android.view.View;

/**
 * This class is not an anonymous inner class
 */
class HostClickListener implements View.OnClickListener {
   final BaseNavigationActivity host;

   HostClickListener(BaseNavigationActivity host) {
      this.host = host;
   }

   /**
    * Any tap on the attached view asks the host to request permissions again.
    */
   @Override
   public void onClick(View view) {
      host.requestPermissions();
   }
}
