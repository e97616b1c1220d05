package com.yy.pushsvc.dispatch;

import android.content.Context;
import android.content.Intent;

import com.yy.pushsvc.CommonHelper;
import com.yy.pushsvc.receiver.YYPushMsgReceiver;
import com.yy.pushsvc.util.AppPackageUtil;
import com.yy.pushsvc.util.PushLog;

import org.json.JSONObject;

import java.util.Map;

/**
 * Hands push messages and notification events to the app's YYPushMsgReceiver as a broadcast
 * limited to the app's own package (see YYPushMsgReceiver for the extras).
 */
public final class PushMsgDispatcher {

    private static final String TAG = "PushMsgDispatcher";
    private static final PushMsgDispatcher INSTANCE = new PushMsgDispatcher();

    private PushMsgDispatcher() {
    }

    public static PushMsgDispatcher getInstance() {
        return INSTANCE;
    }

    /**
     * A notification event; msgInfo holds msgid, pushid and payload (text).
     */
    public void dispatcherNotification(Context context, String event, String channelType, JSONObject msgInfo) {
        if (context == null || msgInfo == null) {
            PushLog.log(TAG, "dispatcherNotification: no context or message, event=" + event);
            return;
        }
        Intent intent = newIntent(context);
        intent.putExtra(YYPushMsgReceiver.KEY_EVENT_TYPE, event);
        intent.putExtra("MsgID", parseLong(msgInfo.opt("msgid")));
        intent.putExtra("PushID", parseLong(msgInfo.opt("pushid")));
        intent.putExtra("payload", msgInfo.optString("payload", "").getBytes());
        intent.putExtra("ChannelType", channelType);
        send(context, intent, event, channelType);
    }

    public void dispatcherNotification(Context context, String event, String channelType, Map<String, String> msgInfo) {
        dispatcherNotification(context, event, channelType, msgInfo == null ? null : new JSONObject(msgInfo));
    }

    /**
     * A notification event whose message is the vendor's text: a JSON object is read as the
     * message info, any other text becomes its payload.
     */
    public void dispatcherNotification(Context context, String event, String channelType, String msgInfo) {
        dispatcherNotification(context, event, channelType, toJson(msgInfo));
    }

    /**
     * A pass-through message given as text, read the same way.
     */
    public void dispactherMsg(Context context, String channelType, String msg) {
        dispactherMsg(context, channelType, toJson(msg));
    }

    private static JSONObject toJson(String text) {
        if (text == null) {
            return null;
        }
        try {
            return new JSONObject(text);
        } catch (Exception e) {
            JSONObject json = new JSONObject();
            try {
                json.put("payload", text);
            } catch (Exception ignored) {
                // a String value is always accepted
            }
            return json;
        }
    }

    /**
     * A pass-through message from a vendor channel; msg carries msgid/pushid/payload when the
     * vendor sent them, else the whole JSON is the payload.
     */
    public void dispactherMsg(Context context, String channelType, JSONObject msg) {
        if (context == null || msg == null) {
            return;
        }
        Intent intent = newIntent(context);
        intent.putExtra("MsgID", parseLong(msg.opt("msgid")));
        intent.putExtra("PushID", parseLong(msg.opt("pushid")));
        String payload = msg.has("payload") ? msg.optString("payload") : msg.toString();
        intent.putExtra("payload", payload.getBytes());
        intent.putExtra("ChannelType", channelType);
        intent.putExtra("transType", msg.optInt("transType", 0));
        send(context, intent, "PushMsg", channelType);
    }

    private static Intent newIntent(Context context) {
        Intent intent = new Intent(CommonHelper.getAppKeyStringByAppID(AppPackageUtil.getAppKey(context)));
        intent.setPackage(context.getPackageName());
        return intent;
    }

    private static void send(Context context, Intent intent, String event, String channelType) {
        PushLog.log(TAG, "dispatch " + event + " from " + channelType);
        context.sendBroadcast(intent);
    }

    private static long parseLong(Object value) {
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        try {
            return value == null ? 0L : Long.parseLong(String.valueOf(value));
        } catch (NumberFormatException e) {
            return 0L;
        }
    }
}
