package com.yy.mobile.http;

import android.os.Handler;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A request dispatch queue.
 *
 * Calling {@link #add(Request)} will enqueue the given Request for dispatch.
 */
public interface RequestQueue {

    /**
     * Starts the dispatchers in this queue.
     */
    void start();

    /**
     * Stops the dispatchers.
     */
    void stop();

    /**
     * Sets the Handler for delivering callbacks to the Main/UI Thread.
     */
    void setDeliveryHandler(Handler handler);

    /**
     * Gets the Handler for delivering callbacks to the Main/UI Thread.
     */
    Handler getDeliveryHandler();

    /**
     * Gets the {@link com.yy.mobile.http.Cache} instance being used.
     */
    Cache getCache();

    /**
     * Adds a Request filter to the queue
     * @param filter the filter to add
     */
    void addRequestFilter(RequestFilter filter);

    /**
     * A simple predicate or filter interface for Requests.
     */
    public interface RequestFilter {
        /**
         * Returns true for requests the filter matches.
         */
        public boolean apply(Request<?> request);
    }

    /**
     * Cancels all requests in this queue that match the given filter.
     * @param filter The filter to use
     */
    void cancelAll(Object filter);

    /**
     * Removes all request filters from the queue.
     */
    void clearFilters();

    /**
     * Adds a Request to the dispatch queue.
     * @param request The request to service
     * @return The passed-in request
     */
    Request add(Request request);

    /**
     * Indicates that processing of the given request has finished.
     */
    void finish(Request request);

    /**
     * Pauses the queue.
     */
    void pause();
    /**
     * Resume the queue.
     */
    void resume();

    /**
     * Running state as an AtomicBoolean; setRunning and isRunning are the plain-value accessors
     * for the running state.
     */
    AtomicBoolean getRunning();

    void setRunning(boolean running);

    boolean isRunning();

    /**
     * Add the finished listener.
     */
    void addFinishedListener(RequestFinishedListener listener);

    /**
     * get the tag of this request queue
     */
    String getTag();
}
