/*
 * Reads the enable value under the voicenobleconfig key as an Integer into a VoiceNobleConfigWrap,
 * returning the wrapper as its constructor left it when the lookup gives null. getName,
 * VoiceNobleConfig, differs in case from that lookup key.
 */
package com.yy.mobile.publess;

import com.example.configcenter.BaseConfig;
import com.example.configcenter.ParseUtil;

import java.util.Map;

public class VoiceNobleParser extends BaseConfig<VoiceNobleConfigWrap> {

    @Override
    protected VoiceNobleConfigWrap defaultValue() {
        return new VoiceNobleConfigWrap();
    }

    @Override
    public VoiceNobleConfigWrap parse(Map<String, String> jobj) {
        VoiceNobleConfigWrap returnData = new VoiceNobleConfigWrap();
        Integer parseData = ParseUtil.parseInteger(jobj, "voicenobleconfig", "enable");
        if(parseData != null){
            returnData.setEnable(parseData);
        }
        return returnData;
    }


    @Override
    public String getBssCode() {
        return "dreamer";
    }

    @Override
    public String getName() {
        return "VoiceNobleConfig";
    }
}
