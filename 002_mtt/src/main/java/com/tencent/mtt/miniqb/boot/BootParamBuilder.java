/*
 * Builds a BootParam in code, as an alternative to parsing a string map. It starts from an
 * instance with an empty URL and the field defaults, and each setter writes a protected field
 * directly and returns the builder for chaining.
 */
package com.tencent.mtt.miniqb.boot;

import android.graphics.Bitmap;
import android.os.Bundle;

import java.util.Map;

public class BootParamBuilder
{
    private BootParam param = null;
	
    public BootParamBuilder()
    {
        param = new BootParam("");
    }
	
    public BootParamBuilder setEntryUrl(String entryUrl)
    {
        param.entryUrl = entryUrl;
        return this;
    }
	
    public BootParamBuilder setEntryId(int entryId)
    {
        param.entryId = entryId;
        return this;
    }
	
    public BootParamBuilder setFromWhere(String fromWhere)
    {
        this.param.fromWhere = fromWhere;
        return this;
    }
	
    public BootParamBuilder setNightMode(boolean nightMode)
    {
        param.nightMode = nightMode;
        return this;
    }
	
    public BootParamBuilder setFullScreenMode(boolean fullScreenMode)
    {
        param.fullScreenMode = fullScreenMode;
        return this;
    }

    public BootParamBuilder setBitmaps(Map<String, Bitmap> bitmaps)
    {
        param.bitmaps = bitmaps;
        return this;
    }

    public BootParamBuilder setBooleanParams(Map<String, Boolean> booleanParams)
    {
        param.booleanParams = booleanParams;
        return this;
    }

    public BootParamBuilder setByteArrays(Map<String, byte[]> byteArrays)
    {
        param.byteArrays = byteArrays;
        return this;
    }

    public BootParamBuilder setBundle(Bundle bundle)
    {
        param.bundle = bundle;
        return this;
    }
	
    /**
     * Applies the same rule as BootParam.parseMap, where entryId 100 to 127 means windowType 1. It
     * returns the same instance on every call, so setters used after build() change objects
     * already handed out.
     */
    public BootParam build()
    {
        if(param.entryId >= 100 && param.entryId <= 127)
        {
            param.windowType = 1;
        }
        return param;
    }
}
