/*
 * A bottom-aligned bubble placed in MidPageController.midPageView that shows either a web ad
 * (bubbleMode 1) or an upgrade prompt with a button (bubbleMode 2). showMessage routes a mode code
 * to a builder that fills contentLayout, then showBubble fades the bubble in. The close button or
 * an auto-hide message slides it out, and hideAtOnce tears down the mode's views and resets the
 * flags. Scroll start/stop and image-loading state arrive through MiniqbStateManager and are
 * handed to a main-thread handler, which slides an ad bubble down while the page scrolls and back
 * up when scrolling stops. The isShown, isRealShown, isAnimating and scrollState flags keep these
 * scroll slides from running during a fade-in or a hide.
 */
package com.tencent.mtt.miniqb.base.ui.bubble;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tbscommonbasemodule.tencent.common.utils.ScreenUtils;
import com.tencent.mtt.miniqb.base.MidPageController;
import com.tencent.mtt.miniqb.base.MidPageWebView;
import com.tencent.mtt.miniqb.base.MiniqbStateManager;
import com.tencent.mtt.miniqb.base.ReadInQBBubble;
import com.tencent.mtt.miniqb.base.ui.BaseUiManager;
import com.tencent.mtt.miniqb.base.ui.webcontrol.WebViewScrollTracker;
import com.tencent.mtt.miniqb.basemodule.log.Logger;
import com.tencent.mtt.miniqb.basemodule.resource.ResourceLoader;
import com.tencent.mtt.miniqb.basemodule.stat.StatReporter;
import com.tencent.mtt.miniqb.download.business.DownloadManager;
import com.tencent.mtt.miniqb.trace.TraceLog;
import com.tencent.mtt.miniqb.uifw2.base.ui.animation.CurveInterpolator;
import com.tencent.mtt.miniqb.uifw2.base.ui.animation.builder.ViewAnimationBuilder;
import com.tencent.mtt.miniqb.uifw2.base.ui.widget.QBFrameLayout;
import com.tencent.mtt.miniqb.uifw2.base.ui.widget.DividerWidget;
import com.tencent.mtt.miniqb.uifw2.base.ui.widget.ProgressButton;
import com.tencent.mtt.miniqb.utils.CommonUtils;
import com.tencent.mtt.miniqb.utils.DrawableUtils;
import com.tencent.smtt.export.external.interfaces.IX5WebSettings;

public class MessageBubbleView extends QBFrameLayout implements MiniqbStateManager.StateObserver {
    /**
     * Starts at 36dp but is recomputed in applyUiStyle; it sizes the close button area and is
     * subtracted from the content width.
     */
    private int bubbleHeight = CommonUtils.dipToPx(36.0F);
    /**
     * Zero until setUiStyle sets it to 70dp + 12dp; it becomes the height in createLayoutParams.
     */
    private int layoutHeight = 0;
    /**
     * 0 means empty, 1 the web ad, 2 the upgrade prompt; it selects which views hideAtOnce
     * releases, which stat the close button reports, and whether a mode 201 request is refused.
     */
    int bubbleMode = 0;
    FrameLayout contentLayout = null;
    AdWebView adWebView = null;
    FrameLayout adBackgroundLayout = null;
    public TextView upgradeTextView;
    public ImageView upgradeIcon;
    public ProgressButton upgradeButton;
    private DividerWidget closeButton;
    private int messageMode;
    private int uiStyle;
    /**
     * Set after an animated hide so the next showBubble clears the leftover slide-down
     * translation.
     */
    private boolean isClosed = false;
    /**
     * Set when a fade-in starts and cleared by hideAtOnce; isRealShown turns true only when the
     * fade-in has ended, and scroll slides require both.
     */
    private boolean isShown = false;
    private boolean isRealShown = false;
    private boolean isAnimating = false;
    /**
     * -1 when no scroll slide runs, 0 while sliding out, 1 while sliding back.
     */
    private int scrollState = -1;
    ViewAnimationBuilder scrollAnimator = null;
    /**
     * Bound to the main looper so state callbacks from any thread touch views on the UI thread;
     * what codes are 1 auto-hide, 2 immediate hide, 3 scroll-start slide out, 4 scroll-stop slide
     * back.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    MessageBubbleView.this.onAutoHide();
                    break;
                case 2:
                    // An already hidden bubble is left as it is.
                    if (MessageBubbleView.this.getVisibility() != View.INVISIBLE) {
                        MessageBubbleView.this.hideAtOnce();
                    }
                    break;
                case 3:
                    MessageBubbleView.this.onScrollHideOrShow(true);
                    break;
                case 4:
                    MessageBubbleView.this.onScrollHideOrShow(false);
                    break;
                default:
                    break;
            }
        }

    };

    /**
     * initFrameLayout runs before observers are added, so no state callback can reach a bubble
     * without its content and close views.
     */
    public MessageBubbleView(Context context) {
        super(context);
        initViews();
        initFrameLayout();
        MiniqbStateManager stateManager = MiniqbStateManager.getInstance();
        // Registers this view for the three keys that onStateChanged handles.
        stateManager.addObserver("MINIQB_STATE_SHOW_IMAGE", this);
        stateManager.addObserver("MINIQB_STATE_WEBVIEW_SCROLL_START", this);
        stateManager.addObserver("MINIQB_STATE_WEBVIEW_SCROLL_STOP", this);
    }

