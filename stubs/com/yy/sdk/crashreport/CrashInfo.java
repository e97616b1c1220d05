// Stand-in for the crash-report SDK's crash record types (com.yy.sdk.crashreport, not available).
package com.yy.sdk.crashreport;

public class CrashInfo {
    public enum CrashType {
        CrashTypeJavaError
    }
}
