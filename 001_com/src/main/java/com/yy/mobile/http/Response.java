package com.yy.mobile.http;

/**
 * 封装针对某个{@link Request}的一次响应结果。
 *
 */
public class Response<T> {

    public boolean intermediate = false; // 是否是中间响应
    public boolean cacheHit = false;

    /**
     * Returns a successful response containing the parsed result.
     */
    public static <T> Response<T> success(T result, Cache.Entry cacheEntry) {
        // A null result still counts as success, since isSuccess checks only error.
        return new Response<T>(result, cacheEntry);
    }

    /**
     * Returns a failed response containing the given error.
     */
    public static <T> Response<T> error(RequestError normalError) {
        // Passing null here gives a response whose isSuccess is true.
        return new Response<T>(normalError);
    }

    /**
     * Parsed response, or null in the case of error.
     */
    public final T result;

    /**
     * Cache metadata for this response, or null in the case of error.
     */
    public final Cache.Entry cacheEntry;

    /**
     * Detailed error information, or null in the case of success.
     */
    public final RequestError error;

    /**
     * Returns whether this response is considered successful.
     */
    public boolean isSuccess() {
        return error == null;
    }

    /**
     * Instances come only from the two factories; result and error are never both set.
     */
    private Response(T result, Cache.Entry cacheEntry) {
        this.result = result;
        this.cacheEntry = cacheEntry;
        this.error = null;
    }

    private Response(RequestError error) {
        this.result = null;
        this.cacheEntry = null;
        this.error = error;
    }
}
