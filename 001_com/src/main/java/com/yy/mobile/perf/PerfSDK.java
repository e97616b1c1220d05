/*
 * Times tasks and reports them through HiidoSDK as return-code events, and also gives access to a
 * lazily built Collecter and LogReporter. init runs once per process: it stores the app, key and
 * secret, starts or adopts a report HandlerThread, binds a TimeoutHandler to its looper and
 * registers for network changes. startTask records a TaskInfo in a map keyed by task name and
 * schedules a timeout message whose what is the task id. endTask by name or endTaskById later
 * removes that entry, cancels the timeout and reports the elapsed wall time. Map writes and
 * reports run on the report thread, and init must come before any timing call while enabled, since
 * the handler is created there.
 */
package com.yy.mobile.perf;

import android.app.Application;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import com.yy.hiidostatis.api.HiidoSDK;
import com.yy.mobile.perf.collect.Collecter;
import com.yy.mobile.perf.encrypt.IEncrypt;
import com.yy.mobile.perf.executor.PerfReportHandlerThread;
import com.yy.mobile.perf.log.ILog;
import com.yy.mobile.perf.log.Log;
import com.yy.mobile.perf.loggable.LogReporter;
import com.yy.mobile.perf.loggable.model.CommonLogData;
import com.yy.mobile.perf.loggable.model.LogData;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 性能采集核心类
 */
public class PerfSDK {

    private static final String TAG = "PerfSDK";

    /**
     * Default timeout used by startTask when none is given.
     */
    private static final int TIMEOUT_MILLIS = 60 * 1000;
    /**
     * Set by the first init; it blocks a second init and lets getCollecter refuse to run before
     * init.
     */
    private static final AtomicBoolean initialized = new AtomicBoolean(false);
    private static final PerfSDK INSTANCE = new PerfSDK();
    /**
     * These three are static and set by init; getCollecter passes them to the Collecter.
     */
    private static Application application;
    private static String appKey;
    private static String appSecret;
    /**
     * volatile so the double-checked creation in getCollecter publishes a fully built instance.
     */
    private static volatile Collecter collecter;
    /**
     * Ids grow for the life of the process and also serve as timeout message what codes.
     */
    private static AtomicInteger taskIdGenerator = new AtomicInteger();
    private Handler handler;
    private IEncrypt encrypt;
    private LogReporter logReporter;
    /**
     * When false, startTask returns -1 and the end, report and log methods do nothing.
     */
    private boolean enabled = true; //是否上报到hiido
    private int[] ids;

    /**
     * Package-private so DevPerf can bind its own handler to the same looper.
     */
    HandlerThread reportThread;
    /**
     * Holds the tasks in flight, keyed by name; a name has at most one entry.
     */
    private Map<String, TaskInfo> taskInfos = new ConcurrentHashMap<>();
    /**
     * Holds every task name started since the last release; it is only used to log repeats.
     */
    private Map<String, String> repeatedTasks = new ConcurrentHashMap<>();
    private final static Object lock = new Object();

    private PerfSDK() {
    }

    // @formatter:off
    private NetworkState.Callback networkCallback = new NetworkState.Callback() {
        @Override
        public void onNetworkChanged(String networkType) {
            // A network change keeps pending messages and runnables on the report handler,
            // including task timeouts and queued end or report runnables.
            Log.debug(TAG, "network changed: %s", networkType);
        }
    };

    /**
     * The shorter overloads default the logger to null and reporting to enabled.
     */
    public void init(Application app, String appKey, String appSecret) {
        init(app, appKey, appSecret, null, true);
    }

    public void init(Application app, String appKey, String appSecret, boolean enabled) {
        init(app, appKey, appSecret, null, enabled);
    }

    public void init(Application app, String appKey, String appSecret, ILog iLog) {
        init(app, appKey, appSecret, iLog, true);
    }

    public void init(Application app, String appKey, String appSecret, ILog iLog, boolean enabled) {
        init(app, appKey, appSecret, iLog, enabled, null);
    }

    public void init(Application app, String appKey, String appSecret, ILog iLog, boolean enabled, HandlerThread ht) {
        // getAndSet lets only the first call proceed; later calls return at once and their
        // arguments are ignored.
        if (initialized.getAndSet(true)) {
            return;
        }
        application = app;
        this.appKey = appKey;
        this.appSecret = appSecret;
        this.enabled = enabled;
        Log.setLogger(iLog);
        // Without a caller thread a dedicated report thread is created; a given thread is used as
        // is.
        if (ht == null) {
            reportThread = new PerfReportHandlerThread("YYPerfSDK-report-thread");
        } else {
            reportThread = ht;
        }
        // An already running thread is not started again, and a start failure is only logged when
        // a logger was given.
        if (!reportThread.isAlive()) {
            try {
                reportThread.start();
                if (iLog != null) {
                    iLog.verbose(TAG, "handlerThread:%s start", reportThread);
                }
            } catch (Exception e) {
                if (iLog != null) {
                    iLog.error(TAG, "start fail cause:%s", e.getMessage());
                }
            }
        }
        handler = new TimeoutHandler(reportThread.getLooper());
        NetworkState.register(app, networkCallback);
        Log.info(TAG, "isReportToHiido：%s,Performance report SDK init", this.enabled);
    }

