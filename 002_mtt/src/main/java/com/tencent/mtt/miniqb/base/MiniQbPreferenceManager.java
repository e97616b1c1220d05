/*
 * Answers feature-switch and configuration queries for the reader and page features by reading
 * stored values from PanelContainer and falling back to built-in defaults. A lazily created
 * singleton records which host package it runs in as an index into hostPackageNames. That index
 * picks a per-host column in two static default tables, which are filled once on first use. Most
 * public queries check the shared forceEnableAll flag first, and getInstance refreshes that flag
 * from PanelContainer on every call. Booleans are stored as ints and read tri-state, strings fall
 * back to defaults when empty, and some string settings are parsed into numbers or small key:value
 * lists.
 */
package com.tencent.mtt.miniqb.base;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.tbscommonbasemodule.tencent.common.utils.StringUtils2;
import com.tencent.mtt.miniqb.basemodule.log.Logger;
import com.tencent.mtt.miniqb.basemodule.guid.AppContext;
import com.tencent.mtt.miniqb.utils.MiniQbInfoUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * All state except the host column and context is static, so the default tables and forceEnableAll
 * are shared by every caller of the class.
 */
public class MiniQbPreferenceManager {
	private Context context = null;
	private String packageName = "";
	/**
	 * Column used in the default tables: the position of the host package in hostPackageNames, or
	 * 0 when nothing matches. buildPrefKey accepts 0 to 5.
	 */
	private int hostPackageIndex = 0;
	
	/**
	 * Slot 0 is empty, so an unmatched host uses column 0. Positions 1 to 5 are the columns keyed
	 * in the default tables, so reordering this array changes which defaults each host gets.
	 */
	public static final String[] hostPackageNames = {
		"", "com.tencent.mm", "com.tencent.mobileqq", "com.qzone", "com.tencent.x5sdk.demo", "com.tencent.mtt"
	};
	
	/**
	 * volatile so the double-checked locking in getInstance never hands out a partly constructed
	 * object.
	 */
	private static volatile MiniQbPreferenceManager instance = null;
	/**
	 * Zero-length array used only as the monitor when the singleton is created.
	 */
	private static byte[] instanceLock = new byte[0];
	
	// 为 true 时大部分开关直接返回开启
	public static boolean forceEnableAll = false;

	// 调试版本：阅读器菜单加测试项
	public static boolean DEBUG = false;

	/**
	 * Read once at class initialisation; it is the version part of the first key that
	 * getDefaultString and getDefaultBoolean try.
	 */
	private static final String miniQbVersion = MiniQbInfoUtils.getWholeMiniQbVersion();
	
	/**
	 * Synchronized so two first callers cannot both fill the map, and the flag is set only after
	 * filling has finished.
	 */
	private static synchronized void ensureStringsLoaded() {
		if(!defaultStringsLoaded) {
			fillDefaultStrings(defaultStrings);
			defaultStringsLoaded = true;
		}
	}
	
	/**
	 * fillDefaultBooleans takes no lock of its own, so this method's lock is what serialises the
	 * one-time fill.
	 */
	private static synchronized void ensureBooleansLoaded() {
		if(!defaultBooleansLoaded) {
			fillDefaultBooleans(defaultBooleans);
			defaultBooleansLoaded = true;
		}
	}
	
	/**
	 * Set only inside ensureStringsLoaded, after defaultStrings is complete.
	 */
	private static boolean defaultStringsLoaded = false;
	private static Map<String, String> defaultStrings = new HashMap<String, String>();
	/**
	 * Each setting has one entry per host column 0 to 4, all under the fixed version tag. Values
	 * are raw strings that the getters parse later. A host in column 5 finds no entry here and
	 * gets the empty string from getDefaultString.
	 */
	private static synchronized void fillDefaultStrings(Map<String, String> defaultStrings) {
		defaultStrings.put(buildPrefKey("ANDROID_MIDPAGE_OPEN_MINIQB_SUBTYPE", "01011000",  0), "");
		// Same bracketed list of key:value pairs separated by '|' that isExitHomepageEnabled
		// parses.
		defaultStrings.put(buildPrefKey("ANDROID_MIDPAGE_OPEN_MINIQB_SUBTYPE", "01011000",  1), "[100:1|101:1|102:0|103:0]");
		defaultStrings.put(buildPrefKey("ANDROID_MIDPAGE_OPEN_MINIQB_SUBTYPE", "01011000",  2), "");
		defaultStrings.put(buildPrefKey("ANDROID_MIDPAGE_OPEN_MINIQB_SUBTYPE", "01011000",  3), "");
		defaultStrings.put(buildPrefKey("ANDROID_MIDPAGE_OPEN_MINIQB_SUBTYPE", "01011000",  4), "[100:1|101:1|102:0|103:0]");
		defaultStrings.put(buildPrefKey("ANDROID_MIDPAGE_EXIT_HOMEPAGE", "01011000",  0), "");
		defaultStrings.put(buildPrefKey("ANDROID_MIDPAGE_EXIT_HOMEPAGE", "01011000",  1), "");
		defaultStrings.put(buildPrefKey("ANDROID_MIDPAGE_EXIT_HOMEPAGE", "01011000",  2), "");
		defaultStrings.put(buildPrefKey("ANDROID_MIDPAGE_EXIT_HOMEPAGE", "01011000",  3), "");
		// Only column 4 has a list. In every other column, unless a stored value exists,
		// isExitHomepageEnabled finds nothing and treats every typeKey as enabled.
		defaultStrings.put(buildPrefKey("ANDROID_MIDPAGE_EXIT_HOMEPAGE", "01011000",  4), "[1:0|2:1|3:0|13:0]");
		defaultStrings.put(buildPrefKey("ANDROID_MIDPAGE_MENU_SHOW_REDSPOT",  "01011000", 0), "3");
		defaultStrings.put(buildPrefKey("ANDROID_MIDPAGE_MENU_SHOW_REDSPOT",  "01011000", 1), "3");
		defaultStrings.put(buildPrefKey("ANDROID_MIDPAGE_MENU_SHOW_REDSPOT",  "01011000", 2), "3");
		defaultStrings.put(buildPrefKey("ANDROID_MIDPAGE_MENU_SHOW_REDSPOT",  "01011000", 3), "3");
		defaultStrings.put(buildPrefKey("ANDROID_MIDPAGE_MENU_SHOW_REDSPOT",  "01011000", 4), "3");
		// Adfilter 频率控制
		defaultStrings.put(buildPrefKey("ANDROID_MIDPAGE_ADFILTER_TOAST_THRESHOLDS", "01011000",  0), "30");
		defaultStrings.put(buildPrefKey("ANDROID_MIDPAGE_ADFILTER_TOAST_THRESHOLDS", "01011000",  1), "30");
		defaultStrings.put(buildPrefKey("ANDROID_MIDPAGE_ADFILTER_TOAST_THRESHOLDS", "01011000",  2), "30");
		defaultStrings.put(buildPrefKey("ANDROID_MIDPAGE_ADFILTER_TOAST_THRESHOLDS", "01011000",  3), "30");
		defaultStrings.put(buildPrefKey("ANDROID_MIDPAGE_ADFILTER_TOAST_THRESHOLDS", "01011000",  4), "30");
		// getReadInQbBubbleThreshold parses this as a float, so it may carry a decimal part.
		defaultStrings.put(buildPrefKey("ANDROID_MIDPAGE_READ_IN_QB_BUBBLE_THRESHOLDS", "01011000", 0), "2.0");
		defaultStrings.put(buildPrefKey("ANDROID_MIDPAGE_READ_IN_QB_BUBBLE_THRESHOLDS", "01011000", 1), "2.0");
		defaultStrings.put(buildPrefKey("ANDROID_MIDPAGE_READ_IN_QB_BUBBLE_THRESHOLDS", "01011000", 2), "2.0");
		defaultStrings.put(buildPrefKey("ANDROID_MIDPAGE_READ_IN_QB_BUBBLE_THRESHOLDS", "01011000", 3), "2.0");
		defaultStrings.put(buildPrefKey("ANDROID_MIDPAGE_READ_IN_QB_BUBBLE_THRESHOLDS", "01011000", 4), "2.0");
		
		// getQproxyStrategy parses this as an int; column 2 is the only one that differs.
		defaultStrings.put(buildPrefKey("ANDROID_MINIQB_QPROXY_STRATEGY", "01011000",  0), "1");
		defaultStrings.put(buildPrefKey("ANDROID_MINIQB_QPROXY_STRATEGY", "01011000",  1), "1");
		defaultStrings.put(buildPrefKey("ANDROID_MINIQB_QPROXY_STRATEGY", "01011000",  2), "2");
		defaultStrings.put(buildPrefKey("ANDROID_MINIQB_QPROXY_STRATEGY", "01011000",  3), "1");
		defaultStrings.put(buildPrefKey("ANDROID_MINIQB_QPROXY_STRATEGY", "01011000",  4), "1");
		
		// 当前默认下载QQ浏览器
		defaultStrings.put(buildPrefKey("ANDROID_MINIQB_DOWNLOAD_APP", "01011000",  0), "com.tencent.mtt");
		defaultStrings.put(buildPrefKey("ANDROID_MINIQB_DOWNLOAD_APP", "01011000",  1), "com.tencent.mtt");
		defaultStrings.put(buildPrefKey("ANDROID_MINIQB_DOWNLOAD_APP", "01011000",  2), "com.tencent.mtt");
		defaultStrings.put(buildPrefKey("ANDROID_MINIQB_DOWNLOAD_APP", "01011000",  3), "com.tencent.mtt");
		defaultStrings.put(buildPrefKey("ANDROID_MINIQB_DOWNLOAD_APP", "01011000",  4), "com.tencent.mtt");
	}
	
