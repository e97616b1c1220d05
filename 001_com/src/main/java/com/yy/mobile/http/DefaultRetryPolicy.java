/*
 * Tracks the timeout and attempt count of one request across retries: the caller reads
 * getTimeoutMs for each attempt and calls retry after a failure, which either grows the timeout or
 * rethrows the error once the retries run out.
 */
package com.yy.mobile.http;

/**
 * Retry policy with a growing timeout: each retry adds currentTimeoutMs * backoffMultiplier to
 * the timeout, and after maxNumRetries retries the error is thrown.
 */
public class DefaultRetryPolicy implements RetryPolicy {

    public static final int DEFAULT_TIMEOUT_MS = 2500;
    public static final int DEFAULT_MAX_RETRIES = 1;
    public static final float DEFAULT_BACKOFF_MULTIPLIER = 1f;

    protected int currentTimeoutMs;
    protected int currentRetryCount;
    protected final int maxNumRetries;
    protected final float backoffMultiplier;

    public DefaultRetryPolicy() {
        this(DEFAULT_TIMEOUT_MS, DEFAULT_MAX_RETRIES, DEFAULT_BACKOFF_MULTIPLIER);
    }

    public DefaultRetryPolicy(int initialTimeoutMs, int maxNumRetries, float backoffMultiplier) {
        this.currentTimeoutMs = initialTimeoutMs;
        this.maxNumRetries = maxNumRetries;
        this.backoffMultiplier = backoffMultiplier;
    }

    @Override
    public int getTimeoutMs() {
        return currentTimeoutMs;
    }

    @Override
    public int getMaxRetries() {
        return maxNumRetries;
    }

    @Override
    public int getCurrentRetryCount() {
        return currentRetryCount;
    }

    public float getBackoffMultiplier() {
        return backoffMultiplier;
    }

    @Override
    public void retry(Request request, RequestError error) throws RequestError {
        // With the defaults the first retry makes the count 1 and the timeout 2500 + 2500 * 1 =
        // 5000 ms and goes on; the second makes the count 2, above the maximum of 1, so the error
        // is thrown. The compound assignment casts the float product back to int.
        currentRetryCount++;
        currentTimeoutMs += currentTimeoutMs * backoffMultiplier;
        if (!hasAttemptRemaining()) {
            throw error;
        }
    }

    protected boolean hasAttemptRemaining() {
        return currentRetryCount <= maxNumRetries;
    }
}
