/*
 * Keeps one lazily created controller that owns the multi-window overlay and a showing flag. show
 * builds a fresh MultiWindowView and calls its show, unless the flag is set or the current view is
 * still animating. dismiss hides the view, either at once or after a 250 ms delay when the view is
 * still animating. The flag is cleared only from the hide callback, so show stays blocked until
 * hiding finishes. refreshWindowCount pushes the window count to the overlay and to the mid page
 * toolbar.
 */
package com.tencent.mtt.miniqb.base.ui.multiwindow;

import android.content.Context;

import com.tencent.mtt.miniqb.base.MidPageController;
import com.tencent.mtt.miniqb.basemodule.log.Logger;

public class MultiWindowController {
    private static MultiWindowController instance;
    // 是否正在展示多窗口页面， 避免重复展示
    private boolean showing = false;
    // 多窗口视图view
    private MultiWindowView multiWindowView;

    private MultiWindowController() {
    }

    /**
     * Built on the first call under the class lock; the second null check stops two threads that
     * both saw null from each making an instance.
     */
    public static MultiWindowController getInstance() {
        if (instance == null) {
            synchronized (MultiWindowController.class) {
                if (instance == null) {
                    instance = new MultiWindowController();
                }
            }
        }
        return instance;
    }

    /**
     * 多窗口是否已经处于展示状态
     */
    public boolean isShowing() {
        return showing;
    }

    /**
     * 多窗口view是否存在并正运行动画
     */
    public boolean isViewActive() {
        // A view that exists but has finished its show or hide animation does not count as active.
        return multiWindowView != null && multiWindowView.isAnimating();
    }

    /**
     * 展示多窗口视图
     */
    public void show(Context context) {
        // 如果多窗口已经展示，或者正在展示动画，则直接return
        if (isShowing() || isViewActive()) {
            return;
        }
        // Set before the view is built so repeat calls return early until a hide callback clears
        // it.
        showing = true;
        multiWindowView = new MultiWindowView(context);
        multiWindowView.show();
    }

    /**
     * 更新多窗口视图上的窗口数量
     */
    public void refreshWindowCount() {
        Logger.log("jdoe-MultiWindowController", "updateMultiWndNum()");
        if (multiWindowView != null) {
            multiWindowView.refreshWindowCount();
        }
        // Also updates the window count on the mid page's toolbar, when both exist.
        if (MidPageController.midPageView != null && MidPageController.midPageView.getToolbar() != null) {
            MidPageController.midPageView.getToolbar().refreshWndNum();
        }
    }

    /**
     * 取消展示多窗口
     */
    public void dismiss(final boolean animated) {
        // 视图仍在动画中，延迟后再销毁
        if (isShowing() && isViewActive()) {
            // Still animating: waits 250 ms, the length of the view's animations, before hiding.
            // The field is read again inside the runnable because another dismiss may have hidden
            // and cleared the view in the meantime.
            Logger.log("MultiWindowController", "post runnable to dismiss multiwindowview");
            if (multiWindowView != null) {
                multiWindowView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Logger.log("MultiWindowController", "runnable executed to dismiss multiwindowview");
                        if (multiWindowView != null) {
                            multiWindowView.hide(animated, new Runnable() {
                                @Override
                                public void run() {
                                    showing = false;
                                }
                            });
                            // The field is dropped as soon as hiding starts, while the hiding view
                            // keeps its callback, so showing stays true and show stays blocked
                            // until that callback runs.
                            multiWindowView = null;
                        }
                    }
                }, 250L);
            }
        }
        // 如果正常，则正常销毁，播放动画
        if (isShowing() && !isViewActive()) {
            if (multiWindowView != null) {
                multiWindowView.hide(animated, new Runnable() {
                    @Override
                    public void run() {
                        showing = false;
                    }
                });
                // Same hand-off as the delayed branch: the field is cleared now, and the showing
                // flag is cleared later by the callback.
                multiWindowView = null;
            }
        }
    }

    /**
     * The next getInstance builds a new controller with showing false and no view; any view the
     * old controller held is not hidden here.
     */
    public static void reset() {
        instance = null;
    }
}
