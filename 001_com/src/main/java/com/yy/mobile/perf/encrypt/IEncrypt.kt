package com.yy.mobile.perf.encrypt

/**
 * Encryption strategy interface.
 *
 * 加密策略接口。
 */
interface IEncrypt {
    /**
     * 对原始字符串进行加密，返回加密后的字符串。
     *
     * @param text Raw string to encrypt. | 未加密的原始字符串。
     * @return Encrypted string. | 加密后的字符串。
     */
    fun encrypt(text: String): String
}
