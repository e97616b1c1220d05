/*
 * Resizes the first child of a content ViewGroup as the soft keyboard shows and hides. attach
 * creates an instance that registers itself as a global layout listener, each layout pass then
 * calls adjustContentHeight, and detach removes the listener; in between, the child's layout
 * height follows the visible window area.
 */
package com.yy.dreamer.webview.utils;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.Nullable;

import com.yy.common.util.AppEnv;
import com.yy.peiwan.util.StatusBarUtil;

public class SoftKeyboardResizer implements ViewTreeObserver.OnGlobalLayoutListener {

    private View contentView;
    private int lastVisibleHeight;
    private ViewGroup.LayoutParams contentLayoutParams;

    private SoftKeyboardResizer(ViewGroup contentView) {
        this.contentView = contentView.getChildAt(0);
        this.contentView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        contentLayoutParams = this.contentView.getLayoutParams();
    }

    @Nullable
    public static SoftKeyboardResizer attach(ViewGroup contentView) {
        // Returns null rather than throwing when there is no container or it has no first child.
        if (contentView == null || contentView.getChildAt(0) == null) {
            return null;
        }
        return new SoftKeyboardResizer(contentView);
    }

    private int computeVisibleHeight() {
        Rect visibleRect = new Rect();
        contentView.getWindowVisibleDisplayFrame(visibleRect);
        return visibleRect.bottom - visibleRect.top;
    }

    // Shrinks the content to the visible area while the soft keyboard covers more than a quarter of the root view
    private void adjustContentHeight() {
        // Adds the status bar height to the height of the visible frame, so with no keyboard open
        // the value comes close to the root height.
        int visibleHeight = computeVisibleHeight() + StatusBarUtil.getStatusBarHeight(AppEnv.getInstance().getContext());
        // requestLayout below triggers another global layout pass, and comparing with the last
        // value keeps that pass from adjusting again. lastVisibleHeight starts at 0, so the first
        // pass always adjusts.
        if (visibleHeight != lastVisibleHeight) {
            int rootHeight = contentView.getRootView().getHeight();
            int hiddenHeight = rootHeight - visibleHeight;
            // Example: a root of 2000 and a visible height of 1200 give a hidden height of 800,
            // over 500, so the height becomes 1200; a visible height of 1950 gives 50 hidden, and
            // the height returns to 2000.
            if (hiddenHeight > rootHeight / 4) {
                contentLayoutParams.height = rootHeight - hiddenHeight;
            } else {
                contentLayoutParams.height = rootHeight;
            }
            contentView.requestLayout();
            lastVisibleHeight = visibleHeight;
        }
    }

    public void detach() {
        if (contentView != null) {
            contentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    }

    @Override
    public void onGlobalLayout() {
        adjustContentHeight();
    }
}
