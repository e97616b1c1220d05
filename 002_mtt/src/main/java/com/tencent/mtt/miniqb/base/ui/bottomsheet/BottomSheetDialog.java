/*
 * Shows content as a sheet pinned to the bottom of a full-screen, dimmed dialog window. The inner
 * SheetLayout is a scroll container that holds a vertical container: a transparent close area that
 * fills the space above the content and dismisses on click, followed by the single content view.
 * Measuring sizes the close area so that at most maxHeight of content shows at first, and the rest
 * is reached by scrolling up. show() resets alpha and content height, then the show listener
 * enlarges the content by SHEET_GAP and plays a slide-in. A fast downward swipe, a touch outside
 * the window or a close-area click dismisses, and dismissal plays a slide-out with a fade.
 */
package com.tencent.mtt.miniqb.base.ui.bottomsheet;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.tbscommonbasemodule.tencent.common.utils.ScreenUtils;
import com.tencent.mtt.miniqb.basemodule.util.DeviceInfo;
import com.tencent.mtt.miniqb.basemodule.resource.ResourceLoader;
import com.tencent.mtt.miniqb.basemodule.ui.dialog.base.ManagedDialog;
import com.tencent.mtt.miniqb.uifw2.base.resource.UiResources;
import com.tencent.mtt.miniqb.uifw2.base.ui.widget.BaseWidget;
import com.tencent.mtt.miniqb.uifw2.base.ui.widget.QBLinearLayout;
import com.tencent.mtt.miniqb.uifw2.base.ui.widget.ScrollContainer;
import com.tencent.mtt.miniqb.uifw2.base.ui.widget.ThemedView;

public class BottomSheetDialog extends ManagedDialog {
    /**
     * Distance in pixels below the rest position where the show slide starts and the dismiss slide
     * ends.
     */
    public static final int SHEET_OFFSET = UiResources.dp2px(50.0f);
    /**
     * Final downward shift left by the show animation; the show listener adds the same amount to
     * the content height, and the dismiss slide starts from it.
     */
    public static final int SHEET_GAP = UiResources.dp2px(10.0f);
    /**
     * Largest part of the content shown before the close area stops shrinking; show() lowers it to
     * 80% of the display height when it is taller than the display.
     */
    int maxHeight = UiResources.Dimens.bottomSheetMaxHeight;

    /**
     * Main-thread handler that subclasses use for delayed work, such as the menu's delayed dismiss
     * callback.
     */
    public Handler handler = new Handler(Looper.getMainLooper());

    private DialogInterface.OnShowListener showListener = null;

    private DialogInterface.OnDismissListener dismissListener = null;

    SheetLayout sheetLayout;

    protected View backgroundView;

    /**
     * When false, neither the show nor the dismiss animator set runs.
     */
    private boolean animationEnabled = true;

    public BottomSheetDialog(final Context context, int themeResId, final int animationId) {
        super(context, themeResId);

        requestWindowFeature(Window.FEATURE_NO_TITLE);

        sheetLayout = new SheetLayout(context);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        sheetLayout.setLayoutParams(params);
        setContentView(sheetLayout);

        Window window = getWindow();
        // The window covers the whole screen so SheetLayout can place the content at the bottom
        // and the close area above it.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        final WindowManager.LayoutParams lp = window.getAttributes();
        lp.dimAmount = 0.5f;    //添加遮罩
        window.setAttributes(lp);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); //去掉四个角的黑色背景
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        // The show animation has two steps: a 200 ms decelerating slide from SHEET_OFFSET up to 0,
        // then a 100 ms linear slide from 0 down to SHEET_GAP, so the sheet settles SHEET_GAP
        // below where it was laid out.
        final AnimatorSet showSet = new AnimatorSet();
        final AnimatorSet set1 = new AnimatorSet();
        ObjectAnimator translate1 = ObjectAnimator.ofFloat(sheetLayout, "translationY", new float[]{SHEET_OFFSET, 0}).setDuration(200);
        translate1.setInterpolator(new DecelerateInterpolator(2.5f));
        ObjectAnimator translate2 = ObjectAnimator.ofFloat(sheetLayout, "translationY", new float[]{0, SHEET_GAP}).setDuration(100);
        translate2.setInterpolator(new LinearInterpolator());

        set1.playTogether(translate1);
        showSet.playSequentially(set1, translate2);

