/*
 * Turns the config center's key-value map into a VoiceLiveConfig for the "dreamer" / "voicelive"
 * pair that getBssCode and getName report. parse starts from a fresh VoiceLiveConfig and copies in
 * each of the three integers only when ParseUtil returns one, so each absent flag keeps the
 * object's own initial value.
 */
package com.yy.mobile.publess;

import com.example.configcenter.BaseConfig;
import com.example.configcenter.ParseUtil;

import java.util.Map;

/**
 * Reads the three flags of "voicelive"; a missing key keeps VoiceLiveConfig's default.
 */
public class VoiceLiveParser extends BaseConfig<VoiceLiveConfig> {

    @Override
    protected VoiceLiveConfig defaultValue() {
        return new VoiceLiveConfig();
    }

    @Override
    public VoiceLiveConfig parse(Map<String, String> jobj) {
        // A new object per call, so values from an earlier parse never carry over into this one.
        VoiceLiveConfig returnData = new VoiceLiveConfig();
        Integer parseData_anchor = ParseUtil.parseInteger(jobj, "voicelive", "anchor");
        if(parseData_anchor!=null){
            returnData.setAnchor(parseData_anchor);
        }
        Integer parseData_soundBtnDisable = ParseUtil.parseInteger(jobj, "voicelive", "soundBtnDisable");
        if(parseData_soundBtnDisable!=null){
            returnData.setSoundBtnDisable(parseData_soundBtnDisable);
        }
        Integer parseData_disableVideoWhenBackground = ParseUtil.parseInteger(jobj, "voicelive", "disableVideoWhenBackground");
        if(parseData_disableVideoWhenBackground!=null){
            returnData.setDisableVideoWhenBackground(parseData_disableVideoWhenBackground);
        }
        return returnData;
    }


    @Override
    public String getBssCode() {
        return "dreamer";
    }

    @Override
    public String getName() {
        return "voicelive";
    }
}
