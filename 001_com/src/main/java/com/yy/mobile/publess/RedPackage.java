/*
 * Parses the show_redpackage entry into a RedPackageConfig through a Gson TypeToken and stores it
 * in RedPackageConfigJson.data. A null result keeps data at its default, which for a new
 * RedPackageConfigJson is null since that field has no initializer, so readers must handle a
 * missing config.
 */
package com.yy.mobile.publess;

import com.example.configcenter.BaseConfig;
import com.example.configcenter.ParseUtil;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

public class RedPackage extends BaseConfig<RedPackageConfigJson> {

    @Override
    protected RedPackageConfigJson defaultValue() {
        return new RedPackageConfigJson();
    }

    @Override
    public RedPackageConfigJson parse(Map<String, String> jobj) {
        RedPackageConfigJson configJson = new RedPackageConfigJson();
        RedPackageConfig redPackageConfig = ParseUtil.parseObject(jobj, "show_redpackage", "", new TypeToken<RedPackageConfig>(){});
        if (redPackageConfig != null) {
            configJson.data = redPackageConfig;
        }
        return configJson;
    }


    @Override
    public String getBssCode() {
        return "dreamer";
    }

    @Override
    public String getName() {
        return "RedPackage";
    }
}
