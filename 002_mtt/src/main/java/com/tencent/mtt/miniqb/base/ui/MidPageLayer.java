/*
 * Wraps a full-size MainWindowPanelLayer container holding the mid page's views and attaches it
 * into BaseUiManager's content layout only when needed: when a view is added while the container
 * has no parent, or when it is made visible while not attached. Each attach refreshes the
 * container, brings it to the front and calls the onLayoutDone hook. layoutAtBottom sizes it from
 * the host activity's screen.
 */
package com.tencent.mtt.miniqb.base.ui;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tbscommonbasemodule.tencent.common.utils.ScreenUtils;

public class MidPageLayer {
    private FrameLayout.LayoutParams layoutParams;
    private PanelContainer container;

    public MidPageLayer(Context context) {
        // The override keeps the inherited reset, then forces width and height back to
        // MATCH_PARENT.
        container = new MainWindowPanelLayer(context) {
            @Override
            protected void resetLayout() {
                super.resetLayout();
                layoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
                layoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
            }
        };
        // A ViewGroup skips its own drawing by default; this turns it on so the container's
        // background is drawn.
        container.setWillNotDraw(false);
    }


    public void setClickListener(View.OnClickListener clickListener) {
        if (null != container) {
            container.setOnClickListener(clickListener);
        }
    }

    public void addOrUpdateView(View view, FrameLayout.LayoutParams params) {
        if(null != container) {
            try {
                // A view already in the container only gets new params; any other view is added.
                // Exceptions are printed and the attach check below still runs.
                if (view.getParent() == container) {
                    container.updateViewLayout(view, params);
                } else {
                    container.addView(view, params);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Attaches only while the container has no parent, so later adds leave its place
            // unchanged.
            if(container.getParent() == null) {
                attachContent();
                container.refresh();
                bringToFront();
                onLayoutDone();
            }
        }
    }

    private void attachContent() {
        container.attachContent(BaseUiManager.getInstance().getContentLayout());
    }

    public void layoutAtBottom(){
        // Does nothing without a host activity; the params object is created once and reused.
        Activity context = BaseUiManager.getInstance().getHostActivity();
        if(null != context) {
            if(null == layoutParams){
                layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            }
            // The larger screen side, so the layer is tall enough in either orientation: 1080 by
            // 1920 gives 1920.
            int bottomHeight = Math.max(ScreenUtils.getScreenHeight(context), ScreenUtils.getScreenWidth(context));
            layoutParams.gravity = Gravity.BOTTOM | Gravity.LEFT;
            layoutParams.height = bottomHeight;

            container.setPageParams(layoutParams);
        }

    }

    public void updateView(View child, FrameLayout.LayoutParams params) {
        // Children of other parents are ignored.
        if(null != child && (child.getParent() == container)) {
            container.updateViewLayout(child, params);
            bringToFront();
        }
    }

    public void setVisibility(int visibility) {
        if (visibility == View.VISIBLE) {
            // Detaches from any old parent before attaching to the current content layout; other
            // visibility values only pass through.
            if (container.attached == false) {
                if (container.getParent() instanceof ViewGroup) {
                    ((ViewGroup) container.getParent()).removeView(container);
                }

                attachContent();

                container.refresh();
                bringToFront();

                onLayoutDone();
            }
        }

        container.setVisibility(visibility);
    }

    public void setBackgroundColor(int color) {
        if(null != container) {
            container.setBackgroundColor(color);
        }
    }

    public void setBackgroundAlpha(int alpha) {
        // Needs a background drawable; alpha is on the Drawable scale of 0 to 255.
        if (null != container && null != container.getBackground()) {
            container.getBackground().setAlpha(alpha);
            container.invalidate();
        }
    }

    public void bringToFront() {
        if(null != container) {
            container.bringToFront();
        }
    }

    /**
     * Empty hook, called after each attach.
     */
    public void onLayoutDone() {

    }

}
