package com.yy.mobile.http;

/**
 * This interface defines methods to fetch request options
 * to execute a request
 */

public interface RequestOptions {

    /**
     * The default tag for a request options
     */
    public static final String DEFAULT_TAG = "DEFAULT";

    /**
     * Retrieve tag name to identify request options
     *
     * @return tag name
     */
    String getTag();

    /**
     * Retrieve maximum number of retries for a request
     *
     * @return number of retries
     */
    int getMaxRetries();
}
