/*
 * Extends the engine's default client extension to feed scroll, paint, miscellaneous and ad-filter
 * events into the host web view, a shared scroll tracker, a page listener and a shared ad-block
 * controller. The tracker and controller are singletons looked up once at construction.
 */
package com.tencent.mtt.miniqb.base.ui.webclient;

import android.os.Bundle;
import android.view.View;

import com.tencent.mtt.miniqb.base.MidPageController;
import com.tencent.mtt.miniqb.base.MidPageWebView;
import com.tencent.mtt.miniqb.base.PageListener;
import com.tencent.mtt.miniqb.base.ui.webcontrol.AdvertiseBlockController;
import com.tencent.mtt.miniqb.base.ui.webcontrol.WebViewScrollTracker;
import com.tencent.mtt.miniqb.basemodule.log.Logger;
import com.tencent.smtt.export.external.extension.proxy.X5ProxyWebViewClientExtension;

public class WebViewClientExtension extends X5ProxyWebViewClientExtension {

    private MidPageWebView host = null;
    private WebViewScrollTracker scrollTracker;
    private AdvertiseBlockController adFilter;
    private PageListener listener;

    public void setListener(PageListener listener) {
        this.listener = listener;
    }

    public WebViewClientExtension(MidPageWebView host) {
        super(MidPageController.getInstance().getWebViewWrapper()
                .createWebViewClientExtension());
        this.host = host;
        scrollTracker = WebViewScrollTracker.getInstance();
        adFilter = AdvertiseBlockController.getInstance();
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        // super runs first, so the default extension sees the scroll before the tracker records
        // it.
        super.onScrollChanged(l, t, oldl, oldt);
        scrollTracker.onScrollChanged(l, t, oldl, oldt);
    }

    public Object onMiscCallBack(String s, Bundle bundle, Object arg2,
                                 Object arg3, Object arg4, Object arg5) {
        // Without a listener, both onMiscCallBack variants return null; with one, the host web
        // view is appended as the last argument.
        return (listener != null ? listener.onMiscCallBack(s, bundle, arg2,
                arg3, arg4, arg5, host) : null);
    }

    @Override
    public Object onMiscCallBack(String op, Bundle args) {
        return (listener != null ? listener.onMiscCallBack(op, args, host)
                : null);
    }

    public void onScrollChanged(int l, int t, int oldl, int oldt, View view) {
        // This five-argument variant only logs and notifies the host; unlike the four-argument
        // one, it skips super and the tracker.
        Logger.log("onScrollChanged", "l=" + l + ", t=" + t + ", oldl=" + oldl
                + ", oldt=" + oldt);
        host.notifyScrollPosition(l, t, oldl, oldt, view);
    }

    public void didFirstVisuallyNonEmptyPaint() {
        host.resetBackground();

    }

    public void onReportAdFilterInfo(int filterType, int filterRet, String info, boolean forceFilter) {
        // The arguments pass to the controller unchanged.
        adFilter.onAdFilterResult(filterType, filterRet, info, forceFilter);
    }

}
