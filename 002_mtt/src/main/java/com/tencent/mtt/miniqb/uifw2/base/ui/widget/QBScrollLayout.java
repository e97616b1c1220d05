/*
 * Wraps a ScrollView around one vertical LinearLayout made in the constructor. Every addView
 * overload and removeAllViews is forwarded to that column, so callers add rows directly while the
 * ScrollView keeps its single child. A flag turns touch scrolling off.
 */
package com.tencent.mtt.miniqb.uifw2.base.ui.widget;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

/**
 * A vertical list that scrolls when taller than its space. Views added to it go into one inner
 * column, so any number of rows can be added; scrolling can be switched off.
 */
public class QBScrollLayout extends ScrollView {
    private final LinearLayout column;
    private boolean scrollEnabled = true;

    public QBScrollLayout(Context context) {
        super(context);
        column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        // super.addView is needed here, because the overridden addView would put the column into
        // itself; index -1 appends.
        super.addView(column, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setScrollEnabled(boolean enabled) {
        scrollEnabled = enabled;
    }

    public void setOverScrollEnabled(boolean enabled) {
        setOverScrollMode(enabled ? OVER_SCROLL_IF_CONTENT_SCROLLS : OVER_SCROLL_NEVER);
    }

    public void setFadingEdgeEnabled(boolean enabled) {
        setVerticalFadingEdgeEnabled(enabled);
    }

    @Override
    public void addView(View child) {
        column.addView(child);
    }

    @Override
    public void addView(View child, int index) {
        column.addView(child, index);
    }

    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        column.addView(child, params);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        column.addView(child, index, params);
    }

    @Override
    public void addView(View child, int width, int height) {
        column.addView(child, width, height);
    }

    @Override
    public void removeAllViews() {
        // Only the rows are removed; the column stays as the scroll view's child.
        column.removeAllViews();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While scrolling is disabled, touches are never intercepted, so child views keep
        // receiving them.
        return scrollEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false when disabled leaves the event unconsumed, so it can go on to the
        // parent.
        return scrollEnabled ? super.onTouchEvent(ev) : false;
    }
}
