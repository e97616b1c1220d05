/*
 * Handles a Xiaomi notification click arriving through either onCreate or onNewIntent. It takes
 * the MiPushMessage stored under key_message and parses its content as JSON. msgid, pushid and
 * payload are copied into a map as strings and dispatched under channel Xiaomi. The activity
 * finishes once the attempt ends.
 */
package com.yy.pushsvc.impl;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.xiaomi.mipush.sdk.MiPushMessage;
import com.yy.pushsvc.dispatch.PushMsgDispatcher;
import com.yy.pushsvc.util.PushLog;
import com.yy.pushsvc.util.StringUtil;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 点击推送消可以直接调用到该页面
 * <p/>
 * 
 */
public class PushXiaomiActivity extends Activity {
	private static final String TAG = "PushXiaomiActivity";
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PushLog.log(TAG, "onCreate: ");
        handleClick(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        PushLog.log(TAG, "onNewIntent: ");
        handleClick(intent);
    }

    protected void handleClick(Intent rIntent) {
        if (rIntent == null || !rIntent.hasExtra("key_message")) {
            return;
        }
        
        MiPushMessage message = (MiPushMessage) rIntent.getSerializableExtra("key_message");
        final String msgId = message.getMessageId();
        final String content = message.getContent();
        
        PushLog.log(TAG, ".handleClick: msgid=" + msgId + ", content=" + content);
        
        try 
        {
            // Missing fields default to "0" for the ids and "" for payload; content that is not
            // JSON throws, and the error is only logged.
            final JSONObject obj = new JSONObject(content);
            final String payload = obj.optString("payload", "");
            HashMap params = new HashMap<String, String>() {
                {
                    put("msgid", obj.optString("msgid", "0"));
                    put("pushid", obj.optString("pushid", "0"));
                    put("payload", payload);
                }
            };
            PushMsgDispatcher.getInstance().dispatcherNotification(PushXiaomiActivity.this, "ClickedNotificationMsgID", "Xiaomi", params);
        } catch (Exception e) { 
            PushLog.log(TAG, ".onNotificationMessageClicked unmarshall failed: " + StringUtil.exception2String(e));
        } finally {
            // Runs after success or failure, so any message that reaches the try block closes the
            // activity.
            finish();
        }
    }
}
