// Stand-in for the crash-report SDK (com.yy.sdk.crashreport.CrashReporter): no crash server here,
// a reported crash is written to logcat under the tag "CrashReporter".
package com.yy.sdk.crashreport;

import android.util.Log;

public class CrashReporter {
    public static void report(CrashInfo.CrashType type, String stack, int flag) {
        Log.w("CrashReporter", type + " " + flag + " " + stack);
    }
}
