/*
 * Stores one static GSLB task executor. getExecutor returns null until setExecutor is called, and
 * each call replaces the previous executor.
 */
package com.yy.mobile.http.dns;

import com.yy.gslbsdk.thread.ThreadPoolMgr;

public class GslbDnsExecutorProvider {

    private static ThreadPoolMgr.ITaskExecutor executor;

    public static void setExecutor(ThreadPoolMgr.ITaskExecutor executor) {
        GslbDnsExecutorProvider.executor = executor;
    }

    public static ThreadPoolMgr.ITaskExecutor getExecutor() {
        return executor;
    }

}
