// Stand-in for the splash ad config service (ad server not reachable): loading always succeeds with
// no ad and no guide page configured.
package com.yy.peiwan.splash.controller;

import com.yy.peiwan.splash.bean.AdInfo;

public class AdConfigController {

    private static final AdConfigController INSTANCE = new AdConfigController();

    public interface LoadAdConfigCallback {
        void onSuccess();

        void onError();
    }

    public static AdConfigController instance() {
        return INSTANCE;
    }

    public void loadAdConfig(LoadAdConfigCallback callback) {
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public boolean isGuidePageVisible() {
        return false;
    }

    public boolean isAdViewVisible() {
        return false;
    }

    public boolean isAdInfoAvailable() {
        return false;
    }

    public AdInfo.AdBean getAdBean() {
        return null;
    }
}
