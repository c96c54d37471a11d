/*
 * Stands for com.mindorks.placeholderview.SwipePlaceHolderView of the PlaceHolderView library
 * (mindorks), which no registry serves any more. A small working replacement: a stack of swipe
 * cards, one per resolver object (a class with @Layout, @View fields, a @Resolve method and
 * @SwipeIn/@SwipeOut methods). The top card follows a horizontal drag; let go past a quarter of
 * its width, it leaves to the right (swipe in) or to the left (swipe out), as doSwipe(true/false)
 * does. The resolver's @SwipeIn or @SwipeOut method runs when the card starts to leave, and the
 * resolver stays in getAllResolvers() until the card has left (SWIPE_MILLIS later).
 */
package com.mindorks.placeholderview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.mindorks.placeholderview.annotations.swipe.SwipeIn;
import com.mindorks.placeholderview.annotations.swipe.SwipeOut;

import java.util.ArrayList;
import java.util.List;

public class SwipePlaceHolderView extends FrameLayout {

    static final long SWIPE_MILLIS = 300;

    private final List<Object> resolvers = new ArrayList<>();
    /** Cards shown, top card first; card i belongs to resolvers.get(i). */
    private final List<Card> cards = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int displayViewCount = 20;
    private SwipeDecor decor = new SwipeDecor();
    private int leaving;
    private float downX;
    private boolean dragging;

    public SwipePlaceHolderView(Context context) {
        super(context);
    }

    public SwipePlaceHolderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeViewBuilder<SwipePlaceHolderView> getBuilder() {
        return new SwipeViewBuilder<>(this);
    }

    void setDisplayViewCount(int count) {
        displayViewCount = count;
        showCards();
    }

    void setSwipeDecor(SwipeDecor decor) {
        this.decor = decor;
        for (Card card : cards) {
            removeView(card);
        }
        cards.clear();
        showCards();
    }

    public SwipePlaceHolderView addView(Object resolver) {
        resolvers.add(resolver);
        showCards();
        return this;
    }

    public List<Object> getAllResolvers() {
        return resolvers;
    }

    /** Swipes the top card away: true to the right (swipe in), false to the left (swipe out). */
    public void doSwipe(boolean swipeIn) {
        if (cards.size() > leaving) {
            release(cards.get(leaving), swipeIn);
        }
    }

    /** Binds cards until displayViewCount are shown; each new card goes under the others. */
    private void showCards() {
        while (cards.size() < resolvers.size() && cards.size() - leaving < displayViewCount) {
            Card card = new Card(getContext(), resolvers.get(cards.size()));
            cards.add(card);
            addView(card, 0);
        }
        placeCards();
    }

    private void placeCards() {
        for (int i = leaving; i < cards.size(); i++) {
            Card card = cards.get(i);
            int position = i - leaving;
            LayoutParams params = new LayoutParams(decor.viewWidth, decor.viewHeight, decor.viewGravity);
            params.topMargin = decor.marginTop + position * decor.paddingTop;
            card.setLayoutParams(params);
            float scale = 1f - position * decor.relativeScale;
            card.setScaleX(scale);
            card.setScaleY(scale);
        }
    }

    private void release(final Card card, boolean swipeIn) {
        leaving++;
        card.showMessage(swipeIn ? 1 : -1);
        int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        card.animate().translationX(swipeIn ? width : -width).setDuration(SWIPE_MILLIS).start();
        Binder.invoke(card.resolver, swipeIn ? SwipeIn.class : SwipeOut.class);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                removeView(card);
                cards.remove(card);
                resolvers.remove(card.resolver);
                leaving--;
                showCards();
            }
        }, SWIPE_MILLIS);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return cards.size() > leaving;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (cards.size() <= leaving) {
            return false;
        }
        Card top = cards.get(leaving);
        float dx = event.getX() - downX;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                dragging = true;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    top.setTranslationX(dx);
                    top.setRotation(dx / 40f);
                    top.showMessage(dx > 0 ? 1 : dx < 0 ? -1 : 0);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    if (Math.abs(dx) > top.getWidth() / 4f && event.getActionMasked() == MotionEvent.ACTION_UP) {
                        release(top, dx > 0);
                    } else {
                        top.showMessage(0);
                        top.animate().translationX(0).rotation(0).setDuration(SWIPE_MILLIS).start();
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /** One card: the resolver's bound layout with the swipe-in/out message layouts over it. */
    private class Card extends FrameLayout {
        final Object resolver;
        android.view.View swipeInMsg;
        android.view.View swipeOutMsg;

        Card(Context context, Object resolver) {
            super(context);
            this.resolver = resolver;
            addView(Binder.bind(this, resolver), new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            LayoutInflater inflater = LayoutInflater.from(context);
            if (decor.swipeInMsgLayoutId != 0) {
                swipeInMsg = inflater.inflate(decor.swipeInMsgLayoutId, this, false);
                addView(swipeInMsg);
            }
            if (decor.swipeOutMsgLayoutId != 0) {
                swipeOutMsg = inflater.inflate(decor.swipeOutMsgLayoutId, this, false);
                addView(swipeOutMsg);
            }
            showMessage(0);
        }

        /** 1 shows the swipe-in message, -1 the swipe-out one, 0 neither. */
        void showMessage(int direction) {
            if (swipeInMsg != null) {
                swipeInMsg.setVisibility(direction > 0 ? VISIBLE : GONE);
            }
            if (swipeOutMsg != null) {
                swipeOutMsg.setVisibility(direction < 0 ? VISIBLE : GONE);
            }
        }
    }
}
