/*
 * Builds an AppQualityControlConfig from the "app_quality_control" section by reading its
 * "activitySizeConfig" entry as a list of ActivityConfigItem; getBssCode and getName report the
 * "dreamer" / "app_quality_control" pair.
 */
package com.yy.mobile.publess;

import com.example.configcenter.BaseConfig;
import com.example.configcenter.ParseUtil;
import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

/**
 * Reads the "activitySizeConfig" list from "app_quality_control".
 */
public class app_quality_control extends BaseConfig<AppQualityControlConfig> {

    @Override
    protected AppQualityControlConfig defaultValue() {
        return new AppQualityControlConfig();
    }

    @Override
    public AppQualityControlConfig parse(Map<String, String> jobj) {
        AppQualityControlConfig returnData = new AppQualityControlConfig();
        // The anonymous TypeToken subclass keeps the full List<ActivityConfigItem> type at run
        // time, which a plain class literal would lose to erasure.
        List<ActivityConfigItem> parseData_activitySizeConfig = ParseUtil.parseObject(jobj, "app_quality_control", "activitySizeConfig", new TypeToken<List<ActivityConfigItem>>(){});
        if(parseData_activitySizeConfig!=null){
            returnData.setActivitySizeConfig(parseData_activitySizeConfig);
        }
        return returnData;
    }


    @Override
    public String getBssCode() {
        return "dreamer";
    }

    @Override
    public String getName() {
        return "app_quality_control";
    }
}
