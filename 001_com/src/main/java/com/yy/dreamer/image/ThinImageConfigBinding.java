/*
 * Turns the config center's key/value map into a ThinImageConfig. parse starts from a fresh
 * default object and overwrites only the fields whose keys under the shared property give a value.
 * defaultValue supplies the object used when no parsed config exists. The bss code and name
 * identify which config this binding reads.
 */
package com.yy.dreamer.image;

import com.example.configcenter.BaseConfig;
import com.example.configcenter.ParseUtil;

import java.util.Map;

/**
 * Config-center binding of {@link ThinImageConfig} (bss "dreamer", name "ThinImageRatioConfig"):
 * every value comes from the "thin_img_config" entry; a missing key keeps the field's default.
 */
public class ThinImageConfigBinding extends BaseConfig<ThinImageConfig> {

    private static final String PROPERTY = "thin_img_config";

    @Override
    protected ThinImageConfig defaultValue() {
        return new ThinImageConfig();
    }

    @Override
    public ThinImageConfig parse(Map<String, String> map) {
        ThinImageConfig config = new ThinImageConfig();
        // A field is set only when ParseUtil returns non-null, so a null leaves the constructor's
        // default in place.
        Boolean enable = ParseUtil.parseBoolean(map, PROPERTY, "enable");
        if (enable != null) {
            config.setEnable(enable);
        }
        Float ratio = ParseUtil.parseFloat(map, PROPERTY, "default_ratio");
        if (ratio != null) {
            config.setDefaultRatio(ratio);
        }
        // One variable is reused for every float key, and each check reads the value just parsed,
        // so a failed key never carries an earlier ratio forward.
        ratio = ParseUtil.parseFloat(map, PROPERTY, "full_ratio");
        if (ratio != null) {
            config.setFullRatio(ratio);
        }
        ratio = ParseUtil.parseFloat(map, PROPERTY, "big_ratio");
        if (ratio != null) {
            config.setBigRatio(ratio);
        }
        ratio = ParseUtil.parseFloat(map, PROPERTY, "middle_ratio");
        if (ratio != null) {
            config.setMiddleRatio(ratio);
        }
        ratio = ParseUtil.parseFloat(map, PROPERTY, "small_ratio");
        if (ratio != null) {
            config.setSmallRatio(ratio);
        }
        return config;
    }

    @Override
    public String getBssCode() {
        return "dreamer";
    }

    @Override
    public String getName() {
        return "ThinImageRatioConfig";
    }
}
