/*
 * Turns success and failure reports of push events into single log lines through PushLog. A
 * process-wide instance is reached through getInstance.
 */
package com.yy.pushsvc.report;

import android.content.Context;

import com.yy.pushsvc.util.PushLog;

/**
 * Event reports of the push SDK (success / failure of vendor callbacks), written to the push log.
 */
public final class PushReporter {

    private static final PushReporter INSTANCE = new PushReporter();

    private Context context;

    private PushReporter() {
    }

    public static PushReporter getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        if (context != null) {
            this.context = context.getApplicationContext();
        }
    }

    public void newReportSucEvtToHiido(long msgId, String event, String extra) {
        // A null extra adds nothing; for example msgId 5, event click and extra null give "success
        // click msgId=5".
        PushLog.log("PushReporter", "success " + event + " msgId=" + msgId + (extra == null ? "" : " " + extra));
    }

    public void newReportFailEvtToHiido(long msgId, String event, String code, String reason, String extra) {
        // Every argument is appended as given, so a null extra prints as null here.
        PushLog.log("PushReporter", "failure " + event + " msgId=" + msgId + " code=" + code + " reason=" + reason + " " + extra);
    }
}
