// Stand-in for the statistics SDK's ExecutorProvider: the app may hand its executor to the SDK;
// none is set unless setExecutor is called.
package com.yy.hiidostatis.api;

import executor.TaskExecutor;

public class ExecutorProvider {

    private static volatile TaskExecutor sExecutor;

    public static TaskExecutor getExecutor() {
        return sExecutor;
    }

    public static void setExecutor(TaskExecutor executor) {
        sExecutor = executor;
    }
}
