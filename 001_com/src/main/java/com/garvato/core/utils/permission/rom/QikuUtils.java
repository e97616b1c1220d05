package com.garvato.core.utils.permission.rom;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * Overlay permission on 360 (Qiku): the check reads the app-op, and applyPermission opens the ROM's own
 * float-window settings for this app.
 */
public final class QikuUtils {

    private QikuUtils() {
    }

    public static boolean checkFloatWindowPermission(Context context) {
        return OverlayOps.checkOp(context);
    }

    public static void applyPermission(Context context) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.android.settings",
                "com.android.settings.Settings$OverlaySettingsActivity"));
        OverlayOps.start(context, intent);
    }
}
