package com.tencent.mtt.miniqb.base.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The page-flip layer over the web frame: for a back or forward step it takes snapshots of the
 * current and the neighbouring history page and slides one over the other, then tells its
 * listener that the flip ended so the real navigation runs.
 */
public class PageScrollerViewPager extends FrameLayout {
    public interface PageDrawableListener {
        void layoutFlipView(int left, int top, int right, int bottom);

        void layoutFlipViewFull(int left, int top, int right, int bottom, int x, int y, int w, int h,
                                boolean webContent);

        void startPageAnimation(int startPage, int endPage);

        void onPageAnimationEnd(int startPage, int endPage);

        void recycleDrawables(Drawable[] drawables);

        void onScrollStateChanged(int newState);
    }

    public interface DrawableProvider {
        Drawable[] takeSnapshots(int[] orders, boolean webContentChanged);
    }

    private static final long FLIP_DURATION = 300;

    private final DrawableProvider provider;
    private PageDrawableListener listener;
    private Drawable overlay;
    private boolean handlingTouch;
    private final Rect pageRect = new Rect();

    private Drawable[] drawables;
    private int startIndex;
    private int endIndex;
    private float progress;
    private ValueAnimator animator;

    public PageScrollerViewPager(Context context, DrawableProvider provider) {
        super(context);
        this.provider = provider;
        setWillNotDraw(false);
    }

    public void setOverlay(Drawable overlay) {
        this.overlay = overlay;
    }

    public void setListener(PageDrawableListener listener) {
        this.listener = listener;
    }

    public void setHandlingTouch(boolean handlingTouch) {
        this.handlingTouch = handlingTouch;
    }

    /** Touches are taken only while a flip runs, so the page under it gets none. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return isAnimating();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return isAnimating();
    }

    public boolean isAnimating() {
        return animator != null && animator.isRunning();
    }

    public void layoutPages(int left, int top, int right, int bottom) {
        pageRect.set(left, top, right, bottom);
        invalidate();
    }

    public void layoutPagesFull(int left, int top, int right, int bottom, int x, int y, int w, int h,
                                boolean webContent) {
        pageRect.set(left, top, right, bottom);
        invalidate();
    }

    /**
     * Starts a flip from the anchor page (order 0) to the page at the given direction. False when
     * a flip runs already or the snapshots for both pages can't be had.
     */
    public boolean flipTo(int[] orders, int direction) {
        if (isAnimating() || orders == null || direction == 0) {
            return false;
        }
        Drawable[] taken = provider.takeSnapshots(orders, true);
        int from = computeIndex(orders, 0);
        int to = computeIndex(orders, direction);
        if (taken == null || from == to || taken[from] == null || taken[to] == null) {
            if (taken != null && listener != null) {
                listener.recycleDrawables(taken);
            }
            return false;
        }
        drawables = taken;
        startIndex = from;
        endIndex = to;
        progress = 0;
        setVisibility(View.VISIBLE);
        bringToFront();
        if (listener != null) {
            listener.startPageAnimation(from, to);
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(FLIP_DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled && listener != null) {
                    listener.onPageAnimationEnd(startIndex, endIndex);
                    listener.onScrollStateChanged(0);
                }
            }
        });
        animator.start();
        return true;
    }

    /** Ends the flip: the layer hides and its snapshots are given back. */
    public void finishAnimation(boolean saveSnapshot) {
        if (animator != null) {
            ValueAnimator running = animator;
            animator = null;
            running.cancel();
        }
        setVisibility(View.INVISIBLE);
        if (drawables != null && listener != null) {
            listener.recycleDrawables(drawables);
        }
        drawables = null;
        progress = 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (drawables == null) {
            return;
        }
        Rect rect = pageRect.isEmpty() ? new Rect(0, 0, getWidth(), getHeight()) : pageRect;
        int width = rect.width();
        // Forward: the next page slides in from the right over the current one. Back: the current
        // page slides off to the right, showing the previous one under it.
        Drawable under = endIndex > startIndex ? drawables[startIndex] : drawables[endIndex];
        Drawable over = endIndex > startIndex ? drawables[endIndex] : drawables[startIndex];
        int offset = endIndex > startIndex ? (int) (width * (1 - progress)) : (int) (width * progress);
        under.setBounds(rect);
        under.draw(canvas);
        if (overlay != null) {
            overlay.setBounds(rect);
            overlay.setAlpha((int) (255 * (endIndex > startIndex ? progress : 1 - progress)));
            overlay.draw(canvas);
        }
        over.setBounds(rect.left + offset, rect.top, rect.right + offset, rect.bottom);
        over.draw(canvas);
    }

    /** The slot of an order in the snapshot array: how many orders are below it, within the array. */
    public static int computeIndex(int[] orders, int order) {
        int index = 0;
        for (int o : orders) {
            if (order > o) {
                index++;
            }
        }
        return Math.max(0, Math.min(index, orders.length - 1));
    }
}
