// Stand-in for the Baidu passport sign-in SDK (com.baidu.sapi2): result of a full-screen web login,
// the account token on success.
package com.baidu.sapi2.callback;

public interface WebLoginCallback {
    void onSuccess(String token);

    void onFailure(int code, String msg);
}
