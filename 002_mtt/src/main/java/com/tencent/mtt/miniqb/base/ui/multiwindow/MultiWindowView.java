/*
 * Builds the multi-window overlay, which stacks a dimmed backdrop above a 48dp toolbar. The
 * backdrop holds a bottom-anchored list with one row per open browser window, and the toolbar
 * holds create and window-count buttons. show attaches the overlay to the bottom layout, builds
 * rows from the window manager, then slides the list up from below while fading in the dim over
 * 250 ms. hide runs the reverse, removes the overlay and then runs the caller's callback. The
 * animating flag is raised at the start of show and hide and cleared when they finish, and the
 * controller reads it to decide whether to defer a dismiss. Taps on the toolbar buttons, backdrop
 * and rows all go through onClick, while each row's close button has its own listener.
 */
package com.tencent.mtt.miniqb.base.ui.multiwindow;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.text.TextUtils.TruncateAt;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.mtt.miniqb.base.BrowserWindowManager;
import com.tencent.mtt.miniqb.base.MidPageController;
import com.tencent.mtt.miniqb.base.MidPageWebView;
import com.tencent.mtt.miniqb.base.ui.BaseUiManager;
import com.tencent.mtt.miniqb.basemodule.log.Logger;
import com.tencent.mtt.miniqb.basemodule.resource.ResourceLoader;
import com.tencent.mtt.miniqb.basemodule.ui.ripple.RippleBackground;
import android.animation.Animator;
import com.tencent.mtt.miniqb.uifw2.base.ui.animation.CurveInterpolator;
import android.animation.IntEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import com.tencent.mtt.miniqb.uifw2.base.ui.animation.builder.ViewAnimationBuilder;
import com.tencent.mtt.miniqb.utils.CommonUtils;
import com.tencent.mtt.miniqb.utils.DrawableUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Used as a one-shot overlay: the controller builds a new instance for each show and drops it on
 * dismiss.
 */
public class MultiWindowView extends LinearLayout implements View.OnClickListener {

    private LinearLayout toolbar;
    private ImageView createButton;
    private ImageView windowCountButton;
    private ImageView dimView;
    private FrameLayout backdrop;

    private LinearLayout itemList;
    /**
     * Row models from the last populateItems; hide empties this list, and the close button removes
     * entries from it.
     */
    private List<WindowItem> items;
    /**
     * Created on first use in dispatchDraw and reused on later draws.
     */
    Drawable scrimDrawable;
    /**
     * True from the start of show or hide until its animation ends; read by the controller through
     * isAnimating.
     */
    private boolean animating;

