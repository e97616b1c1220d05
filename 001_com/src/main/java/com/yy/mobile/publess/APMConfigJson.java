package com.yy.mobile.publess;

import com.example.configcenterannotation.BssConfig;
import com.example.configcenterannotation.BssValue;

/**
 * Raw "apm_config" string; ZWConfigCore parses it into the monitor SwitchConfig.
 */
@BssConfig(bssCode = "dreamer", name = "APMConfigData")
public class APMConfigJson {

    @BssValue(property = "apm_config")
    public String data;

    @Override
    public String toString() {
        return "APMConfigJson{data=" + data + "}";
    }
}
