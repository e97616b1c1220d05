// Stands in for the maker's common base module GUID helper (com.tbscommonbasemodule, no registry serves it).
package com.tbscommonbasemodule.tencent.common.utils;

public class GuidUtils {
    private static final char[] HEX = "0123456789abcdef".toCharArray();

    public static String toHexString(byte[] bytes) {
        if (bytes == null) return "";
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(HEX[(b >> 4) & 0xF]).append(HEX[b & 0xF]);
        }
        return sb.toString();
    }

    public static String toGuidString(byte[] guid) {
        return toHexString(guid);
    }

    /** The reverse of toGuidString; an empty array for null or malformed input. */
    public static byte[] parseGuid(String guid) {
        if (guid == null || guid.length() % 2 != 0) return new byte[0];
        byte[] out = new byte[guid.length() / 2];
        for (int i = 0; i < out.length; i++) {
            int hi = Character.digit(guid.charAt(2 * i), 16);
            int lo = Character.digit(guid.charAt(2 * i + 1), 16);
            if (hi < 0 || lo < 0) return new byte[0];
            out[i] = (byte) ((hi << 4) | lo);
        }
        return out;
    }
}
