/*
 * Keeps the whole apm_config entry as a raw string in APMConfigJson.data, calling
 * ParseUtil.parseString with an empty second key. A null result leaves data at the new object's
 * default.
 */
package com.yy.mobile.publess;

import com.example.configcenter.BaseConfig;
import com.example.configcenter.ParseUtil;

import java.util.Map;

public class ApmConfigParser extends BaseConfig<APMConfigJson> {

    @Override
    protected APMConfigJson defaultValue() {
        return new APMConfigJson();
    }

    @Override
    public APMConfigJson parse(Map<String, String> jobj) {
        APMConfigJson returnData = new APMConfigJson();
        String parseData = ParseUtil.parseString(jobj, "apm_config", "");
        if(parseData != null){
            returnData.data = parseData;
        }
        return returnData;
    }


    @Override
    public String getBssCode() {
        return "dreamer";
    }

    @Override
    public String getName() {
        return "APMConfigData";
    }
}
