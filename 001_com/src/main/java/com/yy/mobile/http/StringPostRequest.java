/*
 * Sends a string as the body of an upload request. The setters fill in the body, content type and
 * charset, and getRequestBody combines them into one OkHttp body when the request is built.
 */
package com.yy.mobile.http;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 请求体中携带字符串的请求
 */
public class StringPostRequest<T> extends AbstractUploadRequest {
    public static final String DEFAULT_CHARSET3 = "utf-8";
    protected String body = "";
    protected String contentType = "application/octet-stream";
    protected String charset = DEFAULT_CHARSET3;

    public StringPostRequest(String url, RequestParam params, ResponseListener listener, ResponseErrorListener errorListener, ProgressListener progressListener) {
        super(url, params, listener, errorListener, progressListener);
    }

    public StringPostRequest(String url, RequestParam params, ResponseListener listener, ResponseErrorListener errorListener) {
        this(url, params, listener, errorListener, null);
    }

    @Override
    public RequestBody getRequestBody() {

        // A non-empty Content-Type header wins over any value given to setContentType, and it is
        // written back into the field.
        if (getHeaders().get("Content-Type") != null && !getHeaders().get("Content-Type").toString().isEmpty()) {
            contentType = getHeaders().get("Content-Type").toString();
        }
        // With the defaults this gives "application/octet-stream;charset=utf-8" and an empty body,
        // so an unset body still yields a valid empty request body.
        return RequestBody.create(MediaType.parse(contentType + ";charset=" + charset), body);
    }

    public void setBody(String body) {
        this.body = body;

    }

    public void setContentType(String contentType) {
        this.contentType = contentType;

    }

    public void setCharset(String charset) {
        this.charset = charset;
    }
}
