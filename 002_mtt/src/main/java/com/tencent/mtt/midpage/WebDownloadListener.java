/*
 * Download and long-press callback for an X5 web view. The full download callback looks up an
 * Android context through the web view and forwards every download detail to
 * MidPage.onDownloadStart. The overlay callbacks report zero offsets.
 */
package com.tencent.mtt.midpage;

import android.content.Context;
import android.graphics.Point;

import com.tencent.mtt.miniqb.base.MidPage;
import com.tencent.mtt.miniqb.base.ui.popup.LongClickOverlay;
import com.tencent.smtt.export.external.interfaces.DownloadListener;
import com.tencent.smtt.export.external.interfaces.IX5WebViewBase;

public class WebDownloadListener implements DownloadListener, LongClickOverlay.Callback {

    private IX5WebViewBase webView;

    public WebDownloadListener(IX5WebViewBase webView) {
        this.webView = webView;
    }

    /**
     * SimpleQBDialog reads this to drive back navigation.
     */
    public IX5WebViewBase getWebView() {
        return webView;
    }

    public void onDownloadStart(String downloadUrl, String userAgent, String contentDisposition,
            String mimetype, long contentLength) {
    }

    public void onDownloadStart(String downloadUrl, String userAgent, byte[] data,
            String contentDisposition,
            String mimetype, String cookies, long contentLength, String referer, String imgUrl) {
        // The context comes from the web view's Android view; if either is missing, the download
        // is not forwarded.
        Context context = null;
        if (webView != null && webView.getView() != null) {
            context = webView.getView().getContext();
        }
        if (context != null) {
            // The arguments are reordered for MidPage: mimetype comes before contentDisposition,
            // and referer and contentLength come before cookies.
            MidPage.onDownloadStart(context, downloadUrl, userAgent, data, mimetype,
                    contentDisposition, referer, contentLength, cookies, imgUrl);
        }
    }

    @Override
    public void onPointSelected(Point xy) {

    }

    @Override
    public int getOffsetX() {
        return 0;
    }

    @Override
    public int getOffsetY() {
        return 0;
    }

    public void onDownloadVideo(String url,long size,int key) {
    }
}
