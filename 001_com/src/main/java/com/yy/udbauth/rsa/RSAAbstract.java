/*
 * Base for RSA helpers that encrypt text to uppercase hex and decrypt it back with
 * RSA/ECB/PKCS1Padding, using the key a subclass's setKey stores. Both directions go through
 * RSAUtil for chunking and hex, so setKey must run before either call.
 */
package com.yy.udbauth.rsa;

import java.security.Key;

import javax.crypto.Cipher;

public abstract class RSAAbstract implements RSA, Cloneable {

    protected Key key = null;

    /**
     * Encodes the text as UTF-8 before chunked encryption. Any failure, including a missing key or
     * null input, is rethrown as RSAException.
     */
    @Override
    public String encrypt(String originalText) throws RSAException {
        String encryptedText = null;
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, getKey());

            byte[] encryptedData = RSAUtil.encryptBlocks(cipher, originalText.getBytes("UTF-8"));

            encryptedText = RSAUtil.encodeHex(encryptedData);
        } catch (Exception e) {
            throw new RSAException(e);
        }
        return encryptedText;
    }

    /**
     * Reverses encrypt. Odd-length input makes decodeHex return null, which fails inside
     * decryptBlocks and surfaces as RSAException.
     */
    @Override
    public String decrypt(String encryptedText) throws RSAException {
        String originalText = null;

        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, getKey());

            byte[] encryptedData = RSAUtil.decodeHex(encryptedText);

            byte[] originalData = RSAUtil.decryptBlocks(cipher, encryptedData);

            originalText = new String(originalData, "UTF-8");
        } catch (Exception e) {
            throw new RSAException(e);
        }
        return originalText;

    }

    @Override
    public Key getKey() {
        return key;
    }

    @Override
    abstract public void setKey(String key) throws RSAException;

    /**
     * Object.clone copies fields shallowly, so the copy shares the same Key instance.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        RSAAbstract o = (RSAAbstract) super.clone();
        return o;
    }

}
