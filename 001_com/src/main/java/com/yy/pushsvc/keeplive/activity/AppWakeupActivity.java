package com.yy.pushsvc.keeplive.activity;

import android.app.Activity;
import android.os.Bundle;

import com.yy.pushsvc.dispatch.PushMsgDispatcher;
import com.yy.pushsvc.util.PushLog;

import org.json.JSONObject;

/**
 * Invisible activity that wakes the app's main process for a notification click received in
 * another process: KEY_CLICK_PARMAS holds the click's JSON (bytes), KEY_FROM_CHANNEL the channel.
 */
public class AppWakeupActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            byte[] params = getIntent().getByteArrayExtra("KEY_CLICK_PARMAS");
            String channel = getIntent().getStringExtra("KEY_FROM_CHANNEL");
            if (params != null) {
                PushMsgDispatcher.getInstance().dispatcherNotification(getApplicationContext(),
                        "ClickedNotificationMsgID", channel, new JSONObject(new String(params)));
            }
        } catch (Throwable e) {
            PushLog.log("AppWakeupActivity", "onCreate error: " + e);
        }
        finish();
    }
}
