/*
 * Holds the parameters for launching MiniQB: entry URL, caller origin, window and display flags,
 * and optional maps of bitmaps, booleans, byte arrays and a Bundle. The map constructor stores the
 * raw string map as extraParams and turns known keys into typed fields through parseMap, which
 * uses parseBoolean and parseInt so that a missing or bad value keeps the field's default. Fields
 * are protected so that BootParamBuilder in the same package can set them directly. parseJsonToMap
 * is a standalone helper for turning a JSON object into a string map.
 */
package com.tencent.mtt.miniqb.boot;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.mtt.miniqb.basemodule.log.Logger;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class BootParam
{
    private Map<String, String> extraParams = null;
    protected String fromWhere = "";
    protected String entryUrl = "";
    protected boolean downloadMode = false;
    protected int entryId = 0;
    protected String statKey = null;
    protected int windowType = 0;
    protected boolean allowAutoDestroy = true;
    protected boolean isLocalFile = false;
    protected boolean fullScreenMode = false;
    protected boolean withAnimation = true;
    protected boolean nightMode = false;
    protected boolean downloadOnly = false;
    protected boolean videoType = false;
    protected Map<String, Bitmap> bitmaps = null;
    protected Map<String, Boolean> booleanParams = null;
    protected Map<String, byte[]> byteArrays = null;
    protected Bundle bundle = null;

    /**
     * Converts only the top-level entries of a JSON object into strings. For example,
     * {"a":1,"b":{"c":2}} becomes a="1" and b="{"c":2}". It returns null for null or empty text
     * and for text that fails to parse, so callers must check for null. Entries with an empty key
     * are dropped.
     */
    public static HashMap<String , String> parseJsonToMap(String jsonText)
    {
        HashMap<String, String> jsonMap = null;
        if (TextUtils.isEmpty(jsonText))
        {
            return jsonMap;
        }
        JSONObject mJson = null;
        try
        {
            mJson = new JSONObject(jsonText);
            jsonMap = new HashMap<String, String>();
            Iterator<String> keys = mJson.keys();
            while(keys.hasNext())
            {
                String _key = keys.next();
                if (! TextUtils.isEmpty(_key))
                {
                    jsonMap.put(_key, mJson.optString(_key));
                }
            }
        }
        catch(Throwable th)
        {
            th.printStackTrace();
            jsonMap = null;
        }
        return jsonMap;
    }
	
    public BootParam(String entryUrl)
    {
        this.entryUrl = entryUrl;
    }
	
    /**
     * entryUrl is assigned before parseMap runs, so a "url" key in params replaces the URL passed
     * in here.
     */
    public BootParam(Map<String, String> params, String entryUrl, String fromWhere)
    {
        this.entryUrl = entryUrl;
        this.fromWhere = fromWhere;
        parseMap(params);
    }
	
    public Map<String, String> getExtraParams()
    {
        return extraParams;
    }
	
    public String getFromWhere()
    {
        return fromWhere;
    }
	
    public String getEntryUrl()
    {
        return entryUrl;
    }
	
    public int getEntryId()
    {
        return entryId;
    }
	
    public String getStatKey()
    {
        return statKey;
    }
	
    public boolean isAllowAutoDestroy()
    {
        return allowAutoDestroy;
    }
	
    public boolean isLocalFile()
    {
        return isLocalFile;
    }
	
    public boolean isFullScreenMode()
    {
        return fullScreenMode;
    }
	
    public boolean isWithAnimation()
    {
        return withAnimation;
    }
	
    public int getWindowType()
    {
        return windowType;
    }
	
    public boolean isNightMode()
    {
        return nightMode;
    }
	
    public boolean isVideoType()
    {
        return videoType;
    }

    public Map<String, Bitmap> getBitmaps()
    {
        return bitmaps;
    }

    public Map<String, Boolean> getBooleanParams()
    {
        return booleanParams;
    }

    public Map<String, byte[]> getByteArrays()
    {
        return byteArrays;
    }

    public Bundle getBundle()
    {
        return bundle;
    }
	
    public void setEntryId(int entryId)
    {
        this.entryId = entryId;
    }
	
    public boolean isDownloadOnly()
    {
        return downloadOnly;
    }
	
    /**
     * The keys are case-sensitive, and "StatKey" starts with a capital letter. Keys that are
     * absent leave the field defaults unchanged.
     */
    private void parseMap(Map<String, String> params)
    {
        if(params == null || params.isEmpty())
        {
            Logger.i("MiniqbBootParam", "parseMap is null or empty, ignore");
            return;
        }
        // The caller's map object itself is kept, not a copy, so later changes to it show through
        // getExtraParams.
        extraParams = params;
		
        if(params.containsKey("downloadOnly"))
        {
            downloadOnly = parseBoolean(params.get("downloadOnly"), false);
        }
		
        if(params.containsKey("entryId"))
        {
            entryId = parseInt(params.get("entryId"), 0);
            // An entryId from 100 to 127 forces windowType 1. This also applies when no
            // "windowType" key is present.
            if(entryId >= 100 && entryId <= 127)
            {
                windowType = 1;
            }
        }
		
        if(params.containsKey("StatKey"))
        {
            statKey = params.get("StatKey");
        }
		
        // This check relies on entryId being parsed first. For example, entryId "105" with
        // windowType "0" still ends as 1. With entryId "3", windowType "5" is reset to 0, and "1"
        // is kept.
        if(params.containsKey("windowType"))
        {
            windowType = parseInt(params.get("windowType"), 0);
            if(entryId >= 100 && entryId <= 127)
            {
                windowType = 1;
            }
            else if(windowType == 1 || windowType == 0)
            {
                // ok
            }
            else
            {
                windowType = 0;
            }
        }
		
        if(params.containsKey("allowAutoDestroy"))
        {
            allowAutoDestroy = parseBoolean(params.get("allowAutoDestroy"), true);
        }
		
        if(params.containsKey("local"))
        {
            isLocalFile = parseBoolean(params.get("local"), false);
        }
		
        if(params.containsKey("fullscreen"))
        {
            fullScreenMode = parseBoolean(params.get("fullscreen"), false);
        }
		
        if(params.containsKey("animator"))
        {
            withAnimation = parseBoolean(params.get("animator"), true);
        }
		
        if(params.containsKey("url"))
        {
            entryUrl = params.get("url");
        }
		
        if(params.containsKey("nightmode")){
            nightMode = parseBoolean(params.get("nightmode") , false);
        }
        if(params.containsKey("videoType")){
            videoType = parseBoolean(params.get("videoType") , false);
        }
    }

    /**
     * Boolean.parseBoolean is true only for "true" in any case. Any other non-empty text gives
     * false rather than the default, so "yes" with a default of true returns false. Only null or
     * empty text returns defaultValue.
     */
    private boolean parseBoolean(String value, boolean defaultValue)
    {
        if(!TextUtils.isEmpty(value))
        {
            try
            {
                defaultValue = Boolean.parseBoolean(value.toLowerCase());
            }
            catch(Exception e)
            {
            }
        }
        return defaultValue;
    }
	
    /**
     * Non-numeric or out-of-range text such as "12a" leaves defaultValue, because the
     * NumberFormatException is swallowed.
     */
    private int parseInt(String value, int defaultValue)
    {
        if(!TextUtils.isEmpty(value))
        {
            try
            {
                defaultValue = Integer.parseInt(value);
            }
            catch(Exception e)
            {
            }
        }
        return defaultValue;
    }

    /**
     * Log summary only: the maps, bundle, night mode and video flags are not included.
     */
    @Override
    public String toString()
    {
        return "entryUrl=" + entryUrl + ", " + 
            "dowloadMode=" + downloadMode + ", "
            + "mFromWhere=" + fromWhere + ", " + 
            "mEntryId=" + entryId + ", " + 
            "mBootStatKey" + statKey + ", " + 
            "mWindowType=" + windowType + ", " + 
            "mAllowAutoDestroy=" + allowAutoDestroy + ", " + 
            "mIsLocalFile=" + isLocalFile + ", " + 
            "mFullScreenMode=" + fullScreenMode + ", " + 
            "mWithAnimation=" + withAnimation + ", " + 
            "mDownloadOnly=" + downloadOnly;
    }	
}
