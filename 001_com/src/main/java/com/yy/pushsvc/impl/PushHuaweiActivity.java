/*
 * Handles a Huawei notification click in an invisible activity whose work runs on PushThreadPool
 * rather than the main thread. It first reads the data URI query, which must list msgid, pushid
 * and a Base64 payload in that order. If that fails, it falls back to extras whose payload is a
 * JSON string. Either way the message goes to PushMsgDispatcher under channel HUAWEI. The activity
 * closes on its first onResume, and below Android M the background task also calls finish.
 */
package com.yy.pushsvc.impl;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.yy.pushsvc.base.PushThreadPool;
import com.yy.pushsvc.dispatch.PushMsgDispatcher;
import com.yy.pushsvc.report.PushReporter;
import com.yy.pushsvc.util.PushLog;
import com.yy.pushsvc.util.StringUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 点击推送消可以直接调用到该页面
 * <p/>
 */
public class PushHuaweiActivity extends Activity {
    private static final String TAG = "PushHuaweiActivity";

    private void handleOnCreate() {
        try {
            PushLog.log("onCreate: PushHuaweiActivity startActivity: action:" + this.getIntent().getAction() + ",uri:" + this.getIntent().toUri(Intent.URI_INTENT_SCHEME));
            PushReporter.getInstance().init(getApplicationContext());
            // The extras path runs only when the URI path returned false: no URI, a different
            // parameter order, or an empty payload.
            if (!parseIntent(getIntent())) {
                Bundle bundle = getIntent().getExtras();
                if (bundle != null && bundle.get("payload") != null) {
                    String payload = bundle.getString("payload");
                    String msgid = bundle.getString("msgid");
                    String pushid = bundle.getString("pushid");
                    JSONObject jsonObject = new JSONObject(payload);
                    // Renames buttonindex to buttonIndex, so {"buttonindex":2} becomes
                    // {"buttonIndex":2}; a missing key or a stored -1 leaves the object unchanged.
                    int buttonIndex = jsonObject.optInt("buttonindex", -1);
                    if (buttonIndex != -1) {
                        jsonObject.remove("buttonindex");
                        jsonObject.put("buttonIndex", buttonIndex);
                    }
                    JSONObject jsonObjectMsg = new JSONObject();
                    // Empty ids become 0, and a non-numeric id throws NumberFormatException, which
                    // the catch below logs.
                    jsonObjectMsg.put("msgid", TextUtils.isEmpty(msgid) ? 0 : Long.valueOf(msgid).longValue());
                    jsonObjectMsg.put("pushid", TextUtils.isEmpty(pushid) ? 0 : Long.valueOf(pushid).longValue());
                    jsonObjectMsg.put("payload", jsonObject);
                    dispatchClickedObject(jsonObjectMsg);
                }
            }
        } catch (Throwable e) {
            PushLog.log(TAG, ".onCreate, exception:" + StringUtil.exception2String(e));
        } finally {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                finish();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setVisible(false);
        PushLog.log("onCreate: PushHuaweiActivity");
        PushThreadPool.getPool().execute(new Runnable() {
            @Override
            public void run() {
                handleOnCreate();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        PushLog.log(TAG, ".onDestroy");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Closing on the first resume can happen before the pooled task has dispatched.
        finish();
    }

    @Override
    public void finish() {
        try {
            PushLog.log(TAG, ".finish! " + this);
        } catch (Throwable t) {
            Log.e(TAG, "finish: ", t);
        }
        super.finish();
    }

    private void dispatchClickedObject(JSONObject msgInfo) {
        if (msgInfo == null) {
            return;
        }
        PushLog.log("PushHuaweiActivity dispathcer:" + msgInfo);
        PushMsgDispatcher.getInstance().dispatcherNotification(getBaseContext(), "ClickedNotificationMsgID", "HUAWEI", msgInfo);
    }

    private boolean parseIntent(Intent intent) {
        Uri uri = intent.getData();
        if (uri != null) {
            String params = uri.getQuery();
            if (params != null && params.startsWith("msgid")) {
                long msgid = Long.parseLong(intent.getData().getQueryParameter("msgid"));
                JSONObject msgInfo = null;
                // Each step drops everything up to the first '&'. "msgid=1&pushid=2&payload=x"
                // becomes "pushid=2&payload=x", then "payload=x", giving payload "x". The payload
                // is taken raw from the query, while the ids come through getQueryParameter.
                params = params.substring(params.indexOf("&") + 1);
                if (params.startsWith("pushid")) {
                    long pushId = Long.parseLong(intent.getData().getQueryParameter("pushid"));
                    params = params.substring(params.indexOf("&") + 1);
                    if (params.startsWith("payload")) {
                        String payload = params.substring(params.indexOf("=") + 1);
                        if (payload.equals("")) {
                            return false;
                        }
                        try {
                            msgInfo = new JSONObject();
                            msgInfo.put("msgid", msgid);
                            msgInfo.put("payload", new String(Base64.decode(payload, Base64.DEFAULT)));
                            msgInfo.put("pushid", pushId);
                            dispatchClickedObject(msgInfo);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Returns true once a non-empty payload is found, even if building the
                        // JSON failed, so the extras fallback is skipped.
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