	private static boolean defaultBooleansLoaded = false;
	private static Map<String, Boolean> defaultBooleans = new HashMap<String, Boolean>();
	/**
	 * Most settings here also have a column 5. ANDROID_MINIQB_ENABLE_AD_BLOCK,
	 * ANDROID_MINIQB_ENABLE_SECONDARY_WEBVIEW and ANDROID_MINIQB_FILE_QUIT_ACTIVITY_ENABLE stop at
	 * column 4, so a column-5 host gets false for them through getDefaultBoolean.
	 */
	private static void fillDefaultBooleans(Map<String, Boolean> defaultBooleans) {
		defaultBooleans.put(buildPrefKey("TBS_GENERAL_FEATURE_SWITCH_QB_SILENT_DOWNLOAD", "01011000",  0), false);	// 静默下载QB
		defaultBooleans.put(buildPrefKey("TBS_GENERAL_FEATURE_SWITCH_QB_SILENT_DOWNLOAD", "01011000",  1), false);	// 静默下载QB
		defaultBooleans.put(buildPrefKey("TBS_GENERAL_FEATURE_SWITCH_QB_SILENT_DOWNLOAD", "01011000",  2), true);	// 静默下载QB
		defaultBooleans.put(buildPrefKey("TBS_GENERAL_FEATURE_SWITCH_QB_SILENT_DOWNLOAD", "01011000",  3), false);	// 静默下载QB
		defaultBooleans.put(buildPrefKey("TBS_GENERAL_FEATURE_SWITCH_QB_SILENT_DOWNLOAD", "01011000",  4), true);	// 静默下载QB
		defaultBooleans.put(buildPrefKey("TBS_GENERAL_FEATURE_SWITCH_QB_SILENT_DOWNLOAD", "01011000",  5), false);	// 静默下载QB
		defaultBooleans.put(buildPrefKey("ANDROID_MIDPAGE_INST_BLOCK_DLG", "01011000",  0), false);	// 安装QB时弹出对话框
		defaultBooleans.put(buildPrefKey("ANDROID_MIDPAGE_INST_BLOCK_DLG", "01011000",  1), false);	// 安装QB时弹出对话框
		defaultBooleans.put(buildPrefKey("ANDROID_MIDPAGE_INST_BLOCK_DLG", "01011000",  2), false);	// 安装QB时弹出对话框
		defaultBooleans.put(buildPrefKey("ANDROID_MIDPAGE_INST_BLOCK_DLG", "01011000",  3), false);	// 安装QB时弹出对话框
		defaultBooleans.put(buildPrefKey("ANDROID_MIDPAGE_INST_BLOCK_DLG", "01011000",  4), true);	// 安装QB时弹出对话框
		defaultBooleans.put(buildPrefKey("ANDROID_MIDPAGE_INST_BLOCK_DLG", "01011000",  5), false);	// 安装QB时弹出对话框
        defaultBooleans.put(buildPrefKey("ANDROID_MIDPAGE_DOWNLOAD_DATA_SHARE", "01011000",  0), true);	// 下载数据同步
        defaultBooleans.put(buildPrefKey("ANDROID_MIDPAGE_DOWNLOAD_DATA_SHARE", "01011000",  1), true);	// 下载数据同步
        defaultBooleans.put(buildPrefKey("ANDROID_MIDPAGE_DOWNLOAD_DATA_SHARE", "01011000",  2), true);	// 下载数据同步
        defaultBooleans.put(buildPrefKey("ANDROID_MIDPAGE_DOWNLOAD_DATA_SHARE", "01011000",  3), true);	// 下载数据同步
        defaultBooleans.put(buildPrefKey("ANDROID_MIDPAGE_DOWNLOAD_DATA_SHARE", "01011000",  4), true);	// 下载数据同步
        defaultBooleans.put(buildPrefKey("ANDROID_MIDPAGE_DOWNLOAD_DATA_SHARE", "01011000",  5), true);	// 下载数据同步
        defaultBooleans.put(buildPrefKey("ANDROID_MIDPAGE_INSTALL_QB_TIPS", "01011000",  0), false);	// 提示安装QB
        defaultBooleans.put(buildPrefKey("ANDROID_MIDPAGE_INSTALL_QB_TIPS", "01011000",  1), false);	// 提示安装QB
        defaultBooleans.put(buildPrefKey("ANDROID_MIDPAGE_INSTALL_QB_TIPS", "01011000",  2), false);	// 提示安装QB
        defaultBooleans.put(buildPrefKey("ANDROID_MIDPAGE_INSTALL_QB_TIPS", "01011000",  3), false);	// 提示安装QB
        defaultBooleans.put(buildPrefKey("ANDROID_MIDPAGE_INSTALL_QB_TIPS", "01011000",  4), false);	// 提示安装QB
        defaultBooleans.put(buildPrefKey("ANDROID_MIDPAGE_INSTALL_QB_TIPS", "01011000",  5), false);	// 提示安装QB
        defaultBooleans.put(buildPrefKey("TBS_GENERAL_FEATURE_SWITCH_MINIQB_CLIPBOARD", "01011000",  0), false);	// 开启剪贴板
        defaultBooleans.put(buildPrefKey("TBS_GENERAL_FEATURE_SWITCH_MINIQB_CLIPBOARD", "01011000",  1), true);	// 开启剪贴板
        defaultBooleans.put(buildPrefKey("TBS_GENERAL_FEATURE_SWITCH_MINIQB_CLIPBOARD", "01011000",  2), true);	// 开启剪贴板
        defaultBooleans.put(buildPrefKey("TBS_GENERAL_FEATURE_SWITCH_MINIQB_CLIPBOARD", "01011000",  3), true);	// 开启剪贴板
        defaultBooleans.put(buildPrefKey("TBS_GENERAL_FEATURE_SWITCH_MINIQB_CLIPBOARD", "01011000",  4), true);	// 开启剪贴板
        defaultBooleans.put(buildPrefKey("TBS_GENERAL_FEATURE_SWITCH_MINIQB_CLIPBOARD", "01011000",  5), false);	// 开启剪贴板
        defaultBooleans.put(buildPrefKey("ANDROID_MIDPAGE_AUTO_DESTORY", "01011000",  0), true);	// 满屏Activity退出
        defaultBooleans.put(buildPrefKey("ANDROID_MIDPAGE_AUTO_DESTORY", "01011000",  1), true);	// 满屏Activity退出
        defaultBooleans.put(buildPrefKey("ANDROID_MIDPAGE_AUTO_DESTORY", "01011000",  2), true);	// 满屏Activity退出
        defaultBooleans.put(buildPrefKey("ANDROID_MIDPAGE_AUTO_DESTORY", "01011000",  3), true);	// 满屏Activity退出
        defaultBooleans.put(buildPrefKey("ANDROID_MIDPAGE_AUTO_DESTORY", "01011000",  4), true);	// 满屏Activity退出
        defaultBooleans.put(buildPrefKey("ANDROID_MIDPAGE_AUTO_DESTORY", "01011000",  5), true);	// 满屏Activity退出
        defaultBooleans.put(buildPrefKey("ANDROID_MIDPAGE_CAN_OPEN_FILE_READER", "01011000",  0), true);	// 可否打开文件阅读器
        defaultBooleans.put(buildPrefKey("ANDROID_MIDPAGE_CAN_OPEN_FILE_READER", "01011000",  1), true);	// 可否打开文件阅读器
        defaultBooleans.put(buildPrefKey("ANDROID_MIDPAGE_CAN_OPEN_FILE_READER", "01011000",  2), true);	// 可否打开文件阅读器
        defaultBooleans.put(buildPrefKey("ANDROID_MIDPAGE_CAN_OPEN_FILE_READER", "01011000",  3), false);	// 可否打开文件阅读器
        defaultBooleans.put(buildPrefKey("ANDROID_MIDPAGE_CAN_OPEN_FILE_READER", "01011000",  4), true);	// 可否打开文件阅读器
        defaultBooleans.put(buildPrefKey("ANDROID_MIDPAGE_CAN_OPEN_FILE_READER", "01011000",  5), true);	// 可否打开文件阅读器
        defaultBooleans.put(buildPrefKey("ANDROID_MIDPAGE_ALLOW_SILENT_DOWNLOAD_QB", "01011000",  0), true);	// 是否允许控量下载 qb
        defaultBooleans.put(buildPrefKey("ANDROID_MIDPAGE_ALLOW_SILENT_DOWNLOAD_QB", "01011000",  1), false);	// 是否允许控量下载 qb
        defaultBooleans.put(buildPrefKey("ANDROID_MIDPAGE_ALLOW_SILENT_DOWNLOAD_QB", "01011000",  2), false);	// 是否允许控量下载 qb
        defaultBooleans.put(buildPrefKey("ANDROID_MIDPAGE_ALLOW_SILENT_DOWNLOAD_QB", "01011000",  3), false);	// 是否允许控量下载 qb
        defaultBooleans.put(buildPrefKey("ANDROID_MIDPAGE_ALLOW_SILENT_DOWNLOAD_QB", "01011000",  4), true);	// 是否允许控量下载 qb
        defaultBooleans.put(buildPrefKey("ANDROID_MIDPAGE_ALLOW_SILENT_DOWNLOAD_QB", "01011000",  5), true);	// 是否允许控量下载 qb
        defaultBooleans.put(buildPrefKey("ANDROID_FILE_READER_NONSUPPORT_GRAY", "01011000",  0), true);	// 功能灰度-不支持格式
        defaultBooleans.put(buildPrefKey("ANDROID_FILE_READER_NONSUPPORT_GRAY", "01011000",  1), false);	// 功能灰度-不支持格式
        defaultBooleans.put(buildPrefKey("ANDROID_FILE_READER_NONSUPPORT_GRAY", "01011000",  2), false);	// 功能灰度-不支持格式
        defaultBooleans.put(buildPrefKey("ANDROID_FILE_READER_NONSUPPORT_GRAY", "01011000",  3), false);	// 功能灰度-不支持格式
        defaultBooleans.put(buildPrefKey("ANDROID_FILE_READER_NONSUPPORT_GRAY", "01011000",  4), true);	// 功能灰度-不支持格式
        defaultBooleans.put(buildPrefKey("ANDROID_FILE_READER_NONSUPPORT_GRAY", "01011000",  5), true);	// 功能灰度-不支持格式
        defaultBooleans.put(buildPrefKey("ANDROID_FILE_READER_EDIT_BUTTON_GRAY", "01011000",  0), false);	// 编辑按钮灰度开关
        defaultBooleans.put(buildPrefKey("ANDROID_FILE_READER_EDIT_BUTTON_GRAY", "01011000",  1), false);	// 编辑按钮灰度开关
        defaultBooleans.put(buildPrefKey("ANDROID_FILE_READER_EDIT_BUTTON_GRAY", "01011000",  2), false);	// 编辑按钮灰度开关
        defaultBooleans.put(buildPrefKey("ANDROID_FILE_READER_EDIT_BUTTON_GRAY", "01011000",  3), false);	// 编辑按钮灰度开关
        defaultBooleans.put(buildPrefKey("ANDROID_FILE_READER_EDIT_BUTTON_GRAY", "01011000",  4), true);	// 编辑按钮灰度开关
        defaultBooleans.put(buildPrefKey("ANDROID_FILE_READER_EDIT_BUTTON_GRAY", "01011000",  5), false);	// 编辑按钮灰度开关
        defaultBooleans.put(buildPrefKey("ANDROID_MINIQB_FILE_READER_EDIT_ENABLE", "01011000",  0), false);	// 文件编辑功能
        defaultBooleans.put(buildPrefKey("ANDROID_MINIQB_FILE_READER_EDIT_ENABLE", "01011000",  1), false);	// 文件编辑功能
        defaultBooleans.put(buildPrefKey("ANDROID_MINIQB_FILE_READER_EDIT_ENABLE", "01011000",  2), false);	// 文件编辑功能
        defaultBooleans.put(buildPrefKey("ANDROID_MINIQB_FILE_READER_EDIT_ENABLE", "01011000",  3), false);	// 文件编辑功能
        defaultBooleans.put(buildPrefKey("ANDROID_MINIQB_FILE_READER_EDIT_ENABLE", "01011000",  4), false);	// 文件编辑功能
        defaultBooleans.put(buildPrefKey("ANDROID_MINIQB_FILE_READER_EDIT_ENABLE", "01011000",  5), false);	// 文件编辑功能
        defaultBooleans.put(buildPrefKey("ANDROID_FILE_READER_PDF_CATALOGUE_BUTTON_GRAY", "01011000",  0), false);	// pdf目录按钮灰度开关
        defaultBooleans.put(buildPrefKey("ANDROID_FILE_READER_PDF_CATALOGUE_BUTTON_GRAY", "01011000",  1), false);	// pdf目录按钮灰度开关
        defaultBooleans.put(buildPrefKey("ANDROID_FILE_READER_PDF_CATALOGUE_BUTTON_GRAY", "01011000",  2), false);	// pdf目录按钮灰度开关
        defaultBooleans.put(buildPrefKey("ANDROID_FILE_READER_PDF_CATALOGUE_BUTTON_GRAY", "01011000",  3), false);	// pdf目录按钮灰度开关
        defaultBooleans.put(buildPrefKey("ANDROID_FILE_READER_PDF_CATALOGUE_BUTTON_GRAY", "01011000",  4), true);	// pdf目录按钮灰度开关
        defaultBooleans.put(buildPrefKey("ANDROID_FILE_READER_PDF_CATALOGUE_BUTTON_GRAY", "01011000",  5), false);	// pdf目录按钮灰度开关
        defaultBooleans.put(buildPrefKey("ANDROID_FILE_READER_TXT_ADAPT_BUTTON_GRAY", "01011000",  0), false);	// txt自适应按钮灰度开关
        defaultBooleans.put(buildPrefKey("ANDROID_FILE_READER_TXT_ADAPT_BUTTON_GRAY", "01011000",  1), false);	// txt自适应按钮灰度开关
        defaultBooleans.put(buildPrefKey("ANDROID_FILE_READER_TXT_ADAPT_BUTTON_GRAY", "01011000",  2), false);	// txt自适应按钮灰度开关
        defaultBooleans.put(buildPrefKey("ANDROID_FILE_READER_TXT_ADAPT_BUTTON_GRAY", "01011000",  3), false);	// txt自适应按钮灰度开关
        defaultBooleans.put(buildPrefKey("ANDROID_FILE_READER_TXT_ADAPT_BUTTON_GRAY", "01011000",  4), true);	// txt自适应按钮灰度开关
        defaultBooleans.put(buildPrefKey("ANDROID_FILE_READER_TXT_ADAPT_BUTTON_GRAY", "01011000",  5), false);	// txt自适应按钮灰度开关
        defaultBooleans.put(buildPrefKey("ANDROID_FILE_READER_PPT_FULLSCREEEN_BUTTON_GRAY", "01011000",  0), false);	// ppt全屏按钮灰度开关
        defaultBooleans.put(buildPrefKey("ANDROID_FILE_READER_PPT_FULLSCREEEN_BUTTON_GRAY", "01011000",  1), false);	// ppt全屏按钮灰度开关
        defaultBooleans.put(buildPrefKey("ANDROID_FILE_READER_PPT_FULLSCREEEN_BUTTON_GRAY", "01011000",  2), false);	// ppt全屏按钮灰度开关
        defaultBooleans.put(buildPrefKey("ANDROID_FILE_READER_PPT_FULLSCREEEN_BUTTON_GRAY", "01011000",  3), false);	// ppt全屏按钮灰度开关
        defaultBooleans.put(buildPrefKey("ANDROID_FILE_READER_PPT_FULLSCREEEN_BUTTON_GRAY", "01011000",  4), true);	// ppt全屏按钮灰度开关
        defaultBooleans.put(buildPrefKey("ANDROID_FILE_READER_PPT_FULLSCREEEN_BUTTON_GRAY", "01011000",  5), false);	// ppt全屏按钮灰度开关
        defaultBooleans.put(buildPrefKey("ANDROID_MIDPAGE_START_QBLOGO", "01011000",  0), false);	// 启动图，true为开启，false为关闭
        defaultBooleans.put(buildPrefKey("ANDROID_MIDPAGE_START_QBLOGO", "01011000",  1), false);	// 启动图，true为开启，false为关闭
        defaultBooleans.put(buildPrefKey("ANDROID_MIDPAGE_START_QBLOGO", "01011000",  2), false);	// 启动图，true为开启，false为关闭
        defaultBooleans.put(buildPrefKey("ANDROID_MIDPAGE_START_QBLOGO", "01011000",  3), false);	// 启动图，true为开启，false为关闭
        defaultBooleans.put(buildPrefKey("ANDROID_MIDPAGE_START_QBLOGO", "01011000",  4), true);	// 启动图，true为开启，false为关闭
        defaultBooleans.put(buildPrefKey("ANDROID_MIDPAGE_START_QBLOGO", "01011000",  5), false);	// 启动图，true为开启，false为关闭
        defaultBooleans.put(buildPrefKey("ANDROID_MIDPAGE_ALLOW_AD_PUSH", "01011000",  0), false);	// 是否允许广告推送
        defaultBooleans.put(buildPrefKey("ANDROID_MIDPAGE_ALLOW_AD_PUSH", "01011000",  1), false);	// 是否允许广告推送
        defaultBooleans.put(buildPrefKey("ANDROID_MIDPAGE_ALLOW_AD_PUSH", "01011000",  2), false);	// 是否允许广告推送
        defaultBooleans.put(buildPrefKey("ANDROID_MIDPAGE_ALLOW_AD_PUSH", "01011000",  3), false);	// 是否允许广告推送
        defaultBooleans.put(buildPrefKey("ANDROID_MIDPAGE_ALLOW_AD_PUSH", "01011000",  4), true);	// 是否允许广告推送
        defaultBooleans.put(buildPrefKey("ANDROID_MIDPAGE_ALLOW_AD_PUSH", "01011000",  5), false);	// 是否允许广告推送
        defaultBooleans.put(buildPrefKey("ANDROID_MINIQB_ENABLE_AD_BLOCK", "01011000",  0), false);	// 广告过滤
        defaultBooleans.put(buildPrefKey("ANDROID_MINIQB_ENABLE_AD_BLOCK", "01011000",  1), false);	// 广告过滤
        defaultBooleans.put(buildPrefKey("ANDROID_MINIQB_ENABLE_AD_BLOCK", "01011000",  2), false);	// 广告过滤
        defaultBooleans.put(buildPrefKey("ANDROID_MINIQB_ENABLE_AD_BLOCK", "01011000",  3), false);	// 广告过滤
        defaultBooleans.put(buildPrefKey("ANDROID_MINIQB_ENABLE_AD_BLOCK", "01011000",  4), true);	// 广告过滤
        defaultBooleans.put(buildPrefKey("ANDROID_MINIQB_ENABLE_SECONDARY_WEBVIEW", "01011000",  0), false);	// 开启Secondary功能
        defaultBooleans.put(buildPrefKey("ANDROID_MINIQB_ENABLE_SECONDARY_WEBVIEW", "01011000",  1), false);	// 开启Secondary功能
        defaultBooleans.put(buildPrefKey("ANDROID_MINIQB_ENABLE_SECONDARY_WEBVIEW", "01011000",  2), false);	// 开启Secondary功能
        defaultBooleans.put(buildPrefKey("ANDROID_MINIQB_ENABLE_SECONDARY_WEBVIEW", "01011000",  3), false);	// 开启Secondary功能
        defaultBooleans.put(buildPrefKey("ANDROID_MINIQB_ENABLE_SECONDARY_WEBVIEW", "01011000",  4), true);	// 开启Secondary功能
        defaultBooleans.put(buildPrefKey("ANDROID_MINIQB_FILE_QUIT_ACTIVITY_ENABLE", "01011000",  0), false);	// 是否允许关闭 File Activity
        defaultBooleans.put(buildPrefKey("ANDROID_MINIQB_FILE_QUIT_ACTIVITY_ENABLE", "01011000",  1), true);	// 是否允许关闭 File Activity
        defaultBooleans.put(buildPrefKey("ANDROID_MINIQB_FILE_QUIT_ACTIVITY_ENABLE", "01011000",  2), false);	// 是否允许关闭 File Activity
        defaultBooleans.put(buildPrefKey("ANDROID_MINIQB_FILE_QUIT_ACTIVITY_ENABLE", "01011000",  3), false);	// 是否允许关闭 File Activity
        defaultBooleans.put(buildPrefKey("ANDROID_MINIQB_FILE_QUIT_ACTIVITY_ENABLE", "01011000",  4), false);	// 是否允许关闭 File Activity
	}
	
