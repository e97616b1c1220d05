/*
 * Handles a notification click in an invisible activity. It reads msgid, a Base64 body and pushid
 * from string extras and packs them into a JSON object. In the main process that object goes to
 * PushMsgDispatcher under channel HONOR; any other process starts AppWakeupActivity with the JSON
 * as bytes. The activity finishes after every intent, whether it arrives through onCreate or
 * onNewIntent.
 */
package com.yy.pushsvc.impl;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;

import com.yy.pushsvc.dispatch.PushMsgDispatcher;
import com.yy.pushsvc.keeplive.activity.AppWakeupActivity;
import com.yy.pushsvc.util.AppPackageUtil;
import com.yy.pushsvc.util.PushLog;
import com.yy.pushsvc.util.StringUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 点击推送消可以直接调用到该页面
 * <p/>
 */
public class PushHonorActivity extends Activity {
    private static final String TAG = "PushHonorActivity";

    private void handleOnCreate(final Intent intent) {
        try {
            // Intents without extras skip parsing, but the activity still finishes below.
            if (intent != null && intent.getExtras() != null) {
                parseIntent(intent);
            }
        } catch (Throwable e) {
            PushLog.log(TAG, ".handleOnCreate " +e);
        }
        finish();
    }

    private void parseIntent(Intent intent) {
        long msgid = 0;
        String payload = "";
        long pushId = 0;

        if (intent.hasExtra("msgid")) {
            msgid = Long.parseLong(intent.getStringExtra("msgid"));
        }

        if (intent.hasExtra("body")) {
            String body = intent.getStringExtra("body");
            if (!StringUtil.isNullOrEmpty(body)){
                // The decoded bytes become a String in the platform's default charset.
                payload = new String(Base64.decode(body, Base64.DEFAULT));
            }
        }

        if (intent.hasExtra("pushid")) {
            pushId = Long.parseLong(intent.getStringExtra("pushid"));
        }

        PushLog.log(TAG, ".parseIntent, msgid:" + msgid + ",pushid=" + pushId + ", payload:" + payload);

        JSONObject msgInfo = new JSONObject();
        try {
            msgInfo.put("msgid", msgid);
            msgInfo.put("pushid", pushId);
            msgInfo.put("payload", payload);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (AppPackageUtil.isMainProcess(getApplicationContext())) {
            PushMsgDispatcher.getInstance().dispatcherNotification(getApplicationContext(), "ClickedNotificationMsgID", "HONOR", msgInfo);
        } else {
            Intent intent1 = new Intent(this, AppWakeupActivity.class);
            intent1.putExtra("KEY_CLICK_PARMAS", msgInfo.toString().getBytes());
            intent1.putExtra("KEY_FROM_CHANNEL", "HONOR");
            intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent1);

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setVisible(false);
        handleOnCreate(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return this new intent rather than the one that first created
        // the activity.
        setIntent(intent);
        handleOnCreate(getIntent());
    }
}
