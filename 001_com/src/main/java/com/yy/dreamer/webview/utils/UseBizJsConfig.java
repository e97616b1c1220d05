/*
 * Config-center entry named UseBizJsConfig under the code "dreamer" that turns the raw string map
 * into a CanUseBizJsConfig.
 */
package com.yy.dreamer.webview.utils;

import com.example.configcenter.BaseConfig;
import com.example.configcenter.ParseUtil;
import com.google.gson.reflect.TypeToken;

import java.util.Map;
import java.util.Set;

public class UseBizJsConfig extends BaseConfig<CanUseBizJsConfig> {
    @Override
    protected CanUseBizJsConfig defaultValue() {
        return new CanUseBizJsConfig();
    }

    @Override
    public CanUseBizJsConfig parse(Map<String, String> map) {
        CanUseBizJsConfig canUseBizJsConfig = new CanUseBizJsConfig();

        Set<String> host = ParseUtil.parseObject(map, "web_url_config", "data", new TypeToken<Set<String>>() { });
        if (host != null) {
            canUseBizJsConfig.setData(host);
        }

        Boolean open = ParseUtil.parseBoolean(map, "web_url_config", "open");
        if (open != null) {
            canUseBizJsConfig.setOpen(open);
        }

        Map<String, ApiPermission> apiMap = ParseUtil.parseObject(map, "web_url_config", "apiPermissions", new TypeToken<Map<String,ApiPermission>>() { });
        if (apiMap != null){
            canUseBizJsConfig.setApiMap(apiMap);
        }
        return canUseBizJsConfig;
    }

    @Override
    public String getBssCode() {
        return "dreamer";
    }

    @Override
    public String getName() {
        return "UseBizJsConfig";
    }
}
