/*
 * Registers the RedPackage parser for RedPackageConfigJson in the map given to loadInto, keyed by
 * that class.
 */
package com.yy.mobile.publess;

import com.example.configcenter.BaseConfig;
import com.example.configcenter.PluginInitialization;

import java.util.Map;

/**
 * <p> Json配置初始化 </p>
 */
public class RedPackageConfigJson$$Initializer implements PluginInitialization {
    @Override
    public void loadInto(Map<Class<?>, BaseConfig<?>> map) {
        map.put(RedPackageConfigJson.class, new RedPackage());
    }
}
