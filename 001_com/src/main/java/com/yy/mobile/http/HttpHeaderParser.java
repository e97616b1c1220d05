/*
 * Turns response headers into cache bookkeeping and a text charset. parseCacheHeaders reads Date,
 * Cache-Control and Expires through a lookup that falls back to a case-insensitive match, computes
 * one expiry time, and lets an optional CacheController adjust the entry before it is returned.
 */
package com.yy.mobile.http;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * Reads the charset and the cache lifetime out of response headers.
 */
public final class HttpHeaderParser {

    private HttpHeaderParser() {
    }

    /**
     * A cache entry for the response: lifetimes from Cache-Control max-age (or Expires against
     * Date), no-cache/no-store giving an already expired entry; then the request's controller
     * applies its own policy.
     */
    public static Cache.Entry parseCacheHeaders(ResponseData response, CacheController controller,
                                                Request request) {
        long now = System.currentTimeMillis();
        Map<String, String> headers = response.headers;
        long serverDate = 0;
        long serverExpires = 0;
        long maxAge = 0;
        boolean hasCacheControl = false;
        boolean noCache = false;

        String value = header(headers, "Date");
        if (value != null) {
            serverDate = parseDateAsEpoch(value);
        }
        value = header(headers, "Cache-Control");
        if (value != null) {
            hasCacheControl = true;
            // Tokens are matched case-sensitively; a max-age that is not a number leaves maxAge at
            // 0.
            for (String token : value.split(",")) {
                token = token.trim();
                if (token.equals("no-cache") || token.equals("no-store")) {
                    noCache = true;
                } else if (token.startsWith("max-age=")) {
                    try {
                        maxAge = Long.parseLong(token.substring(8));
                    } catch (NumberFormatException ignored) {
                    }
                }
            }
        }
        value = header(headers, "Expires");
        if (value != null) {
            serverExpires = parseDateAsEpoch(value);
        }

        long softExpire = 0;
        if (noCache) {
            softExpire = 0;
        } else if (hasCacheControl) {
            softExpire = now + maxAge * 1000;
        } else if (serverDate > 0 && serverExpires >= serverDate) {
            softExpire = now + (serverExpires - serverDate);
        }

        Cache.Entry entry = new Cache.Entry();
        entry.data = response.data;
        entry.etag = header(headers, "ETag");
        entry.softTtl = softExpire;
        // Hard and soft expiry are set to the same instant; only the controller or an invalidate
        // makes them differ.
        entry.ttl = softExpire;
        entry.serverDate = serverDate;
        entry.responseHeaders = headers;
        return controller == null ? entry : controller.applyPolicy(request, entry);
    }

    /**
     * The charset parameter of Content-Type, or UTF-8 when there is none.
     */
    public static String parseCharset(Map<String, String> headers) {
        String contentType = header(headers, "Content-Type");
        if (contentType != null) {
            String[] params = contentType.split(";");
            // Index 0 is the media type itself; for text/html; charset=GBK the second piece yields
            // GBK. A piece with nothing after = splits into one part and is skipped.
            for (int i = 1; i < params.length; i++) {
                String[] pair = params[i].trim().split("=");
                if (pair.length == 2 && pair[0].trim().equalsIgnoreCase("charset")) {
                    return pair[1].trim();
                }
            }
        }
        return Request.DEFAULT_CHARSET;
    }

    private static String header(Map<String, String> headers, String name) {
        if (headers == null) {
            return null;
        }
        // An exact-case hit avoids the scan over all headers.
        String value = headers.get(name);
        if (value != null) {
            return value;
        }
        for (Map.Entry<String, String> e : headers.entrySet()) {
            if (e.getKey() != null && e.getKey().equalsIgnoreCase(name)) {
                return e.getValue();
            }
        }
        return null;
    }

    static long parseDateAsEpoch(String dateStr) {
        // A new formatter per call, since SimpleDateFormat is not thread-safe; text that does not
        // match the RFC 1123 pattern yields 0.
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        try {
            Date date = format.parse(dateStr);
            return date == null ? 0 : date.getTime();
        } catch (ParseException e) {
            return 0;
        }
    }
}
