/*
 * Persistence contract for login accounts that covers two kinds of record. The single last-login
 * record can be saved, updated, read and cleared. General account records can be saved, updated
 * and cleared all at once.
 */
package com.yy.core.auth;

import com.yy.core.auth.bean.AccountInfo;
import com.yy.core.auth.bean.LastLoginAccountInfo;

/**
 * 登录账号信息数据库
 */
public interface IAuthDbCore {

    String ACCOUNT_TABLE = "AccountInfo";
    /**
     * 写入登陆在数据库
     */
    void saveLastLoginAccount(LastLoginAccountInfo info);

    /**
     * 刷新最近登陆的信息在数据库
     */
    void updateLastLoginAccount(LastLoginAccountInfo account);

    /**
     * 获取最近登陆帐号信息
     */
    LastLoginAccountInfo getLastLoginAccount();

    /**
     * 清除最近登陆帐号信息
     */
    void clearLastLoginAccount();

    /**
     * 写入账号信息在数据库
     */
    void saveAccountInfo(AccountInfo info);

    /**
     * 刷新账号信息在数据库
     */
    void updateAccountInfo(AccountInfo account);

    /**
     * 清除所有账号信息记录
     */
    void clearAccountInfo();

}
