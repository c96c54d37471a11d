/*
 * Binds one AttributeItem to an attribute_item row in a PlaceHolderView. The library injects the
 * annotated views and then calls the @Resolve method, which hides the image and fills the title,
 * description and a tappable link from the item.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.ImageView;
import android.widget.TextView;

import com.mindorks.placeholderview.PlaceHolderView;
import com.mindorks.placeholderview.annotations.Layout;
import com.mindorks.placeholderview.annotations.NonReusable;
import com.mindorks.placeholderview.annotations.Resolve;
import com.mindorks.placeholderview.annotations.View;

import app.trip.data.AttributeItem;
import za.co.calvozo.journeyorganizer.R;

@Layout(R.layout.attribute_item)
@NonReusable
public class AttributeItemViewHolder {
   private AttributeItem item;

   @View(R.id.imageView)
   private ImageView imageView;

   @View(R.id.title)
   private TextView title;

   @View(R.id.description)
   private TextView description;

   @View(R.id.link)
   private TextView link;

   private Context context;

   private PlaceHolderView placeHolderView;

   public AttributeItemViewHolder(Context context, AttributeItem item, PlaceHolderView placeHolderView) {
      this.context = context;
      this.placeHolderView = placeHolderView;
      this.item = item;
   }

   @Resolve
   private void onResolved() {
      // The image view is always hidden, so the row shows text only.
      imageView.setVisibility(android.view.View.GONE);
      title.setText(item.getEndGeofence());
      description.setText(item.getDateSeparator());
      // The href is the item's getEndAddress value and the visible text is the website string
      // resource. The leading space is part of the rendered text.
      String s = String.format(" <a href=%s>%s</a>", item.getEndAddress(), context.getString(R.string.website));

      // Html.fromHtml(String, int) exists only from API 24 (N), so older devices use the
      // one-argument form. Both branches set LinkMovementMethod so the anchor responds to taps.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
         link.setMovementMethod(LinkMovementMethod.getInstance());
         link.setText(Html.fromHtml(s, 0));
      } else {
         link.setMovementMethod(LinkMovementMethod.getInstance());
         link.setText(Html.fromHtml(s));
      }
   }
}
