/*
 * Manages a single bottom-sliding browser menu that sits in a full-screen dimming layer above the
 * host activity. getInstance lazily builds it on the host activity, and init wires the layer's
 * click to dismiss the menu through the mid-page view's menu host. show() re-attaches or
 * re-lays-out the content view, places it one menu height below its slot, then animates it up
 * while an ObjectAnimator fades the layer background from 0 to BG_MAX_ALPHA; hide() runs the
 * reverse. Cached Runnables make the layer visible when the show animation starts and invisible
 * when the hide animation ends. It also records the auto-image flag pushed by MiniqbStateManager.
 */
package com.tencent.mtt.miniqb.base.ui.menu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tencent.mtt.miniqb.base.MidPageController;
import com.tencent.mtt.miniqb.base.MiniqbStateManager;
import com.tencent.mtt.miniqb.base.ui.BaseUiManager;
import com.tencent.mtt.miniqb.base.ui.MidPageLayer;
import com.tencent.mtt.miniqb.base.ui.MidPageView;
import com.tencent.mtt.miniqb.basemodule.log.Logger;
import com.tencent.mtt.miniqb.uifw2.base.ui.animation.CurveInterpolator;
import android.animation.IntEvaluator;
import android.animation.ObjectAnimator;
import com.tencent.mtt.miniqb.uifw2.base.ui.animation.builder.ViewAnimationBuilder;

/**
 * 浏览器主菜单
 */
public class BrowserMenu implements MiniqbStateManager.StateObserver {

    /**
     * Both durations are in milliseconds and feed the slide animation and the background fade.
     */
    public static final int SHOW_ANIM_DURATION = 256; // 显示动画持续时间
    public static final int HIDE_ANIM_DURATION = 256; // 隐藏动画时间

    /**
     * Lazily created by getInstance; releaseMemory sets it to null so the next getInstance builds
     * a fresh menu on the current host activity.
     */
    private static BrowserMenu mInstance = null; // 主菜单实例对象
    private Context mContext;
    protected BrowserMenuContentView mContentView;
    /**
     * Static so isShowing() needs no instance; it flips at the start of show() and hide(), not
     * when their animations finish.
     */
    private static boolean sIsShowing = false;
    private boolean mScreenRotated; // 屏幕方向旋转的标记
    private int mLastOrientation; // 上次添加或更新菜单时的屏幕方向
    /**
     * Keys for getAnimRunnable, each selecting one cached Runnable.
     */
    final byte RUNNABLE_TYPE_SHOW_START = 1;
    final byte RUNNABLE_TYPE_SHOW_END = 2;
    final byte RUNNABLE_TYPE_HIDE_END = 3;
    /**
     * The first addBrowserMenuRootView call initialises the menu and adds it to the layer; later
     * calls only re-lay it out after a rotation.
     */
    private boolean mFirst = true; // 是否第一次打开BrowserMenu
    private MidPageLayer mFloatViewManager;

    public static void releaseMemory() {
        mInstance = null;
    }

    /**
     * mDayOrNight mirrors the last switchNightMode argument; mAutoImage is updated from the state
     * manager in onStateChanged.
     */
    private boolean mDayOrNight = true;
    private boolean mAutoImage = true;

    public void switchNightMode(boolean isOn) {
        mContentView.switchNightMode(isOn);
        mDayOrNight = isOn;
    }

    public void switchAutoImage(boolean isOn) {
        mAutoImage = isOn;
    }

    public boolean getDayOrNight() {
        return mDayOrNight;
    }

    public boolean getAutoImage() {
        return mAutoImage;
    }

    private BrowserMenu(Context context) {
        mContext = context;

        init();
    }

