package com.tencent.mtt.miniqb.base;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.tencent.smtt.export.external.interfaces.IX5WebHistoryItem;
import com.tencent.smtt.export.external.interfaces.IX5WebViewBase;

/**
 * What a mid-page web view reports to the window manager: page loading, titles, history changes
 * and the core's miscellaneous callbacks, each with the tab it comes from.
 */
public interface PageListener {
    void onWindowChanged(MidPageWebView window);

    void onNewHistoryItem(IX5WebHistoryItem item, MidPageWebView tab);

    void onRemoveHistoryItem(IX5WebHistoryItem item, MidPageWebView tab);

    void onIndexChanged(IX5WebHistoryItem item, int index, MidPageWebView tab);

    void onProgressChanged(IX5WebViewBase view, int progress, MidPageWebView tab);

    void onReceivedTitle(IX5WebViewBase view, String title, MidPageWebView tab);

    Object onMiscCallBack(String method, Bundle params, Object arg1, Object arg2, Object arg3, Object arg4,
                          MidPageWebView tab);

    Object onMiscCallBack(String method, Bundle params, MidPageWebView tab);

    Object onOpenBrowserList(String url, Bundle params, MidPageWebView tab);

    boolean shouldOverrideUrlLoading(IX5WebViewBase view, String url, MidPageWebView tab);

    void onPageStarted(IX5WebViewBase view, String url, Bitmap favicon, MidPageWebView tab);

    void onPageFinished(IX5WebViewBase view, String url, MidPageWebView tab);
}
