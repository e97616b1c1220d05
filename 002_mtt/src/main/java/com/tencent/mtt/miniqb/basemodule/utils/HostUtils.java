/*
 * Parses the trimmed url with Uri; null input, a hostless url or any parse exception yield null.
 */
package com.tencent.mtt.miniqb.basemodule.utils;

import android.net.Uri;

/** Host part of a url. */
public class HostUtils {
    public static String getHost(String url) {
        if (url == null) return null;
        try {
            return Uri.parse(url.trim()).getHost();
        } catch (Exception e) {
            return null;
        }
    }
}
