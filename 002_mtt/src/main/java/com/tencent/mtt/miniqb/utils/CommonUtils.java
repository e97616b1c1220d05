/*
 * Static helpers for view styling and text: state-based color and drawable selectors, dip-to-pixel
 * conversion, URL encoding of user text, and a readable size for a file path. Only dipToPx keeps
 * state. It caches the screen density on first use, reading it through ResourceLoader's context,
 * so that context must be available before the first call.
 */
package com.tencent.mtt.miniqb.utils;

import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

import com.tencent.mtt.miniqb.basemodule.resource.ResourceLoader;

import java.io.File;
import java.net.URLEncoder;
import java.text.DecimalFormat;

public class CommonUtils {

	/**
	 * Holds -1 until the first dipToPx call reads the density; later calls reuse the cached value.
	 */
	private static float cachedDensity = -1;
	private static Paint.FontMetricsInt fontMetrics = new Paint.FontMetricsInt();
	/**
	 * Ends with an empty keyword parameter, so a search term goes after it and should pass through
	 * urlEncode first.
	 */
	public static String searchUrl = "http://m.sogou.com/web/searchList.jsp?pid=YOUR_PARTNER_ID&e=1427&g_f=123&keyword=";

	/**
	 * ColorStateList takes the first entry whose states all match, so order sets priority. A
	 * disabled, unfocused view in a focused window skips the first four entries and gets unable. A
	 * disabled view without window focus falls to the empty catch-all and gets normal.
	 */
	public static ColorStateList createColorStateList(int normal, int pressed, int focused, int unable) {
		// Entry i of colors pairs with entry i of states, so reordering one array without the
		// other mismatches them.
		int[] colors = new int[] { pressed, focused, normal, focused, unable, normal };
		int[][] states = new int[][] { new int[] { android.R.attr.state_pressed, android.R.attr.state_enabled }, new int[] { android.R.attr.state_enabled, android.R.attr.state_focused },
				new int[] { android.R.attr.state_enabled }, new int[] { android.R.attr.state_focused }, new int[] { android.R.attr.state_window_focused }, new int[] {} };
		ColorStateList colorList = new ColorStateList(states, colors);

		return colorList;
	}

	/**
	 * 创建一个对应的StateList
	 * */
	public static StateListDrawable createStateListDrawable(Drawable normalDrawable, Drawable pressedDrawable, Drawable focuseDrawable) {
		// Entries match top-down and focused comes before pressed, so a view that is both focused
		// and pressed shows the focus drawable. The empty set comes last and catches every other
		// state.
		StateListDrawable bg = new StateListDrawable();
		bg.addState(new int[] { android.R.attr.state_enabled, android.R.attr.state_focused }, focuseDrawable);
		bg.addState(new int[] { android.R.attr.state_pressed, android.R.attr.state_enabled }, pressedDrawable);
		bg.addState(new int[] { android.R.attr.state_focused }, focuseDrawable);
		bg.addState(new int[] { android.R.attr.state_pressed, }, pressedDrawable);
		bg.addState(new int[] { android.R.attr.state_enabled }, normalDrawable);
		bg.addState(new int[] {}, normalDrawable);
		return bg;
	}

	public static int dipToPx(float dip) {
		if (cachedDensity == -1)
			cachedDensity = ResourceLoader.getContext().getResources().getDisplayMetrics().density;

		if (cachedDensity != -1)
			return (int) ((cachedDensity * dip) + 0.5);
		return 0;
	}

	/**
	 * URL编码
	 * 
	 * @param str
	 *            字符串
	 * @return 返回UTF-8编码URL字符串
	 */
	public static String urlEncode(String str) {
		if (str == null)
			str = "";

		// 先把换行符都替换为空格
		str = str.replace('\r', ' ');
		str = str.replace('\n', ' ');

		String utf8 = null;
		try {
			// 不换行空格会被编码为%C2%A0，替换为普通空格%20
			utf8 = URLEncoder.encode(str, "UTF-8");
			utf8 = utf8.replace("%C2%A0", "%20");
		} catch (Exception exc) {
		}
		// Null if encoding threw.
		return utf8;
	}

	public static String formatFileSize(String filePath) {
		String fileSizeString = "";
		try {
			File f = new File(filePath);
			if (f.exists()) {
				if (f.isFile()) { // 文件
					long fileSize = f.length();
					DecimalFormat df = new DecimalFormat("#0.0");
					// Anything under 1 MiB shows in KB with one decimal: 1536 bytes gives 1.5KB,
					// and an empty file gives 0.0KB.
					if (fileSize < 1024 * 1024) {
						fileSizeString = df.format((double) fileSize / 1024) + "KB";
					} else if (fileSize < 1024 * 1024 * 1024) {
						fileSizeString = df.format((double) fileSize / (1024 * 1024)) + "MB";
					} else {
						fileSizeString = df.format((double) fileSize / (1024 * 1024 * 1024)) + "GB";
					}
				} else if (!f.isDirectory()) { // 文件夹返回空串
					fileSizeString = "0KB";
				}
			} else {
				// A missing path reports 0KB, while a directory, or an exception such as one from
				// a null path, leaves the empty string.
				fileSizeString = "0KB";
			}
		} catch (Exception e1) {
		}

		return fileSizeString;
	}
}
