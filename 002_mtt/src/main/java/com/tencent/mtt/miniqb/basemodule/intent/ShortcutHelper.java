package com.tencent.mtt.miniqb.basemodule.intent;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

/**
 * Home-screen shortcuts that reopen a URL in the mid-page. The shortcut's intent views
 * "mttbrowser://miniqb/ch=icon?url=<url>" in the host app; the same string identifies it when
 * asking whether it exists. From Android 8 the launcher is asked to pin it, before that the
 * install-shortcut broadcast is sent.
 */
public class ShortcutHelper {
    static final String SCHEME_PREFIX = "mttbrowser://miniqb/ch=icon?url=";
    static final String ACTION_INSTALL_SHORTCUT = "com.android.launcher.action.INSTALL_SHORTCUT";

    static Intent buildLaunchIntent(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(SCHEME_PREFIX + url));
        intent.setPackage(context.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /** flag is the shortcut's label; an empty label or url creates nothing. */
    public static void createShortcut(Context context, String flag, String url, Bitmap icon) {
        if (context == null || TextUtils.isEmpty(flag) || TextUtils.isEmpty(url)) {
            return;
        }
        Intent launch = buildLaunchIntent(context, url);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ShortcutManager manager = context.getSystemService(ShortcutManager.class);
            if (manager == null || !manager.isRequestPinShortcutSupported()) {
                return;
            }
            ShortcutInfo.Builder builder = new ShortcutInfo.Builder(context, launch.getDataString())
                    .setShortLabel(flag)
                    .setIntent(launch);
            if (icon != null) {
                builder.setIcon(Icon.createWithBitmap(icon));
            }
            manager.requestPinShortcut(builder.build(), null);
        } else {
            Intent install = new Intent(ACTION_INSTALL_SHORTCUT);
            install.putExtra(Intent.EXTRA_SHORTCUT_NAME, flag);
            install.putExtra(Intent.EXTRA_SHORTCUT_INTENT, launch);
            if (icon != null) {
                install.putExtra(Intent.EXTRA_SHORTCUT_ICON, icon);
            }
            install.putExtra("duplicate", false);
            context.sendBroadcast(install);
        }
    }

    /**
     * True when a pinned shortcut of this app opens intentString. Before Android 8 the launcher
     * cannot be asked, so false is returned.
     */
    public static boolean isShortcutExist(Context context, String intentString) {
        if (context == null || TextUtils.isEmpty(intentString)
                || Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return false;
        }
        ShortcutManager manager = context.getSystemService(ShortcutManager.class);
        if (manager == null) {
            return false;
        }
        for (ShortcutInfo info : manager.getPinnedShortcuts()) {
            if (intentString.equals(info.getId())) {
                return true;
            }
        }
        return false;
    }
}
