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
    * A tap on the drawer header opens the user profile.
    */
   @Override
   public void onClick(View view) {
      host.showUserProfile();
   }
}
