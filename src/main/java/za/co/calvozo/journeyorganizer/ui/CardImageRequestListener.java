/*
 * Glide callback for a trip card's map image. When loading fails, it logs and asks the owning
 * TripCardViewHolder to generate a thumbnail for that card.
 */
package za.co.calvozo.journeyorganizer.ui;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

class CardImageRequestListener implements RequestListener<String, GlideDrawable> {
   final TripCardViewHolder holder;

   CardImageRequestListener(TripCardViewHolder holder) {
      this.holder = holder;
   }

   @Override
   public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
      timber.log.Timber.d("card image onException");
      holder.generateThumbnail(target, holder.tripCard);

      // Returning false lets Glide still pass the failure on to the target as usual.
      return false;
   }

   @Override
   public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean
         isFromMemoryCache, boolean isFirstResource) {
      // Returning false leaves Glide to put the loaded drawable on the target itself.
      return false;
   }
}
