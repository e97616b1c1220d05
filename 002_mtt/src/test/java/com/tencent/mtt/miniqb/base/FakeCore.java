/*
 * Stands in for the web-view core. It extends MidPageWebViewWrapper, and install writes itself by
 * reflection into MidPageController's static webViewWrapper field, so the controller gets its web
 * views from here. Each web view is a dynamic proxy whose handler records loads, clients, chrome
 * clients, the download listener and script interfaces into this object's lists for tests to read
 * afterwards; other calls fall through to defaultOf. The settings object is a second proxy that
 * logs setTextSize, and the overrides record proxy states, clipboard text and status
 * notifications.
 */
package com.tencent.mtt.miniqb.base;

import android.content.Context;
import android.view.View;

import com.tencent.smtt.export.external.extension.interfaces.IX5WebViewExtension;
import com.tencent.smtt.export.external.interfaces.DownloadListener;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.IX5WebSettings;
import com.tencent.smtt.export.external.interfaces.IX5WebViewBase;
import com.tencent.smtt.export.external.interfaces.IX5WebViewClient;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The web-view core as the host loads it, for tests: web views that record what they load and
 * the clients they are given, settings that record their calls, and the status channel.
 */
class FakeCore extends MidPageWebViewWrapper {
    /**
     * Every URL passed to loadUrl on any view, in call order.
     */
    final List<String> loaded = new ArrayList<>();
    final List<String> statuses = new ArrayList<>();
    final List<String> settingsCalls = new ArrayList<>();
    /**
     * clients and views are appended per call, so their indexes line up only when each view is
     * given exactly one client.
     */
    final List<IX5WebViewClient> clients = new ArrayList<>();
    final List<IX5WebChromeClient> chromeClients = new ArrayList<>();
    final List<IX5WebViewBase> views = new ArrayList<>();
    /**
     * Keyed by the name the object was registered under; registering again under the same name
     * replaces the earlier object.
     */
    final Map<String, Object> jsInterfaces = new HashMap<>();
    final List<String> clipboard = new ArrayList<>();
    final List<Integer> proxyStates = new ArrayList<>();
    /**
     * Holds the listener from the latest setDownloadListener call on any view.
     */
    DownloadListener downloadListener;
    /** What a long press on any page hits. */
    IX5WebViewBase.HitTestResult hitTest;

    FakeCore() {
        // Passing null gives the base wrapper no core; the overrides in this class supply what the
        // tests need.
        super(null);
    }

    /** Puts this core in place of the one the controller would load. */
    FakeCore install() throws Exception {
        set(this);
        return this;
    }

    /**
     * The field is static, hence f.set(null, ...), and a test's teardown passes null here to
     * remove the fake.
     */
    static void set(MidPageWebViewWrapper wrapper) throws Exception {
        Field f = MidPageController.class.getDeclaredField("webViewWrapper");
        f.setAccessible(true);
        f.set(null, wrapper);
    }

    @Override
    public IX5WebViewBase creatWebView(final Context context) {
        final View view = new View(context);
        // A one-element array lets the lambda change the view's current URL: getUrl returns the
        // last loaded URL, and getTitle gives "T" once anything has loaded.
        final String[] url = new String[1];
        final Object settings = Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{IX5WebSettings.class}, (p, m, a) -> {
                    if (m.getName().equals("setTextSize")) {
                        settingsCalls.add("setTextSize:" + a[0]);
                    }
                    return defaultOf(m);
                });
        // The proxy implements both the base and the extension interface, and
        // getX5WebViewExtension returns the proxy itself, so extension calls reach the same
        // handler.
        IX5WebViewBase web = (IX5WebViewBase) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{IX5WebViewBase.class, IX5WebViewExtension.class}, (proxy, m, args) -> {
                    switch (m.getName()) {
                        case "getView":
                            return view;
                        case "getX5WebViewExtension":
                            return proxy;
                        case "getSettings":
                            return settings;
                        case "loadUrl":
                            loaded.add((String) args[0]);
                            url[0] = (String) args[0];
                            return null;
                        case "getUrl":
                            return url[0];
                        case "getTitle":
                            return url[0] == null ? null : "T";
                        case "getHitTestResult":
                            return hitTest;
                        case "addJavascriptInterface":
                            // addJavascriptInterface takes the object first and the name second,
                            // so args[1] is the key.
                            jsInterfaces.put((String) args[1], args[0]);
                            return null;
                        case "setWebViewClient":
                            clients.add((IX5WebViewClient) args[0]);
                            return null;
                        case "setDownloadListener":
                            downloadListener = (DownloadListener) args[0];
                            return null;
                        case "setWebChromeClient":
                            chromeClients.add((IX5WebChromeClient) args[0]);
                            return null;
                        default:
                            return defaultOf(m);
                    }
                });
        views.add(web);
        return web;
    }

    @Override
    public WeakReference<IX5WebViewBase> getCurrentMainWebview() {
        // The first view created stands for the main web view; the result is null before any view
        // exists.
        return views.isEmpty() ? null : new WeakReference<>(views.get(0));
    }

    @Override
    public void setTBSProxyState(int state) {
        proxyStates.add(state);
    }

    @Override
    public int getTBSProxyState() {
        // Returns the last state set, or 0 when none has been set, whereas the base wrapper gives
        // -1 with no core.
        return proxyStates.isEmpty() ? 0 : proxyStates.get(proxyStates.size() - 1);
    }

    @Override
    public void setText(Context context, String text) {
        clipboard.add(text);
    }

    @Override
    public void notifyTbsMiniQbStatus(WeakReference<IX5WebViewBase> ref, String type, String bizName) {
        // Recorded as type:bizName.
        statuses.add(type + ":" + bizName);
    }

    /** Zero, false or null; a core interface gets a fake of its own that answers the same way. */
    static Object defaultOf(Method m) {
        // The return type decides the answer: an interface from the core's package gets a nested
        // proxy whose methods also answer through defaultOf, so a chained call on the result does
        // not hit null.
        Class<?> t = m.getReturnType();
        if (t.isInterface() && t.getName().startsWith("com.tencent.smtt")) {
            return Proxy.newProxyInstance(FakeCore.class.getClassLoader(), new Class<?>[]{t},
                    (p, method, a) -> defaultOf(method));
        }
        // Primitive results need a boxed zero or false, because a proxy handler that returns null
        // for a primitive result throws.
        if (t == boolean.class) return false;
        if (t == int.class) return 0;
        if (t == long.class) return 0L;
        if (t == float.class) return 0f;
        if (t == byte.class) return (byte) 0;
        return null;
    }
}