    /**
     * Only the SDK's own report thread is quit; a thread supplied to init keeps running.
     * initialized stays set, so calling init again afterwards returns early.
     */
    public void release() {
        NetworkState.unregister(application, networkCallback);
        if (reportThread instanceof PerfReportHandlerThread) {
            reportThread.quit();
        }
        repeatedTasks.clear();
        taskInfos.clear();
    }

    public static PerfSDK getInstance() {
        return INSTANCE;
    }

    private static int nextTaskId() {
        return taskIdGenerator.getAndIncrement();
    }

    Application getApplication() {
        return application;
    }

    public int startTask(int scode, String taskName) {
        return startTask(scode, taskName, TIMEOUT_MILLIS);
    }

    /**
     * Returns the id to pass to endTaskById, or -1 when reporting is disabled.
     */
    public int startTask(int scode, String taskName, int timeoutMillis) {
        if (enabled) {
            return scheduleTask(scode, taskName, timeoutMillis);
        }
        return -1;
    }

    public void endTask(final int scode, final String taskName) {
        endTask(scode, taskName, "0");
    }

    public void endTask(final int scode, final String taskName, final String respCode) {
        if (enabled) {
            // End times are taken on the caller thread before posting, so time spent waiting in
            // the report thread's queue is not counted.
            final long endSysTime = System.currentTimeMillis();
            final long endThreadTime = SystemClock.currentThreadTimeMillis();
            final String endThreadInfo = Thread.currentThread().toString();
            Log.debug(TAG, "end [%s]", taskName);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Null names are rejected on the report thread, after the post.
                    if (taskName == null) {
                        Log.warn(TAG, "taskName is null.");
                        return;
                    }
                    TaskInfo existingInfo = taskInfos.get(taskName);
                    if (existingInfo == null) {
                        Log.warn(TAG, "task %s never started.", taskName);
                    } else {
                        // Cancels only this task's timeout, matched by both id and object.
                        handler.removeMessages(existingInfo.id, existingInfo);
                        taskInfos.remove(existingInfo.taskName);
                        existingInfo.endSysTime = endSysTime;
                        existingInfo.endThreadTime = endThreadTime;
                        existingInfo.scode = scode;
                        existingInfo.respCode = respCode;
                        existingInfo.endThreadInfo = endThreadInfo;
                        reportTaskInfo(existingInfo);
                    }
                }
            });
        }
    }

    public void endTaskById(final int scode, final int taskId) {
        endTaskById(scode, taskId, "0");
    }

    public void endTaskById(final int scode, final int taskId, final String respCode) {
        if (enabled) {
            final long endSysTime = System.currentTimeMillis();
            final long endThreadTime = SystemClock.currentThreadTimeMillis();
            final String endThreadInfo = Thread.currentThread().toString();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Scans all tasks in flight; ids are unique, so the first match is the task.
                    Iterator<TaskInfo> iterator = taskInfos.values().iterator();
                    while (iterator.hasNext()) {
                        TaskInfo info = iterator.next();
                        if (info.id == taskId) {
                            handler.removeMessages(info.id, info);
                            taskInfos.remove(info.taskName);
                            info.scode = scode;
                            info.endSysTime = endSysTime;
                            info.endThreadTime = endThreadTime;
                            info.respCode = respCode;
                            info.endThreadInfo = endThreadInfo;
                            reportTaskInfo(info);
                            return;
                        }
                    }
                    Log.warn(TAG, "not found taskId=%d, maybe had ended or timed out", taskId);
                }
            });
        }
    }

    public void reportTask(final int scode, final String taskName, final long costTime) {
        reportTask(scode, taskName, "0", costTime);
    }

    /**
     * Reports a duration measured elsewhere without touching the task map or timeouts. The start
     * is derived back from the cost: a cost of 300 at end time 10000 gives start 9700, so
     * reportTaskInfo computes 300 again.
     */
    public void reportTask(final int scode, final String taskName, final String respCode, final long costTime) {
        if (enabled) {
            final TaskInfo taskInfo = new TaskInfo();
            taskInfo.id = nextTaskId();
            taskInfo.taskName = taskName;
            taskInfo.scode = scode;
            taskInfo.endSysTime = System.currentTimeMillis();
            taskInfo.startSysTime = taskInfo.endSysTime - costTime;
            taskInfo.respCode = respCode;
            taskInfo.endThreadInfo = Thread.currentThread().toString();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    reportTaskInfo(taskInfo);
                }
            });
        }
    }

    /**
     * Returns false for a name seen before and records new names; scheduleTask ignores the result,
     * so a repeat only adds a debug log.
     */
    private boolean checkRepeat(String taskName) {
        if (repeatedTasks.containsKey(taskName)) {
            Log.debug(TAG, "******repeat*******" + taskName);
            return false;
        }
        repeatedTasks.put(taskName, taskName);
        return true;
    }

    private int scheduleTask(int scode, final String taskName, final int timeoutMillis) {
        checkRepeat(taskName);
        final TaskInfo info = new TaskInfo();
        info.startThreadTime = SystemClock.currentThreadTimeMillis();
        info.startSysTime = System.currentTimeMillis();
        info.scode = scode;
        info.id = nextTaskId();
        info.taskName = taskName;
        info.startThreadInfo = Thread.currentThread().toString();
        info.timeoutMillis = timeoutMillis;
        // Read on the caller thread, so a previous start still queued on the report thread is not
        // yet visible here.
        TaskInfo existInfo = taskInfos.get(taskName);
        if (existInfo != null) {
            Log.warn(TAG, String.format("start [%s] again.", taskName));
            // The old task's timeout is cancelled; its map entry is overwritten when the runnable
            // below runs.
            handler.removeMessages(existInfo.id, existInfo);
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Holds the shared lock while the entry is stored and its timeout scheduled.
                synchronized (lock) {
                    taskInfos.put(taskName, info);
                    Message msg = handler.obtainMessage(info.id, info);
                    handler.sendMessageDelayed(msg, timeoutMillis);
                }
            }
        });
        // The id is returned before the runnable runs; an endTaskById posted later from the same
        // thread queues behind it.
        return info.id;
    }

    private void reportTaskInfo(TaskInfo info) {
        Log.debug(TAG, "report [%s:%s:ms]", info.taskName, (info.endSysTime - info.startSysTime));
        // Duration is end minus start wall time. For example, a start at 5000 and an end at 70000
        // give 65000 ms, which is reported and also logged as over 60 s.
        HiidoSDK.instance().reportReturnCode(info.scode, info.taskName, info.endSysTime - info.startSysTime, info.respCode);
        if (info.endSysTime - info.startSysTime > 60 * 1000) {
            Log.error(TAG, String.format("this task:%s cost more than 60s!!!!", info.taskName));
        }
    }

    public void setEncrypt(IEncrypt encrypt) {
        this.encrypt = encrypt;
    }

    public IEncrypt getEncrypt() {
        return encrypt;
    }

    private static class TaskInfo {
        int id;
        String taskName;
        long startThreadTime;
        long endThreadTime;
        long startSysTime;
        long endSysTime;
        /**
         * Defaults to "0", the same code the overloads without respCode pass.
         */
        String respCode = "0";
        String startThreadInfo;
        String endThreadInfo;
        int scode;
        int timeoutMillis;

        @Override
        public String toString() {
            return "TaskInfo{" +
                    "taskName='" + taskName + '\'' +
                    ", threadTimeCost=" + (endThreadTime - startThreadTime) +
                    ", sysTimeCost=" + (endSysTime - startSysTime) +
                    ", startThreadInfo=" + startThreadInfo +
                    ", endThreadInfo=" + endThreadInfo +
                    ", respCode='" + respCode + '\'' +
                    ", id=" + id +
                    ", scode=" + scode +
                    ", timeoutMillis=" + timeoutMillis +
                    '}';
        }
    }

    private class TimeoutHandler extends Handler {

        TimeoutHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            final int which = msg.what;
            TaskInfo info = (TaskInfo) msg.obj;
            if (info != null) {
                // The two-argument remove drops the entry only if it still maps to this info, so a
                // newer task started under the same name survives an older timeout.
                taskInfos.remove(info.taskName, info);
                Log.warn(TAG, "task %s (id:%d) %d millis timeout", info.taskName, which, info.timeoutMillis);
            } else {
                Log.debug(TAG, "handle timeout task, not found, null");
            }
        }
    }

    public Collecter getCollecter() {
        // Throws until init has run; after that the Collecter is created at most once under a
        // class lock.
        if (!initialized.get()) {
            throw new RuntimeException("PerfSdk must init first!");
        }
        if (collecter == null) {
            synchronized (Collecter.class) {
                if (collecter == null) {
                    collecter = new Collecter(application, appKey, appSecret);
                }
            }
        }

        return collecter;
    }

    public void reportLog(LogData logData) {
        if (enabled) {
            // The LogReporter is created on first use by either log method and then reused.
            if (logReporter == null) {
                logReporter = new LogReporter();
            }
            logReporter.reportLog(logData);
        }
    }

    public void reportCommonLog(CommonLogData logData, LogReporter.Callback callback) {
        if (enabled) {
            if (logReporter == null) {
                logReporter = new LogReporter();
            }
            logReporter.reportCommonLog(logData, callback);
        }
    }
}
