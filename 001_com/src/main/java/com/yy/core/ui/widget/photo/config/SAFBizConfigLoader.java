/*
 * Turns the config center's key-value map into a SAFBizConfig. Each of five flags is looked up
 * under the saf_biz_config property and copied only when ParseUtil returns a value. defaultValue
 * supplies a fresh instance with the constructor's values. getBssCode and getName identify this
 * entry to the config center.
 */
package com.yy.core.ui.widget.photo.config;

import com.example.configcenter.BaseConfig;
import com.example.configcenter.ParseUtil;

import java.util.Map;

/**
 * Parser of SAFBizConfig (registered by SAFBizConfig$$Initializer): every flag is read from the
 * "saf_biz_config" property under its @BssValue key; a missing key keeps the default true.
 */
public class SAFBizConfigLoader extends BaseConfig<SAFBizConfig> {

    private static final String PROPERTY = "saf_biz_config";

    @Override
    protected SAFBizConfig defaultValue() {
        return new SAFBizConfig();
    }

    @Override
    public SAFBizConfig parse(Map<String, String> map) {
        // Each parse starts from a new instance, so a flag missing from this map gets the
        // constructor's value, not the value from an earlier parse.
        SAFBizConfig config = new SAFBizConfig();
        Boolean enable = ParseUtil.parseBoolean(map, PROPERTY, "enable");
        // On a null result the setter is skipped; the same rule applies to each flag below.
        if (enable != null) {
            config.setEnable(enable);
        }
        Boolean mergeSingleSelect = ParseUtil.parseBoolean(map, PROPERTY, "is_merge_single_select");
        if (mergeSingleSelect != null) {
            config.setMergeSingleSelect(mergeSingleSelect);
        }
        Boolean mergeSingleSelectWeb = ParseUtil.parseBoolean(map, PROPERTY, "is_merge_single_select_web");
        if (mergeSingleSelectWeb != null) {
            config.setMergeSingleSelectWeb(mergeSingleSelectWeb);
        }
        Boolean separate = ParseUtil.parseBoolean(map, PROPERTY, "separate_video_image_album");
        if (separate != null) {
            config.setSeparateVideoImageAtAlbum(separate);
        }
        Boolean feedback = ParseUtil.parseBoolean(map, PROPERTY, "feedback_switch");
        if (feedback != null) {
            config.setFeedbackSwitch(feedback);
        }
        return config;
    }

    @Override
    public String getBssCode() {
        return "dreamer";
    }

    @Override
    public String getName() {
        return "SAFBizConfigImpl";
    }
}
