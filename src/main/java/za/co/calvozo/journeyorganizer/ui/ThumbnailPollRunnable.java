/*
 * Waits for a trip's map thumbnail to appear on disk. Every second it checks for the trip's PNG
 * under the thumbs folder, and once the file exists it shows it in the card's map image view.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.net.Uri;
import android.os.Handler;

import java.io.File;
import java.util.concurrent.TimeUnit;

import app.trip.data.TripUploadPayload;
import za.co.calvozo.journeyorganizer.application.MyApp;

/**
 * This class is not an anonymous inner class
 */
class ThumbnailPollRunnable implements Runnable {
   final TripCardViewHolder holder;
   final TripUploadPayload model;
   final Handler handler;

   ThumbnailPollRunnable(TripCardViewHolder holder, TripUploadPayload model, Handler handler) {
      this.holder = holder;
      this.model = model;
      this.handler = handler;
   }

   @Override
   public void run() {
      timber.log.Timber.d("Checking if file exists");
      String filename = model.getTripId() + ".png";
      // The file name comes from the trip id alone, so a trip id of abc gives <files
      // dir>/thumbs/abc.png.
      String path = MyApp.instance.getFilesDir().toString() + "/thumbs";
      String fullPath = path + "/" + filename;
      File f = new File(fullPath);
      // There is no retry limit: while the file is absent, the check repeats every second on the
      // same handler.
      if (!f.exists()) {
         handler.postDelayed(this, TimeUnit.SECONDS.toMillis(1));
      } else {
         Uri fileUri = Uri.fromFile(f);
         if (holder.mapImageView != null && fileUri != null) {
            holder.mapImageView.setImageURI(fileUri);
         }
      }
   }
}
