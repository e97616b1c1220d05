package com.yy.udbauth.rsa;

/**
 * Any failure of key parsing, encryption or decryption.
 */
public class RSAException extends Exception {

    public RSAException(Throwable cause) {
        super(cause);
    }
}
