package com.yy.mobile.richtext.media;

import com.yy.mobile.http.BaseNetwork;
import com.yy.mobile.http.HttpLog;
import com.yy.mobile.util.log.MLog;

import java.util.Map;

import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Network that can switch query url host when request fails.
 */
public class ImSwitchUrlNetwork extends BaseNetwork {

    public static final String DX_SCREENSHOT_HOST = "dximscreenshot";
    public static final String WT_SCREENSHOT_HOST = "wtimscreenshot";

    @Override
    protected Request createOkHttpRequest(com.yy.mobile.http.Request<?> request, Map<String, String> responseHeaders) {
        Request.Builder builder = new Request.Builder();
        String url = request.getUrl();

        // As in BaseNetwork, a request with a body is sent as POST (1), any other as GET (0).
        // getMethod() and getSequence() do not hold the method.
        RequestBody body = request.getRequestBody();
        int method = body != null ? 1 : 0;
        switch (method) {
        case 0: // GET
            // Only GET retries switch host; the first attempt and every POST keep the URL as
            // given.
            if (request.getRetryPolicy().getCurrentRetryCount() > 0) {
                url = switchHost(url);
            }
            builder.get();
            break;
        case 1: // POST
            builder.post(body);
            break;
        default:
            HttpLog.logWarning("Unknown request method.");
            builder.get();
            break;
        }

        builder.url(url);
        return builder.build();
    }

    /**
     * 在两个截图域名之间互相切换，GET请求重试时使用。
     */
    public static String switchHost(String url) {
        if (url != null) {
            if (url.indexOf(DX_SCREENSHOT_HOST) != -1) {
                url = url.replaceAll(DX_SCREENSHOT_HOST, WT_SCREENSHOT_HOST);
            } else if (url.indexOf(WT_SCREENSHOT_HOST) != -1) {
                url = url.replaceAll(WT_SCREENSHOT_HOST, DX_SCREENSHOT_HOST);
            }
        }
        MLog.info("HttpLog", "switchToBackupHost url=%s", url);
        return url;
    }


}
