/*
 * ButterKnife view binder for MapViewActivity. bind returns a MapViewBinding built from the
 * target, finder and source, which serves as its Unbinder.
 */
package za.co.calvozo.journeyorganizer.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MapViewActivity_ViewBinder implements ViewBinder<MapViewActivity> {
    @Override
    public Unbinder bind(Finder finder, MapViewActivity target, Object source) {
        return new MapViewBinding<>(target, finder, source);
    }
}
