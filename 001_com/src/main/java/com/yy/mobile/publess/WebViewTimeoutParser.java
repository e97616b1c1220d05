/*
 * Fills WebViewTimeoutConfig.data with the "webview_timeout_config" entry as ParseUtil returns it,
 * leaving any inner structure to whoever reads data; getBssCode and getName match the annotation
 * on WebViewTimeoutConfig.
 */
package com.yy.mobile.publess;

import com.example.configcenter.BaseConfig;
import com.example.configcenter.ParseUtil;

import java.util.Map;

/**
 * Keeps "webview_timeout_config" as a raw string.
 */
public class WebViewTimeoutParser extends BaseConfig<WebViewTimeoutConfig> {

    @Override
    protected WebViewTimeoutConfig defaultValue() {
        return new WebViewTimeoutConfig();
    }

    @Override
    public WebViewTimeoutConfig parse(Map<String, String> jobj) {
        WebViewTimeoutConfig returnData = new WebViewTimeoutConfig();
        String parseData = ParseUtil.parseString(jobj, "webview_timeout_config", "");
        // A null from ParseUtil leaves data at the new object's null, the same as defaultValue
        // gives.
        if(parseData != null){
            returnData.data = parseData;
        }
        return returnData;
    }


    @Override
    public String getBssCode() {
        return "dreamer";
    }

    @Override
    public String getName() {
        return "webview_timeout_config";
    }
}
