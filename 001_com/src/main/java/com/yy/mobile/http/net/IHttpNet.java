package com.yy.mobile.http.net;

import com.yy.mobile.http.Request;
import com.yy.mobile.http.RequestIntercepter;
import com.yy.mobile.http.config.IHttpNetConfig;

/**
 * Network backend: takes a config and an intercepter, executes requests and cancels them by tag.
 */
public interface IHttpNet {

    /**
     * Set config interface.
     */
    void setConfig(IHttpNetConfig config);

    /**
     * Set http request intercepter.
     */
    void setRequestIntercepter(RequestIntercepter intercepter);

    /**
     * Execute request.
     *
     * @param request request instance.
     */
    void execute(Request request);

    /**
     * Cancel request.
     *
     * @param tag tag.
     */
    void cancel(Object tag);

}
