/*
 * Runnable that cycles the reports empty-state image and description every seven seconds,
 * reposting itself through the activity's handler for as long as the image view exists.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import za.co.calvozo.journeyorganizer.R;

class ReportsEmptyStateRotator implements Runnable {
  final ReportsActivity activity;
  final Drawable[] drawables;
  /**
   * One-element holder whose counters[0] is the index of the next image and text; it persists
   * across runs and the caller shares it.
   */
  final int[] counters;
  final String[] descriptions;
  ImageView imageView;
  TextView descriptionView;

  ReportsEmptyStateRotator(ReportsActivity a, Drawable[] d, int[] c, String[] s) {
    activity = a;
    drawables = d;
    counters = c;
    descriptions = s;
    imageView = (ImageView) a.findViewById(R.id.no_saved_reports_image);
    descriptionView = (TextView) a.findViewById(R.id.no_saved_reports_description);
  }

  @Override public void run() {
    // If the layout lacks the image view, nothing is shown and the loop ends because it is never
    // reposted.
    if (imageView != null) {
      imageView.setImageDrawable(drawables[counters[0]]);
      descriptionView.setText(descriptions[counters[0]]);

      counters[0] = counters[0] + 1;
      // The index wraps after 2, giving 0, 1, 2, 0, so both arrays need at least three entries.
      if (counters[0] == 3) {
        counters[0] = 0;
      }
      activity.handler.postDelayed(this, 7000);
    }
  }
}
