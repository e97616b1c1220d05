// Stands in for the X5 web-view core API (com.tencent.smtt, the renderer the host loads; not served by any registry).
// Forwards every callback to the core's default client extension when there is one.
package com.tencent.smtt.export.external.extension.proxy;

import android.os.Bundle;
import android.view.View;

import com.tencent.smtt.export.external.extension.interfaces.IX5WebViewClientExtension;

public class ProxyWebViewClientExtension implements IX5WebViewClientExtension {
    protected IX5WebViewClientExtension mWebViewClientExt;

    public ProxyWebViewClientExtension() {
    }

    public ProxyWebViewClientExtension(IX5WebViewClientExtension ext) {
        this.mWebViewClientExt = ext;
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        if (mWebViewClientExt != null) mWebViewClientExt.onScrollChanged(l, t, oldl, oldt);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt, View view) {
        if (mWebViewClientExt != null) mWebViewClientExt.onScrollChanged(l, t, oldl, oldt, view);
    }

    @Override
    public Object onMiscCallBack(String method, Bundle args) {
        return mWebViewClientExt != null ? mWebViewClientExt.onMiscCallBack(method, args) : null;
    }

    @Override
    public Object onMiscCallBack(String method, Bundle args, Object a, Object b, Object c, Object d) {
        return mWebViewClientExt != null ? mWebViewClientExt.onMiscCallBack(method, args, a, b, c, d) : null;
    }

    @Override
    public void didFirstVisuallyNonEmptyPaint() {
        if (mWebViewClientExt != null) mWebViewClientExt.didFirstVisuallyNonEmptyPaint();
    }

    @Override
    public void onReportAdFilterInfo(int filterType, int filterRet, String info, boolean forceFilter) {
        if (mWebViewClientExt != null) mWebViewClientExt.onReportAdFilterInfo(filterType, filterRet, info, forceFilter);
    }
}
