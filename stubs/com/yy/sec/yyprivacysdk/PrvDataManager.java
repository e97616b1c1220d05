// Stand-in for the privacy SDK's PrvDataManager: the double-list user page needs the privacy
// service, so the jump answers "not available" (-1); the web-page callback is kept for
// PrvHandleProxy.
package com.yy.sec.yyprivacysdk;

import android.content.Context;

import com.yy.sec.yyprivacysdk.callback.IPrvCallback;
import com.yy.sec.yyprivacysdk.callback.PrvHandleProxy;

public class PrvDataManager {

    public interface IResultCallback {
        void onResult(int status, String result);
    }

    public static void gotoDoubleListUserPage(Context context, IResultCallback callback) {
        if (callback != null) {
            callback.onResult(-1, "privacy service not available");
        }
    }

    public static void setPrvH5Callback(IPrvCallback callback) {
        PrvHandleProxy.Instance.setCallback(callback);
    }
}
