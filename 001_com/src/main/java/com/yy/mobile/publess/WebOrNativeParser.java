/*
 * Passes the raw web_or_native_config string to WebOrNativeConfig.parseConf, leaving all decoding
 * of the text to that class; a null string skips parseConf and returns a default
 * WebOrNativeConfig. Same shape as CustomWebviewParser.
 */
package com.yy.mobile.publess;

import com.example.configcenter.BaseConfig;
import com.example.configcenter.ParseUtil;

import java.util.Map;

public class WebOrNativeParser extends BaseConfig<WebOrNativeConfig> {

    @Override
    protected WebOrNativeConfig defaultValue() {
        return new WebOrNativeConfig();
    }

    @Override
    public WebOrNativeConfig parse(Map<String, String> jobj) {
        WebOrNativeConfig d = new WebOrNativeConfig();
        String parseData =
                ParseUtil.parseString(jobj, "web_or_native_config", "");
        if (null != parseData) {
            d.parseConf(parseData);
        }

        return d;
    }


    @Override
    public String getBssCode() {
        return "dreamer";
    }

    @Override
    public String getName() {
        return "WebOrNativeCfg";
    }
}
