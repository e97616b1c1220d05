package com.yy.peiwan.widget.topview;

import auth.LoginSucceedEvent;
import auth.LogoutEventArgs;

/**
 * What the home top bar does on login and logout; TopViewEventProxy delivers the events from the
 * app event bus.
 */
public interface TopViewEventTarget {

    void onLoginSucceed(LoginSucceedEvent event);

    void onReceiveLogoutEventArgs(LogoutEventArgs event);
}
