/*
 * An AccountInfo that also records whether auto-login is on. The initializer and reset set that
 * flag to true, and only the copy from another LastLoginAccountInfo carries over its value.
 */
package com.yy.core.auth.bean;

/**
 * LastLoginAccount
 */
public class LastLoginAccountInfo extends AccountInfo {

    public static final String AUTO_LOGIN_KEY = "auto_login";

    /**
     * 是否自动登录，默认为true
     */
    public boolean autoLogin;

    {
        autoLogin = true;
    }

    public LastLoginAccountInfo() {
        super();
    }

    /**
     * Copying from a plain AccountInfo leaves autoLogin at its default of true.
     */
    public LastLoginAccountInfo(AccountInfo account) {
        super(account);
    }

    public LastLoginAccountInfo(LastLoginAccountInfo accountInfo) {
        super(accountInfo);
        this.autoLogin = accountInfo.autoLogin;
    }

    @Override
    public void reset() {
        super.reset();
        autoLogin = true;
    }

}
