/*
 * Selection listener for the profile currency spinner. When nothing is selected, it sets the
 * spinner's prompt to the nothing-selected string.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.view.View;
import android.widget.AdapterView;

import za.co.calvozo.journeyorganizer.R;

class UserProfileCurrencySpinnerListener implements AdapterView.OnItemSelectedListener {
   final UserProfileActivity activity;

   UserProfileCurrencySpinnerListener(UserProfileActivity activity) {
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
      activity.currencySpinner.setPrompt(activity.getString(R.string.currency_spinner_row_nothing_selected));
   }
}
