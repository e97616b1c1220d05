package com.yy.common.javascript;

import android.webkit.WebView;

import com.yy.common.javascript.apiModule.IApiModule;

/**
 * The second bridge object (window.YYHDApi): the same calls as AndroidJSInterfaceV2.
 */
public class JsBridge extends JavaScriptInterface {

    public JsBridge(WebView webView) {
        super(webView);
    }

    public void addModule(IApiModule module) {
        addApiModule(module);
    }

    public void removeModule(String moduleName) {
        removeApiModule(moduleName);
    }
}
