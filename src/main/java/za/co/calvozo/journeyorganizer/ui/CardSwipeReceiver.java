/*
 * Receives the ACTION_CARD_SWIPE broadcasts that TripCardViewHolder sends and stores the swiped
 * trip's category through QuickCategoryActivity. It finishes that activity once the swipe view
 * holds a single resolver.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

// receive card swipe from TripCardViewHolder and update trip category
class CardSwipeReceiver extends BroadcastReceiver {
   final QuickCategoryActivity activity;

   CardSwipeReceiver(QuickCategoryActivity host) {
      activity = host;
   }

   @Override
   public void onReceive(Context context, Intent intent) {
      if (intent.getAction().equals("ACTION_CARD_SWIPE")) {
         String tripId = intent.getStringExtra("SWIPE_TRIP_ID");
         // Defaults to 0 when the extra is missing. The holder sends 1 for a swipe out and 2 for a
         // swipe in.
         int category = intent.getIntExtra("SWIPE_CATEGORY", 0);
         if (!TextUtils.isEmpty(tripId)) {
            QuickCategoryActivity.updateTripCategory(activity, tripId, category);
         }
         // This check runs even when no trip id arrived. With one resolver left, the activity
         // finishes.
         if (activity.swipeView.getAllResolvers().size() == 1) {
            activity.finish();
         }
      }
   }
}
