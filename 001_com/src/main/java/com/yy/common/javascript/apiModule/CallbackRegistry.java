/*
 * addCallback files a callback under the event name and a key for the WebView. getCallbacks copies
 * them out for delivery, and ensureSubscribed adds each name's subscription to the caller's
 * CompositeDisposable. Every method that touches the maps is synchronized. clear and release drop
 * the callbacks and names and dispose the subscriptions, so a later ensureSubscribed subscribes
 * again.
 */
package com.yy.common.javascript.apiModule;

import android.webkit.WebView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Page callbacks kept per name (one per calling WebView, the latest wins) and the one bus
 * subscription per name that feeds them.
 */
public class CallbackRegistry {

    public interface SubscriptionFactory {
        Disposable subscribe();
    }

    private final CompositeDisposable disposables;
    private final Map<String, Map<Integer, IApiModule.ApiCallback>> callbacks = new LinkedHashMap<>();
    private final Set<String> subscribed = new HashSet<>();

    public CallbackRegistry(CompositeDisposable disposables) {
        this.disposables = disposables;
    }

    public synchronized void addCallback(WebView webView, String name, IApiModule.ApiCallback callback) {
        if (name == null || callback == null) return;
        Map<Integer, IApiModule.ApiCallback> byView = callbacks.get(name);
        if (byView == null) {
            byView = new LinkedHashMap<>();
            callbacks.put(name, byView);
        }
        // The key is the WebView's identity hash, or 0 for a null view. A second callback from the
        // same view replaces the first and keeps its place in the order.
        byView.put(webView == null ? 0 : System.identityHashCode(webView), callback);
    }

    public synchronized List<IApiModule.ApiCallback> getCallbacks(String name) {
        Map<Integer, IApiModule.ApiCallback> byView = callbacks.get(name);
        return byView == null ? new ArrayList<>() : new ArrayList<>(byView.values());
    }

    /**
     * Subscribes once per name; later calls for the same name do nothing.
     */
    public synchronized void ensureSubscribed(String name, SubscriptionFactory factory) {
        if (subscribed.add(name)) {
            disposables.add(factory.subscribe());
        }
    }

    public void registerSubscription(String name, SubscriptionFactory factory) {
        ensureSubscribed(name, factory);
    }

    public synchronized void clear() {
        callbacks.clear();
        subscribed.clear();
        // This disposes everything in the shared composite, including disposables the caller added
        // to it.
        disposables.clear();
    }

    public void release() {
        clear();
    }
}
