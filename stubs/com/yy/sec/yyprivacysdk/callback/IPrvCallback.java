// Stand-in for the privacy SDK's web-page callback type.
package com.yy.sec.yyprivacysdk.callback;

import android.app.Activity;

public interface IPrvCallback {

    enum AuthType {
        onH5GotoSubPageEvent
    }

    void onAuthRes(AuthType type, String data, Activity activity);
}