    private void initViews() {
        // The bubble takes the taps that land on it, so they do not reach the page below.
        setClickable(true);
    }

    /**
     * Skipped while a legacy view Animation is still running on a visible bubble; otherwise the
     * bubble is added to midPageView on first call and only re-laid out afterwards, and nothing
     * happens when midPageView is null.
     */
    public void resetLayout() {
        if (getVisibility() == View.VISIBLE) {
            Animation animation = getAnimation();
            if (animation != null && animation.hasStarted() && !animation.hasEnded()) {
                Log.e("MessageBubbleView", "[resetMessageBarLayout] animation is ongoning");
                return;
            }
        }
        ViewGroup.LayoutParams lp = createLayoutParams();
        if (getParent() == null) {
            if (MidPageController.midPageView != null) {
                MidPageController.midPageView.addView(this, lp);
                return;
            }
            return;
        }
        if (MidPageController.midPageView != null) {
            MidPageController.midPageView.updateView(this, lp);
        }
    }

    /**
     * The height is the same for every style id; because resetLayout runs here, the first call
     * from the constructor already attaches the bubble to midPageView when one exists.
     */
    private void setUiStyle(int _uiStyle) {
        this.uiStyle = _uiStyle;
        int height = CommonUtils.dipToPx(70.0F) + CommonUtils.dipToPx(12.0F);
        this.layoutHeight = height;
        Log.d("MFLOG-AD", "[setUiStyle] window height: 94: topShowHeight: 12");
        TraceLog.report(20001, "[setUiStyle] window height: 94: topShowHeight: 12");
        resetLayout();
    }