	/**
	 * Builds the lookup key as prefix_suffix_suffix2. An out-of-range column becomes 0 and an
	 * empty suffix becomes the fixed tag. For example, ("ANDROID_MINIQB_QPROXY_STRATEGY", "", 7)
	 * gives ANDROID_MINIQB_QPROXY_STRATEGY_01011000_0.
	 */
	private static String buildPrefKey(String prefix, String suffix, int suffix2) {
		if(suffix2>5||suffix2<0) {
			suffix2 = 0;
		}
		if(TextUtils.isEmpty(suffix)) {
			suffix = "01011000";
		}
		return prefix+"_"+suffix+"_"+String.valueOf(suffix2);
	}
	
	/**
	 * The context is used only when this call creates the instance; later calls ignore it and
	 * return the existing object.
	 */
	@Deprecated
	public static MiniQbPreferenceManager getInstance(Context context) {
		if (instance == null) {
			synchronized(instanceLock) {
				if (instance == null) {
					instance = new MiniQbPreferenceManager(context);
				}
			}
		}
		// Runs on every call, not only on creation. The static flag therefore follows
		// PanelContainer each time an instance is fetched, and the getters see whatever value was
		// last set here.
		forceEnableAll = PanelContainer.getInstance().isForceEnableAll();
		return instance;
	}
	
