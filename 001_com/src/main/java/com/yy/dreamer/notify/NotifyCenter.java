/*
 * Sets up the push SDK for the app. It logs the device id from the Hiido statistics SDK and points
 * the push SDK at a test server when Env selects the Test push setting. It then sets the SDK log
 * directory and initializes the SDK with the app id, key and local device id. A token from a
 * successful init is stored in PushTokenManager and reported to Hiido. A logger bridge feeds the
 * SDK's own log lines into Logger2, and NotifyState records the time init finished.
 */
package com.yy.dreamer.notify;

import android.content.Context;
import android.util.Log;

import com.pewan.PushTokenManager;
import com.yy.common.util.AppEnv;
import com.yy.core.consts.Env;
import com.yy.dreamer.R;
import com.yy.hiidostatis.api.HiidoSDK;
import com.yy.mobile.http.CacheDirHelper;
import com.yy.mobile.util.DeviceUtils;
import com.yy.mobile.util.log.Logger2;
import com.yy.pushsvc.YYPush;
import com.yy.pushsvc.receiver.YYPushKitErrorCodes;

import java.io.File;

public class NotifyCenter {
    public static String MSG_RECEIVER_ACTION = "com.yy.dreamer.push.receiver.msg";
    public static String IM_CLIENT_NAME = "imclient";

    /**
     * Push test server address, used only when Env reports the Test push setting.
     */
    private static final String TEST_SERVER_IP = "203.0.113.10"; //推送测试SVC的IP
    private static NotifyCenter instance;
    private static String miAppId = "YOUR_MI_APP_ID";
    private static String miAppKey = "YOUR_MI_APP_KEY";
    private Context appContext;
    private static final String TAG = "NotifyCenter";

    /**
     * Lazily created singleton; synchronized so concurrent first calls still build only one
     * instance.
     */
    public synchronized static NotifyCenter getInstance() {
        if (instance == null) {
            instance = new NotifyCenter();
        }
        return instance;
    }

    /**
     * All steps share one try block, so an exception in any call skips the remaining steps and is
     * only logged, and lastInitTime then keeps its old value. ctx is stored as passed, not reduced
     * to its application context.
     */
    public void init2(Context ctx){
        appContext = ctx;
        try {

            HiidoSDK.instance().getHdid(ctx, new HiidoSDK.HdidReceiver(){

                @Override
                public void onHdidReceived(String deviceId) {
                    Log.i(TAG, "init hdid=" + deviceId);
                }
            });

            Log.i(TAG, "init push test env : " + Env.instance().getPushSetting());
            if(Env.instance().getPushSetting() == Env.PushSetting.Test) {
                //推送测试环境
                YYPush.getInstace().setTestEnvIp(TEST_SERVER_IP);
            }
            String path = CacheDirHelper.getCacheDir(ctx, "Dreamer");
            // SDK logs go to logs/sdklog under the Dreamer cache directory.
            YYPush.getInstace().setLogDir(path + File.separator + "logs/sdklog");
            final String deviceId = DeviceUtils.getInstance(ctx).getDeviceId();
            /**
             * 初始化push推送sdk
             */
            YYPush.getInstace().init(ctx, new YYPush.IYYPushTokenCallback() {
                @Override
                public void onSuccess(String deviceToken) {
                    Logger2.info(TAG, "init onSuccess deviceToken =" + deviceToken);
                    /**
                     * init completed, store the token
                     */
                    PushTokenManager.getInstance().setToken(deviceToken);
                    HiidoSDK.instance().reportPushToken(deviceToken);
                }
                @Override
                public void onFailed(YYPushKitErrorCodes errCode){
                    Logger2.info(TAG, "init onFailed errCode =" + errCode);
                }
            }, miAppId, miAppKey, deviceId);
            YYPush.getInstace().initNotificationImg(R.drawable.logo, R.drawable.logo);
            YYPush.getInstace().setWriteLog(new YYPush.ILogger() {
                @Override
                public void log(int logLevel, String logStr) {
                    // ERROR and INFO messages are always logged. Every other level, WARN included,
                    // is written as debug and only in debug builds.
                    if(Log.ERROR == logLevel){
                        Logger2.error(TAG, logStr);
                    } else if(Log.INFO == logLevel){
                        Logger2.info(TAG, logStr);
                    } else {
                        if(AppEnv.getInstance().isDebug()) {
                            Logger2.debug(TAG, logStr);
                        }
                    }
                }
            });
            // Reached only when every earlier step ran without throwing.
            NotifyState.getInstance().lastInitTime = System.currentTimeMillis();
        } catch (Exception e) {
            Logger2.info(TAG, e.toString());
        }
    }
}
