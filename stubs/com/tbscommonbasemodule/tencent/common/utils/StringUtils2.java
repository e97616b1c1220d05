// Stands in for the maker's common base module text helper (com.tbscommonbasemodule, no registry serves it).
package com.tbscommonbasemodule.tencent.common.utils;

import android.graphics.Paint;
import android.text.TextUtils;

import java.util.Locale;

public class StringUtils2 {
    public static boolean isEmpty(String s) { return s == null || s.length() == 0; }

    public static boolean isEqual(String a, String b) { return TextUtils.equals(a, b); }

    public static boolean isDigits(String s) {
        if (isEmpty(s)) return false;
        for (int i = 0; i < s.length(); i++) if (!Character.isDigit(s.charAt(i))) return false;
        return true;
    }

    public static boolean isChinese(String s) {
        if (isEmpty(s)) return false;
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c < 0x4E00 || c > 0x9FA5) return false;
        }
        return true;
    }

    public static int parseInt(String s, int def) {
        try { return Integer.parseInt(s.trim()); } catch (Exception e) { return def; }
    }

    public static long parseLong(String s, long def) {
        try { return Long.parseLong(s.trim()); } catch (Exception e) { return def; }
    }

    public static String toHexString(byte[] bytes) { return GuidUtils.toHexString(bytes); }

    /** The url lower-cased without a trailing slash. */
    public static String formatUrl(String url) {
        if (url == null) return null;
        String u = url.trim();
        while (u.endsWith("/")) u = u.substring(0, u.length() - 1);
        return u.toLowerCase(Locale.ROOT);
    }

    public static boolean isSameDomain(String a, String b) {
        String ha = StringUtils.getHost(a), hb = StringUtils.getHost(b);
        return ha != null && ha.equalsIgnoreCase(hb);
    }

    public static String formatFileSize(long size) {
        if (size < 1024) return size + "B";
        if (size < 1024L * 1024) return String.format(Locale.ROOT, "%.2fK", size / 1024f);
        if (size < 1024L * 1024 * 1024) return String.format(Locale.ROOT, "%.2fM", size / 1024f / 1024f);
        return String.format(Locale.ROOT, "%.2fG", size / 1024f / 1024f / 1024f);
    }

    public static int getTextWidth(String text, int textSize) {
        if (text == null) return 0;
        Paint p = new Paint();
        p.setTextSize(textSize);
        return (int) Math.ceil(p.measureText(text));
    }

    public static int getTextHeight(int textSize) {
        Paint p = new Paint();
        p.setTextSize(textSize);
        Paint.FontMetrics fm = p.getFontMetrics();
        return (int) Math.ceil(fm.descent - fm.ascent);
    }
}
