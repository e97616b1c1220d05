/*
 * Fills WebViewCacheConfig.data from the "webview_cache_config" entry of the config map, without
 * looking inside the string; getBssCode and getName give the same pair as the annotation on
 * WebViewCacheConfig.
 */
package com.yy.mobile.publess;

import com.example.configcenter.BaseConfig;
import com.example.configcenter.ParseUtil;

import java.util.Map;

/**
 * Keeps "webview_cache_config" as a raw string.
 */
public class WebViewCacheParser extends BaseConfig<WebViewCacheConfig> {

    @Override
    protected WebViewCacheConfig defaultValue() {
        return new WebViewCacheConfig();
    }

    @Override
    public WebViewCacheConfig parse(Map<String, String> jobj) {
        WebViewCacheConfig returnData = new WebViewCacheConfig();
        String parseData = ParseUtil.parseString(jobj, "webview_cache_config", "");
        // When ParseUtil gives null, data keeps the new object's null, the same as defaultValue.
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
        return "webview_cache_config";
    }
}
