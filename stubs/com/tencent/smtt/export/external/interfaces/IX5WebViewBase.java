// Stands in for the X5 web-view core API (com.tencent.smtt, the renderer the host loads; not served by any registry).
package com.tencent.smtt.export.external.interfaces;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.view.View;

import com.tencent.smtt.export.external.extension.interfaces.IX5WebViewExtension;

import java.util.Map;

public interface IX5WebViewBase {
    abstract class HitTestResult {
        public static final int UNKNOWN_TYPE = 0;
        public static final int ANCHOR_TYPE = 1;
        public static final int PHONE_TYPE = 2;
        public static final int GEO_TYPE = 3;
        public static final int EMAIL_TYPE = 4;
        public static final int IMAGE_TYPE = 5;
        public static final int IMAGE_ANCHOR_TYPE = 6;
        public static final int SRC_ANCHOR_TYPE = 7;
        public static final int SRC_IMAGE_ANCHOR_TYPE = 8;
        public static final int EDIT_TEXT_TYPE = 9;

        public static class ImageData {
            public String mPicUrl;
            public Bitmap mBmp;
        }

        public static class ImageAnchorData {
            public String mAHref;
            public String mPicUrl;
            public Bitmap mBmp;
        }

        public abstract int getType();

        public abstract String getExtra();

        public abstract Object getData();

        public abstract boolean isFromSinglePress();

        public abstract Point getHitTestPoint();
    }

    void setWebChromeClient(IX5WebChromeClient client);

    void setWebViewClient(IX5WebViewClient client);

    IX5WebViewExtension getX5WebViewExtension();

    IX5WebSettings getSettings();

    View getView();

    void destroy();

    int getContentHeight();

    void addJavascriptInterface(Object object, String name);

    void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl);

    void loadUrl(String url);

    void loadUrl(String url, Map<String, String> headers);

    String getUrl();

    String getOriginalUrl();

    String getTitle();

    void goBack();

    void goForward();

    void reload();

    HitTestResult getHitTestResult();

    void setDownloadListener(DownloadListener listener);

    boolean canGoBack();

    boolean canGoForward();

    boolean pageUp(boolean top, int distance);

    void pauseTimers();

    void resumeTimers();
}
