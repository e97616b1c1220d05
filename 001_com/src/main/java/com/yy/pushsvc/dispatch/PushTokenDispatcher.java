/*
 * Hands a vendor push token to the push core, then broadcasts it to the app's own receiver as a
 * token event. One shared instance does both steps, in that order.
 */
package com.yy.pushsvc.dispatch;

import android.content.Context;
import android.content.Intent;

import com.yy.pushsvc.CommonHelper;
import com.yy.pushsvc.PushMgr;
import com.yy.pushsvc.receiver.YYPushMsgReceiver;
import com.yy.pushsvc.util.AppPackageUtil;
import com.yy.pushsvc.util.PushLog;

/**
 * Passes a vendor token to the push core and to the app's receiver (onTokenReceived).
 */
public final class PushTokenDispatcher {

    private static final PushTokenDispatcher INSTANCE = new PushTokenDispatcher();

    private PushTokenDispatcher() {
    }

    public static PushTokenDispatcher getInstance() {
        return INSTANCE;
    }

    public void dispatcherToken(Context context, String channelType, String token) {
        if (token == null) {
            return;
        }
        // The core gets the token before the context check, so it is stored even when no broadcast
        // can be sent.
        PushMgr.getInstace().setThirdPartyToken(token.getBytes());
        if (context == null) {
            PushLog.log("PushTokenDispatcher", "dispatcherToken: no context, channel=" + channelType);
            return;
        }
        // The action comes from the app key and the package is set, so only this app's receiver
        // gets the broadcast.
        Intent intent = new Intent(CommonHelper.getAppKeyStringByAppID(AppPackageUtil.getAppKey(context)));
        intent.setPackage(context.getPackageName());
        intent.putExtra(YYPushMsgReceiver.KEY_EVENT_TYPE, YYPushMsgReceiver.EVENT_TOKEN);
        intent.putExtra("Token", token);
        intent.putExtra("TokenBytes", token.getBytes());
        intent.putExtra("ThirdToken", true);
        intent.putExtra("ChannelType", channelType);
        context.sendBroadcast(intent);
    }
}
