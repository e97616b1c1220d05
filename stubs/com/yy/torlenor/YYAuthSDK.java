// Stand-in for the YY account sign-in SDK (com.yy.torlenor), not available: no stored account, the
// credit login fails and the web login returns without a result.
package com.yy.torlenor;

import android.content.Context;

import com.yy.dreamer.login.CreditLoginCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public class YYAuthSDK {
    public static long uid = 0L;

    public static void creditLogin(long uid, CreditLoginCallback callback) {
        if (callback != null) {
            callback.onFailure("yy sign-in not available");
        }
    }

    public static void startWebActivity(Context context, Function2<Integer, String, Unit> result) {
        if (result != null) {
            result.invoke(-1, null);
        }
    }
}