	/**
	 * Same as the deprecated overload, except that the context comes from AppContext.
	 */
	public static MiniQbPreferenceManager getInstance() {
		if (instance == null) {
			synchronized(instanceLock) {
				if (instance == null) {
					instance = new MiniQbPreferenceManager(AppContext.getContext());
				}
			}
		}
		forceEnableAll = PanelContainer.getInstance().isForceEnableAll();
		return instance;
	}
	
	/**
	 * Resolves the host column once, and it stays fixed for the life of the singleton.
	 */
	private MiniQbPreferenceManager(Context context) {
		// Keeps the application context rather than the one passed in, so the long-lived singleton
		// holds no reference to a shorter-lived context.
		this.context = context.getApplicationContext();
		packageName = this.context.getPackageName();
		hostPackageIndex = 0;
		// Linear scan in which the first match wins; an unmatched package name leaves index 0.
		for(int i=0;i<hostPackageNames.length;++i) {
			if(hostPackageNames[i].equals(packageName)) {
				hostPackageIndex = i;
				break;
			}
		}
		if(hostPackageIndex==0) {
			// 宿主为 com.tencent.tbs 时按 com.tencent.x5sdk.demo 处理
			if("com.tencent.tbs".equals(packageName)) {
				hostPackageIndex = 4;
			}
		}
	}
	
