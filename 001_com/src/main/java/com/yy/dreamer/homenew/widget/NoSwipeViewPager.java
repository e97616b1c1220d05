/*
 * Both touch paths of ViewPager depend on one flag. While the flag is false, the pager neither
 * takes touches from its children nor drags, but setCurrentItem still changes pages.
 */
package com.yy.dreamer.homenew.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager whose swiping between pages can be switched off (pages then change only in code).
 */
public class NoSwipeViewPager extends ViewPager {

    private boolean swipeable = true;

    public NoSwipeViewPager(Context context) {
        super(context);
    }

    public NoSwipeViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSwipeable(boolean swipeable) {
        this.swipeable = swipeable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false leaves the gesture to the child views, so their own scrolling and clicks
        // keep working.
        return swipeable && super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // False here also tells the parent view that the event was not consumed.
        return swipeable && super.onTouchEvent(ev);
    }
}
