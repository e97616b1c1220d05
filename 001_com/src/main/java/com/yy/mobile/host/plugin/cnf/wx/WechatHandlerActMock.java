/*
 * Checks a launch intent for the expected token and a non-empty sender package. For a share
 * command, it turns the intent's extras into an FWechatRespMock and passes that object's media
 * message to the injected IWeChatHandler's shareToTimeline. parseLaunchIntent returns true only
 * when that hand-over happens.
 */
package com.yy.mobile.host.plugin.cnf.wx;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.yy.mobile.host.plugin.cnf.IWeChatHandler;
import com.yy.mobile.util.log.MLog;

public class WechatHandlerActMock {
    private static final String tag = "WechatHandlerActMock";

    private IWeChatHandler handler;

    public WechatHandlerActMock(IWeChatHandler handler) {
        this.handler = handler;
    }

    public boolean parseLaunchIntent(Activity activity, Intent intent) {
        if (intent == null) {
            MLog.error(tag, "parseLaunchIntent intent = null!");
            return false;
        }
        String token = intent.getStringExtra("wx_token_key");
        if (token == null || !token.equals("com.tencent.mm.openapi.token")) {
            MLog.warn(tag, "invalid argument, \"wx_token_key\" is empty or does not equals \"com.tencent.mm.openapi.token\"");
            return false;
        }
        String pkgName = intent.getStringExtra("_mmessage_appPackage");
        if (TextUtils.isEmpty(pkgName)) {
            MLog.error(tag, "invalid argument, \"_mmessage_appPackage\" is empty");
            return false;
        }
        // Extras are non-null here because the token extra was just read from them.
        Bundle data = intent.getExtras();
        int type = data.getInt("_wxapi_command_type", 0);
        MLog.debug(tag, "parseLaunchIntent var11:" + type);
        // Only command type 4 carries a media message to hand over
        if (type != 4) {
            return false;
        }
        // The response is built from the same extras the checks used, and only its media message
        // reaches the handler.
        FWechatRespMock resp = new FWechatRespMock(data);
        handler.shareToTimeline(activity, resp.mediaMessage);
        return true;
    }
}
