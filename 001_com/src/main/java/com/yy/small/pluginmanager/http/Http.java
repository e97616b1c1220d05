/*
 * Declares a client contract taking a URL and string parameters, and a callback for success or for
 * failure with a status.
 */
package com.yy.small.pluginmanager.http;

import java.util.Map;

public interface Http {
    interface HttpCallback {
        void onSuccess(String content);

        void onFailure(int status, String content);
    }

    interface IHttpClient {
        void request(String url, Map<String, String> params, HttpCallback callback);
    }
}
