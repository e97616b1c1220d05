package com.yy.pushsvc;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;

/**
 * Shared values of the push SDK: app version, test environment flag, debug keys/tickets (kept in
 * the preferences "yypush_debug_info") and the broadcast action of an app key.
 */
public final class CommonHelper {

    private static final String SDK_VERSION = "1.0";
    private static final String PREFS = "yypush_debug_info";
    private static final String KEY_APPKEY = "debug_appkey";
    private static final String KEY_AUTH_TICKET = "debug_auth_ticket";
    private static final String KEY_REG_TICKET = "debug_reg_ticket";

    private static volatile String sTestEnvIp;

    private CommonHelper() {
    }

    public static String getSdkVersion() {
        return SDK_VERSION;
    }

    public static String getAppVer(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName;
        } catch (Throwable e) {
            return "";
        }
    }

    /** The test environment is on once a test server IP was set. */
    public static void setTestEnvIp(String ip) {
        sTestEnvIp = ip;
    }

    public static String getTestEnvIp() {
        return sTestEnvIp;
    }

    public static boolean getTestFlag(Context context) {
        return sTestEnvIp != null && !sTestEnvIp.isEmpty();
    }

    public static int getDebugAppkey(Context context) {
        return prefs(context).getInt(KEY_APPKEY, 0);
    }

    public static String getDebugAuthTicket(Context context) {
        return prefs(context).getString(KEY_AUTH_TICKET, null);
    }

    public static String getDebugRegTicket(Context context) {
        return prefs(context).getString(KEY_REG_TICKET, null);
    }

    public static void setDebugInfo(Context context, int appKey, String authTicket, String regTicket) {
        prefs(context).edit()
                .putInt(KEY_APPKEY, appKey)
                .putString(KEY_AUTH_TICKET, authTicket)
                .putString(KEY_REG_TICKET, regTicket)
                .apply();
    }

    /** Action of the broadcasts that carry push events to the app's YYPushMsgReceiver. */
    public static String getAppKeyStringByAppID(int appKey) {
        return "com.yy.pushsvc.action.PUSH_MSG." + appKey;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
