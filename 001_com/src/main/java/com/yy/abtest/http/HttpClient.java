/*
 * Default IHttpClient built on a single shared OkHttpClient with 10-second timeouts, connection
 * retry and the SDK's OkHttpDns resolver. execute sends a GET for the request's URL with an
 * x-traceid header and calls back asynchronously on OkHttp's threads.
 */
package com.yy.abtest.http;

import com.yy.abtest.http.dns.OkHttpDns;
import com.yy.abtest.utils.YYSDKLog;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HttpClient implements IHttpClient {
    private static final String TAG = "HttpClient";

    public static final int TIMEOUT_MILLIS = 10000;
    private static HttpClient instance = new HttpClient();
    /**
     * Built during class initialisation; if building throws, the RuntimeException makes loading
     * this class fail.
     */
    private static OkHttpClient client = buildOkHttpClient();

    public static HttpClient getInstance() {
        return instance;
    }

    private static OkHttpClient buildOkHttpClient() {
        try {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.connectTimeout(TIMEOUT_MILLIS, TimeUnit.MILLISECONDS);
            builder.readTimeout(TIMEOUT_MILLIS, TimeUnit.MILLISECONDS);
            builder.writeTimeout(TIMEOUT_MILLIS, TimeUnit.MILLISECONDS);
            builder.retryOnConnectionFailure(true);
            OkHttpClient httpClient = builder.dns(OkHttpDns.getInstance()).build();
            return httpClient;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Joins a random UUID, a dash and the current local time to the minute, written as twelve
     * digits in yyyyMMddHHmm form. If formatting fails, the id ends with the bare dash.
     */
    private String buildTraceId() {
        StringBuilder builder = new StringBuilder();
        builder.append(UUID.randomUUID().toString());
        builder.append("-");
        try {
            SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmm");
            String time = df.format(new Date(System.currentTimeMillis()));
            builder.append(time);
        } catch (Exception e) {
            YYSDKLog.error(TAG + "Exception: " + e.getMessage());
        }
        return builder.toString();
    }

    @Override
    public void execute(IRequest req, final IHttpCallback httpCallback) {
        Request okReq = new Request.Builder()
                .url(req.getUrl())
                .addHeader("x-traceid", buildTraceId())
                .build();

        client.newCall(okReq).enqueue(new Callback() {
            // Only I/O failures such as timeouts or unreachable hosts reach this path, and the
            // callback gets just the exception message.
            @Override
            public void onFailure(Call call, IOException e) {
                YYSDKLog.error(TAG + "onFailure: " + e.getMessage());
                if (null != httpCallback) {
                    httpCallback.onFailure(e.getMessage());
                }
            }

            // Any completed response goes to onSuccess, whatever its status code. The body is read
            // in full once, when the IResponse is created, so getBody can be called repeatedly.
            @Override
            public void onResponse(Call call, final Response okResponse) throws IOException {
                httpCallback.onSuccess(new IResponse() {
                    final String body = okResponse.body().string();

                    @Override
                    public int getCode() {
                        return okResponse != null ? okResponse.code() : -1;
                    }

                    @Override
                    public String getBody() {
                        return body;
                    }
                });
            }
        });
    }
}
