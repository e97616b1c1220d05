/*
 * Handles callbacks from the push SDK, and most of them only log. Bind and unbind results are
 * copied into the default SharedPreferences under PREF_DEFAULT_UID: the account on bind and "0" on
 * unbind. A clicked notification with a payload is decoded as UTF-8 JSON. Its action field, if
 * present, is passed to SchemeLaunchActivity, which is started in a new task.
 */
package com.yy.dreamer.notify;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.yy.dreamer.splash.SchemeLaunchActivity;
import com.yy.mobile.util.log.Logger2;
import com.yy.pushsvc.receiver.YYPushMsgReceiver;

import org.json.JSONObject;

public class YYPushReceiverProxy extends YYPushMsgReceiver {

    public static final String PUSH_RECEIVE_SUCCEED = "PushReceiveSucceed";

    public static final String TAG = "YYPushReceiverProxy";

    public static String PREF_DEFAULT_UID_KEY = "PREF_DEFAULT_UID";

    @Override
    public void onPushMessageReceived(long msgId, long pushId, byte[] payload, String channelType, Context context) {
        Logger2.info(TAG, "onPushMessageReceived msgid=" + msgId);
    }

    @Override
    public void onAppBindRes(int resCode, String account, Context context) {
        // Catches Throwable so a preferences failure never propagates back into the push SDK.
        try {
            Logger2.info(TAG, "onAppBindRes account=" + account + " resCode=" + resCode);
            if (context != null) {
                SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
                // A null account leaves the stored uid unchanged and only logs a warning.
                if (pref != null && account != null){
                    // apply writes to disk asynchronously, but reads in the same process see the
                    // new value at once.
                    pref.edit().putString(PREF_DEFAULT_UID_KEY, account).apply();
                } else {
                    Logger2.warn(TAG, "onAppBindRes  Not set uid");
                }
            } else {
                Logger2.warn(TAG, "onAppBindRes  ctx == null");
            }
        }catch (Throwable e){
            Logger2.logThrowable(TAG, e);
        }
    }

    @Override
    public void onAppUnbindRes(int resCode, String account, Context context) {
        try {
            Logger2.info(TAG, "onAppUnbindRes account=" + account + " resCode=" + resCode);
            if (context != null) {
                SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
                // The account must be non-null even though "0" is always written, so an unbind
                // with a null account keeps the old uid.
                if (pref != null && account != null){
                    pref.edit().putString(PREF_DEFAULT_UID_KEY, "0").apply();
                } else {
                    Logger2.warn(TAG, "onAppUnbindRes  Not set uid");
                }
            } else {
                Logger2.warn(TAG, "onAppUnbindRes  ctx == null");
            }
        }catch (Throwable e){
            Logger2.logThrowable(TAG, e);
        }
    }

    @Override
    public void onTokenReceived(String token, byte[] tokenByte, boolean thirdToken, Context context) {
        Logger2.debug(TAG, "onTokenReceived isThirdPartyToken = " + thirdToken);
        // A null token or null byte array is only logged; a valid token is not acted on here
        // either.
        if (token == null || tokenByte == null) {
            Logger2.info(TAG, "onTokenReceived type or token null..");
            return;
        }
    }

    @Override
    public void onPushMsgIntercept(long msgId, long pushId, byte[] payload, String channelType, Context context) {
        // Calls the base class before logging, so the SDK's handling still runs.
        super.onPushMsgIntercept(msgId, pushId, payload, channelType, context);
        // Concatenating a byte array logs its array identity, not its contents.
        Logger2.debug(TAG, "onPushMsgIntercept msgBody = " + payload);
    }

    @Override
    public void onNotificationArrived(long msgid, long pushid, byte[] payload, String channelType, Context context) {
        Logger2.info(TAG, "onNotificationArrived msgid   msgid=" + msgid + "  payload=" + payload);
    }

    @Override
    public void onNotificationClicked(long msgid, long pushid, byte[] payload, String channelType, Context context) {
        Logger2.info(TAG, "thirdpush-onNotificationClicked msgid=" + msgid + "pushid=" + pushid + "channelType=" + channelType);
        // An empty or missing payload opens nothing.
        if(payload != null && payload.length > 0) {
            try {
                // Covers decoding and JSON parsing: any exception from here on, such as malformed
                // JSON, is logged and no activity starts.
                String msg = new String(payload, "UTF-8");
                Logger2.info(TAG, "onNotificationClicked msg = " + msg);

                Intent mIntent = new Intent(context, SchemeLaunchActivity.class);

                // For the payload {"action":"x"}, "x" is put under splash_data_string. When the
                // action field is missing, optString returns "", no extra is added, and the
                // activity still opens.
                if(!TextUtils.isEmpty(msg)) {
                    JSONObject jsonObject = new JSONObject(msg);
                    String action = jsonObject.optString("action");
                    if (!TextUtils.isEmpty(action)) {
                        mIntent.putExtra("splash_data_string", action);
                    }
                }
                mIntent.putExtra("key_from",1);
                // NEW_TASK is needed because the receiver's context is not an activity. CLEAR_TOP
                // with SINGLE_TOP reuses a SchemeLaunchActivity already in the task instead of
                // stacking a second one.
                mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                mIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(mIntent);
            } catch (Exception e) {
                Logger2.error(TAG, "onNotificationClicked notifyInfo error:" + e);
            }
        } else {
            Logger2.warn(TAG, "msgBody null");
        }
    }

}
