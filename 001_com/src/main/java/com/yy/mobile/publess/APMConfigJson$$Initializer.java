/*
 * Registers ApmConfigParser as the parser for APMConfigJson in the map passed to loadInto, keyed
 * by the config class.
 */
package com.yy.mobile.publess;

import com.example.configcenter.BaseConfig;
import com.example.configcenter.PluginInitialization;

import java.util.Map;

/**
 * <p> Json配置初始化 </p>
 */
public class APMConfigJson$$Initializer implements PluginInitialization {
    @Override
    public void loadInto(Map<Class<?>, BaseConfig<?>> map) {
        map.put(APMConfigJson.class, new ApmConfigParser());
    }
}
