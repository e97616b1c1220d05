package com.yy.mobile.http;

import com.yy.mobile.http.net.HttpNet;
import com.yy.mobile.http.net.IHttpNet;

/**
 * Entry point of the request stack: hands requests to the IHttpNet backend.
 */
public class RequestManager {

    private static final RequestManager INSTANCE = new RequestManager();

    private volatile IHttpNet httpNet = new HttpNet();

    private RequestManager() {
    }

    public static RequestManager instance() {
        return INSTANCE;
    }

    public static RequestManager getInstance() {
        return INSTANCE;
    }

    public void setHttpNet(IHttpNet httpNet) {
        if (httpNet != null) {
            this.httpNet = httpNet;
        }
    }

    public <T> Request<T> submitRequest(Request<T> request) {
        httpNet.execute(request);
        return request;
    }

    /**
     * Downloads url into filePath; with isContinue a retry resumes from the bytes already
     * written. The listener gets the file path.
     */
    public Request<String> downloadFile(String url, String filePath, ResponseListener<String> listener,
                                        ResponseErrorListener errorListener,
                                        ProgressListener progressListener, boolean isContinue) {
        DownloadRequest<String> request = new DownloadRequest<>(url, filePath, listener, errorListener,
                progressListener, isContinue);
        httpNet.execute(request);
        return request;
    }

    public void cancel(Object tag) {
        httpNet.cancel(tag);
    }
}
