/*
 * Encodes RequestParam string and list parameters as a URL-encoded form body. Files, file data,
 * content bodies and byte data are not sent at all.
 */
package com.yy.mobile.http;

import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.RequestBody;

/**
 * HttpPost请求的封装。
 *
 */
public class PostRequest<T> extends AbstractUploadRequest {

    public PostRequest(String url, RequestParam requestParam, ResponseListener responseListener,
                       ResponseErrorListener errorListener) {
        super(url, requestParam, responseListener, errorListener);
    }

    public PostRequest(String baseUrl, RequestParam requestParam, ResponseListener responseListener,
                       ResponseErrorListener errorListener, ProgressListener progressListener) {
        super(baseUrl, requestParam, responseListener, errorListener, progressListener);
    }

    public PostRequest(String baseUrl, RequestParam requestParam, ResponseListener responseListener,
                       ResponseErrorListener errorListener, ProgressListener progressListener, RetryPolicy retryPolicy) {
        super(baseUrl, requestParam, responseListener, errorListener, progressListener, retryPolicy);
    }

    @Override
    public RequestBody getRequestBody() {
        RequestBody requestBody;
        FormBody.Builder formBodyBuilder = new FormBody.Builder();
        // FormBody.Builder.add percent-encodes each key and value.
        for (Map.Entry<String, String> entry : requestParam.getStringParams().entrySet()) {
            formBodyBuilder.add(entry.getKey(), entry.getValue());
        }

        // 列表参数只取第一个值
        for (Map.Entry<String, List<String>> entry : requestParam.getListParams().entrySet()) {
            // Empty lists are skipped; ids=[1,2] sends only ids=1, while MultipartPostRequest
            // sends both values.
            if (entry.getValue().size() > 0) {
                formBodyBuilder.add(entry.getKey(), entry.getValue().get(0));
            }
        }
        // With no parameters the result is an empty form body of length 0.
        requestBody = formBodyBuilder.build();
        return requestBody;
    }
}