    private void init() {

        mContentView = new BrowserMenuContentView(mContext);
        mContentView.setFocusableInTouchMode(false);
        mContentView.setFocusable(false);
        mFloatViewManager = new MidPageLayer(mContext.getApplicationContext());
        mFloatViewManager.setBackgroundColor(0xff000000);
        mFloatViewManager.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MidPageController.midPageView != null && MidPageController.midPageView.getMenuHost() != null)
                    MidPageController.midPageView.getMenuHost().dismissMenu();
            }
        });
        // mBgAlpha has not been assigned yet and is 0, so the backdrop starts fully transparent.
        setBgAlpha(mBgAlpha);

        MiniqbStateManager.getInstance().addObserver("MINIQB_STATE_SHOW_IMAGE", BrowserMenu.this);
    }

    /**
     * Returns null while there is no host activity, so callers must check the result before use.
     */
    public static BrowserMenu getInstance() {

        if (mInstance == null) {
            final Activity activity = BaseUiManager.getInstance().getHostActivity();
            if (activity != null)
                mInstance = new BrowserMenu(activity);
        }
        return mInstance;
    }

    public static boolean isShowing() {
        return sIsShowing;
    }

    public static void setIsShowing(boolean isShowing) {
        sIsShowing = isShowing;
    }


    /**
     * Peak backdrop alpha out of 255, which is 40% opaque black.
     */
    private static final int BG_MAX_ALPHA = 102;
    private static final String TAG = "BrowserMenu";
    private int mBgAlpha;

    /**
     * 将菜单内容视图添加到浮层，并先设为不可见
     */
    private void addBrowserMenuRootView() {

        if (mContentView == null) {
            return;
        }

        // Only the first show adds the view; afterwards the same view stays in the layer and is
        // updated in place.
        if (mFirst) {
            mContentView.initMenu();
            mFloatViewManager.addOrUpdateView(mContentView, updateContentViewParams(mContentView.getLayoutParams()));
            mFloatViewManager.layoutAtBottom();
            mLastOrientation = mContext.getResources().getConfiguration().orientation;
            mFirst = false;
        } else {
            int orientation = mContext.getResources().getConfiguration().orientation;
            // Example: portrait was recorded at the last add, the device is now landscape, so the
            // flag is set, the view gets new params and bottom layout, and the flag is cleared.
            if (orientation != mLastOrientation) {
                mLastOrientation = orientation;
                mScreenRotated = true;
            }
            if (mScreenRotated) {
                mScreenRotated = false;
                mFloatViewManager.updateView(mContentView, updateContentViewParams(mContentView.getLayoutParams()));

                mFloatViewManager.layoutAtBottom();
            }
        }
        // The menu is pushed below its slot and the layer hidden; the layer becomes visible only
        // in the show-start runnable, so the menu is not seen at rest before it slides.
        setInitialTranslation(true);
        mFloatViewManager.setVisibility(View.INVISIBLE);
    }

    /**
     * 为动画设置初始位移
     */
    private void setInitialTranslation(boolean setY) {

        // Offsetting by the full menu height puts the bottom-aligned menu just off the bottom of
        // the layer.
        int marginY = mContentView.getMenuHeight(1);
        if (setY) {
            mContentView.setTranslationY(marginY);
        }

        // The only caller passes true, so the backdrop is reset to 0 on every show, giving the
        // fade a fixed start value.
        if (setY || mBgAlpha == BG_MAX_ALPHA) {
            setBgAlpha(0);
        }

        if (setY) {
            Logger.d(TAG, "setInitialTrasnlation-->y=" + mContentView.getTranslationY());
        }
    }

    /**
     * Reuses the view's FrameLayout params or makes MATCH_PARENT ones, then forces the height to
     * the menu height and right-bottom gravity; returns null only when there is no content view.
     */
    private FrameLayout.LayoutParams updateContentViewParams(ViewGroup.LayoutParams lp) {
        if (mContentView == null) {
            return null;
        }

        FrameLayout.LayoutParams layoutParams = null;
        if (lp != null && lp instanceof FrameLayout.LayoutParams) {
            layoutParams = (FrameLayout.LayoutParams) lp;
        } else {
            layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        }

        layoutParams.height = mContentView.getMenuHeight(1);
        layoutParams.gravity = Gravity.RIGHT | Gravity.BOTTOM;
        return layoutParams;
    }


    public void show() {
        if (MidPageController.getInstance().midPageView != null) {
            MidPageController.getInstance().midPageView.onMenuShow();
        }
        if (mContentView != null) {
            setIsShowing(true);
            addBrowserMenuRootView();
            mContentView.refreshMenu();
            ViewAnimationBuilder.animate(mContentView).setDuration(SHOW_ANIM_DURATION).setInterpolator(new CurveInterpolator(1))
                    .withStartAction(getAnimRunnable(RUNNABLE_TYPE_SHOW_START))
                    .withEndAction(getAnimRunnable(RUNNABLE_TYPE_SHOW_END));

            // Slides from the initial offset set by addBrowserMenuRootView up to 0.
            ViewAnimationBuilder.animate(mContentView).translationY(0).start();

            // With one target value the animator reads the start from getBgAlpha, 0 here, and
            // calls setBgAlpha each frame, e.g. 0 to 102 over 256 ms.
            ObjectAnimator.ofObject(BrowserMenu.this,
                    "bgAlpha", new IntEvaluator(), BG_MAX_ALPHA)
                    .setDuration(SHOW_ANIM_DURATION).start();
        }
    }

    /**
     * Unlike show(), nothing is re-added; the menu slides down by its current height.
     */
    public void hide() {
        if (mContentView != null) {

            if (MidPageController.getInstance().midPageView != null) {
                MidPageController.getInstance().midPageView.onMenuHide();
            }
            setIsShowing(false);
            ViewAnimationBuilder.animate(mContentView).setDuration(HIDE_ANIM_DURATION).setInterpolator(new CurveInterpolator(1))
                    .withEndAction(getAnimRunnable(RUNNABLE_TYPE_HIDE_END));


            ViewAnimationBuilder.animate(mContentView).translationY(mContentView.getHeight()).start();
            // Fades from the current alpha, so a hide during an unfinished show starts from that
            // partial value.
            ObjectAnimator anim = ObjectAnimator.ofObject(BrowserMenu.this,
                    "bgAlpha",
                    new IntEvaluator(), 0);
            anim.setDuration(SHOW_ANIM_DURATION);
            anim.start();
        }
    }

    Runnable mShowEndRunnable = null;
    Runnable mShowStartRunnable = null;
    Runnable mHideEndRunnable = null;

    // 获取所需的动画Runnable
    Runnable getAnimRunnable(byte type) {
        Runnable runnable = null;
        switch (type) {

            case RUNNABLE_TYPE_SHOW_START:
                if (mShowStartRunnable == null) {
                    mShowStartRunnable = new Runnable() {
                        @Override
                        public void run() {
                            Logger.d(TAG, "show start!!"
                                    + " transY=" + mContentView.getTranslationY());
                            // The layer only appears once the slide starts, and is raised above
                            // siblings only when the mid-page view reports it is in the
                            // foreground.
                            mFloatViewManager.setVisibility(View.VISIBLE);
                            final MidPageView view = MidPageController.midPageView;
                            if (view != null && view.isForeground()) {
                                mFloatViewManager.bringToFront();
                            }
                            mContentView.refreshMenu();
                        }
                    };
                }
                runnable = mShowStartRunnable;
                break;

            case RUNNABLE_TYPE_SHOW_END:
                if (mShowEndRunnable == null) {
                    mShowEndRunnable = new Runnable() {
                        @Override
                        public void run() {
                            Log.d(TAG, "show end!!"
                                    + " transY=" + mContentView.getTranslationY());
                            // Re-enables the content view once the slide-in has finished.
                            mContentView.setEnabled(true);
                        }
                    };
                }
                runnable = mShowEndRunnable;
                break;

            case RUNNABLE_TYPE_HIDE_END:
                if (mHideEndRunnable == null) {
                    mHideEndRunnable = new Runnable() {
                        @Override
                        public void run() {
                            Log.d(TAG, "hide end!!"
                                    + " transY=" + mContentView.getTranslationY());
                            // An invisible layer is not drawn and receives no touches, so its
                            // dismiss click cannot fire after the menu has gone.
                            mFloatViewManager.setVisibility(View.INVISIBLE);

                        }
                    };

                }
                runnable = mHideEndRunnable;
                break;
        }

        return runnable;
    }

    /**
     * ObjectAnimator calls this through the "bgAlpha" property on every frame, and the field keeps
     * the value so getBgAlpha can supply later start values.
     */
    public void setBgAlpha(int alpha) {
        mFloatViewManager.setBackgroundAlpha(alpha);
        mBgAlpha = alpha;
    }

    public int getBgAlpha() {
        return mBgAlpha;
    }

    public void onMenuGrayBtnPressed(String guid, String className) {
        onMenuGrayBtnPressed(guid, className, null);
    }

    public void onMenuGrayBtnPressed(String guid, String className, Intent intent) {

    }

    @Override
    public void onStateChanged(String key, Object value) {
        // Other keys and non-Boolean values are ignored.
        if ("MINIQB_STATE_SHOW_IMAGE".equals(key) && value instanceof Boolean) {
            this.switchAutoImage((boolean) value);
        }
    }
}
