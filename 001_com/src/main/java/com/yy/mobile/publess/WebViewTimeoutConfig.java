/*
 * Carries the "webview_timeout_config" property as one string field; the annotation's bssCode and
 * name match WebViewTimeoutParser's, and toString prints data for logs.
 */
package com.yy.mobile.publess;

import com.example.configcenterannotation.BssConfig;
import com.example.configcenterannotation.BssValue;

/**
 * Raw "webview_timeout_config" string, kept by ZWConfigCore.
 */
@BssConfig(bssCode = "dreamer", name = "webview_timeout_config")
public class WebViewTimeoutConfig {

    @BssValue(property = "webview_timeout_config")
    public String data;

    @Override
    public String toString() {
        return "WebViewTimeoutConfig{data=" + data + "}";
    }
}
