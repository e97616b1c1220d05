package com.yy.mobile.perf.executor;

import android.os.HandlerThread;

/**
 * The perf SDK's own report thread; PerfSDK.release quits only a thread of this type.
 */
public class PerfReportHandlerThread extends HandlerThread {

    public PerfReportHandlerThread(String name) {
        super(name);
    }
}
