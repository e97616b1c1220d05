package com.garvato.core.utils.permission.rom;

import android.content.Context;
import android.content.Intent;

/**
 * Overlay permission on Meizu Flyme: the check reads the app-op, and applyPermission opens the ROM's own
 * float-window settings for this app.
 */
public final class MeizuUtils {

    private MeizuUtils() {
    }

    public static boolean checkFloatWindowPermission(Context context) {
        return OverlayOps.checkOp(context);
    }

    public static void applyPermission(Context context) {
        Intent intent = new Intent();
        intent.setAction("com.meizu.safe.security.SHOW_APPSEC");
        intent.putExtra("packageName", context.getPackageName());
        OverlayOps.start(context, intent);
    }
}
