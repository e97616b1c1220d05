/*
 * Registers a ZwColorNickConfigJson parser for the ColorNickConfigJson class in the map passed to
 * loadInto, so lookups by that class find it.
 */
package com.yy.mobile.publess;

import com.example.configcenter.BaseConfig;
import com.example.configcenter.PluginInitialization;

import java.util.Map;

/**
 * <p> Json配置初始化 </p>
 */
public class ColorNickConfigJson$$Initializer implements PluginInitialization {
    @Override
    public void loadInto(Map<Class<?>, BaseConfig<?>> map) {
        map.put(ColorNickConfigJson.class, new ZwColorNickConfigJson());
    }
}
