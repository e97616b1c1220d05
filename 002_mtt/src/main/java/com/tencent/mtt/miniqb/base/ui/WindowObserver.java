package com.tencent.mtt.miniqb.base.ui;

import com.tencent.mtt.miniqb.base.MidPageWebView;

/**
 * A place that shows web windows (the page area, the home area): the window manager attaches a
 * window when it becomes visible there and detaches it when it is closed or replaced.
 */
public interface WindowObserver {
    void attachWindow(MidPageWebView window);

    void detachWindow(MidPageWebView window);
}