        // Runs after the window is shown, so the content already has measured sizes from the last
        // layout pass to build on.
        setOnShowListener(new OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {

                if (animationEnabled) {
                    if (sheetLayout.content != null) {
                        // The content gets its measured height plus SHEET_GAP as an exact size,
                        // and its layout height is pinned to that so later passes keep it; a 600
                        // px content with a 30 px gap becomes 630 px, matching the final SHEET_GAP
                        // slide.
                        sheetLayout.content.measure(MeasureSpec.makeMeasureSpec(sheetLayout.content.getMeasuredWidth(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(sheetLayout.content.getMeasuredHeight() + SHEET_GAP, MeasureSpec.EXACTLY));
                        sheetLayout.content.getLayoutParams().height = sheetLayout.content.getMeasuredHeight();

                        // The container is remeasured to close area plus the enlarged content, so
                        // its exact height stays in step with the content.
                        sheetLayout.container.measure(MeasureSpec.makeMeasureSpec(sheetLayout.content.getMeasuredWidth(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(sheetLayout.closeArea.getMeasuredHeight() + sheetLayout.content.getMeasuredHeight(), MeasureSpec.EXACTLY));

                        // On API levels above 25 a layout pass is requested so the new sizes are
                        // applied.
                        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.N_MR1) {
                            sheetLayout.requestLayout();
                        }
                    }

                    // Starts even when there is no content, because the animators target
                    // sheetLayout itself.
                    showSet.start();
                }

                if (showListener != null) {
                    showListener.onShow(dialog);
                }
            }
        });

        // Dismiss animation: over 200 ms on an accelerating curve the sheet slides from SHEET_GAP
        // down to SHEET_OFFSET while fading to alpha 0; it is started from the onDismiss callback.
        final AnimatorSet set2 = new AnimatorSet();
        ObjectAnimator translate3 = ObjectAnimator.ofFloat(sheetLayout, "translationY", new float[]{SHEET_GAP, SHEET_OFFSET}).setDuration(200);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(sheetLayout, "alpha", new float[]{1, 0}).setDuration(200);
        set2.setInterpolator(new AccelerateInterpolator(1));
        set2.playTogether(translate3, alpha);

        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (animationEnabled) {
                    set2.start();
                }

                if (dismissListener != null) {
                    dismissListener.onDismiss(dialog);
                }
            }
        });
    }

    /**
     * 播放过渡动画
     */
    public void setAnimationEnabled(boolean animationEnabled) {
        // Only a real change does anything; switching to false also sets the window animations to
        // the style named bottomsheetAnimationNew, and switching back to true leaves that style in
        // place.
        if (this.animationEnabled != animationEnabled) {
            this.animationEnabled = animationEnabled;

            if (!this.animationEnabled) {
                Window window = getWindow();
                if (window != null) {
                    window.setWindowAnimations(ResourceLoader.getStyleId("bottomsheetAnimationNew"));
                }
            }
        }
    }

    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        sheetLayout.refresh();
    }

    @Override
    public void show() {
        WindowManager.LayoutParams params = getWindow().getAttributes();

        int w = ScreenUtils.getScreenWidth(getContext().getApplicationContext());
        int h = ScreenUtils.getScreenHeight(getContext().getApplicationContext());
        params.width = Math.min(w, h);
        params.width = DeviceInfo.getDisplayWidth(getContext());
        // Example: with a 2000 px display and a maxHeight of 2400, maxHeight becomes 1600 before
        // the sheet is measured.
        if (maxHeight > DeviceInfo.getDisplayHeight(getContext())) {
            setMaxHeight((int) (DeviceInfo.getDisplayHeight(getContext()) * 0.8f));
        }

        getWindow().setAttributes(params);
        // The dismiss fade leaves the sheet transparent.
        sheetLayout.setAlpha(1);
        // The content is laid out at its own height again, so the show listener adds SHEET_GAP once.
        if (sheetLayout.content != null) {
            sheetLayout.content.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            sheetLayout.content.requestLayout();
        }
        super.show();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only an ACTION_DOWN outside the decor view's bounds is consumed, and it dismisses the
        // dialog; every other event returns false without reaching the superclass.
        boolean ret = true;
        if (event.getAction() == MotionEvent.ACTION_DOWN && isOutsideTouch(event)) {
            dismiss();
        } else {
            ret = false;
        }
        return ret;
    }

    /**
     * Event coordinates are relative to the window; a point is outside when either is negative or
     * beyond the decor view's width or height, and the edges count as inside.
     */
    public boolean isOutsideTouch(MotionEvent x) {
        int x1 = (int) x.getX();
        int y1 = (int) x.getY();
        View decorView = getWindow().getDecorView();
        if (x1 < 0 || y1 < 0 || x1 > decorView.getWidth() || y1 > decorView.getHeight()) {
            return true;
        }
        return false;
    }

    /**
     * Allowed once; the content is placed below the close area in the sheet.
     */
    public void setContent(ViewGroup content) {
        sheetLayout.setContent(content);
    }

    /**
     * Scroll container that sizes the close area and content, realigns backgroundView on every
     * layout and scroll, and turns a fast downward swipe into a dismiss.
     */
    class SheetLayout extends ScrollContainer implements ScrollContainer.ScrollListener {
        /**
         * The single content view, null until setContent runs; onMeasure only adjusts sizes once
         * it is set.
         */
        View content;

        protected VelocityTracker velocityTracker;
        /**
         * While true, flings are clamped so the content top cannot pass the window top;
         * updateScrollState toggles it.
         */
        boolean draggable = true;
        QBLinearLayout container;
        ThemedView closeArea;

        public SheetLayout(Context context) {
            super(context);

            setOverScrollEnabled(false);
            setScrollBarEnabled(false);
            setEdgeGlowEnabled(false);

            container = new QBLinearLayout(context);
            container.setOrientation(LinearLayout.VERTICAL);
            container.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            addView(container);

            closeArea = new ThemedView(context);
            closeArea.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            // The 100 px height holds only until onMeasure replaces it with the space above the
            // content.
            closeArea.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
            closeArea.setThemeBackground(BaseWidget.NONE, "theme_common_color_transparent");
            container.addView(closeArea);

            // Registers itself so that onScrollEnd can refresh the drag state.
            setScrollListener(this);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);

            if (content != null) {
                // The close area takes the height left above the visible part of the content.
                // Example: in a 1920 px sheet with maxHeight 1000, a 600 px content leaves a 1320
                // px close area, while a 1400 px content leaves 920 px, so only 1000 px of content
                // fits on screen until the user scrolls.
                if (content.getMeasuredHeight() > maxHeight) {
                    closeArea.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(getMeasuredHeight() - maxHeight, MeasureSpec.EXACTLY));
                } else {
                    closeArea.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(getMeasuredHeight() - content.getMeasuredHeight(), MeasureSpec.EXACTLY));
                }

                // Pinning the layout height keeps the close area at this size on later layout
                // passes.
                closeArea.getLayoutParams().height = closeArea.getMeasuredHeight();

                // The container gets an exact height of close area plus content, which is the
                // range the scroll container scrolls over.
                container.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(closeArea.getMeasuredHeight() + content.getMeasuredHeight(), MeasureSpec.EXACTLY));
            }
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            super.onLayout(changed, l, t, r, b);

            layoutBackground();
        }

        public void setContent(ViewGroup content) {
            // The close area is always child 0, so a count above 1 means content was already added
            // and a second call throws.
            if (container.getChildCount() > 1) {
                throw new RuntimeException("only one content can be added to bottomsheet.");
            }

            this.content = content;
            container.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        @Override
        protected void onScrollChanged(int l, int t, int oldl, int oldt) {
            layoutBackground();
        }

        @Override
        protected void fling(int velocityY, boolean unUse) {
            // Example: with the content top at 200 px and a velocity of 500, 200 - 500 is
            // negative, so the velocity becomes 200, the fling is started and abortFling is called
            // straight after.
            boolean isFling = false;
            int[] loc = new int[2];
            content.getLocationInWindow(loc);
            // clamp the fling so the content does not move above the window top
            if (draggable && loc[1] - velocityY < 0) {
                isFling = true;
                velocityY = loc[1];
            }

            super.fling(velocityY, unUse);

            if (isFling) {
                abortFling();
            }
        }

        /**
         * Keeps the background view aligned with the top of the content.
         */
        void layoutBackground() {
            // Does nothing without a backgroundView; the content is read only in that case.
            if (backgroundView != null) {
                int[] loc = new int[2];
                content.getLocationInWindow(loc);
                // When the content top is above the window, for example at -30, the background is
                // laid out 30 px lower, from 30 to its height plus 30; otherwise it sits at 0.
                if (loc[1] < 0) {
                    backgroundView.layout(backgroundView.getLeft(), -loc[1], backgroundView.getRight(), backgroundView.getHeight() - loc[1]);
                } else {
                    backgroundView.layout(backgroundView.getLeft(), 0, backgroundView.getRight(), backgroundView.getHeight());
                }
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            // The tracker is obtained on the first touch and kept, collecting every event of every
            // gesture.
            if (velocityTracker == null) {
                velocityTracker = VelocityTracker.obtain();
            }
            velocityTracker.addMovement(ev);

            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    break;
                case MotionEvent.ACTION_UP:
                    // The drag state is refreshed on lift so the next fling uses where the content
                    // ended up.
                    updateScrollState();

                    VelocityTracker velocityTracker = this.velocityTracker;
                    // Units of 1000 give the velocity in pixels per second.
                    velocityTracker.computeCurrentVelocity(1000);

                    int yvel = (int) velocityTracker.getYVelocity();
                    // A downward velocity above 2000 px/s while the sheet is not scrolled
                    // dismisses the dialog; the event still goes to the superclass afterwards.
                    if (yvel > 2000 && getScrollY() <= 0) {
                        dismiss();
                    }
                    break;
            }

            return super.onTouchEvent(ev);
        }

        // stops dragging once the content reaches the window top, resumes once it is below it again
        void updateScrollState() {
            if (draggable) {
                int[] loc = new int[2];
                content.getLocationInWindow(loc);
                if (loc[1] == 0) {
                    draggable = false;
                }
            } else {
                int[] loc = new int[2];
                content.getLocationInWindow(loc);
                if (loc[1] > 0) {
                    draggable = true;
                }
            }
        }

        @Override
        public void onScrollStateChanged(int oldState, int newState) {
        }

        @Override
        public void onScrollStart(int newState) {
        }

        @Override
        public void onScrollEnd() {
            // Refreshes draggable whenever a scroll ends, in addition to ACTION_UP.
            updateScrollState();
        }

        @Override
        public void onOverScroll(int newState) {
        }
    }
}
