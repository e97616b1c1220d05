/*
 * Holds the state shared by requests: URL, headers, params, listeners, retry policy, cache and the
 * parsed Response. Subclasses fill the response field in setResponseData, and deliverResponse or
 * deliverError wrap it in a ResponseDeliveryRunnable. That runnable either runs at once or is
 * posted to the main thread, depending on asyncDelivery. Progress and status updates follow the
 * same choice. The canceled flag, read through isGzipEnabled, is checked by each delivery runnable
 * just before it would call a listener, so cancel() suppresses callbacks that have not yet run.
 */
package com.yy.mobile.http;

import android.os.Looper;

import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.taskexecutor.YYTaskExecutor;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.RequestBody;

/**
 * Common request state. Callbacks are posted through YYTaskExecutor.postToMainThread while
 * isOffline() is true, which is the default. Otherwise they run on the calling thread.
 */
public abstract class BaseRequest<T> implements Request<T> {

    private static final String TAG = "BaseRequest";
    public static final String CONTENT_TYPE_OCTET_STREAM = "application/octet-stream";
    /**
     * 请求优先级
     */
    protected int priority;
    /**
     * 请求网络超时时间
     */
    protected int timeoutMs;
    /**
     * 请求网络地址
     */
    protected String url;
    /**
     * 请求的 Http Headers
     */
    protected Map<String, String> headers;
    /**
     * 请求参数
     */
    protected Map<String, Object> params;
    /**
     * 请求的标识TAG
     */
    protected Object tag;
    /**
     * Written by setUserAgent and read by getReferer.
     */
    protected String redirectUrl;
    /**
     * 缓存
     */
    protected Cache cache;
    /**
     * parse后的请求结果
     */
    protected Response<T> response;
    /**
     * 请求网络执行网络连接的重试策略
     */
    protected RetryPolicy retryPolicy;
    /**
     * 请求成功的回调接口
     */
    protected ResponseListener responseListener;
    /**
     * 请求失败的回调接口
     */
    protected ResponseErrorListener errorListener;
    /**
     * 上传请求执行的进度回调接口
     */
    protected ProgressListener progressListener;
    /**
     * 回调接口是否在主线程执行
     */
    protected boolean asyncDelivery;
    /**
     * 回调接口是否在主线程执行, 可手动设置。
     */
    private boolean asyncDeliverySet;
    /**
     * 是否要对请求的回调数据进行缓存
     */
    protected boolean cacheResponse;
    /**
     * 请求失败的取消请求标志位
     */
    protected AtomicBoolean canceled;
    /**
     * 请求网络执行的结束标志位
     */
    protected boolean finished;
    /**
     * 网络缓存数据
     */
    protected Cache.Entry cacheEntry;
    /**
     * 执行请求的网络
     */
    protected Network network;
    /**
     * 请求网络缓存策略
     */
    protected CacheController cacheController;
    /**
     * 请求创建时间，为请求统计用
     */
    private long createdAt;

    /**
     * @param cache           缓存
     * @param url             请求地址
     * @param responseListener 自定义返回结果的回调
     * @param errorListener    自定义返回错误结果的回调
     */
    public BaseRequest(Cache cache, String url, ResponseListener responseListener, ResponseErrorListener errorListener) {
        // Delegates with a null progress listener.
        this(cache, url, responseListener, errorListener, null);
	}

    /**
     * @param cache            缓存
     * @param url              请求地址
     * @param responseListener 自定义返回结果的回调
     * @param errorListener    自定义返回错误结果的回调
     * @param progressListener 自定义上传结果的回调
     */
    public BaseRequest(Cache cache, String url, ResponseListener responseListener, ResponseErrorListener errorListener, ProgressListener progressListener) {
        // Defaults are callbacks posted, caching on, not canceled, a 5000 ms timeout and priority
        // 0; subclasses such as the upload requests overwrite priority and caching after this
        // runs.
        asyncDelivery = true;
        asyncDeliverySet = false;
        cacheResponse = true;
        canceled = new AtomicBoolean(false);
        finished = false;
        cacheEntry = null;
        cacheController = new DefaultCacheController();
        timeoutMs = 5000;
        // Also returned by getContentLength; ResponseDeliveryRunnable measures the total request
        // cost from it.
        createdAt = System.currentTimeMillis();
        // Each request gets its own BaseNetwork unless setNetwork replaces it.
        network = new BaseNetwork();
        priority = 0;

        this.cache = cache;
        this.url = url;
        this.responseListener = responseListener;
        this.errorListener = errorListener;
        this.progressListener = progressListener;

        // Replaced by setRetryPolicy; getTimeoutMs reads its max retries, so it must stay
        // non-null.
        this.retryPolicy = new DefaultRetryPolicy();

        // Concurrent maps, so headers and params can be filled from other threads, but a null key
        // or value throws NullPointerException on put.
        headers = new ConcurrentHashMap<>();
        params = new ConcurrentHashMap<>();
    }

