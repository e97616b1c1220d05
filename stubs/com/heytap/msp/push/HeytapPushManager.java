// Stand-in for the OPPO (HeyTap) push SDK's HeytapPushManager: no OPPO push service here, so
// push is never supported and no register id exists.
package com.heytap.msp.push;

import android.content.Context;

public class HeytapPushManager {

    public static String getRegisterID() {
        return null;
    }

    public static void init(Context context, boolean debug) {
    }

    public static boolean isSupportPush(Context context) {
        return false;
    }
}
