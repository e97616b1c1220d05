// Stands in for the X5 web-view core API (com.tencent.smtt, the renderer the host loads; not served by any registry).
// Forwards every callback to the core's default web-view client when there is one.
package com.tencent.smtt.export.external.proxy;

import android.graphics.Bitmap;

import com.tencent.smtt.export.external.interfaces.IX5WebViewBase;
import com.tencent.smtt.export.external.interfaces.IX5WebViewClient;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;

public class X5ProxyWebViewClient implements IX5WebViewClient {
    protected IX5WebViewClient mWebViewClient;

    public X5ProxyWebViewClient(IX5WebViewClient client) {
        this.mWebViewClient = client;
    }

    @Override
    public void onPageStarted(IX5WebViewBase view, int deprecateType, int deprecateFlag, String url, Bitmap favicon) {
        if (mWebViewClient != null) mWebViewClient.onPageStarted(view, deprecateType, deprecateFlag, url, favicon);
    }

    @Override
    public void onPageStarted(IX5WebViewBase view, String url, Bitmap favicon) {
        if (mWebViewClient != null) mWebViewClient.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(IX5WebViewBase view, int deprecateType, int deprecateFlag, String url) {
        if (mWebViewClient != null) mWebViewClient.onPageFinished(view, deprecateType, deprecateFlag, url);
    }

    @Override
    public void onPageFinished(IX5WebViewBase view, String url) {
        if (mWebViewClient != null) mWebViewClient.onPageFinished(view, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(IX5WebViewBase view, String url) {
        return mWebViewClient != null && mWebViewClient.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(IX5WebViewBase view, WebResourceRequest request) {
        return mWebViewClient != null && mWebViewClient.shouldOverrideUrlLoading(view, request);
    }
}
