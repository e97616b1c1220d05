/*
 * An OkHttp interceptor that upgrades plain http requests to https when HttpsParser approves the
 * host. Https requests and hosts it does not approve pass through unchanged.
 */
package com.yy.mobile.http.interceptor;

import com.yy.mobile.http.httpsparser.HttpsParser;
import com.yy.mobile.http.utils.Utils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HttpsParserInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originRequest = chain.request();
        if (originRequest.url().isHttps() || !HttpsParser.shouldUseHttps(originRequest.url().host())) {
            return chain.proceed(originRequest);
        }
        Request.Builder builder = originRequest.newBuilder();

        // The url is known not to be https here, so the first "http:" is the scheme; the new url
        // is reported before the request proceeds.
        String httpsUrl = originRequest.url().toString().replaceFirst("http:", "https:");
        builder.url(httpsUrl);

        Request newRequest = builder.build();
        Utils.reportRequest(chain, newRequest.url());

        return chain.proceed(newRequest);
    }
}
