/*
 * Initializes statistics by keeping the application context and logging the SDK's version and
 * source.
 */
package com.garvato.core.host.statistic.hiido;

import android.app.Application;
import android.content.Context;

import com.yy.hiidostatis.api.HiidoSDK;
import com.yy.mobile.util.log.Logger2;

/**
 * Statistics setup of the host, run once per process from BaseApplication.onCreate.
 */
public final class HiidoStatistics {

    private static final String TAG = "HiidoStatistics";
    private static Context appContext;

    private HiidoStatistics() {
    }

    /**
     * Being synchronized, together with the null check, makes repeated or concurrent calls return
     * early after the first one; only the first Application passed in is kept.
     */
    public static synchronized void init(Application application) {
        if (appContext != null) {
            return;
        }
        appContext = application.getApplicationContext();
        HiidoSDK sdk = HiidoSDK.instance();
        Logger2.info(TAG, "init version=" + sdk.getVersion(appContext) + " from=" + sdk.getFrom(appContext));
    }
}
