// Stand-in for the privacy SDK's PrvHandleProxy: forwards web-page events to the callback the
// app set through PrvDataManager.setPrvH5Callback.
package com.yy.sec.yyprivacysdk.callback;

import android.app.Activity;

public enum PrvHandleProxy {
    Instance;

    private volatile IPrvCallback callback;

    public void setCallback(IPrvCallback callback) {
        this.callback = callback;
    }

    public void onAuthRes(IPrvCallback.AuthType type, String data, Activity activity) {
        IPrvCallback cb = callback;
        if (cb != null) {
            cb.onAuthRes(type, data, activity);
        }
    }
}
