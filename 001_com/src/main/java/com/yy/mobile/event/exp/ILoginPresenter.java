/*
 * Contract for a presenter that drives a login screen. It covers the onStart, onStop and onDestroy
 * lifecycle callbacks, a stored user id, login requests including by third-party type, account
 * validation, failure handling, and showing or hiding the login dialog.
 */
package com.yy.mobile.event.exp;

import com.yy.mobile.bizmodel.login.ThirdType;
import com.yy.mobile.plugin.main.events.IAuthClient_onLoginFail_EventArgs;

public interface ILoginPresenter {

    public void onStart();

    public void onStop();

    public void onDestroy();

    public void setUserId(long userId);

    public long getUserId();

    /**
     * 请求登录
     */
    public void requestLogin();

    public void onLoginFail(IAuthClient_onLoginFail_EventArgs eventArgs);

    /**
     * 验证账号合法性
     *
     * @return true 合理 <br>false 不合法
     */
    public boolean validateAccount(String account);

    /**
     * 显示登录窗
     */
    public void showLoginDialog();

    /**
     * 隐藏登录窗
     */
    public void hideLoginDialog();

    public void loginWithThirdType(ThirdType type);
}
