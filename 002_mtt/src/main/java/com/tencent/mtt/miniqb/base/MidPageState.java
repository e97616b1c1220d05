package com.tencent.mtt.miniqb.base;

import android.app.Dialog;

/** The shown mid page as its web windows see it: its bars, scrolling and popup menu. */
public interface MidPageState extends BrowserPage {
    void hideController(boolean animated);

    void showController();

    void onOverScroll(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY,
                      int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent);

    void onScrollChanged(int oldl, int oldt, int l, int t);

    void setTopOffset(int offset);

    Dialog getPopupController();
}
