/*
 * Base for upload requests. It sets up BaseRequest with no cache, priority 1 and its own retry
 * defaults. It decodes the response body to a String using the charset from the response headers,
 * and turns upload byte counts into progress callbacks through BaseRequest's delivery, which posts
 * to the main thread by default. The request body is left to subclasses such as ByteUploadRequest,
 * because the inherited getRequestBody returns null.
 */
package com.yy.mobile.http;

import java.io.UnsupportedEncodingException;

/**
 * 上传请求基类
 *
 */
public class AbstractUploadRequest<T> extends BaseRequest {
    /**
     * Timeout in milliseconds, retry count and backoff multiplier used by the constructors that
     * take no RetryPolicy.
     */
    public static final int DEFAULT_TIMEOUT_MS = 6000;
    public static final int DEFAULT_MAX_RETRIES = 3;
    public static final float DEFAULT_BACKOFF_MULTIPLIER = 0.4f;
    public static final String UPLOAD_TRAFFIC_TYPE = "UploadTraffic";

    /**
     * Never null after construction, because a null argument is replaced by a DefaultRequestParam.
     */
    protected RequestParam requestParam;

    public AbstractUploadRequest(String url, RequestParam requestParam, ResponseListener<T> responseListener, ResponseErrorListener errorListener) {
        this(url, requestParam, responseListener, errorListener, null);
    }

    public AbstractUploadRequest(String url, RequestParam requestParam, ResponseListener<T> responseListener, ResponseErrorListener errorListener, ProgressListener progressListener) {
        super(new NoCache(), url, responseListener, errorListener);

        // Raises the priority from BaseRequest's default of 0; getSequence returns this value.
        priority = 1;
        this.progressListener = progressListener;
        this.requestParam = requestParam;

        if (this.requestParam == null) {
            this.requestParam = new DefaultRequestParam();
        }

        setShouldCache(false);
        setRetryPolicy(new DefaultRetryPolicy(DEFAULT_TIMEOUT_MS, DEFAULT_MAX_RETRIES, DEFAULT_BACKOFF_MULTIPLIER));
    }

    /**
     * Same as the five-argument constructor but with the caller's policy; a null retryPolicy is
     * stored as is, and getTimeoutMs would then throw when it calls getMaxRetries.
     */
    public AbstractUploadRequest(String url, RequestParam requestParam, ResponseListener<T> responseListener, ResponseErrorListener errorListener, ProgressListener progressListener, RetryPolicy retryPolicy) {
        super(new NoCache(), url, responseListener, errorListener);

        priority = 1;
        this.progressListener = progressListener;
        this.requestParam = requestParam;

        if (this.requestParam == null) {
            this.requestParam = new DefaultRequestParam();
        }

        setShouldCache(false);
        setRetryPolicy(retryPolicy);
    }

    /**
     * The stored result is a String whatever T is, and an unsupported charset name falls back to
     * the platform default charset instead of failing. Cache headers are still parsed through
     * cacheController even though caching is turned off.
     */
    @Override
    public void setResponseData(ResponseData response) {
        HttpLog.logDebug(getClass().getName() + " parse network response url=" + url);
        String parsed;
        try {
            parsed = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
        } catch (UnsupportedEncodingException e) {
            parsed = new String(response.data);
        }
        this.response = Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response, cacheController, this));
    }

    /**
     * Wraps the counts, e.g. 512 sent of 2048, in a ProgressInfo and passes it to setProgressInfo,
     * which runs the listener on the main thread unless delivery was switched to inline; a null
     * progressListener drops the update.
     */
    public void onUploadProgress(long sentBytes, long totalBytes) {
        setProgressInfo(new ProgressInfo(sentBytes, totalBytes));
    }

    /**
     * Upload requests report threshold 1 and label "UploadTraffic" where BaseRequest reports 0 and
     * "DEFAULT".
     */
    @Override
    public int getThreshold() {
        return 1;
    }

    @Override
    public String getLabel() {
        return UPLOAD_TRAFFIC_TYPE;
    }
}