    /**
     * Width is the smaller screen side, so the bubble keeps its portrait width in landscape; on a
     * 1080x1920 screen it is 1080px wide either way.
     */
    public ViewGroup.LayoutParams createLayoutParams() {
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                Math.min(ScreenUtils.getScreenWidth(getContext()), ScreenUtils.getScreenHeight(getContext())),
                this.layoutHeight);
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        lp.bottomMargin = 0;
        return lp;
    }

    /**
     * False only when building the UI throws; modes other than 200 and 201 change nothing but
     * messageMode and still return true.
     */
    public boolean showMessage(int mode, Object resource) {
        return showMessageBubble(mode, resource, null);
    }

    private boolean showMessageBubble(int mode, Object resource, byte[] headIcon) {
        boolean bRet = true;
        Log.d("MessageBubbleView", "[showMessageBubble] messageMode:" + mode + ", headIcon:" + headIcon);
        this.messageMode = mode;
        try {
            if (mode == 200) {
                initAdPushUi((String)resource);
            } else if (mode == 201) {
                // A pending ad occupies the bubble, so the upgrade prompt cannot replace it; the
                // call still returns true.
                if (bubbleMode == 1) {
                    Log.e("MessageBubbleView", "[showMultiMessageBubble] readin push can not fill AD push");
                } else {
                    initReadInUi((String)resource);
                    ReadInQBBubble.hasShown = true;
                    StatReporter.getInstance().reportAction("AWTQB136");
                }
            }
        } catch(Exception e) {
            bRet = false;
            e.printStackTrace();
        }
        return bRet;
    }

    /**
     * applyStyle must come first because it calls clearViews, which removes every child; content
     * and close views added before it would be lost.
     */
    private void initFrameLayout() {
        Log.e("MessageBubbleView", "initFramelayout");
        applyStyle();
        this.contentLayout = new FrameLayout(getContext());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                (ScreenUtils.getScreenWidth(getContext()) - this.bubbleHeight) - CommonUtils.dipToPx(16.0F), FrameLayout.LayoutParams.MATCH_PARENT);
        params.topMargin = CommonUtils.dipToPx(11.0F);
        addView(this.contentLayout, params);
        initCloseContainer();
    }

    /**
     * Scroll tracking stays off until the fade-in ends. When a bubble is already shown, the new ad
     * replaces it after a 2s delay. adWebView must have been created through loadWebContent, or
     * attachWebView finds nothing to add.
     */
    private void initAdPushUi(final String resource) {
        Log.e("MessageBubbleView", "[initADPushUI]:" + resource);
        this.bubbleMode = 1;
        this.isRealShown = false;
        WebViewScrollTracker.getInstance().setEnabled(false);
        if (this.isShown) {
            postDelayed(new Runnable() {

                public void run() {
                    Log.e("MessageBubbleView", "[initADPushUI]  POST DELAY");
                    MessageBubbleView.this.initAdContent(resource);
                    MessageBubbleView.this.setVisibility(View.VISIBLE);
                    MessageBubbleView.this.showBubble();
                }
            }, 2000L);
            return;
        }
        initAdContent(resource);
        setVisibility(View.VISIBLE);
        showBubble();
    }

    private void initReadInUi(String resource) {
        Log.e("MessageBubbleView", "[initReadInQBUI]:" + resource);
        this.bubbleMode = 2;
        initUpgradeContent(resource);
        setVisibility(View.VISIBLE);
        showBubble();
    }

    /**
     * On a fresh show the whole bubble fades from 0 to 1 over 300ms with the ad background already
     * transparent. When a bubble is already shown with an ad background, only that background
     * fades out over 2s. Either end action sets isRealShown and turns scroll tracking back on.
     */
    public void showBubble() {
        this.isRealShown = false;
        this.isAnimating = true;
        if (!this.isShown || this.adBackgroundLayout == null) {
            if (this.adBackgroundLayout != null) {
                this.adBackgroundLayout.setAlpha(0.0F);
            }
            this.setAlpha(0.0F);
            if (this.isClosed) {
                // Undoes the translation left by hideWithAnimation, which slides the bubble down
                // by its own height.
                this.setTranslationY(0.0F);
            }
            ViewAnimationBuilder.animate(this).alpha(1.0F).setDuration(300L).withEndAction(new Runnable() {

                public void run() {
                    MessageBubbleView.this.isRealShown = true;
                    MessageBubbleView.this.isAnimating = false;
                    WebViewScrollTracker.getInstance().setEnabled(true);
                }
            }).start();
            this.isShown = true;
            return;
        }
        try {
            ViewAnimationBuilder.animate(this.adBackgroundLayout).alpha(0.0F).setDuration(2000L)
                    .setInterpolator(new CurveInterpolator(1)).withEndAction(new Runnable() {

                public void run() {
                    MessageBubbleView.this.isRealShown = true;
                    MessageBubbleView.this.isAnimating = false;
                    WebViewScrollTracker.getInstance().setEnabled(true);
                }
            }).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.adBackgroundLayout.setAlpha(0.0F);
    }

    /**
     * A full-width strip bubbleHeight tall, 8dp below the top; it holds the close button at its
     * right edge.
     */
    private void initCloseContainer() {
        FrameLayout closeContainer = new FrameLayout(getContext());
        FrameLayout.LayoutParams searchLayoutParam = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, this.bubbleHeight);
        searchLayoutParam.topMargin = CommonUtils.dipToPx(8.0F);
        searchLayoutParam.gravity = Gravity.CENTER;
        closeContainer.setLayoutParams(searchLayoutParam);
        addView(closeContainer);
        initCloseButton(closeContainer);
    }

    /**
     * Each call creates a new AdWebView, replacing the previous reference, and turns off long
     * press on it before loading.
     */
    public void loadWebContent(String url) {
        this.adWebView = new AdWebView(getContext());
        this.adWebView.getController();
        if (this.adWebView != null) {
            this.adWebView.loadUrl(url);
        }
    }

    /**
     * In ad mode the content spans the full width. The web view goes in at index 0, so the
     * background layer added afterwards draws over it until showBubble fades that layer out.
     */
    private void initAdContent(String resource) {
        resetContentLayout();
        if (this.bubbleMode == 1) {
            this.contentLayout.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            attachWebView(this.contentLayout, this.adWebView);
            this.adBackgroundLayout = new FrameLayout(getContext());
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            if (BaseUiManager.getInstance().isDayMode()) {
                this.adBackgroundLayout.setBackgroundDrawable(ResourceLoader.getDrawable("theme_pushtips_bkg"));
            } else {
                this.adBackgroundLayout.setBackgroundDrawable(ResourceLoader.getDrawable("theme_pushtips_bkg_nightmode"));
            }
            this.adBackgroundLayout.setAlpha(1.0f);
            this.contentLayout.addView(this.adBackgroundLayout, params);
        }
    }

    /**
     * Builds a horizontal row of icon, text and button; the text has weight 1 and takes whatever
     * width the icon and button leave, and night mode dims the icon and button.
     */
    private void initUpgradeContent(String resourceContent) {
        resetContentLayout();
        if (this.bubbleMode == 2) {
            LinearLayout upgradeContainer = new LinearLayout(getContext());
            upgradeContainer.setGravity(Gravity.CENTER_VERTICAL);
            upgradeContainer.setOrientation(LinearLayout.HORIZONTAL);
            this.upgradeIcon = new ImageView(getContext());
            this.upgradeIcon.setImageDrawable(ResourceLoader.getDrawable("inner_tips_icon"));
            if (BaseUiManager.getInstance().isDayMode()) {
                this.upgradeIcon.setAlpha(1.0f);
            } else {
                this.upgradeIcon.setAlpha(0.55f);
            }
            LinearLayout.LayoutParams logoLayoutParams = new LinearLayout.LayoutParams(
                    CommonUtils.dipToPx(38.0F),
                    CommonUtils.dipToPx(38.0F));
            logoLayoutParams.setMargins(CommonUtils.dipToPx(16.0F), 0, 0, 0);
            upgradeContainer.addView(this.upgradeIcon, logoLayoutParams);
            
            this.upgradeTextView = new TextView(getContext());
            this.upgradeTextView.setText("升级QQ浏览器，边看文章边聊天。");
            this.upgradeTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0f);
            if (BaseUiManager.getInstance().isDayMode()) {
                this.upgradeTextView.setTextColor(-14408668);
            } else {
                this.upgradeTextView.setTextColor(-9933452);
            }
            LinearLayout.LayoutParams textLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
            textLayoutParams.setMargins(CommonUtils.dipToPx(8.0F), 0, CommonUtils.dipToPx(16.0F), 0);
            upgradeContainer.addView(this.upgradeTextView, textLayoutParams);
            
            this.upgradeButton = new ProgressButton(getContext(), 7);
            this.upgradeButton.setLayoutParams(new LinearLayout.LayoutParams(
                    CommonUtils.dipToPx(56.0F),
                    CommonUtils.dipToPx(28.0F)));
            this.upgradeButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, CommonUtils.dipToPx(14.0F));
            if (BaseUiManager.getInstance().isDayMode()) {
                this.upgradeButton.setAlpha(1.0f);
            } else {
                this.upgradeButton.setAlpha(0.4f);
            }
            this.upgradeButton.setText("升级");
            this.upgradeButton.setOnClickListener(new OnClickListener() {

                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // Uses the web bridge's window type as the position id, or -1 when there is no
                    // bridge.
                    bundle.putString("param_key_positionid", Integer.toString(
                            MidPageController.getInstance().getWebBridge() != null
                                    ? MidPageController.getInstance().getWebBridge().getWindowType() : -1));
                    bundle.putString("param_key_featureid", "MiniQB");
                    bundle.putString("param_key_functionid", "0108");
                    DownloadManager.getInstance().showUpdateDialog(MessageBubbleView.this.getContext(), "上网提速60％！", "升级最新版QQ浏览器，零流量安装。", "极速安装", ResourceLoader.getDrawable("x5_midpage_update_dlg_banner"), false, false, "AATQB60", "AATQB61", null, bundle, MidPageController.midPageView.getDialogListener(), null, true, null);
                    StatReporter.getInstance().reportAction("AWTQB137");
                }
            });
            upgradeContainer.addView(this.upgradeButton);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER_VERTICAL);
            this.contentLayout.addView(upgradeContainer, params);
        }
    }

    /**
     * A view can have only one parent, so it is removed from its current parent before being
     * inserted at index 0; a view whose parent is the bubble itself is left in place.
     */
    private void attachWebView(ViewGroup parent, MidPageWebView webView) {
        if (webView != null) {
            View view = webView.getView();
            if (view != null && view.getParent() != this) {
                if (view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                parent.addView(view, 0);
            }
        }
    }

    /**
     * Removes the view only when it sits in the given parent; the AdWebView object stays
     * referenced by adWebView.
     */
    private void detachWebView(ViewGroup parent, MidPageWebView webView) {
        if (webView != null && webView.getView() != null && webView.getView().getParent() == parent) {
            parent.removeView(webView.getView());
        }
    }

    /**
     * Taps are taken by the whole square container (bubbleHeight on each side, 8dp from the
     * right), not only the icon, and report a stat by mode before hiding.
     */
    private void initCloseButton(ViewGroup _group) {
        FrameLayout closeButtonContainer = new FrameLayout(getContext());
        FrameLayout.LayoutParams homeBtnLayoutParam = new FrameLayout.LayoutParams(this.bubbleHeight,
                this.bubbleHeight);
        homeBtnLayoutParam.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
        homeBtnLayoutParam.rightMargin = CommonUtils.dipToPx(8.0F);
        closeButtonContainer.setLayoutParams(homeBtnLayoutParam);
        _group.addView(closeButtonContainer);
        
        this.closeButton = new DividerWidget(getContext());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        this.closeButton.setLayoutParams(params);
        this.closeButton.setImageDrawable(DrawableUtils.createStateListDrawable("theme_pushtips_btn_close_normal", "theme_pushtips_btn_close_press", "theme_pushtips_btn_close_normal"));
        this.closeButton.setCloseable(true);
        closeButtonContainer.addView(this.closeButton);
        closeButtonContainer.setOnClickListener(new OnClickListener() {

            public void onClick(View v) {
                if (MessageBubbleView.this.bubbleMode == 1) {
                    StatReporter.getInstance().reportAction("AWTQB102");
                } else if (MessageBubbleView.this.bubbleMode == 2) {
                    StatReporter.getInstance().reportAction("AWTQB138");
                }
                MessageBubbleView.this.hideWithAnimation();
            }
        });
        if (!BaseUiManager.getInstance().isDayMode() && this.closeButton != null) {
            this.closeButton.setAlpha(0.4f);
        }
    }

    private void applyStyle() {
        applyUiStyle(this.uiStyle);
    }

    /**
     * Always returns true. Clears all children and sets the themed background, then derives
     * bubbleHeight from 94dp: at density 3, 282 * 11 / 100 = 31 in integer math, times 2 is 62,
     * plus 8dp (24px) gives 86px.
     */
    private boolean applyUiStyle(int styleId) {
        boolean z = true;
        setUiStyle(styleId);
        clearViews();
        if (BaseUiManager.getInstance().isDayMode()) {
            setBackgroundDrawable(ResourceLoader.getDrawable("theme_pushtips_bkg"));
        } else {
            setBackgroundDrawable(ResourceLoader.getDrawable("theme_pushtips_bkg_nightmode"));
        }
        int width = CommonUtils.dipToPx(94.0F);
        this.bubbleHeight = width * 11 / 100 * 2 + CommonUtils.dipToPx(8.0F);
        return z;
    }

    private void clearViews() {
        removeAllViews();
        this.closeButton = null;
    }

    /**
     * Restores the narrow width, because ad mode widens contentLayout to match its parent.
     */
    private void resetContentLayout() {
        if (this.contentLayout != null) {
            this.contentLayout.removeAllViews();
            this.contentLayout.getLayoutParams().width = (ScreenUtils.getScreenWidth(getContext()) - this.bubbleHeight)
                    - CommonUtils.dipToPx(16.0F);
        }
    }

    /**
     * Drops any pending auto-hide, starts from fully visible and untranslated, then fades out
     * while sliding down by the bubble's own height over 300ms; hideAtOnce runs at the end.
     */
    public void hideWithAnimation() {
        this.handler.removeMessages(1);
        this.isAnimating = true;
        this.setAlpha(1.0F);
        this.setTranslationY(0.0F);
        ViewAnimationBuilder.animate(this).alpha(0.0F).translationY(getHeight()).setDuration(300L)
                .setInterpolator(new AccelerateDecelerateInterpolator()).withEndAction(new Runnable() {

            public void run() {
                try {
                    MessageBubbleView.this.hideAtOnce();
                    MessageBubbleView.this.isClosed = true;
                    MessageBubbleView.this.isAnimating = false;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Stops scroll tracking and detaches the web view in ad mode, or releases the upgrade views in
     * prompt mode. Resetting bubbleMode to 0 lets a later upgrade request through.
     */
    public void hideAtOnce() {
        Log.e("MessageBubbleView", "[hideBubbleAtOnce] : " + this.bubbleMode);
        this.handler.removeMessages(1);
        setVisibility(View.INVISIBLE);
        if (this.bubbleMode == 1) {
            WebViewScrollTracker.getInstance().setEnabled(false);
            detachWebView(this.contentLayout, this.adWebView);
        } else if (this.bubbleMode == 2) {
            this.upgradeButton = null;
            this.upgradeIcon = null;
            this.upgradeTextView = null;
        }
        this.bubbleMode = 0;
        this.isShown = false;
        this.isRealShown = false;
    }

    /**
     * Does nothing when the bubble is not visible, so a late auto-hide message cannot animate a
     * hidden bubble.
     */
    void onAutoHide() {
        if (getVisibility() == View.VISIBLE) {
            hideWithAnimation();
        }
    }

    public AdWebView getWebView() {
        return this.adWebView;
    }

    public void onThemeChanged() {
        if (this.adWebView != null) {
            this.adWebView.updateDayNight();
        }
        // The upgrade views are non-null only in mode 2, because initUpgradeContent creates them
        // and hideAtOnce nulls them, so the mode check guards their use.
        if (this.bubbleMode == 2) {
            if (BaseUiManager.getInstance().isDayMode()) {
                this.upgradeTextView.setTextColor(-14408668);
                this.upgradeButton.setAlpha(1.0f);
                this.upgradeIcon.setAlpha(1.0f);
            } else {
                this.upgradeTextView.setTextColor(-9933452);
                this.upgradeButton.setAlpha(0.4f);
                this.upgradeIcon.setAlpha(0.55f);
            }
        }
        if (BaseUiManager.getInstance().isDayMode()) {
            setBackgroundDrawable(ResourceLoader.getDrawable("theme_pushtips_bkg"));
            if (this.closeButton != null) {
                this.closeButton.setAlpha(1.0f);
            }
        } else {
            setBackgroundDrawable(ResourceLoader.getDrawable("theme_pushtips_bkg_nightmode"));
            if (this.closeButton != null) {
                this.closeButton.setAlpha(0.4f);
            }
        }
        invalidate();
    }

    /**
     * Image loading is switched only for an ad web view that is currently in use. Scroll events
     * are forwarded as handler messages so the slide animations start on the main thread.
     */
    @Override
    public void onStateChanged(String key, Object value) {
        if ("MINIQB_STATE_SHOW_IMAGE".equals(key) && (value instanceof Boolean)) {
            boolean enable = (Boolean) value;
            if (this.bubbleMode == 1 && this.adWebView != null) {
                IX5WebSettings settings = this.adWebView.getSettings();
                if (settings != null) {
                    settings.setLoadsImagesAutomatically(enable);
                }
            }
        } else if ("MINIQB_STATE_WEBVIEW_SCROLL_START".equals(key)) {
            Logger.log("MessageBubbleView", "onStateChanged: MINIQB_STATE_WEBVIEW_SCROLL_START");
            if (this.bubbleMode == 1) {
                this.handler.sendEmptyMessage(3);
            }
        } else if ("MINIQB_STATE_WEBVIEW_SCROLL_STOP".equals(key)) {
            Logger.log("MessageBubbleView", "onStateChanged: MINIQB_STATE_WEBVIEW_SCROLL_STOP");
            if (this.bubbleMode == 1) {
                this.handler.sendEmptyMessage(4);
            }
        }
    }

    private void onScrollHideOrShow(boolean isHide) {
        Logger.log("MessageBubbleView",
                "hideOrShowTipsOnScroll: isShown = " + this.isShown + ", mIsRealShown = " + this.isRealShown + ", mAnimating = " + this.isAnimating);
        // Ignored until the fade-in has finished and while a show or hide animation runs, and also
        // when a slide in the same direction is already under way.
        if (!this.isShown || !this.isRealShown || this.isAnimating || ((isHide && this.scrollState == 0) || (!isHide && this.scrollState == 1))) {
            return;
        }
        final ViewAnimationBuilder animator = ViewAnimationBuilder.animate(this).setDuration(300L)
                .setInterpolator(new AccelerateDecelerateInterpolator());
        Logger.log("MessageBubbleView", "hideOrShowTipsOnScroll: isHide = " + isHide);
        int height = getMeasuredHeight();
        // Cancels the running slide only when the direction reverses. For example, the scroll
        // stops while sliding out (state 0, isHide false), so the slide-out is cancelled and the
        // bubble animates back to 0.
        if (!((!isHide || this.scrollState != 1) && (isHide || this.scrollState != 0) || this.scrollAnimator == null)) {
            this.scrollAnimator.cancel();
        }
        this.scrollState = isHide ? 0 : 1;
        if (isHide) {
            animator.translationY(height);
        } else {
            animator.translationY(0.0F);
        }
        animator.withEndAction(new Runnable() {

            @Override
            public void run() {
                // Back to idle, so the next scroll event in either direction starts a new slide.
                MessageBubbleView.this.scrollState = -1;
                MessageBubbleView.this.scrollAnimator = null;
            }
        });
        animator.start();
        this.scrollAnimator = animator;
    }
}
