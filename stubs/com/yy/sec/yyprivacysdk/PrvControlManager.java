// Stand-in for the privacy SDK's PrvControlManager (privacy-compliance service not available):
// keeps the config, app id and login callback; reports are not sent anywhere.
package com.yy.sec.yyprivacysdk;

import android.content.Context;

public class PrvControlManager {

    public interface ICallBack {
        boolean isLogin();

        String getUid();

        String getTicket();
    }

    private static final PrvControlManager INSTANCE = new PrvControlManager();

    private PrivacyControlConfig config;
    private String appId = "";
    private ICallBack callBack;

    public static PrvControlManager getInstance() {
        return INSTANCE;
    }

    public void setPrivacyControlConfig(PrivacyControlConfig config) {
        this.config = config;
    }

    public void init(Context context, String appId, boolean isTest, ICallBack callBack) {
        this.appId = appId == null ? "" : appId;
        this.callBack = callBack;
    }

    public String getAppId() {
        return appId;
    }

    public ICallBack getCallBack() {
        return callBack;
    }

    public void triggerReportWhenLoginSuccess() {
    }
}
