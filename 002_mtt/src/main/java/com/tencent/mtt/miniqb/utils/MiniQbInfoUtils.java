/*
 * Holds the build's fixed version codes and derives version strings from them. It also keeps a
 * user-agent string that stays null until set.
 */
package com.tencent.mtt.miniqb.utils;

public class MiniQbInfoUtils
{
	public static final String APP_VERSION_REVISE = "04";
	public static final String APP_VERSION_UA = "02";	// UA 版本
	public static final String APP_BUILD = "2024";
	
	public static final String APP_RELEASE_TIME = "20191121164146";

	public static String getWholeMiniQbVersion() {
		// Joins the UA, revise and build codes with no separator, then adds the release time in
		// parentheses.
		return APP_VERSION_UA + APP_VERSION_REVISE + APP_BUILD + "(" + APP_RELEASE_TIME + ")";
	}
	
	public static String getWholeMiniQbVersionName() {
		String versionUa = APP_VERSION_UA;
		// Only one leading zero is stripped: "02" and "04" give "2.4.2024", but "00" would become
		// "0".
		if (versionUa.startsWith("0")) {
			versionUa = APP_VERSION_UA.substring(1);
		}
		
		String revise = APP_VERSION_REVISE;
		if (revise.startsWith("0")) {
			revise = APP_VERSION_REVISE.substring(1);
		}
		
		return versionUa + "." + revise + "." + APP_BUILD;
	}
	
	public static String getBuilderNo() {
		return APP_BUILD;
	}
	
	/**
	 * A process-wide static value, null until setMiniQBUA runs; each call replaces it for every
	 * reader.
	 */
	public static String mUA = null;
	/**
	 * 设置miniQB 的ua
	 */
	public static void setMiniQBUA(String ua) {
		mUA = ua;
	}
	
	public static String getMiniQBUA() {
		return mUA;
	}
	
	public static String getMiniQBBuildTime() {
		return APP_RELEASE_TIME;
	}
}
