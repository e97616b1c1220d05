package com.yy.common.util;

import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.util.VersionUtil;

/**
 * Build environment of the app: debug mode is on in debuggable builds.
 */
public final class AppEnvironment {
    private static final AppEnvironment INSTANCE = new AppEnvironment();

    private AppEnvironment() {
    }

    public static AppEnvironment getInstance() {
        return INSTANCE;
    }

    /** Version name and code of the installed app, as "name.code". */
    public String getVersion() {
        VersionUtil.Ver ver = VersionUtil.getLocalVersion(BasicConfig.getInstance().getAppContext());
        return ver.getVersionName() + "." + ver.getVersionCode();
    }

    public boolean isDebugMode() {
        return BasicConfig.getInstance().isDebuggable();
    }
}
