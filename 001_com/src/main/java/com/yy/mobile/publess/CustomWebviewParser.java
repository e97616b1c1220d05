/*
 * Turns the custom_webview_config entry into a CustomWebviewConfig by handing the raw string to
 * its parseConf method, so all decoding of that text lives in CustomWebviewConfig. With a null
 * string parseConf is not called and the default object is returned.
 */
package com.yy.mobile.publess;

import com.example.configcenter.BaseConfig;
import com.example.configcenter.ParseUtil;

import java.util.Map;

public class CustomWebviewParser extends BaseConfig<CustomWebviewConfig> {

    @Override
    protected CustomWebviewConfig defaultValue() {
        return new CustomWebviewConfig();
    }

    @Override
    public CustomWebviewConfig parse(Map<String, String> jobj) {
        CustomWebviewConfig d = new CustomWebviewConfig();
        String parseData =
                ParseUtil.parseString(jobj, "custom_webview_config", "");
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
        return "CustomWebviewCfg";
    }
}
