// Stand-in for the Baidu passport sign-in SDK (com.baidu.sapi2), not available: the full-screen web
// login cannot run here, so every start fails at once through the callback.
package com.baidu.sapi2;

import android.content.Context;

import com.baidu.sapi2.callback.WebLoginCallback;
import com.baidu.sapi2.dto.WebLoginDTO;

public class PassportSDK {
    private static final PassportSDK INSTANCE = new PassportSDK();

    public static PassportSDK getInstance() {
        return INSTANCE;
    }

    public void startLogin(Context context, WebLoginCallback callback, WebLoginDTO dto) {
        if (callback != null) {
            callback.onFailure(-1, "passport sign-in not available");
        }
    }
}
