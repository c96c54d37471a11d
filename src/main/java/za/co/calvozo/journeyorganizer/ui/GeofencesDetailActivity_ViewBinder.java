/*
 * Gives ButterKnife the binding for GeofencesDetailActivity: each bind call builds a
 * GeofencesDetailActivityBinding from the target, finder and view source.
 */
package za.co.calvozo.journeyorganizer.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GeofencesDetailActivity_ViewBinder implements ViewBinder<GeofencesDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, GeofencesDetailActivity target, Object source) {
    return new GeofencesDetailActivityBinding<>(target, finder, source);
  }
}
