/*
 * Selection listener for the profile unit spinner. When nothing is selected, it sets the spinner's
 * prompt to the nothing-selected string.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.view.View;
import android.widget.AdapterView;

import za.co.calvozo.journeyorganizer.R;

class UserProfileUnitSpinnerListener implements AdapterView.OnItemSelectedListener {
   final UserProfileActivity activity;

   UserProfileUnitSpinnerListener(UserProfileActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
      if (activity.isUserLoaded && position == 0) {
      }
   }

   @Override
   public void onNothingSelected(AdapterView<?> parent) {
      // The prompt text comes from string resources, so it follows the device language.
      activity.unitSpinner.setPrompt(activity.getString(R.string.unit_spinner_row_nothing_selected));
   }
}
