// Stands in for the maker's common base module helper UrlUtils (com.tbscommonbasemodule, no registry serves it).
package com.tbscommonbasemodule.tencent.common.utils;

public class UrlUtils {
    public static String getHost(String url) {
        return StringUtils.getHost(url);
    }
}
