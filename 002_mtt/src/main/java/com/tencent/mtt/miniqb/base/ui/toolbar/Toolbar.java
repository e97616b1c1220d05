/*
 * Builds a 48dp horizontal bar of five equal-width buttons (back, forward, menu, home and a window
 * counter) and routes their taps to the shared MidPageController, BrowserMenu and
 * MultiWindowController singletons. Construction builds every child view and decides once, from
 * stored settings, whether the menu button shows a red spot. Outside callers drive the rest of its
 * state: updateNavButtons enables or disables back and forward from the web bridge, and
 * updateWndNum or refreshWndNum swap the counter image and play a badge animation when the window
 * count changes. While the mid page view reports itself inactive, dispatchDraw lays a translucent
 * scrim over the whole bar.
 */
package com.tencent.mtt.miniqb.base.ui.toolbar;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tencent.mtt.miniqb.base.MidPageState;
import com.tencent.mtt.miniqb.base.BrowserWindowManager;
import com.tencent.mtt.miniqb.base.MiniQbPreferenceManager;
import com.tencent.mtt.miniqb.base.MidPageController;
import com.tencent.mtt.miniqb.base.ui.menu.BrowserMenu;
import com.tencent.mtt.miniqb.base.ui.multiwindow.MultiWindowController;
import com.tencent.mtt.miniqb.basemodule.log.Logger;
import com.tencent.mtt.miniqb.basemodule.resource.ResourceLoader;
import com.tencent.mtt.miniqb.basemodule.stat.StatReporter;
import com.tencent.mtt.miniqb.basemodule.ui.RedSpotImageView;
import com.tencent.mtt.miniqb.basemodule.ui.ripple.RippleBackground;
import com.tencent.mtt.miniqb.utils.DrawableUtils;
import com.tencent.mtt.miniqb.utils.MidPageSettings;
import com.tencent.mtt.miniqb.utils.CommonUtils;

