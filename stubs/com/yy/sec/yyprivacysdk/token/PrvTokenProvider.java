// Stand-in for the privacy SDK's token provider: uid from the login callback given to
// PrvControlManager.init; no privacy service issues a verify token, so it stays empty unless set.
package com.yy.sec.yyprivacysdk.token;

import com.yy.sec.yyprivacysdk.PrvControlManager;

public enum PrvTokenProvider {
    INSTANCE;

    private volatile String verifyToken = "";

    public String getUid() {
        PrvControlManager.ICallBack cb = PrvControlManager.getInstance().getCallBack();
        return cb == null ? "" : cb.getUid();
    }

    public String getVerifyToken() {
        return verifyToken;
    }

    public void setVerifyToken(String token) {
        verifyToken = token == null ? "" : token;
    }
}
