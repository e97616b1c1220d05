/*
 * Holds the fields of a dynamic verification challenge, plus two static helpers that read the
 * gateway and code fields out of the JSON in promptContent. Both helpers work the same way: they
 * parse the text, take the field with optString, and log and return null when the text is not
 * valid JSON.
 */
package com.yy.core.base;

import com.yy.mobile.util.log.MLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p> 　账户安全升级动态验证触发
 */
public class DynamicAuth {
    /**
     * 挑战码
     */
    public String promptContent;
    /**
     * 过期时间 单位s
     */
    public int timeout;
    /**
     * 验证策略
     */
    public int verifyType;
    /**
     * 验证码输入框显示多少位
     */
    public String gateway = "";
    public String code = "";
    public String message = "";

    /**
     * Apart from FLAG_0, these values are powers of two, so they can be used as bit masks.
     */
    public static int FLAG_0 = 0;
    public static int FLAG_1 = 1;
    public static int FLAG_2 = 2;
    public static int FLAG_4 = 4;
    public static int FLAG_8 = 8;
    public static int FLAG_32 = 32;
    public static int FLAG_16 = 16;

    /**
     * 从promptContent中解析输入框显示多少位的code
     */
    public static String parseGateway(String promptContent) {
        // Stays null only when parsing fails. A missing key yields an empty string from optString,
        // so "{}" returns "".
        String gateway = null;
        try {
            JSONObject object = new JSONObject(promptContent);
            gateway = object.optString("gateway");
        } catch (JSONException e) {
            MLog.error("DynamicAuth", "parse STRATEGY_SMS_UP error! promptContent=%s", e, promptContent);
        }
        return gateway;
    }

    /**
     * 从promptContent中解析code
     */
    public static String parseCode(String promptContent) {
        // Same null rule as parseGateway: null means the JSON was invalid, and "" means the key
        // was absent.
        String code = null;
        try {
            JSONObject object = new JSONObject(promptContent);
            code = object.optString("code");
        } catch (JSONException e) {
            MLog.error("DynamicAuth", "parse STRATEGY_SMS_UP error! promptContent=%s", e, promptContent);
        }
        return code;
    }
}
