/*
 * Sets up the performance SDK once per process. It initializes PerfSDK with the app id, version
 * and a logger, routes its background work to the app task executor, plugs in encryption, and
 * registers a callback that turns collected timing records into startup statistics. Finally it
 * initializes DevPerf. PerfSdkLogImpl bridges SDK logging into the app Logger, and
 * PerfQueueTaskExecutor adapts a TaskQueue to the SDK's queue interface.
 */
package com.yy.dreamer.app;

import android.app.Application;

import com.baidu.yy.mobile.pandora.base.LogInjectManager;
import com.yy.dreamer.DebugLogger;
import com.yy.mobile.perf.DevPerf;
import com.yy.mobile.perf.PerfSDK;
import com.yy.mobile.perf.encrypt.IEncrypt;
import com.yy.mobile.perf.executor.IQueueTaskExecutor;
import com.yy.mobile.perf.executor.IYYTaskExecutor;
import com.yy.mobile.perf.executor.PerfTaskExecutor;
import com.yy.mobile.perf.log.ILog;
import com.yy.mobile.start.StartStatistics;
import com.yy.mobile.ui.utils.HttpParamUtil;
import com.yy.mobile.util.PerfStatUtil;
import com.yy.mobile.util.log.Logger;
import com.yy.mobile.util.pref.PrefManager;
import com.yy.mobile.util.taskexecutor.TaskQueue;
import com.yy.mobile.util.taskexecutor.YYTaskExecutor;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import appinfo.AppIdUtil;
import perfconfig.PerfConfig;

public class PerfSdkIniter {

    private static final String TAG = "PerfSdkIniter";

    /**
     * Set before any setup step runs, so a throw partway through init still turns later calls into
     * no-ops.
     */
    private static boolean initialized;

    public static void init(Application context) {
        LogInjectManager.info("Inject_PerfSdkIniter", "init", context);
        if (initialized) return;

        initialized = true;
        // The version is a literal equal to BuildInfo.VERSION_NAME. The last argument passes the
        // stored statistic-report switch.
        PerfSDK.getInstance().init(context, AppIdUtil.getAppId(), "5.5.1",
                new PerfSdkLogImpl(), isStatisticReportEnabled());

        initExecutor();

        PerfSDK.getInstance().setEncrypt(new IEncrypt() {
            @Override
            public String encrypt(String s) {
                LogInjectManager.info("Inject_PerfSdkIniter$1", "encrypt", s);
                return HttpParamUtil.encrypt(s);
            }
        });

        // The raw map is treated as statistic name to TimeRecord. A value of another type would
        // throw ClassCastException when it is read below, and the catch absorbs that.
        PerfConfig.instance.setReportCallback(new PerfStatUtil.ReportCallback() {
            @Override
            public void report(Map map) {
                LogInjectManager.info("Inject_PerfSdkIniter$2", "report", map);
                try {
                    // Iterates a separate copy of the incoming map. ConcurrentHashMap rejects null
                    // keys and values, and the resulting NullPointerException also lands in the
                    // catch.
                    Map<String, PerfStatUtil.TimeRecord> map2 = new ConcurrentHashMap<>(map);
                    for (String key : map2.keySet()) {
                        PerfStatUtil.TimeRecord record = map2.get(key);
                        if (record != null) {
                            // The reported duration is end minus start plus the configured offset.
                            // For example, start 1000, end 1600 and offset 50 report 650.
                            StartStatistics.instance.report(key, record.getStartTime(),
                                    record.getEndTime() - record.getStartTime() + PerfConfig.instance.getTimeOffset());
                        }
                    }
                    DebugLogger.instance.i(TAG, "启动后的上报");
                } catch (Throwable e) {
                    DebugLogger.instance.i(TAG, "忽略:" + e);
                }
            }
        });
        // Logs the same version values that are handed to DevPerf below.
        DebugLogger.instance.d(TAG, String.format(
                "DevPerf init,appVer/branch: %s ,buildNum: %s , BuildConfig.VERSION_NAME: %s",
                "5.5.1", "26088", "5.5.1"));

        // The last flag tests whether the version name contains SNAPSHOT, ignoring case. For 5.5.1
        // it is false.
        DevPerf.getInstance().init("5.5.1",
                "26088", "5.5.1".toUpperCase().contains("SNAPSHOT"));
    }

