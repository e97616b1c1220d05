// Stand-in for the account (sign-in) service behind IAuthCore, not in this build: no account can log
// in here, so every login attempt ends at once with a LoginFailEventArgs ("not available").
package com.yy.core.auth;

import com.yy.mobile.EventBus;
import com.yy.mobile.bizmodel.login.ThirdType;

import autherror.AuthError;
import authevents.LoginFailEventArgs;

public class LocalAuthCore implements IAuthCore {
    public static final int ERROR_NOT_AVAILABLE = -1;

    private ThirdType thirdPartyLoginType = ThirdType.QQ;

    @Override
    public boolean isAutoLogin() {
        return false;
    }

    @Override
    public AccountInfo getLastFailAccount() {
        return new AccountInfo(null, LoginType.ThirParty, thirdPartyLoginType, null);
    }

    @Override
    public AccountInfo getLastLoginAccount() {
        return null;
    }

    @Override
    public void setThirdPartyLoginType(ThirdType type) {
        if (type != null) {
            thirdPartyLoginType = type;
        }
    }

    @Override
    public void thirdPartyLogin(String account, String firstSpecialId, String platform, String token, String openId,
                                ThirdType type, String appId, String bindToken, String loginFrom) {
        fail(type);
    }

    @Override
    public void thirdPartyLogin(String account, String firstSpecialId, String platform, String token, String openId,
                                ThirdType type, String appId, boolean autoLogin, String bindToken, String loginFrom) {
        fail(type);
    }

    @Override
    public void oneKeyLoginFail() {
    }

    @Override
    public void loginByBindSuccess(String yyuid, String credit) {
        fail(thirdPartyLoginType);
    }

    private void fail(ThirdType type) {
        EventBus.getDefault().post(new LoginFailEventArgs(
                new AuthError(ERROR_NOT_AVAILABLE, "登录服务暂不可用"), type != null ? type : thirdPartyLoginType, null));
    }
}
