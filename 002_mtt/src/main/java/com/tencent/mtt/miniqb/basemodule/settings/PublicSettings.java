/*
 * Keeps app-wide settings as key/value pairs in one private SharedPreferences file opened by a
 * lazily created singleton. Each getter reads one key with a fixed default, and most setters write
 * through commitEditor. Ad-block counts are stored under per-host keys derived from a hash of the
 * lowercased host. clearAdBlockKeys scans every stored key and removes the whole per-host family
 * in one edit.
 */
package com.tencent.mtt.miniqb.basemodule.settings;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Build;
import android.text.TextUtils;

import com.tbscommonbasemodule.tencent.common.utils.Md5Utils;
import com.tencent.mtt.miniqb.basemodule.guid.AppContext;
import com.tencent.mtt.miniqb.basemodule.util.DeviceInfo;

import java.util.Map;
import java.util.Set;

public class PublicSettings {
	
    /**
     * Shared by both getInstance overloads, so whichever runs first decides the Context used for
     * the preferences file.
     */
    private static PublicSettings instance = null;
    
	private SharedPreferences prefs;
	private Editor editor;
	
	private boolean unusedDefaultOffFlag = false; // 不用了
	private boolean unusedDefaultOnFlag = true; // 不用了
	private int unusedCounter = 0; // 不用了
	private boolean unusedSwitch = true; // 不用了
	private int unusedLevel = 1; // 不用了

	private PublicSettings(Context context) {
		prefs = context.getSharedPreferences("tbs_public_settings", Context.MODE_PRIVATE);
		editor = prefs.edit();
	}
	
	@Deprecated
	public static synchronized PublicSettings getInstance(Context context) {
        // A Context passed after the instance exists is ignored.
        if (instance == null) {
            instance = new PublicSettings(context);
        }
        return instance;
    }
	
	public static synchronized PublicSettings getInstance() {
        if (instance == null) {
            // Used when no Context is supplied, so AppContext must already hold one before the
            // first call.
            Context context = AppContext.getContext();
            instance = new PublicSettings(context);
        }
        return instance;
    }
	
	public void setLauncherPkgName(String pkgName) {
		// Writes synchronously with commit instead of going through commitEditor.
		prefs.edit().putString("key_report_launcher_pkg_name", pkgName).commit();
	}
	
	public String getLauncherPkgName() {
		return prefs.getString("key_report_launcher_pkg_name", "");
	}
	
    public boolean hasReportedLauncherPkgName() {
    	return prefs.getBoolean("key_has_report_launcher_pkg_name", false);
	}

	/**
	 * 调commit或者apply方法
	 * 
	 * @param editor
	 *            Editor对象
	 */
	@TargetApi(9)
	public static final void commitEditor(Editor editor) {
		// From API 9 the asynchronous apply is used and any Throwable it raises is swallowed, so a
		// failed write is silently lost; older devices fall back to the blocking commit.
		if (DeviceInfo.getSdkVersion() >= Build.VERSION_CODES.GINGERBREAD) {
			try {
				editor.apply();
			} catch (Throwable e) {
				// best effort. no crash.
			}
		} else {
			editor.commit();
		}
	}
	
	public String getSmartboxConnectLastInfo() {
    	return prefs.getString("key_input_smartbox_connect_last_info", "");
	}
	
	public void setSmartboxConnectLastInfo(String info) {
		commitEditor(prefs.edit().putString("key_input_smartbox_connect_last_info", info));
	}
	
	public byte getSmartboxConnectMode() {
		// Stored as an int and narrowed on read, so a byte such as -1 written by the setter reads
		// back as -1.
		return (byte) prefs.getInt("key_input_smartbox_connect_mode", 0);
	}
	
	// mode is a byte
	public void setSmartboxConnectMode(byte mode) {
		// The byte widens to int here, keeping its sign.
		commitEditor(prefs.edit().putInt("key_input_smartbox_connect_mode", mode));
	}
	
