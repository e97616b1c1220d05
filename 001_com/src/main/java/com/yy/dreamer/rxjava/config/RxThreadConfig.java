/*
 * Remote config holder whose config field is filled from the rxio_v1 property; getIoPoolSize
 * returns 0 when that field is absent, which callers treat as no io pool override.
 */
package com.yy.dreamer.rxjava.config;

import com.baidu.yy.mobile.pandora.base.LogInjectManager;
import com.example.configcenterannotation.BssConfig;
import com.example.configcenterannotation.BssValue;

@BssConfig(bssCode = "dreamer", name = "RxThreadDataConfig")
public class RxThreadConfig {
    @BssValue(property = "rxio_v1")
    public RxThreadConfigData config;

    public int getIoPoolSize() {
        LogInjectManager.info("Inject_RxThreadConfig", "getIoPoolSize");
        if (config != null) {
            return config.getPoolSize();
        }
        return 0;
    }
    @Override
    public String toString() {
        return "RxThreadConfig{" +
                "config=" + config +
                '}';
    }
}
