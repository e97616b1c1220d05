// Stands in for the maker's common base module helper FileNameUtils (com.tbscommonbasemodule, no registry serves it).
package com.tbscommonbasemodule.tencent.common.utils;

public class FileNameUtils {
    /** A file-system safe name for a cache key: the MD5 hex of the key. */
    public static String fromKey(String key) {
        return Md5Utils.getMD5(key == null ? "" : key);
    }
}
