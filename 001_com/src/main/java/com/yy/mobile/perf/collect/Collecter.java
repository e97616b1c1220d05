package com.yy.mobile.perf.collect;

import android.app.Application;

/**
 * The perf collection entry of one app, bound to its statistics key and secret.
 */
public class Collecter {

    private final Application application;
    private final String appKey;
    private final String appSecret;

    public Collecter(Application application, String appKey, String appSecret) {
        this.application = application;
        this.appKey = appKey;
        this.appSecret = appSecret;
    }
}
