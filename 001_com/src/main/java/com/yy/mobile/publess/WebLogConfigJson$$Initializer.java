/*
 * Registers WebLogConfigWrapper as the parser for WebLogConfigJson in the map given to loadInto,
 * so the two are found together by class.
 */
package com.yy.mobile.publess;

import com.example.configcenter.BaseConfig;
import com.example.configcenter.PluginInitialization;

import java.util.Map;

/**
 * <p> Json配置初始化 </p>
 */
public class WebLogConfigJson$$Initializer implements PluginInitialization {
    @Override
    public void loadInto(Map<Class<?>, BaseConfig<?>> map) {
        map.put(WebLogConfigJson.class, new WebLogConfigWrapper());
    }
}
