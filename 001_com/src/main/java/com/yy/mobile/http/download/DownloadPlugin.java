/*
 * Keeps one static, volatile statistics handler, so a handler set on one thread is visible to
 * others.
 */
package com.yy.mobile.http.download;

import com.yy.mobile.http.download.i.DownloadStatisticHandler;

public class DownloadPlugin {

    public static volatile DownloadStatisticHandler statisticHandler;

    public static void setStatisticHandler(DownloadStatisticHandler statisticHandler) {
        DownloadPlugin.statisticHandler = statisticHandler;
    }

}
