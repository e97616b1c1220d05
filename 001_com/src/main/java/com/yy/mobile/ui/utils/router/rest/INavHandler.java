/*
 * Declares a deprecated navigation contract that sends an Activity to a destination given as a
 * Uri, a URL string or a route string, with an optional parameter object. The route variants
 * differ only in what comes with the request: a Bundle, an INavHandlerCallBack, or an ARouter
 * Postcard with its NavCallback. Only the two plain route methods declare
 * RestAPINotSupportException, so callers of those must handle it.
 */
package com.yy.mobile.ui.utils.router.rest;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.yy.mobile.ui.utils.js.exception.RestAPINotSupportException;

/**
 * 页面路由分发转发接口。
 */
@Deprecated
public interface INavHandler {
    @Deprecated
    void navigateToUri(Activity activity, Uri uri);

    @Deprecated
    void navigateToUrl(Activity activity, String url);

    @Deprecated
    void navigateToUriWithParam(Activity activity, Uri uri, Object param);

    @Deprecated
    void navigateToRoute(Activity activity, String route, Object param) throws RestAPINotSupportException;

    @Deprecated
    void navigateToRouteWithBundle(Activity activity, String route, Object param, Bundle bundle) throws RestAPINotSupportException;

    /**
     * The uri argument here is a string, and the callback receives the activity, a key and an
     * object through INavHandlerCallBack.onNavigate.
     */
    @Deprecated
    void navigateToRouteWithCallback(Activity activity, String uri,
                                     Object param, INavHandlerCallBack callback);

    /**
     * Takes a caller-built Postcard together with ARouter's NavCallback, not this package's
     * callback type.
     */
    @Deprecated
    void navigateToRouteWithPostcard(Activity activity, String uri,
                                     Object param, Postcard postcard, NavCallback callback);
}
