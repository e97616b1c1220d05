package com.yy.udbauth.rsa;

import java.security.Key;

/**
 * Asymmetric encryption with a key given as a hex string; results are hex strings.
 */
public interface RSA {

    String encrypt(String originalText) throws RSAException;

    String decrypt(String encryptedText) throws RSAException;

    Key getKey();

    void setKey(String key) throws RSAException;
}
