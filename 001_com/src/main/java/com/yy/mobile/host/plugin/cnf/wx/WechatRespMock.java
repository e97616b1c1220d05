package com.yy.mobile.host.plugin.cnf.wx;

import android.os.Bundle;

/**
 * Base of the messages the chat app sends back: the common fields read from and written to the
 * intent bundle. Subclasses add their own payload and name their command type.
 */
public abstract class WechatRespMock {

    public int errCode;
    public String errStr;
    public String transaction;
    public String openId;

    public WechatRespMock(Bundle bundle) {
        readFromBundle(bundle);
    }

    public void readFromBundle(Bundle bundle) {
        errCode = bundle.getInt("_wxapi_baseresp_errcode");
        errStr = bundle.getString("_wxapi_baseresp_errstr");
        transaction = bundle.getString("_wxapi_baseresp_transaction");
        openId = bundle.getString("_wxapi_baseresp_openId");
    }

    public void writeToBundle(Bundle bundle) {
        bundle.putInt("_wxapi_command_type", getType());
        bundle.putInt("_wxapi_baseresp_errcode", errCode);
        bundle.putString("_wxapi_baseresp_errstr", errStr);
        bundle.putString("_wxapi_baseresp_transaction", transaction);
        bundle.putString("_wxapi_baseresp_openId", openId);
    }

    public abstract int getType();
}
