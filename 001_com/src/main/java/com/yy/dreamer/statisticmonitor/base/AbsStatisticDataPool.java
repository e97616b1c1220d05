/*
 * Base for the pools of each monitor type. A subclass names its module and decides in addData how
 * a sample becomes JSON, then calls report. report looks up the manager's IHandler and passes on
 * the module name, the JSON, the code and the message. The enable flag is checked by senders
 * before they add data.
 */
package com.yy.dreamer.statisticmonitor.base;

import com.google.gson.GsonBuilder;
import com.yy.dreamer.statisticmonitor.StatisticMonitorManager;
import com.yy.dreamer.statisticmonitor.handler.IHandler;
import com.yy.dreamer.statisticmonitor.log.YLog;

/**
 * Collects the samples of one monitor type and reports them through the host's IHandler.
 * A pool starts disabled; StatisticMonitorService.setConfig enables it.
 */
public abstract class AbsStatisticDataPool {

    private static final String TAG = "AbsStatisticDataPool";

    protected GsonBuilder mGsonBuilder = new GsonBuilder().excludeFieldsWithoutExposeAnnotation();

    private volatile boolean enable = false;

    public abstract String moduleName();

    public abstract void addData(AbsStatisticBaseSampling samplingData);

    public GsonBuilder getMGsonBuilder() {
        return mGsonBuilder;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public boolean isEnable() {
        return enable;
    }

    public void report(String json) {
        report(json, "", "");
    }

    public void report(String json, Object code, String msg) {
        IHandler handler;
        // A getHandler that throws a RuntimeException is treated like a missing handler, so the
        // record is logged and dropped and the caller gets no exception.
        try {
            handler = StatisticMonitorManager.INSTANCE.getHandler();
        } catch (RuntimeException notInstalled) {
            handler = null;
        }
        if (handler == null) {
            YLog.warn(TAG, moduleName() + " report without handler, dropped");
            return;
        }
        // A null code or msg becomes "", and a code of any type is turned into text, so 404
        // arrives as "404".
        handler.report(moduleName(), json, code == null ? "" : String.valueOf(code), msg == null ? "" : msg);
    }
}
