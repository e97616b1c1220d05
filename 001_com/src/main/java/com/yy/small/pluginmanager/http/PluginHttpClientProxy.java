/*
 * Wraps an injected client so that all request parameters travel as one encrypted field. The map
 * is turned into JSON text, encrypted with AesUtils, and URL-encoded as UTF-8. The result is sent
 * under "data", next to the stored app id and a "sign" entry. The callback is handed to the client
 * unchanged.
 */
package com.yy.small.pluginmanager.http;

import com.yy.small.pluginmanager.logging.Logging;
import com.yy.small.pluginmanager.utils.AesUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class PluginHttpClientProxy {

    private static final String TAG = "PluginHttpClient";

    private final Http.IHttpClient httpClient;
    private final String appId;

    public PluginHttpClientProxy(Http.IHttpClient httpClient, String appId) {
        this.httpClient = httpClient;
        this.appId = appId;
    }

    /**
     * If encryption or encoding throws, the error is logged and the method returns without calling
     * the client or the callback, so the caller receives no result at all.
     */
    public void sendEncryptedRequest(String url, Map<String, Object> params, Http.HttpCallback callback) {
        JSONObject jsonObjectParam = new JSONObject(params);
        String data;
        try {
            data = URLEncoder.encode(AesUtils.encrypt(jsonObjectParam.toString(), AesUtils.getKey()), "UTF-8");
        } catch (UnsupportedEncodingException e){
            Logging.error(TAG, "url encode failed");
            return;
        } catch (Exception e) {
            Logging.errorWithThrowable(TAG, "parse param error", e);
            return;
        }

        final Map<String, String> newParams = new HashMap<>();
        newParams.put("appId", appId);
        newParams.put("sign", "xxx");
        newParams.put("data", data);

        httpClient.request(url, newParams, callback);
    }

}
