// Stands in for the maker's common base module helper CryptoUtils (stand-in: the maker's packet cipher is not available, data is passed through) (com.tbscommonbasemodule, no registry serves it).
package com.tbscommonbasemodule.tencent.common.utils;

public class CryptoUtils {
    /** Stand-in for the maker's cipher: returns a copy of the data unchanged. */
    public static byte[] crypt(byte[] key, byte[] data, int mode) {
        return data == null ? null : data.clone();
    }
}
