package com.yy.mobile.http.download.i;

/**
 * DownloadPlugin.statisticHandler holds the single registered instance of this interface.
 */
public interface DownloadStatisticHandler {
    /**
     * @param task     任务类型
     * @param duration 耗时
     * @param result   结果
     */
    void onStatistic(String task, long duration, String result);

}
