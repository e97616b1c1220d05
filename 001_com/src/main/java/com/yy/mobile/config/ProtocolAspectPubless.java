/*
 * Turns the config center's key-value map into a ProtocolAspectConfigPubless: parse reads the
 * protocol_aspect_config entry as JSON into ProtocolAspectConfig and wraps it, defaultValue gives
 * an empty wrapper, and getBssCode and getName name this config.
 */
package com.yy.mobile.config;

import com.example.configcenter.BaseConfig;
import com.example.configcenter.ParseUtil;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * Parser for the "protocol_aspect_config" property (a JSON ProtocolAspectConfig) into ProtocolAspectConfigPubless.
 */
public class ProtocolAspectPubless extends BaseConfig<ProtocolAspectConfigPubless> {

    @Override
    protected ProtocolAspectConfigPubless defaultValue() {
        return new ProtocolAspectConfigPubless();
    }

    @Override
    public ProtocolAspectConfigPubless parse(Map<String, String> jobj) {
        ProtocolAspectConfigPubless d = new ProtocolAspectConfigPubless();
        ProtocolAspectConfig data = ParseUtil.parseObject(jobj, "protocol_aspect_config", "",
                new TypeToken<ProtocolAspectConfig>(){});
        // When parseObject gives null, the wrapper keeps no data set, just like defaultValue's.
        if (data != null) {
            d.setData(data);
        }
        return d;
    }

    @Override
    public String getBssCode() {
        return "dreamer";
    }

    @Override
    public String getName() {
        return "ProtocolAspectPubless";
    }
}
