package com.tencent.mtt.miniqb.basemodule.util;

import android.os.SystemClock;

import com.tencent.mtt.miniqb.basemodule.log.Logger;

/**
 * Boot timing: report(tag) marks the start of a boot, report() logs the time since that mark
 * when the boot completes.
 */
public class BootStatsReporter {
    private static long startTime = -1;
    private static String startTag;

    public static synchronized void report(String tag) {
        startTime = SystemClock.elapsedRealtime();
        startTag = tag;
    }

    public static synchronized void report() {
        if (startTime < 0) return;
        Logger.log(startTag == null ? "BootStats" : startTag,
                "boot complete in " + (SystemClock.elapsedRealtime() - startTime) + "ms");
        startTime = -1;
    }
}
