// Stands in for the X5 web-view core API (com.tencent.smtt, the renderer the host loads; not served by any registry).
package com.tencent.smtt.export.external.interfaces;

import android.graphics.Bitmap;

public interface IX5WebViewClient {
    void onPageStarted(IX5WebViewBase view, int deprecateType, int deprecateFlag, String url, Bitmap favicon);

    void onPageStarted(IX5WebViewBase view, String url, Bitmap favicon);

    void onPageFinished(IX5WebViewBase view, int deprecateType, int deprecateFlag, String url);

    void onPageFinished(IX5WebViewBase view, String url);

    boolean shouldOverrideUrlLoading(IX5WebViewBase view, String url);

    boolean shouldOverrideUrlLoading(IX5WebViewBase view, WebResourceRequest request);
}
