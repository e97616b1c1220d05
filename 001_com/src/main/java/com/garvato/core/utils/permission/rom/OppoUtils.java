package com.garvato.core.utils.permission.rom;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * Overlay permission on OPPO ColorOS: the check reads the app-op, and applyPermission opens the ROM's own
 * float-window settings for this app.
 */
public final class OppoUtils {

    private OppoUtils() {
    }

    public static boolean checkFloatWindowPermission(Context context) {
        return OverlayOps.checkOp(context);
    }

    public static void applyPermission(Context context) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.coloros.safecenter",
                "com.coloros.safecenter.sysfloatwindow.FloatWindowListActivity"));
        OverlayOps.start(context, intent);
    }
}
