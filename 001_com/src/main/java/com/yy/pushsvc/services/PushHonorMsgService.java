/*
 * Receives Honor push callbacks. Data messages are parsed off the SDK thread and passed to the
 * shared message dispatcher tagged "HONOR". New tokens are recorded in the token state check,
 * dispatched, and reported to any registered token callback. Both paths catch every Throwable and
 * only log it.
 */
package com.yy.pushsvc.services;

import android.text.TextUtils;

import com.hihonor.push.sdk.HonorMessageService;
import com.hihonor.push.sdk.HonorPushDataMsg;
import com.yy.pushsvc.PushMgr;
import com.yy.pushsvc.YYPushCallBackManager;
import com.yy.pushsvc.base.PushThreadPool;
import com.yy.pushsvc.dispatch.PushMsgDispatcher;
import com.yy.pushsvc.dispatch.PushTokenDispatcher;
import com.yy.pushsvc.report.PushReporter;
import com.yy.pushsvc.report.PushTokenStateCheck;
import com.yy.pushsvc.util.PushLog;

import org.json.JSONObject;

public class PushHonorMsgService extends HonorMessageService {

    private static final String TAG = "PushHonorMsgService";

    @Override
    public void onMessageReceived(final HonorPushDataMsg msg) {
        // 处理接收到的透传消息
        PushLog.log(TAG, "" + " onMessageReceived: " + msg.getMsgId());
        // The payload is parsed on the push thread pool so the SDK callback returns at once; msg
        // is final so the runnable can capture it.
        PushThreadPool.getPool().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject data = new JSONObject(msg.getData());
                    // This is the same transType value that PushDelayMsgWatcher puts on its
                    // broadcast.
                    data.put("transType", 2);
                    PushMsgDispatcher.getInstance().dispactherMsg(getApplicationContext(), "HONOR", data);
                } catch (Throwable e) {
                    PushLog.log(TAG, "" + "onMessageReceived parse data failed!");
                }
            }
        });
    }

    @Override
    public void onNewToken(String token) {
        handleToken(token);
    }

    private void handleToken(String token) {
        try {
            // An empty or null token is recorded as a failed registration with codes "401"/"110",
            // and nothing is dispatched.
            if (TextUtils.isEmpty(token)) {
                PushTokenStateCheck.getInstance().addRegisterTokenState("HONOR", false, "401", "onToken token is null", "110");
                PushLog.log(TAG, "" + ".onToken token is null");
                return;
            }

            // The dispatcher receives the raw token, but the app callback receives it with an
            // "honor:" prefix, so "abc" becomes "honor:abc".
            String honorToken = "honor:" + token;
            PushLog.log(TAG, " dispatchToken honor token:" + token);
            PushTokenStateCheck.getInstance().addRegisterTokenState("HONOR", true, "200", "onNewToken:" + token, "100");

            PushTokenDispatcher.getInstance().dispatcherToken(PushMgr.getInstace().mContext, "HONOR", token);
            // The callback is optional. Without it the token is still dispatched, and only the
            // success report and the callback call are skipped.
            if (null != YYPushCallBackManager.getInstance().getPushTokenCallBack()) {
                YYPushCallBackManager.getInstance().getPushTokenCallBack().onSuccess(honorToken);
                PushReporter.getInstance().newReportSucEvtToHiido(0, "OppoCallbackEvt", null);
                PushLog.log(TAG, " dispatchToken IYYPushTokenCallback.onSuccess, token = " + honorToken);
            } else {
                PushLog.log(TAG, " dispatchToken IYYPushTokenCallback is null");
            }
        } catch (Throwable t) {
            PushLog.log(TAG, " dispatchToken ,erro =" + t);
        }
    }
}
