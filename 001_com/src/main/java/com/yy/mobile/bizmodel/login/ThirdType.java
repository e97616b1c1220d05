package com.yy.mobile.bizmodel.login;

/**
 * Third-party login channel kept in YYState and sent with login events. Same values as the login
 * screens' IAuthCore.ThirdType.
 */
public enum ThirdType {
    QQ,
    WECHAT,
    BDONEKEY,
    BDFULLSCREEN,
    YOYY
}
