/*
 * Parser for the "community_config" config of bss code "dreamer". parse builds a new
 * SquareCommunityConfig and fills it with five values, each read from its own key inside the
 * "community_config" property.
 */
package com.yy.mobile.publess;

import com.example.configcenter.BaseConfig;
import com.example.configcenter.ParseUtil;

import java.util.Map;

/**
 * Reads the five keys of "community_config"; a missing key stays null.
 */
public class SquareCommunityConfigAdapter extends BaseConfig<SquareCommunityConfig> {

    @Override
    protected SquareCommunityConfig defaultValue() {
        return new SquareCommunityConfig();
    }

    @Override
    public SquareCommunityConfig parse(Map<String, String> jobj) {
        // A fresh object on each call, so a result never keeps values from an earlier parse.
        SquareCommunityConfig returnData = new SquareCommunityConfig();
        // The two flags are read as booleans, the publish-at count and default tab as integers,
        // and the starlight delay show time as a long.
        returnData.setCommunityEnable(ParseUtil.parseBoolean(jobj, "community_config", "isCommunityEnable"));
        returnData.setCommunityGameEnable(ParseUtil.parseBoolean(jobj, "community_config", "isCommunityGameEnable"));
        returnData.setCommunityPublishAtCount(ParseUtil.parseInteger(jobj, "community_config", "communityPublishAtCount"));
        returnData.setCommunityStarlightDelayShowtime(ParseUtil.parseLong(jobj, "community_config", "communityStarlightDelayShowtime"));
        returnData.setDefaultTab(ParseUtil.parseInteger(jobj, "community_config", "defaultTab"));
        return returnData;
    }


    @Override
    public String getBssCode() {
        return "dreamer";
    }

    @Override
    public String getName() {
        // The same name as the property that parse reads.
        return "community_config";
    }
}
