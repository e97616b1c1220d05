/*
 * Declares the login operations an implementation provides: setup and release, starting login by
 * password, token, Activity or third-party flow, logout and cache clearing, queries of login state
 * and permissions, and showing the login page. No code is present here, so call order and
 * behaviour come entirely from the implementing class.
 */
package com.yy.mobile.event.exp;

import android.app.Activity;
import android.content.Context;

public interface ILoginApi {

    public void setup(Context act);

    public void startLogin(Context act);

    public void logout(Context act);

    public void clearCache();

    public boolean isLoggedIn(boolean originUrl, Context context);

    public int getLoginState();

    public void showLoginPage(Activity act);

    public void openThirdLogin(Context act);

    public void release();

    public void setAccount(String account);

    public void loginWithPassword(String account, String password);

    public void loginWithToken(String uid, String token);

    public void loginWithActivity(String account, String password, Activity act);

    public void refresh();

    public void reset();

    public void setAccountType(String account, int accountType);

    public void notifyLogin(String tip, Context context);

    public boolean checkPermission(boolean shouldShow);

    public boolean checkLoginState(Context context,boolean notLogin);

}
