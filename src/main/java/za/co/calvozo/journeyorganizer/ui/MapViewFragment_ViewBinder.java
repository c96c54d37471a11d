/*
 * ButterKnife view binder for MapViewFragment. bind returns a MapViewFragmentBinding built from
 * the target, finder and source, which serves as its Unbinder.
 */
package za.co.calvozo.journeyorganizer.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MapViewFragment_ViewBinder implements ViewBinder<MapViewFragment> {
    @Override
    public Unbinder bind(Finder finder, MapViewFragment target, Object source) {
        return new MapViewFragmentBinding<>(target, finder, source);
    }
}
