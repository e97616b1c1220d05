/*
 * Fills an AvatarUploadConfig from the avatar_upload_config entry of the map given to parse,
 * reading six values with typed ParseUtil calls: a Boolean, an Integer, a Float, a Long and two
 * Strings. Each value goes through its setter only when the lookup yields non-null, so missing
 * values leave the defaults of a freshly constructed config. getName returns the same
 * avatar_upload_config string as the lookup key.
 */
package com.yy.mobile.publess;

import com.example.configcenter.BaseConfig;
import com.example.configcenter.ParseUtil;

import java.util.Map;

public class AvatarUploadParser extends BaseConfig<AvatarUploadConfig> {

    @Override
    protected AvatarUploadConfig defaultValue() {
        return new AvatarUploadConfig();
    }

    @Override
    public AvatarUploadConfig parse(Map<String, String> jobj) {
        AvatarUploadConfig returnData = new AvatarUploadConfig();
        Boolean parseData_isAvatarEnable = ParseUtil.parseBoolean(jobj, "avatar_upload_config", "isAvatarEnable");
        if(parseData_isAvatarEnable!=null){
            returnData.setAvatarEnable(parseData_isAvatarEnable);
        }
        Integer parseData_avatarMaxWidthHeight = ParseUtil.parseInteger(jobj, "avatar_upload_config", "avatarMaxWidthHeight");
        if(parseData_avatarMaxWidthHeight!=null){
            returnData.setAvatarMaxWidthHeight(parseData_avatarMaxWidthHeight);
        }
        // Compression quality comes back as a Float; its range is not checked here and it passes
        // straight to the setter.
        Float parseData_avatarCompressQuality = ParseUtil.parseFloat(jobj, "avatar_upload_config", "avatarCompressQuality");
        if(parseData_avatarCompressQuality!=null){
            returnData.setAvatarCompressQuality(parseData_avatarCompressQuality);
        }
        // The maximum size is read as a Long rather than an Integer.
        Long parseData_avatarMaxSize = ParseUtil.parseLong(jobj, "avatar_upload_config", "avatarMaxSize");
        if(parseData_avatarMaxSize!=null){
            returnData.setAvatarMaxSize(parseData_avatarMaxSize);
        }
        String parseData_avatarPixelFormat = ParseUtil.parseString(jobj, "avatar_upload_config", "avatarPixelFormat");
        if(parseData_avatarPixelFormat!=null){
            returnData.setAvatarPixelFormat(parseData_avatarPixelFormat);
        }
        String parseData_avatarCompressFormat = ParseUtil.parseString(jobj, "avatar_upload_config", "avatarCompressFormat");
        if(parseData_avatarCompressFormat!=null){
            returnData.setAvatarCompressFormat(parseData_avatarCompressFormat);
        }
        return returnData;
    }


    @Override
    public String getBssCode() {
        return "dreamer";
    }

    @Override
    public String getName() {
        return "avatar_upload_config";
    }
}
