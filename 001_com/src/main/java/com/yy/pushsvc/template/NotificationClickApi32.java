/*
 * Trampoline activity opened by a notification tap. It hands the launching intent to the push
 * thread pool and finishes at once. The background task cancels the notification and forwards the
 * click to the message dispatcher. It handles two intent shapes: a "skiplink" JSON extra, and a
 * "umengMsg" JSON extra whose body.custom object is forwarded as is. Failures in either path are
 * only logged.
 */
package com.yy.pushsvc.template;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.yy.pushsvc.base.PushThreadPool;
import com.yy.pushsvc.dispatch.PushMsgDispatcher;
import com.yy.pushsvc.util.PushLog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 通知点击跳转到这个中间页，在oncreate中处理点击后就finish
 */
public class NotificationClickApi32 extends Activity {

    private static final String TAG = "NotificationClickApi32";


    private void handleReceive(Context context, Intent intent) {
        try {
            Log.d(TAG, "onReceive: ====");
            // skiplink is checked first, so an intent carrying both extras is handled as a
            // skiplink click.
            if (intent.hasExtra("skiplink")) {
                removeNotification(context, intent);
                final String skiplink = intent.getStringExtra("skiplink");
                PushLog.log(TAG, "- onReceive: skiplink=" + skiplink);
                JSONObject json = new JSONObject(skiplink);
                // Missing fields fall back to defaults: msgId becomes 0, pushId and payload become
                // empty, and channelType becomes "yypush".
                final long msgid = json.optLong("msgId", 0);
                final String pushid = json.optString("pushId");
                final String channelType = json.optString("channelType","yypush");
                final String payload = json.optString("payload", "");
                
                final Map<String, String> mp = new HashMap<String, String>()
                {{
                    put("msgid", String.valueOf(msgid));
                    put("pushid", pushid);
                    put("payload", payload);
                }};

                PushMsgDispatcher.getInstance().dispatcherNotification(context.getApplicationContext(), "PushMsgClick", channelType, mp);
            } else if (intent.hasExtra("umengMsg")) {
                final String umengMsg = intent.getStringExtra("umengMsg");
                JSONObject json = new JSONObject(umengMsg);
                JSONObject body = json.optJSONObject("body");
                // If body is absent, optJSONObject returns null and this call throws; the catch
                // below logs it and nothing is dispatched.
                JSONObject custom = body.optJSONObject("custom");
                PushMsgDispatcher.getInstance().dispatcherNotification(context.getApplicationContext(),
                        "ClickedNotificationMsgID", "Umeng", custom);
            }
        } catch (Throwable e) {
            PushLog.log(TAG, ".onCreate, exception:" + e);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Intent intent = getIntent();
        // The intent is captured before finish(), so the background task still has it after the
        // activity is gone.
        PushThreadPool.getPool().execute(new Runnable() {
            @Override
            public void run() {
                handleReceive(NotificationClickApi32.this.getApplicationContext(),intent);
            }
        });
        // finish() runs without waiting for the task, so the activity never shows any UI.
        finish();
    }

    private void removeNotification(Context context, Intent intent) {
        if (intent != null && intent.hasExtra("skiplink")) {
            final String skiplink = intent.getStringExtra("skiplink");
            try {
                JSONObject json = new JSONObject(skiplink);
                // getInt throws when notificationId is missing. The catch logs it, and the caller
                // still dispatches the click.
                final int notificationId = json.getInt("notificationId");
                NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                // NotificationManager only cancels a notification posted with this same "Default"
                // tag and this id.
                notificationManager.cancel("Default", notificationId);
            } catch (Throwable e) {
                PushLog.log(TAG, "- removeNotification: " + e);
            }
        }
    }

}
