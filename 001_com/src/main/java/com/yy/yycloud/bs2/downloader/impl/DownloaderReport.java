package com.yy.yycloud.bs2.downloader.impl;

import com.yy.yycloud.bs2.utility.Logger;

/**
 * Records a failed download (code, url, tries, DNS and request time) in the SDK log.
 */
public final class DownloaderReport {

    private static final Logger LOG = Logger.getLogger(DownloaderReport.class);

    private DownloaderReport() {
    }

    public static void reportState(DownloaderImpl downloader, String code, String exception) {
        LOG.warn("download failed, code=%s, url=%s, retry=%s, dns=%d ms, request=%d ms, error=%s",
                code, downloader.getPath(), downloader.getRetryTimes(), downloader.getDNSTime(),
                downloader.getRequestTime(), exception);
    }
}
