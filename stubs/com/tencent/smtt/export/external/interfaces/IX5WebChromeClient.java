// Stands in for the X5 web-view core API (com.tencent.smtt, the renderer the host loads; not served by any registry).
package com.tencent.smtt.export.external.interfaces;

public interface IX5WebChromeClient {
    void onProgressChanged(IX5WebViewBase view, int progress);

    void onReceivedTitle(IX5WebViewBase view, String title);

    void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissionsCallback callback);
}