    @Override
    public int getSequence() {
        return priority;
    }

    /**
     * 设置回调是否通过任务执行器投递执行, 默认投递。
     *
     * @param runOnUiThread
     */
    @Override
    public void setCanceled(boolean runOnUiThread) {
        // Only chooses the delivery mode (true posts callbacks through YYTaskExecutor, false runs
        // them on the calling thread) and records that the mode was chosen by hand; it does not
        // touch the flag that cancel() sets.
        asyncDelivery = runOnUiThread;
        asyncDeliverySet = true;
    }

    @Override
    public boolean isCanceled() {
        // Returns whether setCanceled was ever called, not the cancel flag; isGzipEnabled reports
        // that flag.
        return asyncDeliverySet;
    }

    @Override
    public boolean isOffline() {
        return asyncDelivery;
    }

    /**
     * 设置请求的优先级
     *
     * @param sequence
     */
    @Override
    public void setSequence(int sequence) {
        this.priority = sequence;
    }

    @Override
    public Map<String, String> getHeaders() {
        return headers;
    }

    @Override
    public Map<String, Object> getParams() {
        return params;
    }

    @Override
    public void setTag(Object tag) {
        this.tag = tag;
    }

    @Override
    public Object getTag() {
        return tag;
    }

    @Override
    public void setRetryPolicy(RetryPolicy retryPolicy) {
        this.retryPolicy = retryPolicy;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public void setReferer(String referer) {
        // Replaces the request URL itself, which getUrl, getUserAgent and toString then return.
        this.url = referer;
    }

    @Override
    public String getReferer() {
        // Returns the value last given to setUserAgent, null until then.
        return redirectUrl;
    }

    @Override
    public void setUserAgent(String userAgent) {
        this.redirectUrl = userAgent;
    }

    @Override
    public String getUserAgent() {
        // Returns the current URL.
        return getUrl();
    }

    @Override
    public void cancel() {
        // Only sets the flag. A delivery runnable that has not yet run checks it and then skips
        // its listener.
        canceled.set(true);

    }

    @Override
    public boolean isGzipEnabled() {
        // Reports the cancel flag. Each delivery runnable calls this first, so subclasses that
        // override it run their side effects on every delivery.
        return canceled.get();
    }

    /**
     * 请求时是否需要对请求到的数据进行缓存
     *
     * @param shouldCache
     */
    @Override
    public void setShouldCache(boolean shouldCache) {
        this.cacheResponse = shouldCache;
    }

    @Override
    public boolean isShouldCache() {
        return cacheResponse;
    }

    @Override
    public int getTimeoutMs() {
        // Returns the retry policy's maximum retry count; with the upload defaults that is 3.
        return retryPolicy.getMaxRetries();
    }


    @Override
    public void setMethod(int method) {
        // Stores the value in timeoutMs, which getMethod returns; until this is called getMethod
        // yields the 5000 set in the constructor.
        this.timeoutMs = method;
    }

    @Override
    public int getMethod() {
        return timeoutMs;
    }

    @Override
    public RetryPolicy getRetryPolicy() {
        return retryPolicy;
    }

    @Override
    public Response<T> parseNetworkResponse() {
        // Returns whatever the last setResponseData or deliverError stored, or null before either
        // ran.
        return response;
    }

    @Override
    public void deliverResponse() {
        // Delivers without a follow-up callback.
        addFinishCallback(null);
    }

    @Override
    public void addFinishCallback(Runnable runnable) {
        // The response is captured now, so a later deliverError that replaces the field does not
        // change this runnable. Posted delivery runs later on the main thread; inline delivery
        // calls the listener before this method returns.
        ResponseDeliveryRunnable responseDeliveryRunnable =
                new ResponseDeliveryRunnable(this, parseNetworkResponse(), runnable);
        if (isOffline()) {
            YYTaskExecutor.postToMainThread(responseDeliveryRunnable);
        }else {
            responseDeliveryRunnable.run();
        }
    }

    @Override
    public abstract void setResponseData(ResponseData response);

    @Override
    public void deliverError(RequestError error) {
        // Overwrites any success stored earlier, so only the error reaches the listeners in this
        // delivery.
        response = Response.error(error);
        deliverResponse();
    }

    @Override
    public void setProgressInfo(ProgressInfo info) {
        // Captures the listener set at this moment; a listener set later is not used by this
        // runnable, and a null one makes it do nothing.
        ProgressDeliveryRunnable progressDeliveryRunnable = new ProgressDeliveryRunnable(this, progressListener, info);
        if (isOffline()) {
            YYTaskExecutor.postToMainThread(progressDeliveryRunnable);
        } else {
            progressDeliveryRunnable.run();
        }
    }

    /**
     * Ignores its argument, so the status strings the delivery runnables pass here have no effect
     * in this class.
     */
    @Override
    public void setUrl(String url) {
        //do nothing
    }

    @Override
    public void setCacheKey(String message) {
        // Posts or runs a runnable that only hands message to setUrl.
        CancelDeliveryRunnable cancelDeliveryRunnable = new CancelDeliveryRunnable(this, message);
        if (isOffline()) {
            YYTaskExecutor.postToMainThread(cancelDeliveryRunnable);
        } else {
            cancelDeliveryRunnable.run();
        }
    }

    @Override
    public RequestBody getRequestBody() {
        // No body by default; upload subclasses supply one.
        return null;
    }

    @Override
    public String getBodyAsString() {
        // Returns the fixed string "UTF-8".
        return "UTF-8";
    }

    @Override
    public long getContentLength() {
        // Returns the creation time in epoch milliseconds taken in the constructor.
        return createdAt;
    }

    @Override
    public Network getNetwork() {
        return network;
    }

    @Override
    public void setNetwork(Network network) {
        this.network = network;
    }

    @Override
    public Cache getCache() {
        return cache;
    }

    @Override
    public void finish() {
        // Only sets the flag; nothing in this class clears it.
        finished = true;
    }

    @Override
    public boolean isFinished() {
        return finished;
    }

    @Override
    public Cache.Entry getCacheEntry() {
        return cacheEntry;
    }

    @Override
    public void setCacheEntry(Cache.Entry entry) {
        this.cacheEntry = entry;
    }

    @Override
    public ResponseListener getResponseListener() {
        return responseListener;
    }

    @Override
    public ResponseErrorListener getErrorListener() {
        return errorListener;
    }

    @Override
    public ProgressListener getProgressListener() {
        return progressListener;
    }

    @Override
    public int getThreshold() {
        // Base values; AbstractUploadRequest returns 1 and "UploadTraffic" instead.
        return 0;
    }

    @Override
    public String getLabel() {
        return "DEFAULT";
    }

    @Override
    public void setCacheController(CacheController cacheController) {
        this.cacheController = cacheController;
    }

    @Override
    public CacheController getCacheController() {
        return cacheController;
    }

    @Override
    public void setResponseListener(ResponseListener responseListener) {
        this.responseListener = responseListener;
    }

    @Override
    public void setErrorListener(ResponseErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    @Override
    public void setProgressListener(ProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    @Override
    public void setGzipEnabled(boolean gzip) {
        if (gzip) {
            // Setting false stores an empty value rather than removing the header, since
            // ConcurrentHashMap rejects null values.
            this.headers.put("Accept-Encoding", "gzip");
        } else {
            this.headers.put("Accept-Encoding", "");
        }
    }

    @Override
    public void setHeaders(Map<String, String> headers) {
        // Merges into the existing map, overwriting keys already present; a null map is ignored,
        // but a null key or value inside it throws NullPointerException.
        if (null != headers) {
            this.headers.putAll(headers);
        }
    }

    @Override
    public String toString() {
        return getClass().getName() + ":" + url;
    }

    /**
     * Inner rather than static because the slow-request warning reads the enclosing request's
     * createdAt and getTag(); addFinishCallback passes that same request in as request.
     */
    protected class ResponseDeliveryRunnable implements Runnable {
        private final Request request;
        private final Response response;
        private final Runnable postback;

        public ResponseDeliveryRunnable(Request request, Response response, Runnable runnable) {
            this.request = request;
            this.postback = runnable;
            this.response = response;
        }

        @Override
        public void run() {
            // A canceled request, or one whose isGzipEnabled override returns true, calls no
            // listener and also skips the postback.
            if (request.isGzipEnabled()) {
                request.setUrl("canceled-at-delivery");
                return;
            }
            final boolean debug = BasicConfig.getInstance().isDebuggable();
            long handleTime = 0;

            if (response.isSuccess()) {
                ResponseListener listener = request.getResponseListener();
                if (listener != null) {
                    try {
                        // Listener time is measured only in debuggable builds on the main looper;
                        // e.g. a listener taking 120 ms is recorded, while one taking 60 ms leaves
                        // handleTime at 0.
                        boolean countTime = debug && Looper.myLooper() == Looper.getMainLooper();

                        long startTime = countTime ? System.currentTimeMillis() : 0;

                        listener.onResponse(response.result);

                        if (countTime) {
                            long handleInter = System.currentTimeMillis() - startTime;

                            if (handleInter > 80) {
                                handleTime = handleInter;
                            }
                        }
                    }catch (Exception e) {
                        HttpLog.logError(e, "SuccessListener response error.");
                        // Listener exceptions are logged and swallowed, except in debuggable
                        // builds when the message contains " thread ", in which case they are
                        // rethrown to the caller of run.
                        boolean atUiThread = debug && (e.getMessage() != null && e.getMessage().contains(" thread "));
                        if (atUiThread) {
                            throw e;
                        }
                    }
                }
            }else {
                // The error path follows the same logging and rethrow rule as the success path.
                if (request.getErrorListener() != null) {
                    try {
                        request.getErrorListener().onErrorResponse(response.error);
                    }catch (Exception e) {
                        HttpLog.logError(e, "ErrorListener response error.");
                        boolean atUiThread = debug && (e.getMessage() != null) && e.getMessage().contains(" thread ");
                        if (atUiThread) {
                            throw e;
                        }
                    }
                }
            }

            // An intermediate response leaves the request open for a later delivery; only a final
            // one sends "done" to setUrl.
            if (response.intermediate) {
                HttpLog.logDebug("intermediate-response");
            }else {
                request.setUrl("done");
            }
            // e.g. a request created 3500 ms ago triggers the warning in debug builds even when
            // the listener itself was fast.
            long cost = System.currentTimeMillis() - createdAt;
            if (debug && (cost > 3000 || handleTime > 80)) {
                MLog.warn(TAG, String.format("slow request[%s] or slow response[%s]:%s", cost, handleTime, getTag()));
            }

            // Runs last, after the listener, on the same thread.
            if (postback != null) {
                postback.run();
            }
        }

    }

    /**
     * Static because it needs the request only for the cancel check, plus the listener captured
     * when it was built.
     */
    protected static class ProgressDeliveryRunnable implements Runnable {
        private final Request request;
        private final ProgressListener listener;
        private final ProgressInfo info;

        public ProgressDeliveryRunnable(Request request, ProgressListener listener, ProgressInfo info) {
            this.request = request;
            this.listener = listener;
            this.info = info;
        }

        @Override
        public void run() {
            // Canceled requests drop progress updates.
            if (request.isGzipEnabled()) {
                request.setUrl("Canceled in delivery runnable");
                return;
            }
            if (listener != null) {
                listener.onProgress(info);
            }
        }
    }

    /**
     * Only forwards the message to the request's setUrl on the delivery thread.
     */
    protected static class CancelDeliveryRunnable implements Runnable {
        private final Request request;
        private final String message;

        public CancelDeliveryRunnable(Request request, String message) {
            this.request = request;
            this.message = message;
        }

        @Override
        public void run() {
            request.setUrl(message);
        }
    }
}
