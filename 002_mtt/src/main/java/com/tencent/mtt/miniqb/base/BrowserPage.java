package com.tencent.mtt.miniqb.base;

/** A page that keeps its own back/forward history. */
public interface BrowserPage {
    boolean canGoBack();

    void goBack(boolean buttonOnly);

    boolean canGoForward();

    void goForward();
}
