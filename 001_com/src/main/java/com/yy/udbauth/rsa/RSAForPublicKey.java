package com.yy.udbauth.rsa;

import java.security.KeyFactory;
import java.security.spec.X509EncodedKeySpec;

/**
 *
 * @note Asymmetric Cryptography - public key for Encrypting
 */
public class RSAForPublicKey extends RSAAbstract {

    public RSAForPublicKey() {

    }

    /**
     * @brief According to the hex string of public key reproduce a public key
     * @throws RSAException
     */
    @Override
    public void setKey(String publicKeyHexStr) throws RSAException {
        // Expects the hex of an X.509-encoded RSA public key. key is replaced only when parsing
        // succeeds; on failure the previous key stays.
        try {
            // 将16进制字符串转换成字节数组
            byte[] keyBytes = RSAUtil.decodeHex(publicKeyHexStr);
            // 获取公钥对象
            X509EncodedKeySpec keySpec = new X509EncodedKeySpec(keyBytes);
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            key = keyFactory.generatePublic(keySpec);

        } catch (Exception e) {
            throw new RSAException(e);
        }
    }

}
