/*
 * Handles an OPPO notification click in an invisible activity. Each onResume first checks through
 * the Heytap SDK that the device supports its push, and finishes at once if it does not. Otherwise
 * a PushThreadPool task reads msgid, a plain payload string and pushid from extras and builds a
 * JSON object. The main process dispatches it under channel OPPO; other processes start
 * AppWakeupActivity with the JSON bytes. The activity then finishes.
 */
package com.yy.pushsvc.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.heytap.msp.push.HeytapPushManager;
import com.yy.pushsvc.base.PushThreadPool;
import com.yy.pushsvc.dispatch.PushMsgDispatcher;
import com.yy.pushsvc.keeplive.activity.AppWakeupActivity;
import com.yy.pushsvc.report.PushReporter;
import com.yy.pushsvc.util.AppPackageUtil;
import com.yy.pushsvc.util.PushLog;
import com.yy.pushsvc.util.StringUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class PushOppoActivity extends Activity {
    private static final String TAG = "PushOppoActivity";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i(TAG, "onCreate: PushOppoActivity startActivity");
        setVisible(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, not just the first, so the support check and click handling
        // repeat on each one.
        if (!isOppo(this)) {
            Log.i(TAG, "onResume: PushOppoActivity is not oppo");
            finish();
            return;
        }
        PushThreadPool.getPool().execute(new Runnable() {
            @Override
            public void run() {
                handleOnCreate();
            }
        });
    }


    private void handleOnCreate() {
        try {
            PushLog.log(TAG, ".handleOnCreate:StartPushOppoActivity");
            PushReporter.getInstance().init(getApplicationContext());
            parseIntent(getIntent());
            finish();
        } catch (Throwable e) {
            PushLog.log(TAG, ".handleOnCreate:" + StringUtil.exception2String(e));
        }
    }


    private boolean isOppo(Context context) {
        try {
            // The SDK is initialized only when it has no register ID yet, before asking whether
            // push is supported.
            if (TextUtils.isEmpty(HeytapPushManager.getRegisterID())) {
                HeytapPushManager.init(this, true);
            }
            return HeytapPushManager.isSupportPush(context);
        } catch (Throwable t) {
        }
        return false;
    }

    private void parseIntent(Intent intent) {
        // Absent extras leave msgid and pushid at 0 and the payload empty; unlike the Honor
        // handler, the payload is not Base64-decoded.
        long msgid = 0;
        String payload = "";
        long pushId = 0;
        if (intent.hasExtra("msgid")) {
            msgid = Long.parseLong(intent.getStringExtra("msgid"));
        }

        if (intent.hasExtra("payload")) {
            payload = intent.getStringExtra("payload");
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

        // Only the main process dispatches directly; other processes hand the JSON to
        // AppWakeupActivity in a new task.
        if (AppPackageUtil.isMainProcess(getApplicationContext())) {
            PushMsgDispatcher.getInstance().dispatcherNotification(getApplicationContext(), "ClickedNotificationMsgID", "OPPO", msgInfo);
        } else {
            Intent intent1 = new Intent(this, AppWakeupActivity.class);
            intent1.putExtra("KEY_CLICK_PARMAS", msgInfo.toString().getBytes());
            intent1.putExtra("KEY_FROM_CHANNEL", "OPPO");
            intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent1);

        }
    }
}
