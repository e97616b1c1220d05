// Stands in for the maker's common base module MD5 helper (com.tbscommonbasemodule, no registry serves it).
package com.tbscommonbasemodule.tencent.common.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class Md5Utils {
    public static byte[] getMD5(byte[] data) {
        if (data == null) return null;
        try {
            return MessageDigest.getInstance("MD5").digest(data);
        } catch (Exception e) {
            return null;
        }
    }

    /** Lower-case hex MD5 of the UTF-8 bytes. */
    public static String getMD5(String text) {
        if (text == null) return null;
        return GuidUtils.toHexString(getMD5(text.getBytes(StandardCharsets.UTF_8)));
    }
}
