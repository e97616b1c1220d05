/*
 * Contract a login screen implements, letting other code read and set the username and password,
 * set a hint, show loading or messages, check and clear input, and change visibility or dismiss
 * it.
 */
package com.yy.mobile.event.exp;

import android.content.Context;

import androidx.annotation.StringRes;

public interface IHomeLoginView {

    Context getContext();

    void setUsername(String username);
    String getUsername();

    void setPassword(String password);
    String getPassword();
    
    void setHint(String hint);

    void showLoading();
    void showMessageRes(@StringRes int messageId);
    void showMessage(String message);
    void hideLoading();
    void dismiss();
    boolean isLoading();

    void setVisibility(int visibility);

    void clearInput();
    boolean isInputValid();
}
