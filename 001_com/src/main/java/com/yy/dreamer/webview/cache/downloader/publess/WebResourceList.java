/*
 * Parses the "dreamer" WebResourceList config entry into a WebResourceListData that describes web
 * resources to cache. parse reads five keys, all under the "web_resource_list" group: enable,
 * maxSize, delay, a common resource list and a per-business map of resource lists. Like
 * defaultValue, parse starts from a fresh WebResourceListData.
 */
package com.yy.dreamer.webview.cache.downloader.publess;

import com.example.configcenter.BaseConfig;
import com.example.configcenter.ParseUtil;
import com.google.gson.reflect.TypeToken;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class WebResourceList extends BaseConfig<WebResourceListData> {

    @Override
    public String getBssCode() {
        return "dreamer";
    }

    @Override
    public String getName() {
        return "WebResourceList";
    }

    @Override
    protected WebResourceListData defaultValue() {
        return new WebResourceListData();
    }

    /**
     * Each key is set only when ParseUtil returns non-null, so a missing or unparsable key keeps
     * whatever the WebResourceListData constructor assigned and does not clear it.
     */
    @Override
    public WebResourceListData parse(Map<String, String> map) {
        WebResourceListData result = new WebResourceListData();
        Boolean enable = ParseUtil.parseBoolean(map, "web_resource_list", "enable");
        if (enable != null) {
            result.setEnable(enable);
        }
        Float maxSize = ParseUtil.parseFloat(map, "web_resource_list", "maxSize");
        if (maxSize != null) {
            result.setMaxSize(maxSize);
        }
        //通用数据
        List<WebResourceData> data = ParseUtil.parseObject(map, "web_resource_list", "common", new TypeToken<List<WebResourceData>>() {
        });
        if (data != null) {
            result.setCommonList(data);
        }
        //延迟
        Float delay = ParseUtil.parseFloat(map, "web_resource_list", "delay");
        if (delay != null) {
            result.setDelay(delay);
        }
        //业务数据
        LinkedHashMap<String, List<WebResourceData>> bizList = ParseUtil.parseObject(map, "web_resource_list", "biz", new TypeToken<LinkedHashMap<String, List<WebResourceData>>>() {
        });
        if (bizList != null) {
            result.setBizResource(bizList);
        }
        return result;
    }
}
