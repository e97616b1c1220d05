// Stands in for the maker's common base module helper UrlIdUtils (com.tbscommonbasemodule, no registry serves it).
package com.tbscommonbasemodule.tencent.common.utils;

public class UrlIdUtils {
    /** A stable id for a url: the MD5 hex of the url, or "" for null. */
    public static String getId(String url) {
        if (url == null) return "";
        return Md5Utils.getMD5(url);
    }
}
