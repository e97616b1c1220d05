package com.tencent.mtt.miniqb.basemodule.ui.helper;

import com.tencent.mtt.miniqb.base.MiniqbStateManager;

/** UI state of the mid page kept for the whole process. */
public class UiHelper {
    /**
     * Called when the mid page is released: the state observers its views registered (message
     * bubble, main menu) are dropped, so the next mid page's views are the only ones told.
     */
    public static void release() {
        MiniqbStateManager.getInstance().clear();
    }
}
