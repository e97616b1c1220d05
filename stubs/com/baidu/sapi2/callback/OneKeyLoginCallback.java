// Stand-in for the Baidu passport sign-in SDK (com.baidu.sapi2): callbacks of a phone one-key
// token request; all optional.
package com.baidu.sapi2.callback;

import com.baidu.sapi2.result.OneKeyLoginResult;

public abstract class OneKeyLoginCallback {
    public void onSuccess(OneKeyLoginResult result) {
    }

    public void onFail(OneKeyLoginResult result) {
    }

    public void onGuideProcess(OneKeyLoginResult result) {
    }
}
