/*
 * Runs one request on a worker thread. It performs the network call, stores and delivers the
 * response, writes the cache entry when caching applies, and routes any failure to the request's
 * error delivery. Errors are logged first. In a debuggable build, an error whose message contains
 * " thread " is rethrown as a RuntimeException instead of being delivered.
 */
package com.yy.mobile.http.net;

import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.http.Request;
import com.yy.mobile.http.RequestError;
import com.yy.mobile.http.ResponseData;
import com.yy.mobile.util.log.MLog;

class RequestMonitor implements Runnable {

    private Request request;

    RequestMonitor(Request request) {
        this.request = request;
    }

    @Override
    public void run() {
        try {
            // When isGzipEnabled is true, the run only records a cache key string and returns,
            // with no network call and no delivery.
            if (request.isGzipEnabled()) {
                request.setCacheKey(getClass().getName() + " Network discard cancelled");
                return;
            }
            // Perform the network request.
            ResponseData networkResponseData = request.getNetwork().performRequest(request);
            // A null response ends the run without delivery; a not-modified response is dropped if
            // the request has already finished.
            if (networkResponseData == null) {
                return;
            } else if (networkResponseData.notModified && request.isFinished()) {
                return;
            }
            // The response is stored before finish and delivery so that delivery can read it;
            // parseNetworkResponse is then called twice, once for the check and once for the put.
            request.setResponseData(networkResponseData);
            request.finish();
            request.deliverResponse();
            if (request.isShouldCache() && request.parseNetworkResponse().cacheEntry != null) {
                request.getCache().put(request.getUserAgent(), request.parseNetworkResponse().cacheEntry);
            }
        } catch (final RequestError yyError) {
            MLog.error(
                    "RequestMonitor",
                    "request :" + request,
                    yyError);
            rethrowIfDebug(yyError);
            deliverError(
                    request,
                    yyError);
        } catch (final Throwable t) {
            MLog.error(
                    "RequestMonitor",
                    "request :" + request,
                    t);
            rethrowIfDebug(t);
            request.deliverError(new RequestError(t));
        }
    }

    private static void deliverError(Request<?> request, RequestError error) {
        request.deliverError(error);
    }

    /**
     * Throws only in debuggable builds and only for messages containing " thread "; otherwise it
     * returns and the caller delivers the error.
     */
    private static void rethrowIfDebug(Throwable t) {
        if (BasicConfig.getInstance().isDebuggable()) {
            if (t.getMessage() != null && t.getMessage().contains(" thread ")) {
                throw new RuntimeException(t);
            }
        }
    }

    @Override
    public String toString() {
        return "YYRequestMonitor{" + request + "}";
    }
}
