/*
 * Debounced Butter Knife listener that calls GeofencesDetailActivity.onClickEdit without the view,
 * since that handler takes no argument.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GeofencesEditClickListener extends DebouncingOnClickListener {
  final GeofencesDetailActivityBinding holder;

  final GeofencesDetailActivity activity;

  GeofencesEditClickListener(GeofencesDetailActivityBinding holder, GeofencesDetailActivity activity) {
    this.holder = holder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClickEdit();
  }
}