	// 获取默认值 - 字符串
	private String getDefaultString(String key) {
		// Tries the current-version key first and then the fixed tag, both in this host's column.
		// The tables only hold fixed-tag keys, so the first lookup matches only when the built key
		// equals one of them. Example: column 2 with ANDROID_MINIQB_QPROXY_STRATEGY builds
		// ANDROID_MINIQB_QPROXY_STRATEGY_01011000_2, which gives "2". A missing entry or an empty
		// key gives "" rather than null.
		if(!TextUtils.isEmpty(key)) {
			ensureStringsLoaded();
			String keyName = buildPrefKey(key, miniQbVersion, hostPackageIndex);
			String result = defaultStrings.get(keyName);
			// 当使用特定版本确认失败的时候，使用无业务版本确认
			if(null==result) {
				keyName = buildPrefKey(key, "01011000", hostPackageIndex);
				result = defaultStrings.get(keyName);
			}
			Log.i("MiniQbPreferenceManager", "getDefaultPreferenceString:"+key+",keyName:"+keyName+",result:"+result);
			return result!=null?result:"";
		} else {
			return "";
		}
	}
	
	// 获取默认值 - 布尔型
	private boolean getDefaultBoolean(String key) {
		// Same two-step lookup as getDefaultString. An absent key gives false, so a switch missing
		// from the table defaults to off.
		if(!TextUtils.isEmpty(key)) {
			ensureBooleansLoaded();
			String keyName = buildPrefKey(key, miniQbVersion, hostPackageIndex);
			Boolean result = null;
			if(defaultBooleans.containsKey(keyName)) {
				result = defaultBooleans.get(keyName);
			}
			// 当使用特定版本确认失败的时候，使用无业务版本确认
			if(null==result) {
				keyName = buildPrefKey(key, "01011000", hostPackageIndex);
				result = defaultBooleans.get(keyName);
			}
			return result!=null?result.booleanValue():false;
		} else {
			return false;
		}
	}
	
