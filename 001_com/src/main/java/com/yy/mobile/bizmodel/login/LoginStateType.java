package com.yy.mobile.bizmodel.login;

/**
 * Login state kept in YYState (nullable there: null means not known yet).
 */
public enum LoginStateType {
    NotLogin,
    Logining,
    Logined
}
