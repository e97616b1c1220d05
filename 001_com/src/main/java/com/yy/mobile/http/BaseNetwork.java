/*
 * Runs each Request over a shared OkHttpClient in a loop that retries until an answer is accepted
 * or the RetryPolicy throws. createOkHttpRequest builds the call and handleResponse reads the body
 * through a pooled buffer while reporting progress. Response headers are collected for every
 * attempt. A static weak map lets interceptors record the URL a rewritten request is reported
 * under.
 */
package com.yy.mobile.http;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * Runs a Request over OkHttp: a request with a body is POSTed, others are GET. On an IO failure
 * or a 5xx answer the request's RetryPolicy decides (it throws to stop). A cached entry's ETag
 * is sent as If-None-Match; a 304 answer returns the cached data marked notModified.
 */
public class BaseNetwork implements Network {

    private static final String TAG = "BaseNetwork";

    /**
     * One pool serves every handleResponse call, both for its 4096-byte read buffer and for the
     * growing output stream.
     */
    private static final ByteArrayPool BUFFER_POOL = new ByteArrayPool(4096 * 4);

    /**
     * Volatile so a client set on one thread is seen by request threads. Each attempt derives a
     * client from it with that request's timeouts.
     */
    private static volatile OkHttpClient sClient = new OkHttpClient();

    /**
     * Weak keys let an entry vanish once its OkHttp request is no longer referenced. The
     * synchronized wrapper covers writers and readers on different threads.
     */
    private static final Map<okhttp3.Request, String> sReportUrls =
            Collections.synchronizedMap(new WeakHashMap<okhttp3.Request, String>());

    public static void setOkHttpClient(OkHttpClient client) {
        // A null client is ignored and the current one stays.
        if (client != null) {
            sClient = client;
        }
    }

    public static OkHttpClient getOkHttpClient() {
        return sClient;
    }

    /** Records the URL a request is reported under after an interceptor rewrote it. */
    public static void updateReportUrl(okhttp3.Request request, String url) {
        if (request != null) {
            sReportUrls.put(request, url);
        }
    }

    public static String getReportUrl(okhttp3.Request request) {
        String url = sReportUrls.get(request);
        // Without a recorded rewrite, the request's own URL is reported.
        return url != null ? url : request.url().toString();
    }

    @Override
    public ResponseData performRequest(Request<?> request) throws RequestError {
        // The loop ends only by returning or throwing. Each failed attempt asks the RetryPolicy,
        // which either returns to allow another try or throws.
        while (true) {
            // A fresh map per attempt keeps headers of a failed attempt out of the next result.
            Map<String, String> responseHeaders = new HashMap<>();
            okhttp3.Response okResponse = null;
            try {
                okhttp3.Request okRequest = createOkHttpRequest(request, responseHeaders);
                Cache.Entry entry = request.getCacheEntry();
                if (entry != null && entry.etag != null) {
                    // With a cached ETag the request becomes conditional, so the server can answer
                    // 304 without a body.
                    okRequest = okRequest.newBuilder().header("If-None-Match", entry.etag).build();
                }
                // The same timeout bounds both connecting and reading. newBuilder keeps the base
                // client's connection pool and interceptors.
                int timeout = request.getRetryPolicy().getTimeoutMs();
                OkHttpClient client = sClient.newBuilder()
                        .connectTimeout(timeout, TimeUnit.MILLISECONDS)
                        .readTimeout(timeout, TimeUnit.MILLISECONDS)
                        .build();
                okResponse = client.newCall(okRequest).execute();
                Headers headers = okResponse.headers();
                for (int i = 0; i < headers.size(); i++) {
                    responseHeaders.put(headers.name(i), headers.value(i));
                }
                int code = okResponse.code();
                if (code == 304) {
                    // A 304 has no body, so the cached bytes are returned instead. They are null
                    // if no entry existed.
                    byte[] data = entry == null ? null : entry.data;
                    return new ResponseData(304, data, responseHeaders, true);
                }
                byte[] data = handleResponse(request, okResponse);
                ResponseData responseData = new ResponseData(code, data, responseHeaders, false);
                if (code >= 200 && code <= 299) {
                    return responseData;
                }
                // A 5xx answer is handed to the RetryPolicy, and continue starts the next attempt
                // after finally closes this response.
                if (code >= 500) {
                    request.getRetryPolicy().retry(request, new RequestError(responseData));
                    continue;
                }
                // Any other code, such as 404, becomes a RequestError carrying the answer's
                // status, data and headers.
                throw new RequestError(responseData);
            } catch (IOException e) {
                HttpLog.logWarning(TAG + " " + request.getUrl() + " " + e);
                request.getRetryPolicy().retry(request, new RequestError(e));
            } finally {
                // Closing on every path frees the connection, including after the body was fully
                // read.
                if (okResponse != null) {
                    okResponse.close();
                }
            }
        }
    }

    /**
     * The OkHttp request for a Request: its URL and headers, POST with its body when it has one.
     */
    protected okhttp3.Request createOkHttpRequest(Request<?> request, Map<String, String> responseHeaders) {
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder();
        builder.url(request.getUrl());
        for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        RequestBody body = request.getRequestBody();
        if (body != null) {
            builder.post(body);
        } else {
            builder.get();
        }
        return builder.build();
    }

    /**
     * Reads the answer's body, reporting progress to the request.
     */
    protected byte[] handleResponse(Request<?> request, okhttp3.Response response) throws IOException {
        ResponseBody body = response.body();
        if (body == null) {
            // A missing body yields an empty array, never null.
            return new byte[0];
        }
        long total = body.contentLength();
        PoolingByteArrayOutputStream out = new PoolingByteArrayOutputStream(
                BUFFER_POOL, total > 0 ? (int) total : 256);
        byte[] buffer = BUFFER_POOL.getBuffer(4096);
        try (InputStream in = body.byteStream()) {
            long read = 0;
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                read += n;
                if (request.getProgressListener() != null) {
                    // Progress is built only when someone listens. total stays -1 for bodies of
                    // unknown length.
                    request.setProgressInfo(new ProgressInfo(read, total));
                }
            }
            return out.toByteArray();
        } finally {
            // The read buffer goes back to the pool even when reading fails.
            BUFFER_POOL.returnBuffer(buffer);
            out.close();
        }
    }

    /**
     * Nothing is released here; the shared client stays in use.
     */
    @Override
    public void shutdown() {
    }
}
