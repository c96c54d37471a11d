/*
 * Debounced Butter Knife listener that passes the tapped view to GeofencesDetailActivity.onClick,
 * so that method can tell apart the views sharing it.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GeofencesDetailDebouncedClickListener extends DebouncingOnClickListener {
  final GeofencesDetailActivityBinding holder;

  final GeofencesDetailActivity activity;

  GeofencesDetailDebouncedClickListener(GeofencesDetailActivityBinding holder, GeofencesDetailActivity activity) {
    this.holder = holder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
