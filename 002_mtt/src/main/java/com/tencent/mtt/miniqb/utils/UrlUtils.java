package com.tencent.mtt.miniqb.utils;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * URL tests and fixes of the mid-page: what the address bar takes for a URL, query parameters,
 * the target carried by a "qb://" or "mttbrowser://" link in its url= parameter, and resolving
 * relative links.
 */
public class UrlUtils {
    private static final Pattern SCHEME = Pattern.compile("^[a-zA-Z][a-zA-Z0-9+.-]*://\\S+$");
    private static final Pattern HOST = Pattern.compile(
            "^(([a-zA-Z0-9]([a-zA-Z0-9-]*[a-zA-Z0-9])?\\.)+[a-zA-Z]{2,}|localhost)(:\\d{1,5})?([/?#]\\S*)?$");
    private static final Pattern IPV4 = Pattern.compile(
            "^((25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)(:\\d{1,5})?([/?#]\\S*)?$");

    /** http or https, in any case. */
    public static boolean isWebUrl(String url) {
        if (url == null) return false;
        String lower = url.trim().toLowerCase(Locale.ROOT);
        return lower.startsWith("http://") || lower.startsWith("https://");
    }

    /** A web URL with a host. */
    public static boolean isValidUrl(String url) {
        if (!isWebUrl(url)) return false;
        try {
            return !TextUtils.isEmpty(new URL(url.trim()).getHost());
        } catch (MalformedURLException e) {
            return false;
        }
    }

    /** Text with a scheme, or a bare host name or IPv4 address (with optional port and path). */
    public static boolean isUrl(String input) {
        if (TextUtils.isEmpty(input)) return false;
        String s = input.trim();
        return SCHEME.matcher(s).matches() || isHostValid(s) || isIpAddress(s);
    }

    /** Text without a scheme gets "http://" in front. */
    public static String fixUrl(String input) {
        if (input == null) return null;
        String s = input.trim();
        if (s.contains("://") || s.toLowerCase(Locale.ROOT).startsWith("about:")
                || s.toLowerCase(Locale.ROOT).startsWith("javascript:")) {
            return s;
        }
        return "http://" + s;
    }

    /** A bare host name (no scheme) with an optional port and path. */
    public static boolean isHostValid(String text) {
        return text != null && HOST.matcher(text.trim()).matches();
    }

    /** A bare IPv4 address (no scheme) with an optional port and path. */
    public static boolean isIpAddress(String text) {
        return text != null && IPV4.matcher(text.trim()).matches();
    }

    /** The query parameters, later ones winning; values are kept as written. */
    public static Map<String, String> parseQueryParams(String url) {
        Map<String, String> params = new HashMap<>();
        if (url == null) return params;
        int q = url.indexOf('?');
        if (q < 0) return params;
        String query = url.substring(q + 1);
        int hash = query.indexOf('#');
        if (hash >= 0) query = query.substring(0, hash);
        for (String pair : query.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            if (eq < 0) {
                params.put(pair, "");
            } else {
                params.put(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        return params;
    }

    /** The link carries a non-empty url= parameter. */
    public static boolean hasEncodedTarget(String url) {
        return !TextUtils.isEmpty(parseQueryParams(url).get("url"));
    }

    /** The decoded url= parameter; null when there is none. */
    public static String extractTarget(String url) {
        String target = parseQueryParams(url).get("url");
        if (TextUtils.isEmpty(target)) return null;
        try {
            return URLDecoder.decode(target, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return target;
        }
    }

    /** location (of a redirect) taken relative to the URL that answered; null when either is bad. */
    public static String resolveRedirect(String baseUrl, String location) {
        return resolve(baseUrl, location);
    }

    public static String resolve(String baseUrl, String relative) {
        if (relative == null) return null;
        try {
            if (baseUrl == null) return new URL(relative).toString();
            return new URL(new URL(baseUrl), relative).toString();
        } catch (MalformedURLException e) {
            return null;
        }
    }
}
