// Stand-in for the HTTP-DNS SDK's ThreadPoolMgr: only the executor type that apps hand to the SDK.
package com.yy.gslbsdk.thread;

public class ThreadPoolMgr {

    public interface ITaskExecutor {
        void addTask(Runnable task);
    }
}