    /**
     * Installs the global executor PerfSDK uses. Every post variant funnels into
     * postWithCallbackAndPriority and then into YYTaskExecutor as an IO task. Priority defaults to
     * 10 when the caller gives none.
     */
    private static void initExecutor() {
        LogInjectManager.info("Inject_PerfSdkIniter", "initExecutor");
        PerfTaskExecutor.setInstance(new IYYTaskExecutor() {
            @Override
            public void postDelayed2(Runnable task, long delayMillis) {
                LogInjectManager.info("Inject_PerfSdkIniter$3", "execute", task, delayMillis);
                postWithCallbackAndPriority(task, null, delayMillis, 10);
            }

            @Override
            public void postDelayedWithPriority(Runnable task, long delayMillis, int priority) {
                LogInjectManager.info("Inject_PerfSdkIniter$3", "execute", task, delayMillis, priority);
                postWithCallbackAndPriority(task, null, delayMillis, priority);
            }

            @Override
            public void postWithCallback(Runnable task, Runnable timeoutTask, long delayMillis) {
                LogInjectManager.info("Inject_PerfSdkIniter$3", "execute", task, timeoutTask, delayMillis);
                postWithCallbackAndPriority(task, timeoutTask, delayMillis, 10);
            }

            @Override
            public void postWithCallbackAndPriority(Runnable task, Runnable timeoutTask, long delayMillis, int priority) {
                LogInjectManager.info("Inject_PerfSdkIniter$3", "execute", task, timeoutTask, delayMillis,
                        priority);
                // timeoutTask is null when the call comes through postDelayed2 or
                // postDelayedWithPriority.
                YYTaskExecutor.execute(task, timeoutTask, delayMillis, priority,
                        YYTaskExecutor.TaskType.IO);
            }

            @Override
            public void cancel(Runnable task) {
                LogInjectManager.info("Inject_PerfSdkIniter$3", "removeTask", task);
                // A null task is ignored here. PerfQueueTaskExecutor.cancel, by contrast, forwards
                // null to its queue.
                if (task == null) {
                    return;
                }
                YYTaskExecutor.removeTask(task);
            }

            @Override
            public IQueueTaskExecutor createQueueExecutor() {
                LogInjectManager.info("Inject_PerfSdkIniter$3", "createAQueueExcuter");
                // Each call wraps the queue returned by YYTaskExecutor.getTaskQueue in a new
                // adapter.
                TaskQueue queue = YYTaskExecutor.getTaskQueue();
                return new PerfQueueTaskExecutor(queue);
            }
        });
    }

    /**
     * Reads the statistic switch from the default prefs. It is true when the key was never
     * written.
     */
    private static boolean isStatisticReportEnabled() {
        LogInjectManager.info("Inject_PerfSdkIniter", "getStatisticConfig");
        return PrefManager.getDefault().getBoolean("statistic_report_switch", true);
    }

    /**
     * Adapts SDK logging to the app Logger, adding #[宿主] to the tag. verbose, debug, v and d only
     * record the inject call and write nothing to Logger.
     */
    static class PerfSdkLogImpl implements ILog {

        @Override
        public void verbose(String tag, String info, Object... args) {
            LogInjectManager.info("Inject_PerfSdkIniter$PerfSdkLogImpl", "v", tag, info, args);
        }

        public void v(String tag, Throwable e, String info, Object... args) {
            LogInjectManager.info("Inject_PerfSdkIniter$PerfSdkLogImpl", "v", tag, e, info, args);
        }

