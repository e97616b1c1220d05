// Stands in for the maker's common base module URL/string helper (com.tbscommonbasemodule, no registry serves it).
package com.tbscommonbasemodule.tencent.common.utils;

import android.net.Uri;
import android.text.TextUtils;
import android.webkit.URLUtil;

import java.util.HashMap;
import java.util.Locale;
import java.util.regex.Pattern;

public class StringUtils {
    private static final Pattern IP = Pattern.compile("^(\\d{1,3})(\\.\\d{1,3}){3}$");

    private static String lower(String url) {
        return url == null ? "" : url.trim().toLowerCase(Locale.ROOT);
    }

    public static boolean isTelUrl(String url) { return lower(url).startsWith("tel:"); }
    public static boolean isSmsUrl(String url) { return lower(url).startsWith("sms:") || lower(url).startsWith("smsto:"); }
    public static boolean isMailUrl(String url) { return lower(url).startsWith("mailto:"); }
    public static boolean isIntentUrl(String url) { return lower(url).startsWith("intent:"); }
    public static boolean isFileUrl(String url) { return lower(url).startsWith("file:"); }
    public static boolean isDataUrl(String url) { return lower(url).startsWith("data:"); }
    public static boolean isJavascriptUrl(String url) { return lower(url).startsWith("javascript:"); }
    public static boolean isHomePageUrl(String url) { return lower(url).startsWith("qb://home"); }
    public static boolean isLocalUrl(String url) {
        String u = lower(url);
        return u.startsWith("qb://") || u.startsWith("about:") || u.startsWith("content:");
    }
    public static boolean isNetworkUrl(String url) {
        String u = lower(url);
        return u.startsWith("http://") || u.startsWith("https://");
    }

    /** True when the url carries a scheme ("xxx:"). */
    public static boolean hasValidProtocol(String url) {
        if (TextUtils.isEmpty(url)) return false;
        int colon = url.indexOf(':');
        if (colon <= 0) return false;
        for (int i = 0; i < colon; i++) {
            char c = url.charAt(i);
            if (!(Character.isLetterOrDigit(c) || c == '+' || c == '-' || c == '.')) return false;
        }
        return true;
    }

    public static String getMailAddress(String url) {
        if (url == null) return null;
        String addr = url.trim().substring(Math.min(url.trim().length(), "mailto:".length()));
        int q = addr.indexOf('?');
        return q >= 0 ? addr.substring(0, q) : addr;
    }

    public static String getHost(String url) {
        if (TextUtils.isEmpty(url)) return null;
        try {
            return Uri.parse(url.trim()).getHost();
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean isIpAddress(String text) {
        if (text == null || !IP.matcher(text.trim()).matches()) return false;
        for (String part : text.trim().split("\\.")) {
            if (Integer.parseInt(part) > 255) return false;
        }
        return true;
    }

    /** Trims the url and adds "http://" when it has no scheme. */
    public static String normalizeUrl(String url) {
        if (url == null) return null;
        String u = url.trim();
        if (u.length() == 0) return u;
        if (!hasValidProtocol(u)) u = "http://" + u;
        return u;
    }

    /** The url without scheme and "www.", as used for cache keys. */
    public static String simplifyUrl(String url) {
        if (url == null) return null;
        String u = url.trim();
        int s = u.indexOf("://");
        if (s >= 0) u = u.substring(s + 3);
        if (u.toLowerCase(Locale.ROOT).startsWith("www.")) u = u.substring(4);
        return u;
    }

    public static String guessFileName(String url, String contentDisposition, String mimeType) {
        return URLUtil.guessFileName(url, contentDisposition, mimeType);
    }

    public static String extractFileName(String url, String contentDisposition, String mimeType) {
        return guessFileName(url, contentDisposition, mimeType);
    }

    public static String buildUrl(String url, String contentDisposition, String mimeType) {
        return guessFileName(url, contentDisposition, mimeType);
    }

    public static HashMap<String, String> parseUrlParams(String url) {
        HashMap<String, String> params = new HashMap<>();
        if (url == null) return params;
        int q = url.indexOf('?');
        if (q < 0) return params;
        String query = url.substring(q + 1);
        int hash = query.indexOf('#');
        if (hash >= 0) query = query.substring(0, hash);
        for (String pair : query.split("&")) {
            if (pair.length() == 0) continue;
            int eq = pair.indexOf('=');
            if (eq < 0) params.put(pair, "");
            else params.put(pair.substring(0, eq), pair.substring(eq + 1));
        }
        return params;
    }
}
