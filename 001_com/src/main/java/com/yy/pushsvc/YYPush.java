/*
 * Process-wide push setup object that the app configures before use. setTestEnvIp and setWriteLog
 * forward to CommonHelper and PushLog. init records the context and token callback into PushMgr
 * and YYPushCallBackManager, and prepares package info and lifecycle tracking. The icon and device
 * id getters read back what was stored.
 */
package com.yy.pushsvc;

import android.content.Context;

import com.yy.pushsvc.receiver.YYPushKitErrorCodes;
import com.yy.pushsvc.util.AppPackageUtil;
import com.yy.pushsvc.util.PushLog;

/**
 * Entry of the push SDK for the app: environment, log output, init with the token callback and
 * the notification icons.
 */
public final class YYPush {

    public interface IYYPushTokenCallback {
        void onSuccess(String token);

        void onFailed(YYPushKitErrorCodes errCode);
    }

    public interface ILogger {
        void log(int logLevel, String logStr);
    }

    private static final YYPush INSTANCE = new YYPush();

    private String logDir;
    private String deviceId;
    private int bigIconId;
    private int smallIconId;

    private YYPush() {
    }

    public static YYPush getInstace() {
        return INSTANCE;
    }

    public void setTestEnvIp(String ip) {
        CommonHelper.setTestEnvIp(ip);
    }

    public void setLogDir(String dir) {
        logDir = dir;
    }

    public String getLogDir() {
        return logDir;
    }

    /**
     * A null logger passes null on to PushLog; otherwise the wrapper forwards each level and text
     * unchanged to the logger.
     */
    public void setWriteLog(final ILogger logger) {
        PushLog.setWriter(logger == null ? null : new PushLog.Writer() {
            @Override
            public void log(int level, String msg) {
                logger.log(level, msg);
            }
        });
    }

    /**
     * Keeps the context, callback and ids, reads the keys from the manifest and starts watching
     * the app's foreground/background switches. A null context fails the callback.
     */
    public void init(Context context, IYYPushTokenCallback callback, String appId, String appKey, String deviceId) {
        // Nothing is stored on this path, so earlier settings stay as they were.
        if (context == null) {
            if (callback != null) {
                callback.onFailed(YYPushKitErrorCodes.PARAM_ERROR);
            }
            return;
        }
        // The application context is kept so these singletons hold no activity; the given context
        // is used only when it has none.
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.deviceId = deviceId;
        // PushMgr.getTiecketInfo returns null until this is set.
        PushMgr.getInstace().mContext = app;
        // A null callback is stored as is, replacing any earlier one.
        YYPushCallBackManager.getInstance().setPushTokenCallBack(callback);
        AppPackageUtil.init(app);
        ActLifecycleObserver.register(app);
        PushLog.log("YYPush", "init appId=" + appId + ", channel=" + AppPackageUtil.getSysSupportType(app));
    }

    /**
     * Both ids stay 0 until this is called.
     */
    public void initNotificationImg(int bigIconId, int smallIconId) {
        this.bigIconId = bigIconId;
        this.smallIconId = smallIconId;
    }

    public int getBigIconId() {
        return bigIconId;
    }

    public int getSmallIconId() {
        return smallIconId;
    }

    public String getDeviceId() {
        return deviceId;
    }
}