        @Override
        public void debug(String tag, String info, Object... args) {
            LogInjectManager.info("Inject_PerfSdkIniter$PerfSdkLogImpl", "d", tag, info, args);
        }

        public void d(String tag, Throwable e, String info, Object... args) {
            LogInjectManager.info("Inject_PerfSdkIniter$PerfSdkLogImpl", "d", tag, e, info, args);
        }

        @Override
        public void info(String tag, String info, Object... args) {
            LogInjectManager.info("Inject_PerfSdkIniter$PerfSdkLogImpl", "i", tag, info, args);
            Logger.i(tag + "#[宿主]", info, args);
        }

        public void i(String tag, Throwable e, String info, Object... args) {
            LogInjectManager.info("Inject_PerfSdkIniter$PerfSdkLogImpl", "i", tag, e, info, args);
            Logger.i(tag + "#[宿主]", info, args);
        }

        @Override
        public void warn(String tag, String info, Object... args) {
            LogInjectManager.info("Inject_PerfSdkIniter$PerfSdkLogImpl", "w", tag, info, args);
            Logger.w(tag + "#[宿主]", info, args);
        }

        public void w(String tag, Throwable e, String info, Object... args) {
            LogInjectManager.info("Inject_PerfSdkIniter$PerfSdkLogImpl", "w", tag, e, info, args);
            Logger.w(tag + "#[宿主]", info, args);
        }

        @Override
        public void error(String tag, String info, Object... args) {
            LogInjectManager.info("Inject_PerfSdkIniter$PerfSdkLogImpl", "e", tag, info, args);
            Logger.e(tag + "#[宿主]", info, args);
        }

        @Override
        public void error(String tag, Throwable e, String info, Object... args) {
            LogInjectManager.info("Inject_PerfSdkIniter$PerfSdkLogImpl", "e", tag, e, info, args);
            // This is the only overload that passes the Throwable on to Logger, placed after the
            // message.
            Logger.e(tag + "#[宿主]", info, e, args);
        }
    }

    /**
     * Forwards each SDK queue call one to one to the matching TaskQueue execute or removeTask
     * overload. It adds no default priority or timeout of its own.
     */
    private static class PerfQueueTaskExecutor implements IQueueTaskExecutor {
        private TaskQueue executor;

        public PerfQueueTaskExecutor(TaskQueue executor) {
            this.executor = executor;
        }

        @Override
        public void postDelayed2(Runnable task, long delayMillis) {
            LogInjectManager.info("Inject_PerfSdkIniter$PerfQueueTaskExecutor", "execute", task, delayMillis);
            executor.execute(task, delayMillis);
        }

        @Override
        public void postDelayedWithPriority(Runnable task, long delayMillis, int priority) {
            LogInjectManager.info("Inject_PerfSdkIniter$PerfQueueTaskExecutor", "execute", task, delayMillis,
                    priority);
            executor.execute(task, delayMillis, priority);
        }

        @Override
        public void postWithCallback(Runnable task, Runnable timeoutTask, long delayMillis) {
            LogInjectManager.info("Inject_PerfSdkIniter$PerfQueueTaskExecutor", "execute", task, timeoutTask,
                    delayMillis);
            executor.execute(task, timeoutTask, delayMillis);
        }

        @Override
        public void postWithCallbackAndPriority(Runnable task, Runnable timeoutTask, long delayMillis, int priority) {
            LogInjectManager.info("Inject_PerfSdkIniter$PerfQueueTaskExecutor", "execute", task, timeoutTask,
                    delayMillis, priority);
            executor.execute(task, timeoutTask, delayMillis, priority);
        }

        @Override
        public void cancel(Runnable task) {
            LogInjectManager.info("Inject_PerfSdkIniter$PerfQueueTaskExecutor", "removeTask", task);
            executor.removeTask(task);
        }

    }
}
