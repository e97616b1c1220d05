/*
 * Parses the webLogConfig entry into a WebLogConfig object through a Gson TypeToken, which keeps
 * the generic type at runtime, and wraps it in WebLogConfigJson. When parsing gives null the
 * wrapper's data field stays null, so readers of data must handle that case.
 */
package com.yy.mobile.publess;

import com.example.configcenter.BaseConfig;
import com.example.configcenter.ParseUtil;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

public class WebLogConfigWrapper extends BaseConfig<WebLogConfigJson> {

    @Override
    protected WebLogConfigJson defaultValue() {
        return new WebLogConfigJson();
    }

    @Override
    public WebLogConfigJson parse(Map<String, String> jobj) {
        WebLogConfigJson returnData = new WebLogConfigJson();
        WebLogConfig data = ParseUtil.parseObject(jobj, "webLogConfig", "", new TypeToken<WebLogConfig>(){});
        if(data != null){
            returnData.data = data;
        }
        return returnData;
    }

    @Override
    public String getBssCode() {
        return "dreamer";
    }

    @Override
    public String getName() {
        return "WebLogConfigWrapper";
    }
}
