/*
 * Once given a context, registers an exported broadcast receiver for a launcher message-count
 * query and an app update-count action. It keeps both the context and the receiver so that
 * unregister can detach the receiver later. getAppContext returns whatever context was last set.
 */
package com.yy.dreamer.notify;

import android.content.Context;
import android.content.IntentFilter;

import androidx.core.content.ContextCompat;

import com.yy.mobile.util.log.Logger2;

/**
 * Push setting
 */
public class PushConfig {
    private static PushConfig instance;
    private Context appContext;
    private static final String TAG = "PushConfig";
    private MiuiReceiver miuiReceiver;

    public synchronized static PushConfig getInstance() {
        if (instance == null) {
            instance = new PushConfig();
        }
        return instance;
    }
    private PushConfig() {

    }

    /**
     * Must run before unregister. Each call registers a new MiuiReceiver and replaces the stored
     * reference, so unregister can only reach the most recent receiver.
     */
    public void setAppContext(Context context) {
        appContext = context;
        try {
            Logger2.info(TAG, "YYPush process set context");
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("android.intent.action.APPLICATION_MESSAGE_QUERY");
            intentFilter.addAction("com.yy.dreamer.action.UPDATE_MESSAGE_COUNT");
            // Priority 1 puts this receiver just ahead of default-priority receivers in ordered
            // broadcasts.
            intentFilter.setPriority(1);
            miuiReceiver = new MiuiReceiver();
            // Exported: the launcher query comes from another app.
            ContextCompat.registerReceiver(appContext, miuiReceiver, intentFilter, ContextCompat.RECEIVER_EXPORTED);
        } catch (Throwable e) {
            // Any failure is logged, and appContext stays set even when registration did not
            // happen.
            Logger2.errorWithCause(TAG, "setAppContext Throwable", e);
        }
    }

    public void unregister() {
        // Does nothing if setAppContext never built a receiver; the reference is not cleared after
        // unregistering.
        if (null != miuiReceiver) {
            appContext.unregisterReceiver(miuiReceiver);
        }
    }

    public Context getAppContext() {
        return appContext;
    }

}
