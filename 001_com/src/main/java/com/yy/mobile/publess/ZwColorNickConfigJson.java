/*
 * Parses the colorNick entry into ShimmerData via a Gson TypeToken and stores it in
 * ColorNickConfigJson.data, which otherwise stays null. It is the parser the ColorNickConfigJson
 * initializer registers, and its getName matches the BssConfig name on that class.
 */
package com.yy.mobile.publess;

import com.example.configcenter.BaseConfig;
import com.example.configcenter.ParseUtil;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

public class ZwColorNickConfigJson extends BaseConfig<ColorNickConfigJson> {

    @Override
    protected ColorNickConfigJson defaultValue() {
        return new ColorNickConfigJson();
    }

    @Override
    public ColorNickConfigJson parse(Map<String, String> jobj) {
        ColorNickConfigJson configJson = new ColorNickConfigJson();
        ShimmerData redPackageConfig = ParseUtil.parseObject(jobj, "colorNick", "", new TypeToken<ShimmerData>(){});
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
        return "ZwColorNickConfigJson";
    }
}
