/*
 * Vertical layout that shows a fixed-height title bar above a frame in which pushed pages are
 * stacked. It also slides those pages in and out horizontally. PageDialog drives it: addPage and
 * removePage update the title and attach or detach page views, and animatePage moves the top and
 * underlying pages together. The animating flag lets the host ignore pops while a slide is
 * running. After children are drawn, a translucent mask is painted over everything in night mode.
 */
package com.tencent.mtt.miniqb.base.ui.page;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.tencent.mtt.miniqb.base.ui.BaseUiManager;
import com.tencent.mtt.miniqb.basemodule.resource.ResourceLoader;
import com.tencent.mtt.miniqb.uifw2.base.ui.animation.builder.ViewAnimationBuilder;
import com.tencent.mtt.miniqb.uifw2.base.ui.widget.QBFrameLayout;
import com.tencent.mtt.miniqb.uifw2.base.ui.widget.QBLinearLayout;
import com.tencent.mtt.miniqb.utils.CommonUtils;
import com.tencent.tbs.common.utils.DeviceUtils;

public class PageContainer extends QBLinearLayout {

    /**
     * Title bar height: 48dp converted to pixels once, when the class loads.
     */
    private static final int toolbarHeight = CommonUtils.dipToPx(48.0f);

    private PageTitleBar titleBar;
    private QBFrameLayout contentLayer;
    private PageHost host;
    private Handler handler;
    private int screenWidth;
    private int nightModeState; // -1: unknown; 0: night mode, mask is drawn; 1: normal mode
    private Drawable maskDrawable;
    /**
     * Set when a slide starts and cleared by the animation's end action; read through isAnimating.
     */
    private boolean animating;

    public PageContainer(Context context, PageHost host) {
        super(context);
        this.host = host;
        handler = new Handler(Looper.getMainLooper());
        // Width captured at construction and used as the slide distance; later changes in screen
        // width are not picked up here.
        screenWidth = DeviceUtils.getWidth(context);
        nightModeState = -1;
        maskDrawable = new ColorDrawable(
                ResourceLoader.getColor("miniqb_function_page_nightmode_mask"));
        animating = false;
        init();
    }

    private void init() {
        setOrientation(LinearLayout.VERTICAL);

        // Fitting system windows is only requested on API 14 and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            setFitsSystemWindows(true);
        }

        // title bar
        titleBar = new PageTitleBar(getContext(), host);
        LinearLayout.LayoutParams toolbarLP =
                new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, toolbarHeight);
        addView(titleBar, toolbarLP);

        // pages layer
        contentLayer = new QBFrameLayout(getContext());
        // Weight 1 with MATCH_PARENT height lets the content frame take all space left below the
        // title bar.
        LinearLayout.LayoutParams contentLP = new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, 1.0f);
        addView(contentLayer, contentLP);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);

        boolean nightMode = false;
        // Day or night mode is looked up on the first draw only and then cached, since nothing
        // else in this class resets nightModeState.
        if (nightModeState == -1) {
            boolean normalMode = BaseUiManager.getInstance().isDayMode();
            nightMode = !normalMode;
            nightModeState = normalMode ? 1 : 0;
        }
        else {
            nightMode = nightModeState != 1;
        }

        // The mask is drawn after super.dispatchDraw, so it covers the title bar and every page,
        // not just the background.
        if (nightMode) {
            maskDrawable.setBounds(0, 0, getWidth(), getHeight());
            maskDrawable.draw(canvas);
        }
    }

    /**
     * Animate showing the given page
     * @param currentPage the page to show
     * @param lastPage last page currently showing
     * @param animate whether animate or not
     */
    void addPage(final Page currentPage,
                        final Page lastPage,
                        boolean animate) {
        if (currentPage != null) {
            final View currentView = (View) currentPage;
            // A page whose view is already attached anywhere is ignored entirely, so its title and
            // host are left untouched.
            if (currentView.getParent() != null) {
                return;
            }

            titleBar.setTitle(currentPage.getTitle());
            // The host is set before the view is added, so a BasePage builds its content before it
            // goes on screen.
            currentPage.setHost(host);

            if (animate) {
                // The slide is posted so that it starts after the view has been added below. The
                // view is first moved a full screen width to the right, so it is never drawn at
                // x=0 before sliding in.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        animatePage(false,
                                currentPage,
                                lastPage);
                    }
                });
                // translate right
                currentView.setTranslationX(screenWidth);
            }

            FrameLayout.LayoutParams viewLP = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            // Later pages are added after earlier ones, so the newest page is drawn on top of the
            // one it covers.
            contentLayer.addView(currentView, viewLP);
        }
    }

    /**
     * Animate hiding the given page
     * @param currentPage the page to hide
     * @param toShowPage page to replace the current page
     * @param animate whether animate or not
     */
    public void removePage(
            final Page currentPage, 
            Page toShowPage, 
            boolean animate) {
        if (currentPage != null) {
            // With animation, the view is only detached at the end of the slide, inside
            // animatePage's end action.
            if (animate) {
                animatePage(true, currentPage, toShowPage);
            }
            else {
                View currentView = (View) currentPage;

                ViewParent parent = currentView.getParent();
                // The view is removed only if this container's frame is its direct parent.
                if (parent != null && contentLayer == parent) {
                    contentLayer.removeView(currentView);
                }
            }
        }

        // The title switches immediately, even while the outgoing page is still sliding away.
        if (toShowPage != null) {
            titleBar.setTitle(toShowPage.getTitle());
        }
    }

    /**
     * Animates the page show/hide process.
     *
     * @param removal true if page is being hidden, or false if it's being shown.
     * @param currentPage page being animated
     * @param toShowPage previous page being swept away by this page
     */
    private void animatePage(
            final boolean removal, 
            final Page currentPage, 
            Page toShowPage) {
        if (currentPage == null) {
            return;
        }

        // animate current page
        int currentX;
        int toShowX;
        // Hiding slides the current page off to the right and brings the page below back to 0.
        // Showing brings the new page to 0 and pushes the old one left by a quarter width. For
        // example, with a 1080px screen it moves to -270.
        if (removal) {
            currentX = screenWidth;
            toShowX = 0;
        }
        else {
            currentX = 0;
            toShowX = -screenWidth/4;
        }

        final View currentView = (View)currentPage;

        ViewAnimationBuilder animator = ViewAnimationBuilder.animate(currentView);
        animator.setDuration(300L);
        animator.withLayer();
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        // The end action clears the flag for both directions. For removal it posts the detach, so
        // the view is removed on a later main-loop pass rather than inside the animation callback.
        animator.withEndAction(new Runnable() {
            @Override
            public void run() {
                animating = false;
                if (removal) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            ViewParent parent = currentView.getParent();
                            if (parent != null && contentLayer == parent) {
                                contentLayer.removeView(currentView);
                            }
                        }
                    });
                }
            }
        });
        animator.translationX((float)currentX);
        animator.start();
        // The flag is raised only after start, and it tracks the current page's animation alone.
        // The second page's animation uses the same duration and curve, so both finish together.
        animating = true;

        // animate to page
        if (toShowPage != null) {
            View toShowPageView = (View)toShowPage;
            animator = ViewAnimationBuilder.animate(toShowPageView);
            animator.setDuration(300L);
            animator.withLayer();
            animator.setInterpolator(new AccelerateDecelerateInterpolator());
            animator.translationX((float)toShowX);
            animator.start();
        }
    }

    /**
     * Package-private; PageDialog reads it to reject pops while a page is still sliding.
     */
    boolean isAnimating() {
        return animating;
    }

}
