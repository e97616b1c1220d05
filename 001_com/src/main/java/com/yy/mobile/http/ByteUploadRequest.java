/*
 * Upload request whose body is a byte array sent as application/octet-stream. The response bytes
 * are handed back unchanged inside this class's own BytesWrapper.
 */
package com.yy.mobile.http;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ByteUploadRequest<T> extends AbstractUploadRequest<T> {
    /**
     * Set through setBody; it must be set before getRequestBody runs, since the body is built from
     * it on each call.
     */
    private byte[] body;

    public ByteUploadRequest(String url, RequestParam requestParam,
                             ResponseListener<T> responseListener,
                             ResponseErrorListener errorListener) {
        super(url, requestParam, responseListener, errorListener);
    }

    public ByteUploadRequest(String url, RequestParam requestParam,
                             ResponseListener<T> responseListener,
                             ResponseErrorListener errorListener,
                             ProgressListener progressListener) {
        super(url, requestParam, responseListener, errorListener, progressListener);
    }

    public ByteUploadRequest(String url, RequestParam requestParam,
                             ResponseListener<T> responseListener,
                             ResponseErrorListener errorListener,
                             ProgressListener progressListener, RetryPolicy retryPolicy) {
        super(url, requestParam, responseListener, errorListener, progressListener, retryPolicy);
    }

    @Override
    public RequestBody getRequestBody() {
        // Builds a fresh RequestBody on each call, so a retry can build it again from the same
        // array.
        return RequestBody.create(MediaType.parse(CONTENT_TYPE_OCTET_STREAM), body);
    }

    @Override
    public void setResponseData(ResponseData response) {
        HttpLog.logDebug(getClass().getName() + " parse network response");
        // Skips the String decoding of AbstractUploadRequest. Listeners receive this class's
        // BytesWrapper, a different type from BytesQueryRequest.BytesWrapper.
        BytesWrapper parsed = new BytesWrapper();
        parsed.data = response.data;
        this.response = Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response, cacheController, this));
    }

    /**
     * The array is stored as given, so later changes to it show up in the body.
     */
    public void setBody(byte[] body) {
        this.body = body;
    }

    public static class BytesWrapper {
        public byte[] data;
    }

}
