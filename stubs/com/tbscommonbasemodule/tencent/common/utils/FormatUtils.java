// Stands in for the maker's common base module helper FormatUtils (com.tbscommonbasemodule, no registry serves it).
package com.tbscommonbasemodule.tencent.common.utils;

public class FormatUtils {
    public static String formatSize(long size) {
        return StringUtils2.formatFileSize(size);
    }

    /** True when the entry source list ("a,b,c" or a single value) names the given source. */
    public static boolean isFromSource(String source, String fromWhere) {
        if (source == null || fromWhere == null) return false;
        for (String s : fromWhere.split("[,;|]")) {
            if (source.equalsIgnoreCase(s.trim())) return true;
        }
        return false;
    }

    /** True when the entry source starts with the given source (e.g. "shorticon_xxx"). */
    public static boolean isFromSourceMatch(String source, String fromWhere) {
        return source != null && fromWhere != null && fromWhere.toLowerCase().startsWith(source.toLowerCase());
    }
}
