package com.yy.mobile.http.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Lets every request go out whatever the device reports about its connection: no request is
 * failed early because the network looks disconnected.
 */
public class UnlimitedDisconnectInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
