/*
 * Tracks a three-value scroll state from touch events and a polling runnable, and reports changes
 * to one ScrollListener. A touch down marks dragging. A release marks settling and polls the
 * scroll offset every 50 ms until it stops moving, then goes idle and calls onScrollEnd. Flings
 * pass through an overridable protected hook.
 */
package com.tencent.mtt.miniqb.uifw2.base.ui.widget;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * A vertical scroll view that reports when scrolling starts and settles, with switches for
 * over-scroll, scroll bar and edge glow.
 */
public class ScrollContainer extends ScrollView {
    public static final int STATE_IDLE = 0;
    public static final int STATE_DRAGGING = 1;
    public static final int STATE_SETTLING = 2;

    /**
     * For one state change, onScrollStateChanged comes first, and onScrollStart follows only when
     * the old state was idle.
     */
    public interface ScrollListener {
        void onScrollStateChanged(int oldState, int newState);

        void onScrollStart(int newState);

        void onScrollEnd();

        void onOverScroll(int newState);
    }

    private ScrollListener scrollListener;
    private int state = STATE_IDLE;
    /**
     * This stays -1 until the first release records a real offset.
     */
    private int lastScrollY = -1;

    private final Runnable settleCheck = new Runnable() {
        @Override
        public void run() {
            // Going idle needs two equal readings 50 ms apart; for example, released at 300, read
            // as 420, then 420 again, the view goes idle about 100 ms after release.
            if (getScrollY() == lastScrollY) {
                setState(STATE_IDLE);
                if (scrollListener != null) scrollListener.onScrollEnd();
            } else {
                lastScrollY = getScrollY();
                postDelayed(this, 50);
            }
        }
    };

    public ScrollContainer(Context context) {
        super(context);
    }

    public void setScrollListener(ScrollListener listener) {
        this.scrollListener = listener;
    }

    public void setOverScrollEnabled(boolean enabled) {
        setOverScrollMode(enabled ? OVER_SCROLL_IF_CONTENT_SCROLLS : OVER_SCROLL_NEVER);
    }

    public void setScrollBarEnabled(boolean enabled) {
        setVerticalScrollBarEnabled(enabled);
    }

    /** The glow is drawn only while over-scrolling is on, so off means no over-scroll. */
    public void setEdgeGlowEnabled(boolean enabled) {
        // This sets the same mode as setOverScrollEnabled, so whichever is called last wins.
        setOverScrollMode(enabled ? OVER_SCROLL_IF_CONTENT_SCROLLS : OVER_SCROLL_NEVER);
    }

    private void setState(int newState) {
        // Repeated states are dropped, so listeners hear only real changes; a touch during
        // settling reports a change but no start.
        if (newState == state) return;
        int old = state;
        state = newState;
        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(old, newState);
            if (old == STATE_IDLE) scrollListener.onScrollStart(newState);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch cancels any pending poll, so a settle check from an earlier gesture
                // cannot set this drag to idle.
                removeCallbacks(settleCheck);
                setState(STATE_DRAGGING);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setState(STATE_SETTLING);
                lastScrollY = getScrollY();
                postDelayed(settleCheck, 50);
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        // clampedY means the vertical offset hit an end; the listener receives the current state.
        if (clampedY && scrollListener != null) scrollListener.onOverScroll(state);
    }

    @Override
    public void fling(int velocityY) {
        fling(velocityY, false);
    }

    /** Flings with the velocity; subclasses may clamp it. */
    protected void fling(int velocityY, boolean unused) {
        super.fling(velocityY);
    }

    /** Lays the content out and draws it again (after a focus or theme change). */
    public void refresh() {
        requestLayout();
        invalidate();
    }

    /** Stops a running fling where it is. */
    public void abortFling() {
        // This calls super.fling directly, bypassing the fling hook, and does not change the
        // scroll state itself.
        super.fling(0);
        smoothScrollBy(0, 0);
    }
}
