/*
 * Builds a download request that never uses a cache and hands the transfer to a network component
 * writing into filePath. The isContinue flag picks a resumable downloader or a plain one. Each
 * instance carries its own retry policy, a fixed threshold and the HighTraffic label.
 */
package com.yy.mobile.http;

/**
 * 下载请求的封装。
 *
 */
public class DownloadRequest<T> extends StringQueryRequest {

    private static final int timeoutMs2 = 5000;
    private static final int maxRetries = 2;
    private static final float backoffMultiplier = 1f;

    public static final String HIGH_TRAFFIC = "HighTraffic";

    public DownloadRequest(String url, String filePath, ResponseListener responseListener,
                           ResponseErrorListener errorListener,
                           ProgressListener progressListener,
                           boolean isContinue) {
        // NoCache is passed, so no cached entry is ever read or stored for a download.
        super(new NoCache(), url, responseListener, errorListener);

        this.progressListener = progressListener;
        if (filePath == null
                || filePath.length() == 0) {
            HttpLog.logWarning("DownloadFilePath is empty.");
            // An empty or null path returns before network, shouldCache or the retry policy are
            // set, so those stay as the superclass left them.
            return;
        }
        if (isContinue) {
            network = new DownloadContinueNetwork(filePath);
        } else {
            network = new DownloadNetwork(filePath);
        }
        setShouldCache(false);
        // The policy gets a 5000 ms timeout, at most 2 retries and a backoff multiplier of 1.
        setRetryPolicy(new DownloadContinueRetryPolicy(timeoutMs2, maxRetries, backoffMultiplier));
    }

    @Override
    public int getThreshold() {
        // Every download reports the same threshold of 2, whatever its size.
        return 2;
    }

    @Override
    public String getLabel() {
        return HIGH_TRAFFIC;
    }
}
