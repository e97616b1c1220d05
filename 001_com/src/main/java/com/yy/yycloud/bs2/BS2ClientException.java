package com.yy.yycloud.bs2;

/**
 * Failure on the client side of a BS2 transfer (DNS, I/O, bad input).
 */
public class BS2ClientException extends RuntimeException {

    public BS2ClientException(String message) {
        super(message);
    }

    public BS2ClientException(String message, Throwable cause) {
        super(message, cause);
    }
}
