package com.tencent.mtt.miniqb.base;

import android.content.Context;
import android.content.pm.PackageManager;

import com.tencent.mtt.miniqb.basemodule.guid.AppContext;
import com.tencent.mtt.miniqb.basemodule.resource.ResourceLoader;

/**
 * Whether the full browser app, although installed, has been switched off by the user (so it
 * cannot be started to open pages or files).
 */
public class QbLaunchState {
    static final String QB_PACKAGE = "com.tencent.mtt";
    private static final QbLaunchState instance = new QbLaunchState();

    public static QbLaunchState getInstance() {
        return instance;
    }

    /** True only when the app is found and its enabled setting is one of the disabled states. */
    public boolean isDisabled() {
        Context context = AppContext.getContext() != null ? AppContext.getContext() : ResourceLoader.getContext();
        if (context == null) {
            return false;
        }
        try {
            int state = context.getPackageManager().getApplicationEnabledSetting(QB_PACKAGE);
            return state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED
                    || state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER
                    || state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED;
        } catch (IllegalArgumentException notInstalled) {
            return false;
        }
    }
}
