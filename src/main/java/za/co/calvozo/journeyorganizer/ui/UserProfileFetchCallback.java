package za.co.calvozo.journeyorganizer.ui;

import za.co.calvozo.journeyorganizer.api.ApiManager;

/**
 * This class is not an anonymous inner class
 */
class UserProfileFetchCallback implements ApiManager.ResultCallback {
   final UserProfileActivity activity;

   UserProfileFetchCallback(UserProfileActivity activity) {
      this.activity = activity;
   }

   /**
    * Both outcomes hide the wait indicator and clear isFetching. Only success fills the form fields.
    */
   @Override
   public void onSuccess(Object response) {
      activity.setProgressVisible(false);
      activity.isFetching = false;
      activity.populateUserFields();
   }

   @Override
   public void onFailure(Throwable t) {
      activity.setProgressVisible(false);
      activity.isFetching = false;
   }
}
