package com.tencent.mtt.miniqb.base;

/** What the page frame asks of the window manager: the window in front and the home window. */
public interface TabControllerType {
    MidPageWebView getCurrentWindow();

    MidPageWebView getHomeWindow();
}
