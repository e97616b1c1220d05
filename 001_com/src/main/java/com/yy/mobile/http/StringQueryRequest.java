/*
 * Turns the raw response bytes into a string result. The decoded string is stored as this
 * request's response, together with cache metadata built from the headers and the request's cache
 * controller.
 */
package com.yy.mobile.http;

import com.yy.mobile.util.log.MLog;

import java.io.UnsupportedEncodingException;
import java.util.Map;

/**
 * 获取返回结果信息为字符串的请求类
 */
public class StringQueryRequest<T> extends BaseRequest {

    public StringQueryRequest(Cache cache, String url, ResponseListener listener, ResponseErrorListener errorListener) {
        super(cache, url, listener, errorListener);
    }

    /**
     * 在构造方法中处理请求头
     */
    public StringQueryRequest(Cache cache, String url, Map<String, String> params, ResponseListener<T> listener,
                              ResponseErrorListener errorListener) {
        super(cache, url, listener, errorListener);
        // The map passed here is stored as request headers, not as query parameters.
        setHeaders(params);
    }

    @Override
    public void setResponseData(ResponseData response) {
        HttpLog.logInfo(this.getClass().getName() + " parse network response" );
        String parsed;
        try {
            parsed = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
        } catch (UnsupportedEncodingException e) {
            MLog.error(this.getClass().getName(), e);
            // Falls back to the platform default charset when the charset named in the headers is
            // not supported.
            parsed = new String(response.data);
        }
        this.response = Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response, cacheController, this));
    }

}
