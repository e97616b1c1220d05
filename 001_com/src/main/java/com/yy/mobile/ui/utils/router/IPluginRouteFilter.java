/*
 * Declares three hooks, each taking a route as an ARouter Postcard or a URL string and returning a
 * string.
 */
package com.yy.mobile.ui.utils.router;

import com.alibaba.android.arouter.facade.Postcard;

/**
 * route filter
 */

public interface IPluginRouteFilter {

    String filterPath(Postcard postcard);

    String filterUrl(String url);

    String filterRoute(Postcard postcard);

}
