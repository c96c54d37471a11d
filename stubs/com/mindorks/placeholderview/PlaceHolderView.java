/*
 * Stands for com.mindorks.placeholderview.PlaceHolderView of the PlaceHolderView library
 * (mindorks), which no registry serves any more: a vertical list of resolver objects, each shown
 * through its @Layout, @View fields and @Resolve method.
 */
package com.mindorks.placeholderview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class PlaceHolderView extends LinearLayout {

    private final List<Object> resolvers = new ArrayList<>();

    public PlaceHolderView(Context context) {
        this(context, null);
    }

    public PlaceHolderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public PlaceHolderView addView(Object resolver) {
        resolvers.add(resolver);
        super.addView(Binder.bind(this, resolver));
        return this;
    }

    public List<Object> getAllResolvers() {
        return resolvers;
    }
}
