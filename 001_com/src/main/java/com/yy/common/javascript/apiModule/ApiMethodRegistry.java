/*
 * register, registerMethod and registerLegacy all store the factory under the name, replacing any
 * earlier one. With reuse, registerWithFlag wraps the factory so that it caches its first method
 * in kept. invoke finds the factory, asks it for a method on every call and runs it, passing the
 * WebView only to a WebViewApiMethod. clear and release empty both maps.
 */
package com.yy.common.javascript.apiModule;

import android.webkit.WebView;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Maps the method names a page calls to factories; each call gets a method from its factory (one
 * kept instance for methods registered to be reused).
 */
public class ApiMethodRegistry {

    public static final String NOT_FOUND = "{code:404}";

    public interface ApiMethodFactory {
        IApiModule.IApiMethod create();
    }

    private final Map<String, ApiMethodFactory> factories = new ConcurrentHashMap<>();
    /**
     * Holds one cached method per name, filled on the first invoke. Registering the name again
     * with reuse keeps answering with the cached method until clear.
     */
    private final Map<String, IApiModule.IApiMethod> kept = new ConcurrentHashMap<>();

    public ApiMethodRegistry register(String name, ApiMethodFactory factory) {
        factories.put(name, factory);
        return this;
    }

    public ApiMethodRegistry registerMethod(String name, ApiMethodFactory factory) {
        return register(name, factory);
    }

    public ApiMethodRegistry registerLegacy(String name, ApiMethodFactory factory) {
        return register(name, factory);
    }

    /**
     * reuse: the first method created is kept and answers every later call.
     */
    public ApiMethodRegistry registerWithFlag(String name, final ApiMethodFactory factory, boolean reuse) {
        if (!reuse) return register(name, factory);
        return register(name, () -> {
            IApiModule.IApiMethod method = kept.get(name);
            if (method == null) {
                method = factory.create();
                kept.put(name, method);
            }
            return method;
        });
    }

    public boolean contains(String name) {
        // ConcurrentHashMap lookups throw on a null key, so a null name gives false here and 404
        // in invoke.
        return name != null && factories.containsKey(name);
    }

    public boolean hasMethod(String name) {
        return contains(name);
    }

    /**
     * Unknown names answer {code:404}; a method returning null answers "".
     */
    public String invoke(String name, String params, IApiModule.ApiCallback callback, WebView webView) {
        ApiMethodFactory factory = name == null ? null : factories.get(name);
        if (factory == null) return NOT_FOUND;
        // Without reuse, the factory makes a new method for each call, so state held by one call's
        // method is not seen by the next. A factory that returns null also answers 404.
        IApiModule.IApiMethod method = factory.create();
        if (method == null) return NOT_FOUND;
        String result = method instanceof IApiModule.WebViewApiMethod
                ? ((IApiModule.WebViewApiMethod) method).invoke(webView, params, callback)
                : method.invoke(params, callback);
        return result == null ? "" : result;
    }

    public String dispatch(String name, String params, IApiModule.ApiCallback callback, WebView webView) {
        return invoke(name, params, callback, webView);
    }

    public void clear() {
        factories.clear();
        kept.clear();
    }

    public void release() {
        clear();
    }
}
