/*
 * Holds the last security reply as raw strings and gives its level only for the url that reply was
 * about.
 */
package com.tencent.mtt.miniqb.security;

import android.text.TextUtils;

import org.json.JSONObject;

/**
 * 安全相关信息，url，级别，具体信息url
 * 
 * 
 *
 */
public class SecurityInfo {
	String url;
	String level;
	String type;
	String subLevel;
	String flag;
	String infoUrl;
	
	static public String urlKey = "url";
	static public String levelKey = "STLevel";
	static public String typeKey = "STType";
	static public String subLevelKey = "STSubLevel";
	static public String flagKey = "STFlag";
	static public String infoUrlKey = "STInfoUrl";

	private String extendKey = "extend";

	public SecurityInfo() {
		
	}

	// {url:xxx, STLevel:xx,STType:xx}
	public void parseFrom(JSONObject json) {

		// A null json leaves every field unchanged; otherwise optString yields an empty string for
		// any missing key, so a reply without STLevel sets level to "".
		if (json != null) {

			url = json.optString(urlKey);
			level = json.optString(levelKey);
			type = json.optString(typeKey);
			subLevel = json.optString(subLevelKey);
			flag = json.optString(flagKey);
			infoUrl = json.optString(infoUrlKey);

		}
	}

	/**
	 * Returns null unless query is non-empty and equals the parsed url ignoring case.
	 */
	public String levelForUrl(String query) {
		String level1 = null;
		if (!TextUtils.isEmpty(query) && query.equalsIgnoreCase(url)) {
			level1 = level;
		}
		return level1;

	}
	
	
}
