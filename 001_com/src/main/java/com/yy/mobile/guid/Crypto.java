package com.yy.mobile.guid;

/**
 * Callers must check for null, since both methods signal failure that way.
 */
public interface Crypto {
    /** 加密, 失败返回null */
    byte[] vsa(byte[] data);

    /** 解密, 失败返回null */
    byte[] vsc(byte[] data);
}
