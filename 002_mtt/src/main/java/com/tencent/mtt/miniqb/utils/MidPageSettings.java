/*
 * Persists counters, timestamps and switch states in the private SharedPreferences file
 * "tbs_mid_page_setting", each under its own key. Most values have a getter and setter pair, and
 * both reopen the file on every call. Setters use commit(), which writes synchronously and whose
 * success result is dropped, so a setter blocks its thread until the disk write ends. A getter
 * returns a fixed default for a key never written. Defaults differ by key: -1 for menu and dialog
 * show times, 0 for the click count and other timestamps, true for the wifi switches and the
 * first-open flag, and false for the popup flag.
 */
package com.tencent.mtt.miniqb.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class MidPageSettings {
    /**菜单点击次数*/
	public static int getMenuClickNum(Context context) {
		SharedPreferences preference = context.getSharedPreferences("tbs_mid_page_setting", Context.MODE_PRIVATE);
		if (preference != null) {
			// The key holds an int. Reading it with another typed getter throws
			// ClassCastException, so every access to a key must keep the same type.
			return preference.getInt("key_menu_click_num",0);
		}
		return 0; // 默认值为0
	}
	
	public static void setMenuClickNum(Context context, int clickNum) {
		// Stores the value as given rather than incrementing it, so counting means reading
		// getMenuClickNum, adding one and writing the result back.
		context.getSharedPreferences("tbs_mid_page_setting", Context.MODE_PRIVATE).edit().putInt("key_menu_click_num", clickNum).commit();
	}
	
	
	/**
	 * 设置菜单显示时间
	 */
	public static void setMenuShowTime(Context context, long showTime) {
		SharedPreferences preference = context.getSharedPreferences("tbs_mid_page_setting", Context.MODE_PRIVATE);
		if (preference != null) {
			preference.edit().putLong("key_menu_show_time",showTime).commit();
		}
	}
	/**
	 * 菜单显示时间，默认为-1
	 */
	public static long getMenuShowTime(Context context) {
		SharedPreferences preference = context.getSharedPreferences("tbs_mid_page_setting", Context.MODE_PRIVATE);
		if (preference != null) {
			// -1 marks a menu never shown, so check for it before subtracting this value from a
			// current time.
			return preference.getLong("key_menu_show_time",-1);
		}
		return -1;
	}
	
	
	/**
	 * 设置上次显示InstBlock弹框的时间
	 */
	public static void setLastInstBlockDialogShowTime(Context context, long showTime) {
		SharedPreferences preference = context.getSharedPreferences("tbs_mid_page_setting", Context.MODE_PRIVATE);
		if (preference != null) {
			preference.edit().putLong("key_last_inst_block_dialog_show_time",showTime).commit();
		}
	}
	/**
	 * 上次显示InstBlock弹框的时间，默认为-1
	 */
	public static long getLastInstBlockDialogShowTime(Context context) {
		SharedPreferences preference = context.getSharedPreferences("tbs_mid_page_setting", Context.MODE_PRIVATE);
		if (preference != null) {
			// Uses the same -1 sentinel for a dialog never shown.
			return preference.getLong("key_last_inst_block_dialog_show_time",-1);
		}
		return -1;
	}
	
	
	/**
	 * 设置Update点击次数
	 */
	public static void setUpdateClickNum(Context context,int num) {
		SharedPreferences preference = context.getSharedPreferences("tbs_mid_page_setting", Context.MODE_PRIVATE);
		if (preference != null) {
			preference.edit().putInt("key_update_click_num",num).commit();
		}
	}
	
	
	
	/**
	 * 获取Update控件中浏览器默认wifi开关里的“QB开关”的当前浏览器wifi开关状态
	 * 默认为true，即开关为“开”
	 */
	public static boolean getUpdateQbWifiControlStatus(Context context){
		SharedPreferences preference = context.getSharedPreferences("tbs_mid_page_setting", Context.MODE_PRIVATE);
		if (preference != null) {
			// An absent key reads as on, so the switch stays on until false is stored.
			return preference.getBoolean("key_update_qb_wifi_control_status",true);
		}
		return true;
	}
	
	/**
	 * 设置Update控件中浏览器默认wifi开关里的“QB开关”的当前浏览器wifi开关状态
	 */
	public static void setUpdateQbWifiControlStatus(Context context,boolean status){
		SharedPreferences preference = context.getSharedPreferences("tbs_mid_page_setting", Context.MODE_PRIVATE);
		if (preference != null) {
			preference.edit().putBoolean("key_update_qb_wifi_control_status",status).commit();
		}
	}
	
	
	/**
	 * 获取Update控件中浏览器默认wifi开关里的“小文件阅读模式”的当前浏览器wifi开关状态
	 * 默认为true，即开关为“开”
	 */
	public static boolean getUpdateQbWifiControlFileReaderStatus(Context context){
		SharedPreferences preference = context.getSharedPreferences("tbs_mid_page_setting", Context.MODE_PRIVATE);
		if (preference != null) {
			// Also defaults to on when never written.
			return preference.getBoolean("key_update_qb_wifi_control_file_reader_status",true);
		}
		return true;
	}
	
	/**
	 * 设置Update控件中浏览器默认wifi开关里的“小文件阅读模式”的当前浏览器wifi开关状态
	 */
	public static void setUpdateQbWifiControlFileReaderStatus(Context context,boolean status){
		SharedPreferences preference = context.getSharedPreferences("tbs_mid_page_setting", Context.MODE_PRIVATE);
		if (preference != null) {
			preference.edit().putBoolean("key_update_qb_wifi_control_file_reader_status",status).commit();
		}
	}
	
	
	/**
	 * 获取Update控件中“小文件阅读模式”弹框的显示状态
	 * 默认为false，即未曾显示过该弹框
	 */
	public static boolean getUpdateQbPopupShowFileReaderStatus(Context context){
		SharedPreferences preference = context.getSharedPreferences("tbs_mid_page_setting", Context.MODE_PRIVATE);
		if (preference != null) {
			// An absent key reads false, meaning the popup has not been shown yet.
			return preference.getBoolean("key_update_qb_popup_show_file_reader_status",false);
		}
		return false;
	}
	
	/**
	 * 设置Update控件中“小文件阅读模式”弹框的显示状态
	 */
	public static void setUpdateQbPopupShowFileReaderStatus(Context context,boolean status){
		SharedPreferences preference = context.getSharedPreferences("tbs_mid_page_setting", Context.MODE_PRIVATE);
		if (preference != null) {
			preference.edit().putBoolean("key_update_qb_popup_show_file_reader_status",status).commit();
		}
	}
	
	
	/**
	 * 获取Update控件中上一次UpdateQB 控件弹出的时间
	 * 默认为0
	 */
	public static long getUpdateLastTimeUpdateQbPopupShowed(Context context){
		SharedPreferences preference = context.getSharedPreferences("tbs_mid_page_setting", Context.MODE_PRIVATE);
		if (preference != null) {
			// The default is 0, not the -1 used by the menu and dialog times, so testing this key
			// for -1 never detects an unwritten value.
			return preference.getLong("key_update_last_time_updateqb_popup_showed",0);
		}
		return 0;
	}
	
	/**
	 * 设置Update控件中上一次UpdateQB 控件弹出的时间
	 */
	public static void setUpdateLastTimeUpdateQbPopupShowed(Context context,long time){
		SharedPreferences preference = context.getSharedPreferences("tbs_mid_page_setting", Context.MODE_PRIVATE);
		if (preference != null) {
			preference.edit().putLong("key_update_last_time_updateqb_popup_showed",time).commit();
		}
	}
	
	
	/**
	 * 获取Update控件中浏览器xlsUI开关第一次开启状态
	 * 默认为true，即第一次开启
	 */
	public static boolean getUpdateXlsSwitchFirstTimeOpen(Context context){
		SharedPreferences preference = context.getSharedPreferences("tbs_mid_page_setting", Context.MODE_PRIVATE);
		if (preference != null) {
			// Reads true until the setter stores false.
			return preference.getBoolean("key_update_xls_switch_firsttime_open",true);
		}
		return true;
	}
	
	/**
	 * 设置Update控件中浏览器xlsUI开关第一次开启状态
	 */
	public static void setUpdateXlsSwitchFirstTimeOpen(Context context,boolean status){
		SharedPreferences preference = context.getSharedPreferences("tbs_mid_page_setting", Context.MODE_PRIVATE);
		if (preference != null) {
			preference.edit().putBoolean("key_update_xls_switch_firsttime_open",status).commit();
		}
	}
	
	
	

	/**
	 * 设置图片扫描上次回收的时间
	 */
	public static void setImageScanLastRecycleTime(Context context, long time) {
		SharedPreferences preference = context.getSharedPreferences("tbs_mid_page_setting", Context.MODE_PRIVATE);
		if (preference != null) {
			preference.edit().putLong("key_image_scan_last_recycle_time", time).commit();
		}
	}
	
	/**
	 * 获取图片扫描上次回收的时间，默认为0
	 */
	public static long getImageScanLastRecycleTime(Context context) {
		SharedPreferences preference = context.getSharedPreferences("tbs_mid_page_setting", Context.MODE_PRIVATE);
		if (preference != null) {
			// Also 0 when never recorded, matching the popup time rather than the -1 sentinels.
			return preference.getLong("key_image_scan_last_recycle_time", 0);
		}
		return 0;
	}
}
