/*
 * Holds one experiment result as a key, a value string and a JSON group value, built directly or
 * from JSON. toString writes the same field names the JSON constructor reads, so its output can be
 * fed back into that constructor.
 */
package com.yy.abtest.config;

import com.yy.abtest.utils.YYSDKLog;

import org.json.JSONObject;

/**
  * @ClassName: ExptConfig
  * @Descripiton: 某层下的实验命中结果，配置
  */

public class ExptConfig {
    private static final String TAG = "ExptConfig";
    public final String key;
    public final String value;
    public final JSONObject groupValue;

    public ExptConfig(String key, String value) {
        this.key = key;
        this.value = value;
        this.groupValue = new JSONObject();
    }

    public ExptConfig(String key, String value, JSONObject groupValue) {
        this.key = key;
        this.value = value;
        this.groupValue = groupValue;
    }

    public ExptConfig(JSONObject json) {
        key = json.optString("key");
        value = json.optString("value");
        // The key read and written is "groudValue". optJSONObject gives null when that key is
        // absent, so unlike the two-argument constructor this one can leave groupValue null.
        groupValue = json.optJSONObject("groudValue");
    }

    @Override
    public String toString() {
        JSONObject json = new JSONObject();
        try {
            json.put("key", key);
            json.put("value", value);
            json.put("groudValue", groupValue);
        } catch (Exception e) {
            YYSDKLog.warn("ExptConfig toString exception " + e.getMessage());
        }
        return json.toString();
    }
}
