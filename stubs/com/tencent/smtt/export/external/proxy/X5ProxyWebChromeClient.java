// Stands in for the X5 web-view core API (com.tencent.smtt, the renderer the host loads; not served by any registry).
// Forwards every callback to the core's default chrome client when there is one.
package com.tencent.smtt.export.external.proxy;

import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.IX5WebViewBase;

public class X5ProxyWebChromeClient implements IX5WebChromeClient {
    protected IX5WebChromeClient mWebChromeClient;

    public X5ProxyWebChromeClient(IX5WebChromeClient client) {
        this.mWebChromeClient = client;
    }

    @Override
    public void onProgressChanged(IX5WebViewBase view, int progress) {
        if (mWebChromeClient != null) mWebChromeClient.onProgressChanged(view, progress);
    }

    @Override
    public void onReceivedTitle(IX5WebViewBase view, String title) {
        if (mWebChromeClient != null) mWebChromeClient.onReceivedTitle(view, title);
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissionsCallback callback) {
        if (mWebChromeClient != null) mWebChromeClient.onGeolocationPermissionsShowPrompt(origin, callback);
    }
}
