/*
 * Builds an ActivityHonorSwitchConfig from the key-value map handed to parse, reading enable,
 * subTabName and contentUrl under the activity_honor_switch_config key. Each field whose lookup
 * yields null is skipped, so it keeps whatever the freshly constructed config starts with, and a
 * partial map still gives an object.
 */
package com.yy.mobile.publess;

import com.example.configcenter.BaseConfig;
import com.example.configcenter.ParseUtil;

import java.util.Map;

public class ActivityHonorSwitchParser extends BaseConfig<ActivityHonorSwitchConfig> {

    @Override
    protected ActivityHonorSwitchConfig defaultValue() {
        return new ActivityHonorSwitchConfig();
    }

    @Override
    public ActivityHonorSwitchConfig parse(Map<String, String> jobj) {
        ActivityHonorSwitchConfig returnData = new ActivityHonorSwitchConfig();
        Integer parseData_enable = ParseUtil.parseInteger(jobj, "activity_honor_switch_config", "enable");
        if(parseData_enable!=null){
            returnData.setEnable(parseData_enable);
        }
        String parseData_subTabName = ParseUtil.parseString(jobj, "activity_honor_switch_config", "subTabName");
        if(parseData_subTabName!=null){
            returnData.setSubTabName(parseData_subTabName);
        }
        String parseData_contentUrl = ParseUtil.parseString(jobj, "activity_honor_switch_config", "contentUrl");
        if(parseData_contentUrl!=null){
            returnData.setContentUrl(parseData_contentUrl);
        }
        return returnData;
    }


    @Override
    public String getBssCode() {
        return "dreamer";
    }

    /**
     * getName returns ActivityHonorSwitch, which differs from the activity_honor_switch_config key
     * that parse reads.
     */
    @Override
    public String getName() {
        return "ActivityHonorSwitch";
    }
}