public class Toolbar extends LinearLayout implements
        View.OnClickListener {

    /**
     * Only used as a suffix in the log tag written by updateWndNum.
     */
    private String tag = "toolbar";

    private RedSpotImageView backButton = null;
    private RedSpotImageView forwardButton = null;
    private RedSpotImageView menuButton = null;
    private RedSpotImageView homeButton = null;
    private FrameLayout wndNumContainer = null;
    private RedSpotImageView wndNumButton = null;
    private ImageView wndNumBadge = null;
    /**
     * Starts at -1 so the first updateWndNum that reads a window count always counts as a change
     * and plays the badge animation.
     */
    private int lastWndNum = -1;
    /**
     * Created lazily on the first dimmed draw and reused for every later one.
     */
    Drawable scrimDrawable;

    /**
     * Menu click count as read from MidPageSettings in shouldShowRedSpot; the menu click handler
     * stores this value plus one.
     */
    private int clickNum = 0;
    /**
     * Holds the stored menu show time, read and reset inside shouldShowRedSpot.
     */
    private long lastClickTime = -1;

    /**
     * The five counter drawables are field initializers, so they already exist when the
     * constructor calls initViews; updateWndNum picks one of them by window count.
     */
    Drawable wndNum1Drawable = DrawableUtils.createStateListDrawable("x5_midpage_multi_wnd_num_1_normal",
            "x5_midpage_multi_wnd_num_1_press",
            "x5_midpage_multi_wnd_num_1_press");
    Drawable wndNum2Drawable = DrawableUtils.createStateListDrawable("x5_midpage_multi_wnd_num_2_normal",
            "x5_midpage_multi_wnd_num_2_press",
            "x5_midpage_multi_wnd_num_2_press");
    Drawable wndNum3Drawable = DrawableUtils.createStateListDrawable("x5_midpage_multi_wnd_num_3_normal",
            "x5_midpage_multi_wnd_num_3_press",
            "x5_midpage_multi_wnd_num_3_press");
    Drawable wndNum4Drawable = DrawableUtils.createStateListDrawable("x5_midpage_multi_wnd_num_4_normal",
            "x5_midpage_multi_wnd_num_4_press",
            "x5_midpage_multi_wnd_num_4_press");
    Drawable wndNum5Drawable = DrawableUtils.createStateListDrawable("x5_midpage_multi_wnd_num_5_normal",
            "x5_midpage_multi_wnd_num_5_press",
            "x5_midpage_multi_wnd_num_5_press");

    public Toolbar(Context context) {
        super(context);
        // All children are built here, so every button field is non-null once construction
        // returns; hideButtons, showButtons and hideMenu rely on that.
        initViews();
    }

    public void initViews() {

        // Width fills the parent and height is fixed at 48dp converted to pixels.
        LinearLayout.LayoutParams toolbarParam = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                CommonUtils.dipToPx(48));
        setOrientation(LinearLayout.HORIZONTAL);
        setFocusable(true);
        setFocusableInTouchMode(true);
        setBackgroundDrawable(ResourceLoader
                .getDrawable("x5_midpage_toolbar_bg"));
        // The bar sets its own LinearLayout params, so a parent of another layout type may replace
        // them when adding it.
        setLayoutParams(toolbarParam);

        // One params object is shared by all four buttons and the counter container: width wraps
        // and weight 1 spreads the spare width evenly, giving five equal slots.
        LinearLayout.LayoutParams menuItemParam = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.MATCH_PARENT);
        menuItemParam.gravity = Gravity.CENTER;
        menuItemParam.weight = 1;
        backButton = new RedSpotImageView(getContext());
        backButton.setRedSpotMode(1);
        backButton.setRedSpotOffsetX(CommonUtils.dipToPx(9));
        backButton.setRedSpotOffsetY(CommonUtils.dipToPx(9));
        backButton.setRedSpotRadius(CommonUtils.dipToPx(3));
        backButton.setLayoutParams(menuItemParam);
        backButton.setScaleType(ImageView.ScaleType.CENTER);
        backButton.setImageDrawable(CommonUtils.createStateListDrawable(
                ResourceLoader.getDrawable("x5_midpage_back_normal"),
                ResourceLoader.getDrawable("x5_midpage_back_press"),
                ResourceLoader.getDrawable("x5_midpage_back_press")));
        // Ids 100 to 104 are set on the five buttons; onClick tells buttons apart by reference,
        // not by id.
        backButton.setId(100);
        backButton.setOnClickListener(this);

        // Each button gets its own RippleBackground in the same ripple color; setButtonEnabled
        // later reads it back through getBackground.
        new RippleBackground(ResourceLoader
                .getColor("x5_midpage_toolbar_item_ripple_bg"))
                .attachToView(backButton, false);
        addView(backButton);

        forwardButton = new RedSpotImageView(getContext());
        forwardButton.setRedSpotMode(1);
        forwardButton.setRedSpotOffsetX(CommonUtils.dipToPx(9));
        forwardButton.setRedSpotOffsetY(CommonUtils.dipToPx(9));
        forwardButton.setRedSpotRadius(CommonUtils.dipToPx(3));
        forwardButton.setLayoutParams(menuItemParam);
        forwardButton.setScaleType(ImageView.ScaleType.CENTER);
        forwardButton
                .setImageDrawable(CommonUtils.createStateListDrawable(
                        ResourceLoader
                                .getDrawable("x5_midpage_forward_normal"),
                        ResourceLoader
                                .getDrawable("x5_midpage_forward_press"),
                        ResourceLoader
                                .getDrawable("x5_midpage_forward_press")));
        forwardButton.setId(101);
        forwardButton.setOnClickListener(this);
        new RippleBackground(ResourceLoader
                .getColor("x5_midpage_toolbar_item_ripple_bg"))
                .attachToView(forwardButton, false);
        addView(forwardButton);

        menuButton = new RedSpotImageView(getContext());
        menuButton.setRedSpotMode(1);
        // The menu icon places its red spot at 13dp by 12dp, while the other buttons use 9dp by
        // 9dp.
        menuButton.setRedSpotOffsetX(CommonUtils.dipToPx(13));
        menuButton.setRedSpotOffsetY(CommonUtils.dipToPx(12));
        menuButton.setRedSpotRadius(CommonUtils.dipToPx(3));
        menuButton.setLayoutParams(menuItemParam);
        menuButton.setScaleType(ImageView.ScaleType.CENTER);
        menuButton
                .setImageDrawable(CommonUtils.createStateListDrawable(
                        ResourceLoader
                                .getDrawable("x5_midpage_menu_normal"),
                        ResourceLoader
                                .getDrawable("x5_midpage_menu_press"),
                        ResourceLoader
                                .getDrawable("x5_midpage_menu_press")));
        menuButton.setId(104);
        menuButton.setOnClickListener(this);
        // The decision is made once per construction, and shouldShowRedSpot also writes the
        // current time and may reset the stored click count, so building a Toolbar has side
        // effects on the settings.
        if (shouldShowRedSpot()) {
            menuButton.setRedSpotVisible(true);
            StatReporter.getInstance().reportAction("AWTQB133");
        } else {
            menuButton.setRedSpotVisible(false);
        }
        new RippleBackground(ResourceLoader
                .getColor("x5_midpage_toolbar_item_ripple_bg"))
                .attachToView(menuButton, false);
        addView(menuButton);

        homeButton = new RedSpotImageView(getContext());
        homeButton.setRedSpotMode(1);
        homeButton.setRedSpotOffsetX(CommonUtils.dipToPx(9));
        homeButton.setRedSpotOffsetY(CommonUtils.dipToPx(9));
        homeButton.setRedSpotRadius(CommonUtils.dipToPx(3));
        homeButton.setLayoutParams(menuItemParam);
        homeButton.setScaleType(ImageView.ScaleType.CENTER);
        homeButton
                .setImageDrawable(CommonUtils.createStateListDrawable(
                        ResourceLoader
                                .getDrawable("x5_midpage_home_normal"),
                        ResourceLoader
                                .getDrawable("x5_midpage_home_press"),
                        ResourceLoader
                                .getDrawable("x5_midpage_home_press")));
        homeButton.setId(102);
        homeButton.setOnClickListener(this);
        new RippleBackground(ResourceLoader
                .getColor("x5_midpage_toolbar_item_ripple_bg"))
                .attachToView(homeButton, false);
        addView(homeButton);


        // The counter button sits inside a FrameLayout so the badge image can be stacked over it;
        // the container, not the button, takes the weighted slot.
        wndNumContainer = new FrameLayout(getContext());
        wndNumContainer.setLayoutParams(menuItemParam);
        addView(wndNumContainer);

        FrameLayout.LayoutParams wndNumParam = new FrameLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        wndNumParam.gravity = Gravity.CENTER;
        wndNumButton = new RedSpotImageView(getContext());
        wndNumButton.setLayoutParams(wndNumParam);
        wndNumButton.setRedSpotMode(1);
        wndNumButton.setRedSpotOffsetX(CommonUtils.dipToPx(9));
        wndNumButton.setRedSpotOffsetY(CommonUtils.dipToPx(9));
        wndNumButton.setRedSpotRadius(CommonUtils.dipToPx(3));
        wndNumButton.setScaleType(ImageView.ScaleType.CENTER);
        // Shows the one-window image until updateWndNum is first called.
        wndNumButton
                .setImageDrawable(CommonUtils.createStateListDrawable(
                        ResourceLoader
                                .getDrawable("x5_midpage_multi_wnd_num_1_normal"),
                        ResourceLoader
                                .getDrawable("x5_midpage_multi_wnd_num_1_press"),
                        ResourceLoader
                                .getDrawable("x5_midpage_multi_wnd_num_1_press")));
        wndNumButton.setId(103);
        wndNumButton.setOnClickListener(this);
        new RippleBackground(ResourceLoader
                .getColor("x5_midpage_toolbar_item_ripple_bg"))
                .attachToView(wndNumButton, false);
        wndNumContainer.addView(wndNumButton);

        // The badge shares the centered params of the button and is added after it, so it draws on
        // top of the button; it stays invisible except while showWndNumBadge runs.
        wndNumBadge = new ImageView(getContext());
        wndNumBadge.setLayoutParams(wndNumParam);
        wndNumBadge.setScaleType(ImageView.ScaleType.CENTER);
        wndNumBadge.setVisibility(View.INVISIBLE);
        wndNumContainer.addView(wndNumBadge);

        // Undoes the focusable flags set at the top of the method.
        setFocusable(false);
        setClickable(true);
        // Making the bar itself clickable consumes taps that land between buttons; onClick matches
        // none of its branches for the bar, so such a tap only dismisses the popup.
        setOnClickListener(this);
    }

    /**
     * Does nothing when the web bridge is null. A count outside 1 to 5 matches no case, so the
     * image is left as it was while the fallback one-window drawable is still used for the
     * background and badge.
     */
    public void updateWndNum() {
        if (wndNumButton != null) {
            Drawable drawableTop = wndNum1Drawable;
            BrowserWindowManager bw = MidPageController.getInstance()
                    .getWebBridge();
            if (bw != null) {
                // For example, a change from 2 to 3 windows sets the three-window image, records 3
                // in lastWndNum and animates the badge; a second call with 3 only sets the
                // background.
                int num = bw.getWindows().size();

                Logger.log("tbs-" + tag, "updateMultiWndNum() num = " + num);
                switch (num) {
                    case 1:
                        wndNumButton.setImageDrawable(wndNum1Drawable);
                        drawableTop = wndNum1Drawable;
                        break;
                    case 2:
                        wndNumButton.setImageDrawable(wndNum2Drawable);
                        // The chosen drawable is also used as a background for both the button and
                        // the badge, so mutate is called on it for counts 2 to 5 but not for 1.
                        drawableTop = wndNum2Drawable.mutate();
                        break;
                    case 3:
                        wndNumButton.setImageDrawable(wndNum3Drawable);
                        drawableTop = wndNum3Drawable.mutate();
                        break;
                    case 4:
                        wndNumButton.setImageDrawable(wndNum4Drawable);
                        drawableTop = wndNum4Drawable.mutate();
                        break;
                    case 5:
                        wndNumButton.setImageDrawable(wndNum5Drawable);
                        drawableTop = wndNum5Drawable.mutate();
                        break;
                }

                // Only a change in count animates; an unchanged count just reapplies the
                // background.
                if (lastWndNum != num) {
                    lastWndNum = num;
                    showWndNumBadge(drawableTop);
                } else {
                    wndNumButton.setBackgroundDrawable(drawableTop);
                }
            }
        }
    }


    @SuppressLint("NewApi")
    public void showWndNumBadge(Drawable drawable) {
        // Property animation needs API 11, so on older devices this does nothing and the badge
        // stays invisible.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            wndNumBadge.setVisibility(View.VISIBLE);
            wndNumBadge.setBackgroundDrawable(drawable);
            // The button takes the same drawable as its background before the badge starts to grow
            // over it.
            wndNumButton.setBackgroundDrawable(drawable);

            // The property name is a placeholder; the update listener drives the view itself.
            ObjectAnimator anim = ObjectAnimator.ofFloat(wndNumBadge,
                    "someproperty", 0f, 1f);
            // The badge waits 50 ms, then animates for 350 ms.
            anim.setStartDelay(50);
            anim.setDuration(350);
            anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    ObjectAnimator anim = (ObjectAnimator) animation;
                    float value = (Float) anim.getAnimatedValue();
                    View view = (View) anim.getTarget();
                    Logger.log("MFLOG-toolbar", "value: " + value + ", view: " + view);

                    // Scale runs from 1 to 1.8 and alpha from 0.9 to 0; at value 0.5 the badge is
                    // drawn at 1.4 times its size with alpha 0.45.
                    view.setScaleX(1 + 0.8f * value);
                    view.setScaleY(1 + 0.8f * value);
                    view.setAlpha(0.9f - value * 0.9f);
                }
            });

            anim.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator arg0) {
                }

                @Override
                public void onAnimationRepeat(Animator arg0) {
                }

                @Override
                public void onAnimationEnd(Animator arg0) {
                    // Hides the badge once it has fully faded; a cancelled animation leaves it
                    // visible since the cancel handler is empty.
                    wndNumBadge.setVisibility(View.INVISIBLE);

                }

                @Override
                public void onAnimationCancel(Animator arg0) {
                }
            });
            anim.start();
        }
    }

    /**
     * Gives the same result as calling updateWndNum directly, which repeats the null check.
     */
    public void refreshWndNum() {
        if (wndNumButton != null) {
            updateWndNum();
        }
    }


    @Override
    public void onClick(View v) {
        // The page state is fetched only when a web bridge exists, so every branch below must cope
        // with cb being null.
        MidPageState cb = null;
        if (MidPageController.getInstance()
                .getWebBridge() != null) {
            cb = MidPageController.getInstance().getMidPageState();
        }
        // Any open popup is dismissed first, whatever was tapped, including the bar itself.
        if (cb != null && cb.getPopupController() != null) {
            cb.getPopupController()
                    .dismiss();
        }

        // Forward, back, home and the counter all close the menu before acting, so the menu icon
        // returns to its normal look.
        if (v == forwardButton) {
            hideMenu();
            if (cb != null && cb.canGoForward()) {
                cb.goForward();
            }
            // onNavigate runs even when there was no forward history to move to.
            if (null != MidPageController.midPageView) {
                MidPageController.midPageView
                        .onNavigate();
            }
        } else if (v == backButton) {
            hideMenu();
            if (cb != null && cb.canGoBack()) {
                // The stat is reported before goBack and only when going back is possible.
                if (null != MidPageController.midPageView) {
                    MidPageController.midPageView
                            .reportStat("AATQB14");
                }
                cb.goBack(false);
            }
            // Like forward, onNavigate is called whether or not a back step happened.
            if (null != MidPageController.midPageView) {
                MidPageController.midPageView
                        .onNavigate();
            }
        } else if (v == menuButton) {
            // Stores the count read at construction plus one; repeated taps in one Toolbar's
            // lifetime keep writing the same value, since the clickNum field is not changed here.
            MidPageSettings.setMenuClickNum(getContext(),
                    clickNum + 1);
            Logger.log("MFLOG-REDSPOT",
                    "hasRedSpot: " + menuButton.isRedSpotVisible());
            // The red spot stat is sent only for the first tap that finds the spot visible,
            // because the spot is turned off right after.
            if (menuButton.isRedSpotVisible()) {
                StatReporter.getInstance()
                        .reportAction("AWTQB134");
            }
            menuButton.setRedSpotVisible(false);

            // The menu button toggles: a second tap while the menu is open hides it through
            // hideMenu.
            if (BrowserMenu.isShowing()) {
                hideMenu();
            } else {
                StatReporter.getInstance()
                        .reportAction("AWTQB34");
                if (BrowserMenu.getInstance() != null)
                    BrowserMenu.getInstance()
                            .show();
                // While the menu is open, the icon uses the pressed image for all three states so
                // it stays looking pressed; hideMenu puts back the normal set.
                menuButton.setImageDrawable(CommonUtils.createStateListDrawable(
                        ResourceLoader
                                .getDrawable("x5_midpage_menu_press"),
                        ResourceLoader
                                .getDrawable("x5_midpage_menu_press"),
                        ResourceLoader
                                .getDrawable("x5_midpage_menu_press")));

                // onMenuShow is called even when BrowserMenu.getInstance returned null and no menu
                // was shown.
                if (MidPageController.midPageView != null)
                    MidPageController.midPageView
                            .onMenuShow();
            }
        } else if (v == homeButton) {
            hideMenu();
            BrowserWindowManager bw = MidPageController.getInstance()
                    .getWebBridge();
            if (bw != null) {
                bw.actionHome();
            }
            // The home stat is reported even when there is no web bridge and actionHome was
            // skipped.
            StatReporter.getInstance().reportAction("AATQB23");
        } else if (v == wndNumButton) {
            hideMenu();
            StatReporter.getInstance()
                    .reportAction("AATQB24");
            toggleMultiWindow();
        }
    }

    /**
     * Shows the multi-window view if it is hidden, otherwise hides it with dismiss(true).
     */
    public void toggleMultiWindow() {
        // Whether to show or hide depends only on the controller's own isShowing flag, so repeated
        // taps alternate.
        if (MultiWindowController.getInstance()
                .isShowing()) {
            MultiWindowController.getInstance()
                    .dismiss(true);
        } else {
            MultiWindowController.getInstance()
                    .show(getContext());
        }

    }

    /**
     * Does nothing when the web bridge is null, leaving both buttons in their last state. Each
     * call builds new state-list drawables, whether or not the enabled state changed.
     */
    public void updateNavButtons() {
        BrowserWindowManager bw = MidPageController.getInstance()
                .getWebBridge();
        if (bw != null) {
            {
                if (null != backButton) {
                    if (bw.canGoBack()) {
                        setButtonEnabled(backButton, true);
                        backButton
                                .setImageDrawable(CommonUtils.createStateListDrawable(
                                        ResourceLoader
                                                .getDrawable("x5_midpage_back_normal"),
                                        ResourceLoader
                                                .getDrawable("x5_midpage_back_press"),
                                        ResourceLoader
                                                .getDrawable("x5_midpage_back_press")));
                    } else {
                        // A disabled button uses its disable image for normal, pressed and the
                        // third state alike, so no press feedback shows.
                        setButtonEnabled(backButton, false);
                        backButton
                                .setImageDrawable(CommonUtils.createStateListDrawable(
                                        ResourceLoader
                                                .getDrawable("x5_midpage_back_disable"),
                                        ResourceLoader
                                                .getDrawable("x5_midpage_back_disable"),
                                        ResourceLoader
                                                .getDrawable("x5_midpage_back_disable")));
                    }
                }
                if (null != forwardButton) {
                    if (bw.canGoForward()) {
                        setButtonEnabled(forwardButton, true);
                        forwardButton
                                .setImageDrawable(CommonUtils.createStateListDrawable(
                                        ResourceLoader
                                                .getDrawable("x5_midpage_forward_normal"),
                                        ResourceLoader
                                                .getDrawable("x5_midpage_forward_press"),
                                        ResourceLoader
                                                .getDrawable("x5_midpage_forward_press")));
                    } else {
                        setButtonEnabled(forwardButton, false);
                        forwardButton
                                .setImageDrawable(CommonUtils.createStateListDrawable(
                                        ResourceLoader
                                                .getDrawable("x5_midpage_forward_disable"),
                                        ResourceLoader
                                                .getDrawable("x5_midpage_forward_disable"),
                                        ResourceLoader
                                                .getDrawable("x5_midpage_forward_disable")));
                    }
                }
            }
        }
    }

    /**
     * The ripple state cleared here is that of the button's own background, and only when that
     * background is a RippleBackground.
     */
    public void setButtonEnabled(RedSpotImageView b, boolean enabled) {
        if (b != null)
            b.setEnabled(enabled);
        // Clearing mVisible and calling invalidateSelf makes the ripple drawable redraw without
        // its visible ripple once the button is disabled.
        if (b != null && !enabled && b.getBackground() instanceof RippleBackground) {
            ((RippleBackground) b.getBackground()).mVisible = false;
            ((RippleBackground) b.getBackground()).invalidateSelf();
        }
    }

    /**
     * Does nothing when the menu is not showing, so it is safe to call before every button action;
     * the menu icon is restored only when the menu was actually hidden.
     */
    public void hideMenu() {
        if (BrowserMenu.isShowing()) {
            if (BrowserMenu.getInstance() != null)
                BrowserMenu.getInstance().hide();
            menuButton.setImageDrawable(CommonUtils.createStateListDrawable(
                    ResourceLoader
                            .getDrawable("x5_midpage_menu_normal"),
                    ResourceLoader
                            .getDrawable("x5_midpage_menu_press"),
                    ResourceLoader
                            .getDrawable("x5_midpage_menu_press")));
        }
    }

    public void reset() {
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The scrim is drawn after the children, so it covers the buttons as well as the
        // background.
        super.dispatchDraw(canvas);
        // Dim the toolbar while the mid page is not active.
        if (MidPageController.midPageView != null
                && !MidPageController.midPageView
                .isActive()) {
            // The color 0x80000000 is black at about half alpha.
            if (scrimDrawable == null) {
                scrimDrawable = new ColorDrawable(0x80000000);
            }

            // Bounds are reset on each draw so the scrim follows any change in the bar's size.
            scrimDrawable.setBounds(0,
                    0,
                    getWidth(),
                    getHeight());
            scrimDrawable.draw(canvas);
        }
    }

    /**
     * INVISIBLE keeps each view's layout space, so the menu button stays in its slot while the
     * others are hidden.
     */
    public void hideButtons() {
        backButton.setVisibility(View.INVISIBLE);
        forwardButton.setVisibility(View.INVISIBLE);
        homeButton.setVisibility(View.INVISIBLE);
        wndNumContainer.setVisibility(View.INVISIBLE);
    }

    /**
     * Restores the four views hidden by hideButtons; the menu button is never changed by either
     * method.
     */
    public void showButtons() {
        backButton.setVisibility(View.VISIBLE);
        forwardButton.setVisibility(View.VISIBLE);
        homeButton.setVisibility(View.VISIBLE);
        wndNumContainer.setVisibility(View.VISIBLE);
    }


    /**
     * Reads the stored show time and click count into the fields, then always overwrites the show
     * time with now before returning, so the interval below is measured from the previous Toolbar
     * construction. A count of 0 always shows the spot.
     */
    private boolean shouldShowRedSpot() {
        lastClickTime = MidPageSettings
                .getMenuShowTime(getContext());
        clickNum = MidPageSettings
                .getMenuClickNum(getContext());
        long curTime = System.currentTimeMillis();

        String value = MiniQbPreferenceManager
                .getInstance(getContext())
                .getMenuRedspotConfig();
        int config;
        // An empty or null setting falls back to 3 days; a non-numeric one makes Integer.parseInt
        // throw NumberFormatException out of the constructor.
        if (TextUtils.isEmpty(value)) {
            config = 3;
        } else {
            config = Integer.parseInt(value);
        }

        // With config 3 this is 3 × 86,400,000 = 259,200,000 ms.
        long check_day = 24 * 60 * 60 * 1000L * config;

        Logger.log("MFLOG-REDSPOT",
                "lastTime: " + lastClickTime
                        + ", curTime: "
                        + curTime
                        + ", clicknum: "
                        + clickNum
                        + ", config: "
                        + config);

        boolean showRedSpot;
        if (clickNum == 0) {
            showRedSpot = true;
        } else {
            // For example, with a count of 2 and config 3, a Toolbar built two days after the last
            // one shows no spot and moves the stored time to now, so the spot returns only after
            // three days pass with no Toolbar built.
            if (lastClickTime == -1 || curTime - lastClickTime >= check_day) {
                Logger.log("MFLOG-REDSPOT",
                        "showRedSpot");
                // Resetting the stored count to 0 means the next construction shows the spot
                // through the clickNum == 0 case, even within the interval.
                MidPageSettings
                        .setMenuClickNum(getContext(),
                                0);
                lastClickTime = -1;
                showRedSpot = true;
            } else {
                showRedSpot = false;
            }
        }

        // Runs on every path, including when the spot is shown.
        MidPageSettings
                .setMenuShowTime(getContext(),
                        curTime);
        return showRedSpot;
    }
}
