package com.yy.pushsvc.msg;

/**
 * App registration data kept in the account table.
 */
public class RegPushAppV2Req {
    public int mAppID;
    public String mAccount;
    public String mAppVer;
}
