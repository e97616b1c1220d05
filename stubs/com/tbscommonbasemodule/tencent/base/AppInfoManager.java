// Stands in for the maker's common base module app-info registry (com.tbscommonbasemodule, no registry
// serves it): holds the provider the host installs and answers through it.
package com.tbscommonbasemodule.tencent.base;

public class AppInfoManager {
    public enum InfoId {
        APP_INFO_USER_AGENT,
        APP_INFO_QUA,
        APP_INFO_QUA2,
        APP_INFO_GUID,
        APP_INFO_CHANNEL
    }

    public interface InfoProvider {
        String getAppInfo(InfoId infoId);
    }

    private static InfoProvider sProvider;

    public static void setProvider(InfoProvider provider) { sProvider = provider; }

    public static String getAppInfo(InfoId id) {
        InfoProvider p = sProvider;
        return p == null ? null : p.getAppInfo(id);
    }
}
