package com.garvato.core.utils.permission.rom;

import android.content.Context;
import android.content.Intent;

/**
 * Overlay permission on Xiaomi MIUI: the check reads the app-op, and applyPermission opens the ROM's own
 * float-window settings for this app.
 */
public final class MiuiUtils {

    private MiuiUtils() {
    }

    public static boolean checkFloatWindowPermission(Context context) {
        return OverlayOps.checkOp(context);
    }

    public static void applyPermission(Context context) {
        Intent intent = new Intent();
        intent.setAction("miui.intent.action.APP_PERM_EDITOR");
        intent.putExtra("extra_pkgname", context.getPackageName());
        OverlayOps.start(context, intent);
    }
}