	// 剪贴板功能是否开启
	public boolean isClipboardEnabled() {
		// forceEnableAll returns early, before any stored value or table default is read.
		if(forceEnableAll) {
			return true;
		}
		
		String key = "TBS_GENERAL_FEATURE_SWITCH_MINIQB_CLIPBOARD";
		// A stored 0 or 1 wins; anything else falls back to this host's column. Column 0 and
		// column 5 give false, and columns 1 to 4 give true.
		return readBooleanPreference(key, getDefaultBoolean(key));
	}
	
	// 安装QB时弹出对话框
	public boolean isInstBlockDlgEnabled() {
		if(forceEnableAll) {
			return true;
		}
		
		String key = "ANDROID_MIDPAGE_INST_BLOCK_DLG";
		// The table default is true only in column 4.
		return readBooleanPreference(key, getDefaultBoolean(key));
	}
	
	// 【音乐】功能
	public boolean isMusicFeatureEnabled() {
		if(!forceEnableAll) {
			// No table entry exists for this key, so the fallback is a fixed true and
			// getDefaultBoolean is not consulted.
			return readBooleanPreference("ANDROID_FILE_READER_MUSIC_FEATURE_GRAY", true);
		}
		return true;
	}
	
	// 【广告】功能
	public boolean isAdvFeatureEnabled() {
		if(!forceEnableAll) {
			return readBooleanPreference("ANDROID_FILE_READER_ADV_FEATURE_GRAY", true);
		}
		return true;
	}
	
	// 升级按钮是否显示
	public boolean isUpgradeMenuEnabled() {
		if(!forceEnableAll) {
			return readBooleanPreference("ANDROID_FILE_READER_UPGRADE_MENU_GRAY", true);
		}
		return true;
	}
	
	// 升级小红点是否显示
	public boolean isUpgradeMenuRedBubbleEnabled() {
		if(!forceEnableAll) {
			return readBooleanPreference("ANDROID_FILE_READER_UPGRADE_MENU_RED_BUBBLE_GRAY", true);
		}
		return true;
	}
	
	// 【发送文件】功能
	public boolean isSendFileEnabled() {
		if(!forceEnableAll) {
			return readBooleanPreference("ANDROID_MINIQB_FILE_READER_SEND_FILE_ENABLE", true);
		}
		return true;
	}

	// 最近浏览列表菜单
	public boolean isRecentListMenuEnabled() {
		if(!forceEnableAll) {
			return readBooleanPreference("ANDROID_FILE_READER_RECENT_LIST_MENU_GRAY", true);
		}
		return true;
	}

	// 反馈
	public boolean isMiniFeedbackEnabled() {
		if(forceEnableAll) {
			return true;
		}
		
		String key = "ANDROID_FILE_READER_MINI_FEEDBACK_GRAY";
		// Defaults to off: only a stored 1 or forceEnableAll turns this on.
		return readBooleanPreference(key, false);
	}
	
	// 升级
	public boolean isUpgradeEnabled() {
		if(forceEnableAll) {
			return true;
		}
		
		String key = "ANDROID_FILE_READER_UPGRADE_GRAY";
		return readBooleanPreference(key, false);
	}
	
	// 结束
	public boolean isEndEnabled() {
		if(forceEnableAll) {
			return true;
		}
		
		String key = "ANDROID_FILE_READER_END_GRAY";
		return readBooleanPreference(key, false);
	}
	
	// 编辑按钮灰度
	public boolean isEditButtonGrayEnabled() {
		if(!forceEnableAll) {
			// Reads the same key as isEditButtonEnabled but falls back to a fixed true instead of
			// the host's table value. With nothing stored, the two methods can disagree; for
			// example, table column 0 is false.
			return readBooleanPreference("ANDROID_FILE_READER_EDIT_BUTTON_GRAY", true);
		}
		return true;
	}
	
	// pdf目录按钮灰度
	public boolean isPdfCatalogueButtonEnabled() {
		if(!forceEnableAll) {
			// Fixed true fallback; the table entries for this key are not consulted here.
			return readBooleanPreference("ANDROID_FILE_READER_PDF_CATALOGUE_BUTTON_GRAY", true);
		}
		return true;
	}
	
	// txt自适应按钮灰度
	public boolean isTxtAdaptButtonEnabled() {
		if(!forceEnableAll) {
			return readBooleanPreference("ANDROID_FILE_READER_TXT_ADAPT_BUTTON_GRAY", true);
		}
		return true;
	}
	
	// ppt全屏按钮灰度
	public boolean isPptFullscreenButtonEnabled() {
		if(!forceEnableAll) {
			return readBooleanPreference("ANDROID_FILE_READER_PPT_FULLSCREEEN_BUTTON_GRAY", true);
		}
		return true;
	}
	
