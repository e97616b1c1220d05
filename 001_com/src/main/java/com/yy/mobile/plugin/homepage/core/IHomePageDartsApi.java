/*
 * Looks up a core object by class through DartsApi, returning null for a null class or when
 * DartsApi yields none, and logs each such miss.
 */
package com.yy.mobile.plugin.homepage.core;

import com.yy.android.sniper.api.darts.DartsApi;
import com.yy.mobile.util.log.MLog;

public class IHomePageDartsApi {
    public static <T> T getCore(Class<T> cls) {
        if (cls == null) {
            return null;
        }
        T t = DartsApi.getDartsNullable(cls);
        if (t == null) {
            MLog.info("IHomePageDartsApi[getCore]", "getCore from old method --> core = " + cls);
        }
        return t;
    }
}
