package com.yy.pushsvc.receiver;

/**
 * Reasons a push SDK init or token request failed.
 */
public enum YYPushKitErrorCodes {
    PARAM_ERROR,
    NETWORK_ERROR,
    TOKEN_ERROR,
    SERVER_ERROR,
    UNKNOWN_ERROR
}
