package com.yy.mobile.http;

import com.yy.mobile.http.httpsparser.HttpsParser;
import com.yy.mobile.util.log.MLog;

/**
 * 文件名: DownloadContinueRetryPolicy
 * 功能：下载续传重试策略
 */
public class DownloadContinueRetryPolicy extends DefaultRetryPolicy {
    private static final String TAG = "DownloadContinueRetryPolicy";

    /**
     * Defaults: 2500 ms timeout, one retry, multiplier 1.0. The retry timeout becomes 2500 + 2500
     * * 1.0 = 5000 ms.
     */
    public DownloadContinueRetryPolicy() {
        this(2500,
            1,
            1.0F);
    }


    /**
     * Constructs a new retry policy.
     *
     * @param initialTimeoutMs  The initial timeout for the policy.
     * @param maxNumRetries     The maximum number of retries.
     * @param backoffMultiplier Backoff multiplier for the policy.
     */
    public DownloadContinueRetryPolicy(int initialTimeoutMs, int maxNumRetries,
                                       float backoffMultiplier) {
        super(initialTimeoutMs, maxNumRetries, backoffMultiplier);
    }


    @Override
    public void retry(Request request, RequestError error) throws RequestError {

        // Count and timeout grow before the check, so this attempt counts against the limit.
        currentRetryCount++;
        currentTimeoutMs += currentTimeoutMs * backoffMultiplier;

        if (!hasAttemptRemaining()) {
            throw error;
        }

        MLog.info(TAG, "retry, old url: %s", request.getUrl());
        request.setReferer(HttpsParser.parseUrl(request.getUrl()));

        // resume the download from the bytes already received
        if (request.getNetwork() instanceof DownloadContinueNetwork) {
            int curProgress = ((DownloadContinueNetwork)request.getNetwork()).getCurrentProgress();
            MLog.info(TAG, "retry, curProgress: %s", curProgress);
            // With progress 0 no Range header is sent and the whole file is requested. With 1024
            // bytes received the header is "bytes=1024-", meaning byte 1024 to the end.
            if (curProgress != 0) {
                request.getHeaders().put("Range", "bytes=" + curProgress + "-");
            }
        }

        MLog.info(TAG, "retry, new url: %s", request.getUrl());
    }
}