    public MultiWindowView(Context context) {
        super(context);
        setOrientation(LinearLayout.VERTICAL);

        backdrop = new FrameLayout(context);
        // Zero height with weight 1 lets the backdrop take all the height the toolbar leaves.
        backdrop.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        backdrop.setClickable(true);
        // Taps on the empty backdrop dismiss the overlay through onClick.
        backdrop.setOnClickListener(this);
        addView(backdrop);

        // Only its background is used: both animations repaint it as black with a changing alpha.
        dimView = new ImageView(getContext());
        backdrop.addView(dimView);

        itemList = new LinearLayout(context);
        FrameLayout.LayoutParams listLP = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Added after the dim view and anchored to the bottom, so the list draws over the dim and
        // sits just above the toolbar.
        listLP.gravity = Gravity.BOTTOM;
        itemList.setLayoutParams(listLP);
        itemList.setOrientation(LinearLayout.VERTICAL);
        backdrop.addView(itemList);

        toolbar = new LinearLayout(context);
        toolbar.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DrawableUtils.dipToPx(48, context)));
        toolbar.setOrientation(LinearLayout.HORIZONTAL);
        toolbar.setBackgroundDrawable(ResourceLoader.getDrawable("x5_midpage_toolbar_bg"));
        toolbar.setClickable(true);
        toolbar.setFocusable(true);
        toolbar.setFocusableInTouchMode(true);
        // A tap on the toolbar's empty area matches no branch in onClick and has no tag, so it is
        // consumed without effect.
        toolbar.setOnClickListener(this);
        addView(toolbar);

        // One LayoutParams instance with weight 1 is shared by all five toolbar cells, so they
        // split the width equally; changing it changes every cell.
        LinearLayout.LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.weight = 1;
        // replacer button's place
        View replacerButton1 = new View(context);
        replacerButton1.setLayoutParams(layoutParams);
        toolbar.addView(replacerButton1);
        View replacerButton2 = new View(context);
        replacerButton2.setLayoutParams(layoutParams);
        toolbar.addView(replacerButton2);

        createButton = new ImageView(context);
        createButton.setLayoutParams(layoutParams);
        createButton.setScaleType(ScaleType.CENTER);
        createButton.setImageDrawable(CommonUtils.createStateListDrawable(ResourceLoader.getDrawable(
                "x5_midpage_multi_wnd_create_btn_normal"), ResourceLoader.getDrawable("x5_midpage_multi_wnd_create_btn_press"),
                ResourceLoader.getDrawable("x5_midpage_multi_wnd_create_btn_press")));
        createButton.setClickable(true);
        createButton.setFocusable(true);
        createButton.setOnClickListener(this);
        toolbar.addView(createButton);

        // replacer button's place
        View replacerButton3 = new View(context);
        replacerButton3.setLayoutParams(layoutParams);
        toolbar.addView(replacerButton3);

        windowCountButton = new ImageView(context);
        windowCountButton.setLayoutParams(layoutParams);
        windowCountButton.setScaleType(ScaleType.CENTER);
        windowCountButton.setClickable(true);
        windowCountButton.setFocusable(true);
        windowCountButton.setOnClickListener(this);
        new RippleBackground(ResourceLoader.getColor("x5_midpage_toolbar_item_ripple_bg")).attachToView(windowCountButton,
                false);

        toolbar.addView(windowCountButton);

        // Sets the count icon once at build time; later changes arrive through the controller's
        // refreshWindowCount.
        refreshWindowCount();
    }

    /**
     * Picks an icon for counts 1 to 5; for example, 3 windows selects the num_3 normal and press
     * images. Any other count, or a null manager, leaves the current image as it is.
     */
    public void refreshWindowCount() {
        if (windowCountButton != null) {
            BrowserWindowManager manager = MidPageController.getInstance().getWebBridge();
            if (manager != null) {
                int num = manager.getWindows().size();
                Logger.log("jdoe-MultiWindowView", "updateMultiWndNum() num = " + num);
                switch (num) {
                    case 1:
                        windowCountButton.setImageDrawable(
                                DrawableUtils.createStateListDrawable("x5_midpage_multi_wnd_num_1_normal",
                                        "x5_midpage_multi_wnd_num_1_press",
                                        "x5_midpage_multi_wnd_num_1_press"));
                        break;
                    case 2:
                        windowCountButton.setImageDrawable(
                                DrawableUtils.createStateListDrawable("x5_midpage_multi_wnd_num_2_normal",
                                        "x5_midpage_multi_wnd_num_2_press",
                                        "x5_midpage_multi_wnd_num_2_press"));
                        break;
                    case 3:
                        windowCountButton.setImageDrawable(
                                DrawableUtils.createStateListDrawable("x5_midpage_multi_wnd_num_3_normal",
                                        "x5_midpage_multi_wnd_num_3_press",
                                        "x5_midpage_multi_wnd_num_3_press"));
                        break;
                    case 4:
                        windowCountButton.setImageDrawable(
                                DrawableUtils.createStateListDrawable("x5_midpage_multi_wnd_num_4_normal",
                                        "x5_midpage_multi_wnd_num_4_press",
                                        "x5_midpage_multi_wnd_num_4_press"));
                        break;
                    case 5:
                        windowCountButton.setImageDrawable(
                                DrawableUtils.createStateListDrawable("x5_midpage_multi_wnd_num_5_normal",
                                        "x5_midpage_multi_wnd_num_5_press",
                                        "x5_midpage_multi_wnd_num_5_press"));
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Reads the manager's windows in order into a new item list, then rebuilds the row views from
     * it. If the manager is null, the previous items are kept and redrawn.
     */
    private void populateItems() {
        List<WindowItem> list = new ArrayList<WindowItem>();
        // build item list of parent view
        BrowserWindowManager manager = MidPageController.getInstance().getWebBridge();
        if (manager != null) {
            List<MidPageWebView> windows = manager.getWindows();
            if (windows != null) {
                int size = windows.size();
                for (int i = 0; i < size; i++) {
                    MidPageWebView window = windows.get(i);
                    if (window != null) {
                        // The tab index becomes the item's id; onClick and the close button pass
                        // it back to the manager to switch or delete that window.
                        WindowItem item = new WindowItem(window.getTabIndex(), titleOf(window));
                        // Compared by reference, so only the exact object the manager reports as
                        // current is marked selected.
                        item.selected = (window == manager.getCurrentWindow());
                        list.add(item);
                    }
                }
            }
            // Replaced even when the window list is null, which leaves an empty list and no rows.
            items = list;
        }
        // show multi-window view
        itemList.removeAllViews();
        if (items != null) {
            int size = items.size();
            if (size > 0) {
                Context context = getContext();
                int listBorder = Color.parseColor("#ffcccccc");
                LinearLayout.LayoutParams itemLP = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        CommonUtils.dipToPx(48));
                LinearLayout.LayoutParams lineLP = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        1);
                for (int i = 0; i < size; i++) {
                    WindowItem item = items.get(i);
                    if (item != null) {
                        View itemView = createItemView(item);
                        // Each row is 48dp high and is followed by a 1px divider; for example, 3
                        // windows give 6 children.
                        itemList.addView(itemView, itemLP);

                        View line = new View(context);
                        line.setBackgroundColor(listBorder);
                        itemList.addView(line, lineLP);
                    }
                }
            }
        }
    }

    public void show() {
        // Raised before the overlay is attached so a dismiss in this window is deferred by the
        // controller.
        animating = true;

        FrameLayout bottomLayout = BaseUiManager.getInstance().getBottomLayout();
        if (bottomLayout != null) {
            bottomLayout.addView(this, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT));
        }
        // create item views
        populateItems();
        // animate in item list
        itemList.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Pushes the list below its final position before the first frame, so it is never
                // drawn at rest before sliding in.
                itemList.setTranslationY(itemList.getHeight());
                // Runs 0 to 102, and the update listener applies each value to both the slide and
                // the dim; 102 is the peak dim alpha, 40% of 255.
                ObjectAnimator va = ObjectAnimator.ofInt(itemList, "someproperty", new int[]{0, 102});
                va.setEvaluator(new IntEvaluator());
                va.setInterpolator(new CurveInterpolator(1));
                va.setDuration(250);
                va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        ObjectAnimator valueAnimator = (ObjectAnimator) animation;
                        Integer value = (Integer) valueAnimator.getAnimatedValue();
                        View view = (View) valueAnimator.getTarget();
                        if (value != null) {
                            // Maps value to the remaining offset: 0 gives the full height, 51
                            // gives half, and 102 gives 0. For example, with a 300px list, 51
                            // places the list 150px below rest.
                            float fraction = 1f * (102 - value) / 102;
                            view.setTranslationY(fraction * view.getHeight());
                            int alpha = value;
                            // The dim alpha follows the same value, so the backdrop darkens from
                            // clear to 40% black as the list rises.
                            dimView.setBackgroundDrawable(new ColorDrawable(Color.argb(alpha, 0, 0, 0)));
                        }
                    }
                });
                va.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {

                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        // Cleared only here, once the slide-in ends; until then the controller
                        // delays any dismiss.
                        animating = false;
                    }
                });
                va.start();
                // Removed after the first pass so the animation starts once per show; returning
                // true lets this frame draw.
                itemList.getViewTreeObserver().removeOnPreDrawListener(this);
                return true;
            }
        });
    }

    /**
     * Pages at either home URL get the home label, and other pages show their title. An empty
     * title falls back to the placeholder set at the start. equals is called on the stored URLs,
     * so a null page URL simply fails the match.
     */
    private String titleOf(MidPageWebView webView) {
        String titleStr = "未知";
        if (MidPageController.homePageUrl.equals(webView.getUrl()) ||
                MidPageController.initialHomeUrl.equals(webView.getUrl())) {
            titleStr = "主页";
        } else if (!TextUtils.isEmpty(webView.getTitle())) {
            titleStr = webView.getTitle();
        }
        return titleStr;
    }

    /**
     * Builds one row containing an icon, a title that takes the free width, and a close button.
     * The item is set as the row's tag so onClick can find which window was tapped.
     */
    private View createItemView(WindowItem item) {
        Context context = getContext();

        LinearLayout titleContents = new LinearLayout(context);
        titleContents.setOrientation(LinearLayout.HORIZONTAL);
        titleContents.setBackgroundColor(0xfff2f2f2);
        titleContents.setTag(item);
        titleContents.setOnClickListener(this);
        // image view
        ImageView imageView = new ImageView(getContext());
        int size = CommonUtils.dipToPx(16);
        LinearLayout.LayoutParams imageLP = new LinearLayout.LayoutParams(size, size);
        imageLP.leftMargin = CommonUtils.dipToPx(28);
        imageLP.gravity = Gravity.CENTER_VERTICAL;
        imageView.setLayoutParams(imageLP);
        imageView.setScaleType(ScaleType.FIT_XY);
        imageView.setImageDrawable(ResourceLoader.getDrawable("x5_midpage_theme_multiwindow_simple_icon_default"));
        titleContents.addView(imageView);
        // title text view
        TextView textView = new TextView(getContext());
        LinearLayout.LayoutParams textLP = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        textLP.gravity = Gravity.CENTER_VERTICAL;
        textLP.leftMargin = CommonUtils.dipToPx(10);
        textLP.rightMargin = textLP.leftMargin;
        textView.setLayoutParams(textLP);
        textView.setSingleLine(true);
        // Long titles keep their start and end and lose the middle.
        textView.setEllipsize(TruncateAt.MIDDLE);
        // The size is converted from 16dp to pixels and set in pixels, so it follows screen
        // density but not the user's font scale.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, CommonUtils.dipToPx(16));
        // The current window's title is drawn in blue, and the others in black.
        if (item.selected) {
            textView.setTextColor(Color.parseColor("#ff248bf2"));
        } else {
            textView.setTextColor(Color.parseColor("#ff000000"));
        }
        textView.setText(item.title);
        titleContents.addView(textView);
        // close button
        ImageView closeButton = new ImageView(getContext());
        size = CommonUtils.dipToPx(36);
        LinearLayout.LayoutParams closeBtnLP = new LinearLayout.LayoutParams(size, size);
        closeBtnLP.rightMargin = CommonUtils.dipToPx(22);
        closeBtnLP.gravity = Gravity.CENTER_VERTICAL;
        closeButton.setLayoutParams(closeBtnLP);
        closeButton.setScaleType(ScaleType.CENTER);
        closeButton.setImageDrawable(DrawableUtils.createStateListDrawable("x5_midpage_multi_wnd_close_btn_normal",
                "x5_midpage_multi_wnd_close_btn_press", "x5_midpage_multi_wnd_close_btn_press"));
        // The tag carries the same item object, so the remove below finds it by reference.
        closeButton.setTag(item);
        closeButton.setClickable(true);
        closeButton.setFocusable(true);
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Object obj = v.getTag();
                if (obj instanceof WindowItem) {
                    WindowItem item = (WindowItem) obj;
                    BrowserWindowManager manager = MidPageController.getInstance().getWebBridge();
                    if (manager != null) {
                        // Deletes the window in the manager first, so the rebuild below reads the
                        // updated window list.
                        manager.deleteWindow2(item.windowId);
                    }
                    if (items != null) {
                        items.remove(item);
                    }
                    // Closing the last row dismisses the overlay with animation. Otherwise the
                    // rows are rebuilt from the manager's windows, not just from the locally
                    // trimmed list.
                    if (items == null || items.size() <= 0) {
                        MultiWindowController.getInstance().dismiss(true);
                    } else {
                        populateItems();
                    }
                    // 更新窗口数量
                    MultiWindowController.getInstance().refreshWindowCount();
                }
            }
        });
        titleContents.addView(closeButton);
        return titleContents;
    }

    @Override
    public void onClick(View v) {
        if (createButton == v) {
            if (MidPageController.getInstance().getWebBridge() != null) {
                // Opens a home page in a new window, then closes the overlay without animation.
                MidPageController.getInstance().getWebBridge().openHome(v.getContext());
            }
            MultiWindowController.getInstance().dismiss(false);
            MultiWindowController.getInstance().refreshWindowCount();
        } else if (windowCountButton == v) {
            // The count button and the backdrop both act as a close button for the overlay.
            MultiWindowController.getInstance().dismiss(true);
            MultiWindowController.getInstance().refreshWindowCount();
        } else if (backdrop == v) {
            MultiWindowController.getInstance().dismiss(true);
            MultiWindowController.getInstance().refreshWindowCount();
        } else {
            // Only row views carry a WindowItem tag, so any other view reaching here is ignored.
            Object obj = v.getTag();
            if (obj instanceof WindowItem) {
                WindowItem item = (WindowItem) obj;
                if (MidPageController.getInstance().getWebBridge() != null) {
                    // Switches to the tapped window and then slides the overlay away; the count is
                    // not refreshed because no window was added or removed.
                    MidPageController.getInstance().getWebBridge().switchWindow2(item.windowId, false);
                }
                MultiWindowController.getInstance().dismiss(true);
            }
        }
    }

    /**
     * Hides the overlay and runs the runnable only after this view is removed, at once when
     * animate is false or at the end of the slide-out. The controller relies on this to clear its
     * showing flag.
     */
    public void hide(boolean animate, final Runnable runnable) {
        // Raised so the controller treats the view as busy until removal.
        animating = true;
        if (items != null) {
            // Dropping the row models here stops a late close-button tap from finding stale
            // entries.
            items.clear();
        }

        if (!animate) {
            FrameLayout bottomLayout = BaseUiManager.getInstance().getBottomLayout();
            if (bottomLayout != null) {
                bottomLayout.removeView(this);
            }
            animating = false;
            if (runnable != null) {
                // Without animation, the callback runs synchronously inside this call.
                runnable.run();
            }
        } else {
            if (itemList != null) {
                // Starts from rest even if hide interrupts the slide-in midway.
                itemList.setTranslationY(0);
                // animate out item list
                ViewAnimationBuilder.animate(itemList).translationY(itemList.getHeight())
                        .setInterpolator(new CurveInterpolator(1)).setDuration(250).withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        FrameLayout bottomLayout = BaseUiManager.getInstance().getBottomLayout();
                        if (bottomLayout != null) {
                            bottomLayout.removeView(MultiWindowView.this);
                        }
                        animating = false;
                        if (runnable != null) {
                            runnable.run();
                        }
                    }
                }).start();
                // start dim animation
                ValueAnimator valueAnimator = ValueAnimator.ofInt(new int[]{102, 0});
                valueAnimator.setEvaluator(new IntEvaluator());
                valueAnimator.setDuration(250);
                valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        Integer value = (Integer) animation.getAnimatedValue();
                        if (value != null) {
                            if (dimView != null) {
                                int alpha = value.intValue();
                                dimView.setBackgroundDrawable(new ColorDrawable(Color.argb(alpha, 0, 0, 0)));
                            }
                        }
                    }
                });
                valueAnimator.start();
            }
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The scrim is drawn after the children, so it covers the whole overlay, toolbar included.
        super.dispatchDraw(canvas);
        // When the mid page may not close, a half-transparent black layer (alpha 0x80, 128 of 255)
        // is drawn over the view.
        if (!BaseUiManager.getInstance().canMidPageClose()) {
            if (scrimDrawable == null) {
                scrimDrawable = new ColorDrawable(0x80000000);
            }
            // Bounds are reset on every draw so the scrim follows size changes.
            scrimDrawable.setBounds(0, 0, getWidth(), getHeight());
            scrimDrawable.draw(canvas);
        }
    }

    public boolean isAnimating() {
        return animating;
    }
}
