/*
 * Stands for com.mindorks.placeholderview.SwipeDecor of the PlaceHolderView library (mindorks),
 * which no registry serves any more: the look of the swipe cards (size, gravity, margins, the
 * scale step between stacked cards and the swipe-in/out message layouts).
 */
package com.mindorks.placeholderview;

import android.view.Gravity;

public class SwipeDecor {

    int viewWidth = -1;
    int viewHeight = -1;
    int marginTop;
    int viewGravity = Gravity.CENTER;
    int paddingTop;
    float relativeScale;
    int swipeInMsgLayoutId;
    int swipeOutMsgLayoutId;

    public SwipeDecor setViewWidth(int viewWidth) {
        this.viewWidth = viewWidth;
        return this;
    }

    public SwipeDecor setViewHeight(int viewHeight) {
        this.viewHeight = viewHeight;
        return this;
    }

    public SwipeDecor setMarginTop(int marginTop) {
        this.marginTop = marginTop;
        return this;
    }

    public SwipeDecor setViewGravity(int viewGravity) {
        this.viewGravity = viewGravity;
        return this;
    }

    public SwipeDecor setPaddingTop(int paddingTop) {
        this.paddingTop = paddingTop;
        return this;
    }

    public SwipeDecor setRelativeScale(float relativeScale) {
        this.relativeScale = relativeScale;
        return this;
    }

    public SwipeDecor setSwipeInMsgLayoutId(int swipeInMsgLayoutId) {
        this.swipeInMsgLayoutId = swipeInMsgLayoutId;
        return this;
    }

    public SwipeDecor setSwipeOutMsgLayoutId(int swipeOutMsgLayoutId) {
        this.swipeOutMsgLayoutId = swipeOutMsgLayoutId;
        return this;
    }
}