	// 开启启动图
	public boolean isStartLogoEnabled() {
		if(forceEnableAll) {
			return true;
		}
		
		String key = "ANDROID_MIDPAGE_START_QBLOGO";
		// The table default is true only in column 4.
		return readBooleanPreference(key, getDefaultBoolean(key));
	}
	
	// 判断无QB环境
	public boolean isCheckQbEnabled() {
		if(forceEnableAll) {
			return true;
		}
		
		// Fixed false fallback with no table entry behind it.
		return readBooleanPreference("ANDROID_MINIQB_FILE_CHECK_QB_ENABLE", false);
	}
	
	// 打开退出满屏功能
	public boolean isQuitActivityEnabled() {
		if(forceEnableAll) {
			return true;
		}
		
		String key = "ANDROID_MINIQB_FILE_QUIT_ACTIVITY_ENABLE";
		// The table default is true only in column 1; column 5 has no entry and gives false.
		return readBooleanPreference(key, getDefaultBoolean(key));
	}
	
	// Adfilter toast频率控制
	public int getAdFilterToastThreshold() {
		// Forced mode returns 30 directly, the same value the table holds in columns 0 to 4.
		if(forceEnableAll) {
			return 30;
		}
		
		// Starts at 0, so a default that fails to parse, or a missing default, leaves 0 as the
		// fallback. A stored int then overrides it.
		int threshold = 0;
		try {
			String defaultThresholdStr = getDefaultString("ANDROID_MIDPAGE_ADFILTER_TOAST_THRESHOLDS");
			threshold = Integer.parseInt(defaultThresholdStr);
		} catch (Exception e) {
			e.printStackTrace();
		}
		threshold = readIntPreference("ANDROID_MIDPAGE_ADFILTER_TOAST_THRESHOLDS", threshold);
		return threshold;
	}
	
	// 无法识别URL时Webview频率控制
	public int getSingleUrlToastThreshold() {
		if(!forceEnableAll) {
			// Fixed fallback of 5 with no table lookup.
			return readIntPreference("ANDROID_MIDPAGE_SINGLE_URL_TOAST_THRESHOLDS", 5);
		}
		return 5;
	}
	
	// 在浏览器中查看bublle
	public float getReadInQbBubbleThreshold() {
		// 2.0 is what forced mode returns, and what is left when the default fails to parse.
		float threshold = 2.0f;
		if(!forceEnableAll) {
			try {
				String valueStr = getDefaultString("ANDROID_MIDPAGE_READ_IN_QB_BUBBLE_THRESHOLDS");
				threshold = Float.parseFloat(valueStr);
				// A non-empty stored string wins. Both parses share one try block. A non-numeric
				// stored value therefore leaves the parsed default in place. If the default itself
				// fails to parse, the stored value is never read and 2.0 stays.
				threshold = Float.parseFloat(readStringPreference("ANDROID_MIDPAGE_READ_IN_QB_BUBBLE_THRESHOLDS", valueStr));
			} catch (Exception e) {
				// 解析失败时保留已取得的值
			}
		}
		return threshold;
	}
	
	// 本地文件打开QB时灰度开关
	public boolean isNonSupportGrayEnabled() {
		if(forceEnableAll) {
			return true;
		}
		
		String key = "ANDROID_FILE_READER_NONSUPPORT_GRAY";
		// The table default is true in columns 0, 4 and 5.
		return readBooleanPreference(key, getDefaultBoolean(key));
	}
	
	// 【zip】功能
	public boolean isZipEnabled() {
		if(!forceEnableAll) {
			return readBooleanPreference("ANDROID_FILE_READER_ZIP_ENABLE", true);
		}
		return true;
	}
	
	public boolean isSilentDownloadEnabled() {
		if(forceEnableAll) {
			return true;
		}
		// Fixed false fallback; the TBS_GENERAL_FEATURE_SWITCH_QB_SILENT_DOWNLOAD table entries
		// are not read by this method.
		return readBooleanPreference("ANDROID_FILE_READER_SILENT_DOWNLOAD_GRAY", false);
	}
	
	/** 列出ALL文件 **/
	public boolean isListAllFileEnabled() {
		if(!forceEnableAll) {
			return readBooleanPreference("ANDROID_FILE_READER_LIST_ALL_FILE_GRAY", true);
		}
		return true;
	}
	
	// 安装QB提示
	public boolean isInstallQbTipsEnabled() {
		if(forceEnableAll) {
			return true;
		}
		
		String key = "ANDROID_MIDPAGE_INSTALL_QB_TIPS";
		// Every column in the table is false, so only a stored 1 or forceEnableAll enables this.
		return readBooleanPreference(key, getDefaultBoolean(key));
	}
	
	// 下载数据同步
	public boolean isDownloadDataShareEnabled() {
		if(forceEnableAll) {
			return true;
		}
		
		String key = "ANDROID_MIDPAGE_DOWNLOAD_DATA_SHARE";
		// Every column in the table is true, so only a stored 0 disables this.
		return readBooleanPreference(key, getDefaultBoolean(key));
	}
	
	// 满屏Activity退出
	public boolean isAutoDestroyEnabled() {
		if(forceEnableAll) {
			return true;
		}
		
		String key = "ANDROID_MIDPAGE_AUTO_DESTORY";
		// Every column in the table is true, so only a stored 0 disables this.
		return readBooleanPreference(key, getDefaultBoolean(key));
	}
	
	// 搜索页面点击返回按钮返回首页
	public boolean isExitHomepageEnabled(String typeKey) {
		// 默认开
		boolean result = true;
		
		Log.e("destoryMini", "isMidpageDownloadDataShareEnabled: "+typeKey);
		// This method ignores forceEnableAll. An empty typeKey or empty config leaves the result
		// true. Otherwise the config is scanned for typeKey followed by a colon, and the single
		// character after that colon decides the result.
		if(!TextUtils.isEmpty(typeKey)) {
			String key = "ANDROID_MIDPAGE_EXIT_HOMEPAGE";
			String config = readStringPreference(key, getDefaultString(key));
			if(!TextUtils.isEmpty(config)) {
				int startIndex = -1;
				// Matches the key only at the start of the list or right after a '|', so typeKey 3
				// does not match inside 13.
				if(config.contains("["+typeKey+":")) {
					startIndex = config.indexOf("["+typeKey+":");
				} else if(config.contains("|"+typeKey+":")) {
					startIndex = config.indexOf("|"+typeKey+":");
				}
				if(startIndex>=0) {
					// 跳过前导分隔符与冒号，取 typeKey 后紧随的一位值
					startIndex+=2;
					String valueStr = null;
					try {
						// Reads exactly one character, so a multi-digit value such as 10 is read
						// as 1. If nothing follows the colon, substring throws, valueStr stays
						// null and the result stays true. Example with [1:0|2:1|3:0|13:0] and
						// typeKey 3: '|3:' is at 8, startIndex becomes 10, substring(11, 12) is 0,
						// so the method returns false.
						valueStr = config.substring(startIndex+typeKey.length(), startIndex+typeKey.length()+1);
					} catch (Exception e) {
						e.printStackTrace();
					}
					if(!TextUtils.isEmpty(valueStr)) {
						// Only the character 0 disables; any other character counts as on.
						result = !(valueStr.equalsIgnoreCase("0"));
					}
				}
			}
		}
		
		return result;
	}
	
