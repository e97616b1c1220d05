package com.yy.common.javascript.apiModule;

import android.webkit.WebView;

/**
 * A named group of native methods that page script calls through the JS bridge.
 */
public interface IApiModule {

    String moduleName();

    String invoke(String method, String params, ApiCallback callback, WebView webView);

    void release();

    default void notifyEvent(String eventKey, Object object) {
    }

    interface IApiMethod {
        String invoke(String params, IApiModule.ApiCallback callback);
    }

    /**
     * A method that also wants the calling WebView.
     */
    interface WebViewApiMethod extends IApiMethod {
        String invoke(WebView webView, String params, IApiModule.ApiCallback callback);
    }

    /**
     * Calls the page's callback; result is a JS expression (usually a quoted JSON string).
     */
    interface ApiCallback {
        void invokeCallback(String result);
    }
}
