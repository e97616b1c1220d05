/*
 * Parser for the "not_support_upload_type" config of bss code "dreamer", giving a
 * NotSupportUploadTypeWrap.
 */
package com.yy.mobile.publess;

import com.example.configcenter.BaseConfig;
import com.example.configcenter.ParseUtil;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * Reads the whole "not_support_upload_type" value as NotSupportUploadTypeData.
 */
public class NotSupportUploadTypeParser extends BaseConfig<NotSupportUploadTypeWrap> {

    @Override
    protected NotSupportUploadTypeWrap defaultValue() {
        return new NotSupportUploadTypeWrap();
    }

    @Override
    public NotSupportUploadTypeWrap parse(Map<String, String> jobj) {
        // A new wrap on each call, so every parse result is its own object and parse never returns
        // null.
        NotSupportUploadTypeWrap returnData = new NotSupportUploadTypeWrap();
        // The empty key reads the whole value of the property as the data class.
        NotSupportUploadTypeData parseData = ParseUtil.parseObject(jobj, "not_support_upload_type", "", new TypeToken<NotSupportUploadTypeData>(){});
        // If parsing gives null, data stays null in the wrap.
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
        return "not_support_upload_type";
    }
}
