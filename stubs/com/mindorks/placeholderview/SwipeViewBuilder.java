/*
 * Stands for com.mindorks.placeholderview.SwipeViewBuilder of the PlaceHolderView library
 * (mindorks), which no registry serves any more: sets how many cards show and their decor.
 */
package com.mindorks.placeholderview;

public class SwipeViewBuilder<T extends SwipePlaceHolderView> {

    private final T swipeView;

    SwipeViewBuilder(T swipeView) {
        this.swipeView = swipeView;
    }

    public SwipeViewBuilder<T> setDisplayViewCount(int count) {
        swipeView.setDisplayViewCount(count);
        return this;
    }

    public SwipeViewBuilder<T> setSwipeDecor(SwipeDecor decor) {
        swipeView.setSwipeDecor(decor);
        return this;
    }
}
