/*
 * Modules are added under their own names, and invoke finds them there. Each call hands the module
 * a callback from createCallback and the WebView, if it has not been collected yet. Because the
 * WebView is held weakly, modules get null once it is gone, and callbacks then do nothing. release
 * releases and drops every module; after that, any invoke answers {code:404}.
 */
package com.yy.common.javascript;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.yy.common.javascript.apiModule.IApiModule;
import com.yy.mobile.js.Const;
import com.yy.mobile.util.log.Logger;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The object page script reaches as window.AndroidJSInterfaceV2: invoke(module, method, params,
 * callback) runs the named module's method and returns its answer; a method that answers later
 * calls back the page function named by callback (through window.YYApiCore.invokeWebMethod), on
 * the main thread.
 */
public class JavaScriptInterface {

    private static final String TAG = "JavaScriptInterface";

    private final WeakReference<WebView> webViewRef;
    /**
     * ConcurrentHashMap rejects null keys, hence the null checks in add, remove and invoke; a
     * module whose name is null makes put throw.
     */
    private final Map<String, IApiModule> modules = new ConcurrentHashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public JavaScriptInterface(WebView webView) {
        webViewRef = new WeakReference<>(webView);
    }

    public void addApiModule(IApiModule module) {
        if (module != null) modules.put(module.moduleName(), module);
    }

    public void removeApiModule(String moduleName) {
        if (moduleName != null) modules.remove(moduleName);
    }

    @JavascriptInterface
    public String invoke(String module, String method, String params, String callback) {
        IApiModule apiModule = module == null ? null : modules.get(module);
        if (apiModule == null) {
            Logger.warn(TAG, "no module " + module);
            return "{code:404}";
        }
        try {
            String result = apiModule.invoke(method, params, createCallback(callback), webViewRef.get());
            return result == null ? "" : result;
        } catch (Throwable e) {
            Logger.error(TAG, "invoke " + module + "." + method, e);
            ResultData error = new ResultData();
            error.code = -1;
            error.msg = String.valueOf(e.getMessage());
            return com.yy.mobile.util.json.JsonParser.toJson(error);
        }
    }

    private IApiModule.ApiCallback createCallback(final String callbackName) {
        // With no callback name, the module gets a null callback and must not call it.
        if (TextUtils.isEmpty(callbackName)) return null;
        // Modules may answer from any thread, so the post moves loadUrl to the main thread, where
        // a WebView must be used.
        return result -> mainHandler.post(() -> {
            WebView webView = webViewRef.get();
            if (webView != null) {
                // The result is put into the script as it stands, so it must already be a valid JS
                // expression.
                webView.loadUrl(String.format(Const.INVOKE_WEB_METHOD, callbackName, result));
            }
        });
    }

    public void release() {
        for (IApiModule module : modules.values()) {
            try {
                module.release();
            } catch (Throwable e) {
                Logger.error(TAG, "release " + module.moduleName(), e);
            }
        }
        modules.clear();
    }
}
