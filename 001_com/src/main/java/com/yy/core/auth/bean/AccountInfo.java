package com.yy.core.auth.bean;

/**
 * A signed-in account as stored in the "AccountInfo" table (see IAuthDbCore).
 */
public class AccountInfo {

    public long userId;

    public AccountInfo() {
    }

    public AccountInfo(AccountInfo account) {
        if (account != null) {
            this.userId = account.userId;
        }
    }

    public void reset() {
        userId = 0;
    }
}
