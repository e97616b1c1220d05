/*
 * Process-wide holder for the mid page's UI pieces: the host activity, content and bottom layouts,
 * the MidPageView, a dialog and a download panel, which other code stores and reads through
 * getters and setters. Its queries and toggle delegate to the mid page and give fixed answers when
 * none is set; reset drops the instance so the next getInstance starts with every field empty.
 */
package com.tencent.mtt.miniqb.base.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

import com.tencent.mtt.miniqb.basemodule.resource.ResourceLoader;
import com.tencent.mtt.miniqb.download.business.DownloadPanel;

public class BaseUiManager {
    private static BaseUiManager instance;
    Activity hostActivity;
    FrameLayout contentLayout;
    MidPageView midPage;
    FrameLayout bottomLayout;
    Dialog dialog = null;

    DownloadPanel contentView = null;

    private BaseUiManager() {

    }

    /**
     * The old instance keeps its fields; code still holding that reference keeps seeing them.
     */
    public static void reset() {
        instance = null;
    }

    public static BaseUiManager getInstance() {
        if (instance == null) {
            instance = new BaseUiManager();
        }

        return instance;
    }

    /**
     * A context that is not an Activity is only logged, and the previous host is kept.
     */
    public void setHostActivity(Context context) {
        if (context instanceof Activity) {
            Log.i("hostui", "BaseUiManager setHostActivity ok: " + context);
            hostActivity = (Activity) context;
        } else {
            Log.e("hostui", "BaseUiManager setHostActivity error: " + context);
        }
    }

    public void clearHostActivity() {
        hostActivity = null;
    }

    public Activity getHostActivity() {
        return hostActivity;
    }

    public void setContentLayout(FrameLayout contentLayout) {
        this.contentLayout = contentLayout;
    }

    public FrameLayout getContentLayout() {
        return contentLayout;
    }

    public void setMidPage(MidPageView midPage) {
        this.midPage = midPage;
    }

    public MidPageView getMidPage() {
        return midPage;
    }

    public FrameLayout getBottomLayout() {
        return bottomLayout;
    }

    public void setBottomLayout(FrameLayout bottomLayout) {
        this.bottomLayout = bottomLayout;
    }

    public Dialog getDialog() {
        return dialog;
    }

    /**
     * False when no dialog is set.
     */
    public boolean isDialogShowing() {
        if (dialog != null && dialog.isShowing()) {
            return true;
        }

        return false;
    }

    /**
     * Whether the mid page's window, its layer over the host's content, is showing (set up and not
     * closing).
     */
    public boolean isWindowShowing() {
        return midPage != null && midPage.isActive() && midPage.getParent() != null;
    }

    /**
     * True when there is no mid page, so its absence never blocks closing.
     */
    public boolean canMidPageClose() {
        if (getMidPage() != null) {
            return getMidPage().canClose();
        }

        return true;
    }

    /**
     * Needs a mid page; the download panel, when set, is redrawn through postInvalidate, which may
     * be called from any thread.
     */
    public void refreshMidPage() {
        getMidPage().refresh();
        if(null != contentView) {
            contentView.postInvalidate();
        }
    }

    /**
     * The mid page's day/night mode; day while there is no mid page.
     */
    public boolean isDayMode() {
        return midPage == null || midPage.isDayMode();
    }

    public static int getToolbarHeight() {
        // Looked up by resource name through ResourceLoader, in pixels.
        return ResourceLoader.getDimensionPixelSize("x5_midpage_toolbar_height");
    }

    /**
     * Does nothing without a mid page; HoverButton.onClick performs the same toggle.
     */
    public void toggleMidPage() {
        if (null != midPage) {
            if (midPage.isExpanded()) {
                midPage.collapse();
            } else {
                midPage.expand();
            }
        }
    }

}
