/*
 * Declares the profile operations callers use: looking up, storing, clearing and requesting user
 * info by uid, editing nickname, signature and privacy, and checking float-window display.
 */
package com.garvato.core.profile;

import android.content.Context;

import java.util.Map;

public interface IProfileCore {
    void clearUserInfo(long uid);

    EntUserInfo getUserInfo(long uid);

    void updateUserInfo(Map<String, String> changedParams);

    void requestUserInfo(long uid);

    void setUserInfo(EntUserInfo userInfo);

    void setNickName(String nickName);

    void setSignature(String signature);

    boolean hasUserInfo();

    void setPrivacyEnabled(boolean enabled);

    boolean canShowFloatWindow(Context context);
}
