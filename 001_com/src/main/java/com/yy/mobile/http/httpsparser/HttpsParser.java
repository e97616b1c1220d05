package com.yy.mobile.http.httpsparser;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * Which hosts must be reached over https, and the rewrite of their http:// URLs. A listed host
 * also covers its sub-domains.
 */
public final class HttpsParser {

    private static final String HTTP = "http://";
    private static final String HTTPS = "https://";

    private static volatile Set<String> sHttpsHosts = Collections.emptySet();

    private HttpsParser() {
    }

    public static void setHttpsHosts(Collection<String> hosts) {
        Set<String> set = new HashSet<>();
        if (hosts != null) {
            for (String host : hosts) {
                if (host != null && host.length() > 0) {
                    set.add(host.toLowerCase(Locale.US));
                }
            }
        }
        sHttpsHosts = Collections.unmodifiableSet(set);
    }

    public static boolean shouldUseHttps(String host) {
        if (host == null || host.length() == 0) {
            return false;
        }
        String h = host.toLowerCase(Locale.US);
        for (String listed : sHttpsHosts) {
            if (h.equals(listed) || h.endsWith("." + listed)) {
                return true;
            }
        }
        return false;
    }

    /** The URL with https:// when it is http:// to a listed host; otherwise unchanged. */
    public static String parseUrl(String url) {
        if (url == null || !url.regionMatches(true, 0, HTTP, 0, HTTP.length())) {
            return url;
        }
        String rest = url.substring(HTTP.length());
        int end = rest.length();
        for (int i = 0; i < rest.length(); i++) {
            char c = rest.charAt(i);
            if (c == '/' || c == ':' || c == '?' || c == '#') {
                end = i;
                break;
            }
        }
        return shouldUseHttps(rest.substring(0, end)) ? HTTPS + rest : url;
    }

    /** Cache key of a URL: the same for its http:// and https:// forms. */
    public static String encodeKey(String url) {
        if (url == null) {
            return null;
        }
        if (url.regionMatches(true, 0, HTTPS, 0, HTTPS.length())) {
            return url.substring(HTTPS.length());
        }
        if (url.regionMatches(true, 0, HTTP, 0, HTTP.length())) {
            return url.substring(HTTP.length());
        }
        return url;
    }
}
