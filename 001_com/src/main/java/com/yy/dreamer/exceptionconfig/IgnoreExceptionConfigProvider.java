/*
 * Supplies the IgnoreException config under the dreamer code. A fresh default
 * IgnoreExceptionConfig is built and, when the map yields a config string, that object parses the
 * string itself.
 */
package com.yy.dreamer.exceptionconfig;

import com.example.configcenter.BaseConfig;
import com.example.configcenter.ParseUtil;

import java.util.Map;

public class IgnoreExceptionConfigProvider extends BaseConfig<IgnoreExceptionConfig> {

    @Override
    protected IgnoreExceptionConfig defaultValue() {
        return new IgnoreExceptionConfig();
    }

    @Override
    public IgnoreExceptionConfig parse(Map<String, String> map) {
        IgnoreExceptionConfig IgnoreExceptionConfig = new IgnoreExceptionConfig();
        String config = ParseUtil.parseString(map, getName(), "config");
        // With no value, the default-constructed object is returned as is, never null.
        if (config != null) {
            IgnoreExceptionConfig.parse(config);
        }
        return IgnoreExceptionConfig;
    }

    @Override
    public String getBssCode() {
        return "dreamer";
    }

    @Override
    public String getName() {
        return "IgnoreException";
    }

}
