/*
 * Turns each SDK broadcast into one typed callback on the app's receiver. The common extras are
 * read first, then the event string picks the method. Any error thrown while reading, or inside a
 * callback, is caught and logged.
 */
package com.yy.pushsvc.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.yy.pushsvc.util.PushLog;

/**
 * Base of the app's push receiver. The SDK broadcasts every event with the action
 * CommonHelper.getAppKeyStringByAppID(appKey); the extra "EventType" selects the callback, and a
 * broadcast without it is a received push message.
 */
public abstract class YYPushMsgReceiver extends BroadcastReceiver {

    public static final String KEY_EVENT_TYPE = "EventType";
    public static final String EVENT_NOTIFICATION_CLICKED = "ClickedNotificationMsgID";
    public static final String EVENT_PUSH_MSG_CLICK = "PushMsgClick";
    public static final String EVENT_NOTIFICATION_ARRIVED = "NotificationArrived";
    public static final String EVENT_MSG_INTERCEPT = "PushMsgIntercept";
    public static final String EVENT_TOKEN = "TokenReceived";
    public static final String EVENT_APP_BIND = "AppBindRes";
    public static final String EVENT_APP_UNBIND = "AppUnbindRes";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        try {
            String event = intent.getStringExtra(KEY_EVENT_TYPE);
            // Absent ids read as 0, so a callback may see msgId 0 when the broadcast carried none.
            long msgId = intent.getLongExtra("MsgID", 0L);
            long pushId = intent.getLongExtra("PushID", 0L);
            byte[] payload = intent.getByteArrayExtra("payload");
            String channelType = intent.getStringExtra("ChannelType");
            // A null event is the plain message case. A string that matches none of the constants
            // below falls through every branch and is ignored.
            if (event == null) {
                onPushMessageReceived(msgId, pushId, payload, channelType, context);
            } else if (EVENT_NOTIFICATION_CLICKED.equals(event) || EVENT_PUSH_MSG_CLICK.equals(event)) {
                onNotificationClicked(msgId, pushId, payload, channelType, context);
            } else if (EVENT_NOTIFICATION_ARRIVED.equals(event)) {
                onNotificationArrived(msgId, pushId, payload, channelType, context);
            } else if (EVENT_MSG_INTERCEPT.equals(event)) {
                onPushMsgIntercept(msgId, pushId, payload, channelType, context);
            } else if (EVENT_TOKEN.equals(event)) {
                // Token events use their own extras, and the shared payload and ids read above are
                // not passed on. A broadcast without ThirdToken reads as false.
                onTokenReceived(intent.getStringExtra("Token"), intent.getByteArrayExtra("TokenBytes"),
                        intent.getBooleanExtra("ThirdToken", false), context);
            } else if (EVENT_APP_BIND.equals(event)) {
                // A missing ResCode reads as -1, and the app gets that as the result code.
                onAppBindRes(intent.getIntExtra("ResCode", -1), intent.getStringExtra("Account"), context);
            } else if (EVENT_APP_UNBIND.equals(event)) {
                onAppUnbindRes(intent.getIntExtra("ResCode", -1), intent.getStringExtra("Account"), context);
            }
        } catch (Throwable e) {
            // Catching here keeps a failing subclass callback from escaping onReceive.
            PushLog.log("YYPushMsgReceiver", "onReceive error: " + e);
        }
    }

    public abstract void onPushMessageReceived(long msgId, long pushId, byte[] payload, String channelType, Context context);

    public abstract void onAppBindRes(int resCode, String account, Context context);

    public abstract void onAppUnbindRes(int resCode, String account, Context context);

    /**
     * tokenByte is the same token as bytes, taken from the TokenBytes extra.
     */
    public abstract void onTokenReceived(String token, byte[] tokenByte, boolean thirdToken, Context context);

    /** A message the SDK held back (e.g. a duplicate); logged by default. */
    public void onPushMsgIntercept(long msgId, long pushId, byte[] payload, String channelType, Context context) {
        // Unlike every other callback here, which is abstract, subclasses need not override this
        // one.
        PushLog.log("YYPushMsgReceiver", "onPushMsgIntercept msgId=" + msgId + ", channel=" + channelType);
    }

    public abstract void onNotificationArrived(long msgid, long pushid, byte[] payload, String channelType, Context context);

    public abstract void onNotificationClicked(long msgid, long pushid, byte[] payload, String channelType, Context context);
}
