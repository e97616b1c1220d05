/*
 * Runs requests asynchronously. execute offers each request to the registered intercepters in
 * order and stops at the first that claims it. Otherwise it tracks the request in the running list
 * while a RequestMonitor runs it on the IO executor. cancel walks that list by tag, and setConfig
 * adds the config's intercepters and rebuilds the shared OkHttp client with its interceptors.
 */
package com.yy.mobile.http.net;

import com.yy.mobile.http.BaseNetwork;
import com.yy.mobile.http.Request;
import com.yy.mobile.http.RequestIntercepter;
import com.yy.mobile.http.config.IHttpNetConfig;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.taskexecutor.YYTaskExecutor;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * IHttpNet on the IO pool: a request that no intercepter takes is run by a RequestMonitor. The
 * config's OkHttp interceptors go into the client BaseNetwork uses.
 */
public class HttpNet implements IHttpNet {

    private static final String TAG = "HttpNet";

    /**
     * Copy-on-write lists let execute and cancel iterate while requests are added here and removed
     * from IO executor threads.
     */
    private final List<RequestIntercepter> intercepters = new CopyOnWriteArrayList<>();
    private final List<Request> running = new CopyOnWriteArrayList<>();
    private IHttpNetConfig config;

    @Override
    public void setConfig(IHttpNetConfig config) {
        this.config = config;
        if (config == null) {
            return;
        }
        if (config.getRequestIntercepters() != null) {
            // Added, not replaced: calling setConfig twice keeps the earlier intercepters too.
            intercepters.addAll(config.getRequestIntercepters());
        }
        List<Interceptor> interceptors = config.getInterceptors();
        if (interceptors != null && !interceptors.isEmpty()) {
            // Built from the current client, so its existing settings and interceptors carry over;
            // each call appends these interceptors again.
            OkHttpClient.Builder builder = BaseNetwork.getOkHttpClient().newBuilder();
            for (Interceptor interceptor : interceptors) {
                builder.addInterceptor(interceptor);
            }
            BaseNetwork.setOkHttpClient(builder.build());
        }
    }

    @Override
    public void setRequestIntercepter(RequestIntercepter intercepter) {
        if (intercepter != null) {
            intercepters.add(intercepter);
        }
    }

    @Override
    public void execute(final Request request) {
        for (RequestIntercepter intercepter : intercepters) {
            if (intercepter.intercept(request)) {
                MLog.info(TAG, "request intercepted: %s", request.getUrl());
                return;
            }
        }
        // Added before submitting, so a cancel issued right after execute still finds the request.
        running.add(request);
        YYTaskExecutor.getIoExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    new RequestMonitor(request).run();
                } finally {
                    // In finally, so a request whose monitor throws is still dropped from the
                    // list.
                    running.remove(request);
                }
            }
        });
    }

    /** Cancels the running requests whose tag equals tag. */
    @Override
    public void cancel(Object tag) {
        for (Request request : running) {
            if (tag != null && tag.equals(request.getTag())) {
                request.cancel();
            }
        }
    }
}
