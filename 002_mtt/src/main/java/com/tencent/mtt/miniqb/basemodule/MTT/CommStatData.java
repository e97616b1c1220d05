package com.tencent.mtt.miniqb.basemodule.MTT;

import java.util.HashMap;
import java.util.LinkedHashMap;

/** A stat event being built: its key and named string values, in the order they were added. */
public class CommStatData {
    public String sAppKey = "";
    private final LinkedHashMap<String, String> data = new LinkedHashMap<>();

    public void addDataString(String key, String value) {
        if (key != null) data.put(key, value == null ? "" : value);
    }

    public HashMap<String, String> toHashMap() {
        HashMap<String, String> map = new HashMap<>(data);
        map.put("app_key", sAppKey);
        return map;
    }

    public STCommonAppInfo toCommonAppInfo() {
        STCommonAppInfo info = new STCommonAppInfo();
        info.sAppKey = sAppKey;
        info.mData = new HashMap<>(data);
        return info;
    }
}
