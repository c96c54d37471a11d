/*
 * ButterKnife view binder for GeofencesActivity: bind builds a GeofencesActivity_Unbinder from the
 * target, finder and source, and returns it as the Unbinder.
 */
package za.co.calvozo.journeyorganizer.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GeofencesActivity_ViewBinder implements ViewBinder<GeofencesActivity> {
  @Override
  public Unbinder bind(Finder finder, GeofencesActivity target, Object source) {
    return new GeofencesActivity_Unbinder<>(target, finder, source);
  }
}
