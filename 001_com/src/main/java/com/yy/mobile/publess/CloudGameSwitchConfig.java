/*
 * Holds the cloud-game channel string, read from the channelStr key inside the "cloud_game_config"
 * property.
 */
package com.yy.mobile.publess;

import com.example.configcenterannotation.BssConfig;
import com.example.configcenterannotation.BssValue;

/**
 * Cloud-game switch: the channel string read from "cloud_game_config".
 */
@BssConfig(bssCode = "dreamer", name = "cloud_game_config")
public class CloudGameSwitchConfig {

    /**
     * Starts as an empty string, so when the value is missing it stays empty rather than null.
     */
    @BssValue(property = "cloud_game_config", key = "channelStr")
    private String channelStr = "";

    public String getChannelStr() {
        return channelStr;
    }

    public void setChannelStr(String channelStr) {
        this.channelStr = channelStr;
    }

    @Override
    public String toString() {
        return "CloudGameSwitchConfig{channelStr=" + channelStr + "}";
    }
}
