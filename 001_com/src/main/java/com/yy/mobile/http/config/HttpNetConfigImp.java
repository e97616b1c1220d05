/*
 * Holds the HTTP settings: a context, a disk cache directory, a fixed 5 MB cache size and two
 * interceptor lists. Both add methods build a new list from the old items plus the new one and
 * then swap the field. A list obtained earlier from a getter is therefore not changed by later
 * adds.
 */
package com.yy.mobile.http.config;

import android.content.Context;

import com.yy.mobile.http.RequestIntercepter;
import com.yy.mobile.util.log.MLog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Interceptor;

public class HttpNetConfigImp implements IHttpNetConfig {

    private static final String TAG = "HttpNetConfigImp";

    // 缓存空间5M
    private int cacheSize = 5 * 1024 * 1024;
    // 磁盘缓存文件地址
    private String cacheDir = "";

    private List<Interceptor> interceptors = new ArrayList<>();

    private List<RequestIntercepter> requestIntercepters = new ArrayList<>();

    /**
     * Null until setContext is called, so getContext returns null before then.
     */
    private Context context = null;

    @Override
    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public String getCacheDir() {

        // Empty string until setCacheDir is called; no default directory is derived from the
        // context.
        return cacheDir;
    }

    public void setCacheDir(String cacheDir) {
        MLog.info(TAG, "setCacheDir dir = " + cacheDir);
        this.cacheDir = cacheDir;
    }

    /**
     * @return cacheSize
     */
    @Override
    public int getCacheSize() {

        return cacheSize;
    }

    @Override
    public List<Interceptor> getInterceptors() {
        return interceptors;
    }

    public void addInterceptor(Interceptor interceptor) {
        // Adding the same interceptor twice keeps both entries; duplicates are not checked.
        List<Interceptor> copyList = new ArrayList<>(interceptors);
        copyList.add(interceptor);
        interceptors = copyList;
    }

    @Override
    public List<RequestIntercepter> getRequestIntercepters() {
        return requestIntercepters;
    }

    @Override
    public void addRequestIntercepter(RequestIntercepter requestIntercepter) {
        List<RequestIntercepter> copyList = new ArrayList<>();
        copyList.addAll(requestIntercepters);
        copyList.add(requestIntercepter);
        requestIntercepters = copyList;
    }
}
