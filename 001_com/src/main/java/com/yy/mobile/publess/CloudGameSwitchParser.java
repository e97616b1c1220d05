/*
 * Reads channelStr from the cloud_game_config entry of the map into a CloudGameSwitchConfig,
 * leaving it at the constructor default when the lookup gives null. getName uses the same
 * cloud_game_config string.
 */
package com.yy.mobile.publess;

import com.example.configcenter.BaseConfig;
import com.example.configcenter.ParseUtil;

import java.util.Map;

public class CloudGameSwitchParser extends BaseConfig<CloudGameSwitchConfig> {

    @Override
    protected CloudGameSwitchConfig defaultValue() {
        return new CloudGameSwitchConfig();
    }

    @Override
    public CloudGameSwitchConfig parse(Map<String, String> jobj) {
        CloudGameSwitchConfig returnData = new CloudGameSwitchConfig();
        // channelStr is passed on as one string without any splitting here.
        String parseData_channelStr = ParseUtil.parseString(jobj, "cloud_game_config", "channelStr");
        if(parseData_channelStr!=null){
            returnData.setChannelStr(parseData_channelStr);
        }
        return returnData;
    }


    @Override
    public String getBssCode() {
        return "dreamer";
    }

    @Override
    public String getName() {
        return "cloud_game_config";
    }
}
