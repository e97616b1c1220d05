/*
 * Records internal performance events: report sends a single event at once, while start and end
 * measure the wall-clock time between two calls with the same task name and send it as timecost.
 * Events go through HiidoSDK under one event id, tagged with the app version and build number set
 * in init or the setters. In-flight tasks live in a map keyed by name, and the map writes, lookups
 * and per-task timeouts all run on a handler bound to PerfSDK's report thread. A task not ended
 * within 60 seconds is dropped, and a later end for it only logs a warning.
 */
package com.yy.mobile.perf;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.yy.hiidostatis.api.HiidoSDK;
import com.yy.hiidostatis.api.StatisContent;
import com.yy.mobile.perf.log.Log;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 内部性能数据统计
 * Usage:
 * DevPerf.getInstance().report("test");
 * DevPerf.getInstance().start("test");
 * DevPerf.getInstance().end("test");
 * 注意:
 * 此类方法无需在主线程
 * 如果使用start,end方式,建议使用 [模块].[功能]格式命名
 */
public class DevPerf {

    private static final String TAG = "DevPerf";
    /**
     * Sixty seconds; after this a started task is dropped from the map without being reported.
     */
    private static final int TIMEOUT_MILLIS = 60 * 1000;
    private static final DevPerf INSTANCE = new DevPerf();
    /**
     * Ids are process-wide and only grow. They also serve as Handler message what codes, so each
     * pending timeout is removed by its task id and TaskInfo; posted runnables use what 0 too.
     */
    private static AtomicInteger taskIdGenerator = new AtomicInteger();
    private static final String EVENT_ID = "devperf";

    private String buildNumber;
    private String appVersion;
    /**
     * Holds one in-flight task per name; a second start with the same name replaces the first once
     * its posted runnable runs.
     */
    private Map<String, TaskInfo> taskInfos = new ConcurrentHashMap<>();
    private TimeoutHandler timeoutHandler;
    /**
     * False until init or setEnabled sets it; while false, every reporting and timing call returns
     * at once.
     */
    private boolean enabled;

    private DevPerf() {
    }

    public static DevPerf getInstance() {
        return INSTANCE;
    }

    /**
     * 初始化
     * @param appVersion   app版本号（用于在统计后多维度区分数据）
     * @param buildNumber  构建id（用于在统计后多维度区分数据）
     */
    public void init(String appVersion,String buildNumber, boolean enabled) {
        this.appVersion = appVersion;
        this.buildNumber = buildNumber;
        this.enabled = enabled;
        // The handler shares PerfSDK's report thread, which only exists after PerfSDK.init has
        // run. This init must also come before start or end are called while enabled, since
        // timeoutHandler is only created here.
        this.timeoutHandler = new TimeoutHandler(PerfSDK.getInstance().reportThread.getLooper());
    }

    public void setEnabled(boolean enabled){
        this.enabled = enabled;
    }

    public void setAppVersion(String appVersion){
        this.appVersion = appVersion;
    }

    public void setBuildNumber(String buildNumber){
        this.buildNumber = buildNumber;
    }

    /**
     * 上报事件
     * 只有一个响应的事件
     */
    public void report(String taskName) {
        // All numeric fields are sent as zero, so this records that the event happened, not how
        // long it took.
        reportTask(taskName, 0, 0, 0, 0, 0, appVersion, buildNumber);
    }

    /**
     * 上报
     */
    public void reportTask(String taskName, long timecost, long uid, long sid, long subsid, long hostid, String yyver, String buildNumber) {
        if (!enabled) {
            return;
        }
        StatisContent statisContent = new StatisContent();
        statisContent.put("task_name", taskName);
        statisContent.put("timecost", timecost);
        statisContent.put("cur_time", System.currentTimeMillis());
        // The imei field is filled with the HiidoSDK device id for PerfSDK's application.
        statisContent.put("imei", HiidoSDK.instance().getHdid(PerfSDK.getInstance().getApplication()));
        statisContent.put("uid", uid);
        statisContent.put("sid", sid);
        statisContent.put("subsid", subsid);
        statisContent.put("hostid", hostid);
        statisContent.put("yyver", yyver);
        statisContent.put("build_number", buildNumber);
        HiidoSDK.instance().reportStatisticContent(EVENT_ID, statisContent);
    }

    /**
     * 开始记录事件
     */
    public void start(final String taskName) {
        if (!enabled) {
            return;
        }
        final TaskInfo info = new TaskInfo();
        info.startTime = System.currentTimeMillis();
        info.id = nextTaskId();
        info.taskName = taskName;
        // This read happens on the caller thread, before the new info is stored on the handler
        // thread, so two starts in quick succession may both see no earlier task.
        TaskInfo existInfo = taskInfos.get(taskName);
        if (existInfo != null) {
            Log.warn(TAG, String.format("start [%s] again.", taskName));
            // Removes only the timeout message whose what is the old id and whose obj is the old
            // info, so other tasks' timeouts stay queued.
            timeoutHandler.removeMessages(existInfo.id, existInfo);
        } else {
            Log.info(TAG, "start [%s]", taskName);
        }

        // Posting keeps the map write and the timeout on the handler thread, in the same queue as
        // end's runnable, so an end called after start on one thread finds the task unless it has
        // timed out.
        timeoutHandler.post(new Runnable() {
            @Override
            public void run() {
                taskInfos.put(taskName, info);
                Message msg = timeoutHandler.obtainMessage(info.id, info);
                timeoutHandler.sendMessageDelayed(msg, TIMEOUT_MILLIS);
            }
        });
    }

    /**
     * 结束事件
     */
    public void end(final String taskName) {
        if (!enabled) {
            return;
        }
        // Taken before posting so that the time the runnable waits in the queue is not counted in
        // timecost.
        final long endTime = System.currentTimeMillis();
        Log.info(TAG, "end [%s]", taskName);
        timeoutHandler.post(new Runnable() {
            @Override
            public void run() {
                TaskInfo existingInfo = taskInfos.get(taskName);
                if (existingInfo == null) {
                    Log.warn(TAG, "task %s never started or timeout.", taskName);
                } else {
                    timeoutHandler.removeMessages(existingInfo.id, existingInfo);
                    taskInfos.remove(existingInfo.taskName);
                    existingInfo.endTime = endTime;
                    reportTaskInfo(existingInfo);
                }
            }
        });
    }

    private void reportTaskInfo(TaskInfo info) {
        Log.info(TAG, "report:%s", info);
        // timecost is end minus start; for example, a start at 1000 and an end at 1450 report 450
        // ms.
        reportTask(info.taskName, info.endTime - info.startTime, 0, 0, 0, 0, appVersion, buildNumber);
    }

    private static class TaskInfo {
        int id;
        String taskName;
        long startTime;
        long endTime;

        @Override
        public String toString() {
            return "TaskInfo{" +
                    "taskName='" + taskName + '\'' +
                    ", id=" + id +
                    ", startSysTime=" + startTime +
                    ", endSysTime=" + endTime +
                    ", timecost=" + (endTime - startTime) +
                    '}';
        }
    }

    private static int nextTaskId() {
        return taskIdGenerator.getAndIncrement();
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
                // A newer task with the same name may have replaced this one in the map, so the
                // entry is removed only if it is this exact info.
                if (taskInfos.get(info.taskName) == info) {
                    taskInfos.remove(info.taskName);
                }
                Log.warn(TAG, "task %s (id:%d) %d millis timeout", info.taskName, which, TIMEOUT_MILLIS);
            } else {
                Log.info(TAG, "handle timeout task, not found taskId:%d", which);
            }
        }
    }

}
