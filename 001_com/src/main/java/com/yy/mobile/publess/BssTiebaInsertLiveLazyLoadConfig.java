/*
 * Parses the tieba_insert_live_lazy_load_config entry into a TiebaInsertLiveLazyLoadConfigData
 * object and wraps it in a TiebaInsertLiveLazyLoadConfig, calling ParseUtil with an empty second
 * key as the other whole-object parsers here do.
 */
package com.yy.mobile.publess;

import com.example.configcenter.BaseConfig;
import com.example.configcenter.ParseUtil;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

public class BssTiebaInsertLiveLazyLoadConfig extends BaseConfig<TiebaInsertLiveLazyLoadConfig> {

    @Override
    protected TiebaInsertLiveLazyLoadConfig defaultValue() {
        return new TiebaInsertLiveLazyLoadConfig();
    }

    @Override
    public TiebaInsertLiveLazyLoadConfig parse(Map<String, String> jobj) {
        TiebaInsertLiveLazyLoadConfig returnData = new TiebaInsertLiveLazyLoadConfig();
        // The anonymous Gson TypeToken subclass keeps the generic target type at runtime; a null
        // result leaves the wrapper's data unset.
        TiebaInsertLiveLazyLoadConfigData parseData = ParseUtil.parseObject(jobj, "tieba_insert_live_lazy_load_config", "", new TypeToken<TiebaInsertLiveLazyLoadConfigData>(){});
        if(parseData != null){
            returnData.setData(parseData);
        }
        return returnData;
    }

    @Override
    public String getBssCode() {
        return "dreamer";
    }

    @Override
    public String getName() {
        return "BssTiebaInsertLiveLazyLoadConfig";
    }
}