	public byte getSmartboxConnectApnType() {
		return (byte) prefs.getInt("key_input_smartbox_connect_apn_type", 4);
	}
	
	// 广告过滤控制逻辑相关
    public int getAdFilterToastShowCount() {
    	return prefs.getInt("key_ad_filter_toast_show_count", 0);
    }
    
    public void setAdFilterToastShowCount(int count) {
    	commitEditor(prefs.edit().putInt("key_ad_filter_toast_show_count", count));
    }
    
    public long getAdFilterToastFirstShowTime() {
    	return prefs.getLong("key_ad_filter_toast_first_show_time", 0L);
    }
    
    public void setAdFilterToastFirstShowTime(long time) {
    	commitEditor(prefs.edit().putLong("key_ad_filter_toast_first_show_time", time));
    }
    
    public boolean isAbBlockEnabledByUser() {
    	return prefs.getBoolean("key_ab_block_enabled_by_user", true);
    }
    
    public void setAbBlockEnabledByUser(boolean enable) {
    	commitEditor(prefs.edit().putBoolean("key_ab_block_enabled_by_user", enable));
    }
    
    public boolean isAbBlockShowResultEnabledByUser() {
    	return prefs.getBoolean("key_ab_block_show_result_enabled_by_user", true);
    }
    
    public void setAbBlockShowResultEnabledByUser(boolean enable) {
    	commitEditor(prefs.edit().putBoolean("key_ab_block_show_result_enabled_by_user", enable));
    }
    
    public void setAdBlockCount(String host, int adCnt) {
		if (TextUtils.isEmpty(host)) return;
		
		// Lowercasing before hashing makes "Example.COM" and "example.com" share one counter key.
		String md5Host = Md5Utils.getMD5(host.toLowerCase());
		
		if (TextUtils.isEmpty(md5Host)) return;
		
        commitEditor(prefs.edit().putInt("key_ad_block_count_"+md5Host, adCnt));
	}
    
    // 针对host拦截广告的次数
	public int getAdBlockCount(String host) {
		// -1 marks an empty host or an empty hash, unlike 0, which means no count has been stored
		// for that host yet.
		if (TextUtils.isEmpty(host)) return -1;
		
		String md5Host = Md5Utils.getMD5(host.toLowerCase());
		
		if (TextUtils.isEmpty(md5Host)) return -1;
		
		return prefs.getInt("key_ad_block_count_"+md5Host, 0);
	}
	
	public int getAbBlockSuccessCountTotal() {
		return prefs.getInt("key_ab_block_success_count_total", 0);
	}
	
	public void setAbBlockSuccessCountTotal(int cnt) {
		commitEditor(prefs.edit().putInt("key_ab_block_success_count_total", cnt));
	}
	
	public void clearAdBlockKeys() {
		try {
			Map<String, ?> all = prefs.getAll();
			
			if (all == null || all.isEmpty()) return;
			
			Set<String> keys = all.keySet();
			
			boolean has = false;
			// One editor collects every removal so the whole family is written in a single commit.
			Editor editor = prefs.edit();
			if (keys != null && !keys.isEmpty()) {
				for (String key : keys) {
					// Both the show-time and count prefixes are cleared, so per-host ad-block data
					// from either family goes away together.
					if (!TextUtils.isEmpty(key) && key.startsWith("key_ad_block_show_time_")) {
						editor.remove(key);
						has = true;
					} else if (!TextUtils.isEmpty(key) && key.startsWith("key_ad_block_count_")) {
						editor.remove(key);
						has = true;
					}
				}
			}
			
			// Nothing is written when no key matched, avoiding an empty commit.
			if (has) {
				commitEditor(editor);
			}
		} catch (Throwable e) {
			// Any failure during the scan or commit is only printed, and keys removed so far stay
			// uncommitted.
			e.printStackTrace();
		}
	}
}
