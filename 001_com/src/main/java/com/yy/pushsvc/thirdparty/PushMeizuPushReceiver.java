/*
 * Receives callbacks from the Meizu push SDK and forwards them into the push service under the
 * source name "Meizu". Pass-through messages and notification arrivals or clicks go to
 * PushMsgDispatcher; a registration result is recorded with PushTokenStateCheck and, when a push
 * id is present, dispatched to PushTokenDispatcher, stored on PushMgr and handed to the app's
 * token callback with a "meizu:" prefix. Each handled callback catches exceptions and only logs
 * them. Unregister, switch, tag, alias, deletion and builder callbacks do nothing.
 */
package com.yy.pushsvc.thirdparty;

import android.content.Context;

import com.meizu.cloud.pushsdk.MzPushMessageReceiver;
import com.meizu.cloud.pushsdk.handler.MzPushMessage;
import com.meizu.cloud.pushsdk.notification.PushNotificationBuilder;
import com.meizu.cloud.pushsdk.platform.message.PushSwitchStatus;
import com.meizu.cloud.pushsdk.platform.message.RegisterStatus;
import com.meizu.cloud.pushsdk.platform.message.SubAliasStatus;
import com.meizu.cloud.pushsdk.platform.message.SubTagsStatus;
import com.meizu.cloud.pushsdk.platform.message.UnRegisterStatus;
import com.yy.pushsvc.PushMgr;
import com.yy.pushsvc.YYPushCallBackManager;
import com.yy.pushsvc.dispatch.PushMsgDispatcher;
import com.yy.pushsvc.dispatch.PushTokenDispatcher;
import com.yy.pushsvc.report.PushReporter;
import com.yy.pushsvc.report.PushTokenStateCheck;
import com.yy.pushsvc.util.PushLog;
import com.yy.pushsvc.util.StringUtil;

public class PushMeizuPushReceiver extends MzPushMessageReceiver {

    private static final String TAG = "PushMeizuPushReceiver";

    @Override
    public void onMessage(Context context, String s) {
        try {
            // Hands the raw pass-through string unchanged to the shared dispatcher, tagged with
            // the "Meizu" source.
            PushMsgDispatcher.getInstance().dispactherMsg(context, "Meizu",
                    s);
        } catch (Exception e) {
            PushLog.inst().log(
                    "PushMeizuPushReceiver.onMessage unmarshall failed: "
                            + StringUtil.exception2String(e));
        }
    }

    @Override
    public void onUpdateNotificationBuilder(PushNotificationBuilder builder) {

    }

    @Override
    public void onRegisterStatus(Context context, RegisterStatus registerStatus) {
        try {
            String token = registerStatus.getPushId();
            // A null or empty push id counts as failed registration: the SDK's code and message
            // are recorded with status string 910 and nothing is dispatched or stored.
            if(token == null || token.equals("")) {
                PushTokenStateCheck.getInstance().addRegisterTokenState("Meizu",false,registerStatus.getCode(),registerStatus.getMessage(),
                        "910");
                return;
            }
            PushLog.inst().log(TAG+".onRegisterStatus meizuToken:" + token + ",registerStatus:" + registerStatus+", code:"+registerStatus.getCode());

            // Success is recorded with 900 and no code or message before the id is passed to the
            // dispatcher and PushMgr.
            PushTokenStateCheck.getInstance().addRegisterTokenState("Meizu",true,null,null,
                    "900");
            PushTokenDispatcher.getInstance().dispatcherToken(context,
                    "Meizu", token);
            // Stored as bytes in the platform default charset, since getBytes is called without
            // one.
            PushMgr.getInstace().setThirdPartyToken(token.getBytes());

            // Example: push id abc reaches the callback as meizu:abc; the dispatcher and PushMgr
            // get the bare id.
            String callbackMeizuToken = "meizu:" + token;
            // Whether or not a callback is registered, an event named MeizuCallbackEvt is
            // reported, as success or as failure.
            if (YYPushCallBackManager.getInstance().getPushTokenCallBack() != null) {
                //Token 注册成功通知回调
                YYPushCallBackManager.getInstance().getPushTokenCallBack().onSuccess(callbackMeizuToken);
                PushReporter.getInstance().newReportSucEvtToHiido(0L,"MeizuCallbackEvt",null);
                PushLog.inst().log(TAG+".onRegisterStatus, call IYYPushTokenCallback.onSuccess, token = " + callbackMeizuToken);
            } else {
                PushReporter.getInstance().newReportFailEvtToHiido(0L,"MeizuCallbackEvt","","","");
                PushLog.inst().log(TAG+".onRegisterStatus, call IYYPushTokenCallback.onSuccess, callback is null");
            }


        }catch (Throwable e) {
            // Catches Throwable, so even errors from the status object or downstream calls end
            // here as a log line.
            PushLog.inst().log(TAG+",onRegisterStatus ,erro ="+e);
        }
    }

    @Override
    public void onUnRegisterStatus(Context context,
            UnRegisterStatus unRegisterStatus) {
    }

    @Override
    public void onPushStatus(Context context, PushSwitchStatus pushSwitchStatus) {

    }

    @Override
    public void onSubTagsStatus(Context context, SubTagsStatus subTagsStatus) {

    }

    @Override
    public void onSubAliasStatus(Context context, SubAliasStatus subAliasStatus) {

    }

    @Override
    public void onNotificationArrived(Context context,
            MzPushMessage mzPushMessage) {
        try {
            PushLog.inst().log(
                    "PushMeizuPushReceiver.onNotificationArrived message:"
                            + mzPushMessage.toString());
            // Only the self-defined content is forwarded, tagged as an arrived notification; the
            // full message goes only to the log.
            String meizuMsg = mzPushMessage.getSelfDefineContentString();
            PushMsgDispatcher.getInstance().dispatcherNotification(
                    context, "NotificationArrived", "Meizu", meizuMsg);
        } catch (Exception e) {
            PushLog.inst().log(
                    "PushMeizuPushReceiver.onNotificationArrived unmarshall failed: "
                            + StringUtil.exception2String(e));
        }
    }

    @Override
    public void onNotificationClicked(Context context,
            MzPushMessage mzPushMessage) {
        try {
            PushLog.inst().log(
                    "PushMeizuPushReceiver.onNotificationClicked message:"
                            + mzPushMessage.toString());
            String meizuMsg = mzPushMessage.getSelfDefineContentString();
            // Same path as arrivals but tagged ClickedNotificationMsgID, so the dispatcher
            // receives clicks under a separate tag.
            PushMsgDispatcher.getInstance().dispatcherNotification(
                    context, "ClickedNotificationMsgID", "Meizu", meizuMsg);
        } catch (Exception e) {
            PushLog.inst().log(
                    "PushMeizuPushReceiver.onNotificationClicked unmarshall failed: "
                            + StringUtil.exception2String(e));
        }

    }

    @Override
    public void onNotificationDeleted(Context context,
            MzPushMessage mzPushMessage) {

    }

}