	// 代理策略
	public int getQproxyStrategy() {
		// This method ignores forceEnableAll. Table defaults are 1 except for 2 in column 2. An
		// empty value, as column 5 gets when nothing is stored, leaves 0.
		int result = 0;
		String value = readStringPreference("ANDROID_MINIQB_QPROXY_STRATEGY", getDefaultString("ANDROID_MINIQB_QPROXY_STRATEGY"));
		if(!TextUtils.isEmpty(value)) {
			result = StringUtils2.parseInt(value, 0);
		}
		return result;
	}
	
	// 控量下载 QB 灰度
	public boolean isSilentDownloadQbEnabled() {
		if(forceEnableAll) {
			return true;
		}
		
		String key = "ANDROID_MIDPAGE_ALLOW_SILENT_DOWNLOAD_QB";
		// The table default is true in columns 0, 4 and 5.
		return readBooleanPreference(key, getDefaultBoolean(key));
	}
	
	// 可否打开文件阅读器
	public boolean isCanOpenFileReaderEnabled() {
		if(forceEnableAll) {
			return true;
		}
		
		String key = "ANDROID_MIDPAGE_CAN_OPEN_FILE_READER";
		// The table default is false only in column 3.
		return readBooleanPreference(key, getDefaultBoolean(key));
	}
	
	// 是否允许广告推送
	public boolean isAdPushEnabled() {
		if(forceEnableAll) {
			return true;
		}
		
		String key = "ANDROID_MIDPAGE_ALLOW_AD_PUSH";
		// The table default is true only in column 4.
		return readBooleanPreference(key, getDefaultBoolean(key));
	}
	
	// 是否允许网页安全检测
	public boolean isSecurityCheckEnabled() {
		if(forceEnableAll) {
			return true;
		}
		
		String key = "ANDROID_MINIQB_ENABLE_SECURITY_CHECK";
		// Fixed false fallback, so this defaults to off.
		return readBooleanPreference(key, false);
	}
	
	public String getSecurityCheckConfig() {
		if(forceEnableAll) {
			// Forced mode returns a fixed list instead of reading the stored value.
			return "1,2,3";
		}
		
		String key = "ANDROID_MINIQB_SECURITY_CHECK_CONFIG";
		// Returns the stored string if it is non-empty, otherwise "1".
		String ret = readStringPreference(key, "1");
		
		return ret;
	}
	
	// 开启Secondary功能
	public boolean isSecondaryWebviewEnabled() {
		if(forceEnableAll) {
			return true;
		}
		
		String key = "ANDROID_MINIQB_ENABLE_SECONDARY_WEBVIEW";
		// The table default is true only in column 4; column 5 has no entry and gives false.
		return readBooleanPreference(key, getDefaultBoolean(key));
	}
	
	// 菜单小红点
	public String getMenuRedspotConfig() {
		String key = "ANDROID_MIDPAGE_MENU_SHOW_REDSPOT";
		// This method ignores forceEnableAll. The table gives "3" in columns 0 to 4 and "" for
		// column 5, unless a value is stored.
		return readStringPreference(key, getDefaultString(key));
	}

	// 编辑按钮开关
	public boolean isEditButtonEnabled() {
		if (forceEnableAll) {
			return true;
		}
		
		String key="ANDROID_FILE_READER_EDIT_BUTTON_GRAY";
		// Unlike isEditButtonGrayEnabled, this method falls back to the host's table column, which
		// is true only in column 4.
		return readBooleanPreference(key, getDefaultBoolean(key));
	}
	
	public int getEditCompositeFlag() {
		// This method ignores forceEnableAll. 0b1111 is 15, with the low four bits set, and is
		// returned when nothing is stored.
		return readIntPreference("FEATURE_NAME_FILE_READER_EDIT_COMPOSITE_FLAG", 0b1111);
	}
	
	public int getMenuShowFlag() {
		// This method ignores forceEnableAll and returns 0 when nothing is stored.
		return readIntPreference("FEATURE_NAME_FILE_READER_MENU_SHOW_FLAG", 0);
	}

	/**
	 * Document types handed to the full browser app: docx 1, doc 2, xlsx 4, xls 8, pptx 16, ppt 32.
	 * None unless the config sets them.
	 */
	public int getQbFileTypeFlags() {
		// This method ignores forceEnableAll, so forced mode does not set any of these bits.
		return readIntPreference("FEATURE_NAME_FILE_READER_QB_FILE_TYPE_FLAG", 0);
	}
	
	/**
	 *  三态返回，0/1是确定的值，其他值时返回默认值
	 * */
	private boolean readBooleanPreference(String key, boolean defaultValue) {
		// -1 marks "nothing stored". It is neither 0 nor 1, so it takes the default branch. A
		// stored 2 behaves the same way and returns defaultValue.
		int intValue = readIntPreference(key, -1);
		Logger.log("MiniQbPreferenceManager", "read boolean preference, key = " + key
				+ ", default = " + defaultValue + ", value = " + intValue);
		
		switch (intValue) {
		case 0:
			defaultValue = false;
			break;
		case 1:
			defaultValue = true;
			break;
		default:
			break;
		}
		return defaultValue;
	}
	
	private int readIntPreference(String key, int defaultValue) {
		// Every stored int, and through readBooleanPreference every boolean, comes from
		// PanelContainer via this method.
		int realValue = PanelContainer.getInstance().getInt(key, defaultValue);
		Logger.log("MiniQbPreferenceManager", "read int preference, key = " + key
				+ ", default = " + defaultValue + ", value = " + realValue);
		return realValue;
	}
	
	private String readStringPreference(String key, String defaultValue) {
		// Unlike readIntPreference, the default is not passed to PanelContainer. Null and empty
		// both fall back to defaultValue, so a stored empty string cannot clear a default.
		String realValue = PanelContainer.getInstance().getString(key);
		Logger.log("MiniQbPreferenceManager", "read string preference, key = " + key
				+ ", default = " + defaultValue + ", value = " + realValue);
		return !TextUtils.isEmpty(realValue) ? realValue : defaultValue;
	}
	
}
