/*
 * Sends performance log records. reportLog queues work on YYTaskExecutor; that task builds a
 * CommonLogData from device, network, app and session details plus one module/content pair, then
 * hands it to PerfSDK. The callback only logs the outcome. The session id and name are shared
 * static state set by setCommonInfo and read each time a record is built, so records built before
 * the first call carry the initial defaults.
 */
package com.yy.mobile.util.log;

import android.os.Build;

import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.guid.GuidFactory;
import com.yy.mobile.perf.PerfSDK;
import com.yy.mobile.perf.loggable.LogReporter;
import com.yy.mobile.perf.loggable.model.CommonLogData;
import com.yy.mobile.ui.utils.DateUtils;
import com.yy.mobile.perf.NetworkState;
import com.yy.mobile.util.VersionUtil;
import com.yy.mobile.util.taskexecutor.YYTaskExecutor;

import java.util.Date;

/**
 * 性能监控服务。
 */
public class PerfLog {

    private static final String TAG = "PerfLog";

    public static final int PERF_LOG_TYPE = 50062;

    private static long sessionId;

    private static String sessionName = "";

    /**
     * 设置上报时使用的公共信息
     */
    public static synchronized void setCommonInfo(long sessionId, String sessionName) {
        PerfLog.sessionId = sessionId;
        PerfLog.sessionName = sessionName;
    }

    /**
     * 上报性能数据
     */
    public static void reportLog(final String module, final String content) {
        // Building and sending run on the executor, so the caller returns at once. The record's
        // time and network type are taken when the task runs, not when reportLog was called.
        YYTaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                CommonLogData commonLogData = buildLogData(module, content);
                sendLog(commonLogData);
            }
        });
    }

    private static CommonLogData buildLogData(String module, String content) {
        CommonLogData logData = new CommonLogData();
        logData.logType = PERF_LOG_TYPE;
        logData.guid = GuidFactory.getInstance().getGuid();
        logData.deviceModel = Build.MANUFACTURER + "_" + Build.MODEL;
        logData.platform = "android";
        logData.osVersion = Build.VERSION.RELEASE;
        logData.networkType = NetworkState.getNetworkType(BasicConfig
                .getInstance().getAppContext());
        logData.sessionId = sessionId;
        logData.sessionName = sessionName;
        logData.appName = "YYLive";
        logData.appVersion = VersionUtil.getLocalVersion(BasicConfig.getInstance().getAppContext()).toString();
        // The time is formatted to whole seconds, so reports made within the same second share a
        // timestamp.
        logData.time = DateUtils.formatDate(new Date(), "yyyy-MM-dd HH:mm:ss");
        logData.addContent(module, content);
        return logData;
    }


    private static void sendLog(CommonLogData log) {
        // Failures are only logged; nothing is retried or queued again.
        PerfSDK.getInstance().reportCommonLog(log, new LogReporter.Callback() {
            @Override
            public void onFailure(Exception exception) {
                MLog.error(TAG, "PerfLog webLog exception:%s", exception.getMessage());
            }

            @Override
            public void onSuccess() {
                MLog.debug(TAG, "PerfLog webLog success");
            }
        });
    }
}
