/*
 * Supplies the HTTP layer's context, cache location and size, OkHttp interceptors and request
 * intercepters; request intercepters can also be added through this interface.
 */
package com.yy.mobile.http.config;

import android.content.Context;

import com.yy.mobile.http.RequestIntercepter;

import java.util.List;

import okhttp3.Interceptor;

public interface IHttpNetConfig {

    Context getContext();

    String getCacheDir();

    int getCacheSize();

    List<Interceptor> getInterceptors();

    List<RequestIntercepter> getRequestIntercepters();

    void addRequestIntercepter(RequestIntercepter requestIntercepter);
}
