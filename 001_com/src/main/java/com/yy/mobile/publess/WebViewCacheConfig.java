/*
 * Carries the "webview_timeout_config"-style single property as one string field; the annotation's
 * bssCode and name match what WebViewCacheParser reports, and toString prints data for logs.
 */
package com.yy.mobile.publess;

import com.example.configcenterannotation.BssConfig;
import com.example.configcenterannotation.BssValue;

/**
 * Raw "webview_cache_config" string, kept by ZWConfigCore.
 */
@BssConfig(bssCode = "dreamer", name = "webview_cache_config")
public class WebViewCacheConfig {

    @BssValue(property = "webview_cache_config")
    public String data;

    @Override
    public String toString() {
        return "WebViewCacheConfig{data=" + data + "}";
    }
}
