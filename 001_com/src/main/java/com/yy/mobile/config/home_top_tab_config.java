/*
 * Turns the config center's key-value map into a HomeTopTabDataConfig: parse reads the
 * home_top_tab_config entry as a JSON list of HomeTopTabItem and stores it, defaultValue gives an
 * empty holder, and getBssCode and getName name this config.
 */
package com.yy.mobile.config;

import com.example.configcenter.BaseConfig;
import com.example.configcenter.ParseUtil;
import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

/**
 * Parser for the "home_top_tab_config" property (a JSON list of HomeTopTabItem) into HomeTopTabDataConfig.
 */
public class home_top_tab_config extends BaseConfig<HomeTopTabDataConfig> {

    @Override
    protected HomeTopTabDataConfig defaultValue() {
        return new HomeTopTabDataConfig();
    }

    @Override
    public HomeTopTabDataConfig parse(Map<String, String> jobj) {
        HomeTopTabDataConfig d = new HomeTopTabDataConfig();
        List<HomeTopTabItem> list = ParseUtil.parseObject(jobj, "home_top_tab_config", "",
                new TypeToken<List<HomeTopTabItem>>(){});
        // When parseObject gives null, the holder is returned with no list set, just like
        // defaultValue's.
        if (list != null) {
            d.setHomeTopTabList(list);
        }
        return d;
    }

    @Override
    public String getBssCode() {
        return "dreamer";
    }

    @Override
    public String getName() {
        return "home_top_tab_config";
    }
}
