// Stands in for the maker's common base module network-type helper (com.tbscommonbasemodule, no registry
// serves it): reads the active network from ConnectivityManager after init(context).
package com.tbscommonbasemodule.tencent.common.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

@SuppressWarnings("deprecation")
public class Apn {
    public static final int APN_UNKNOWN = 0;
    public static final int APN_2G = 1;
    public static final int APN_3G = 2;
    public static final int APN_4G = 3;
    public static final int APN_WIFI = 4;

    private static Context sContext;

    public static void init(Context context) {
        sContext = context == null ? null : context.getApplicationContext();
    }

    private static NetworkInfo active() {
        if (sContext == null) return null;
        ConnectivityManager cm = (ConnectivityManager) sContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static int getApnType() {
        NetworkInfo info = active();
        if (info == null || !info.isConnected()) return APN_UNKNOWN;
        if (info.getType() == ConnectivityManager.TYPE_WIFI) return APN_WIFI;
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) return APN_UNKNOWN;
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return APN_2G;
            case TelephonyManager.NETWORK_TYPE_LTE:
            case TelephonyManager.NETWORK_TYPE_NR:
                return APN_4G;
            default:
                return APN_3G;
        }
    }

    public static String getApnName(int type) {
        switch (type) {
            case APN_2G: return "2g";
            case APN_3G: return "3g";
            case APN_4G: return "4g";
            case APN_WIFI: return "wifi";
            default: return "unknown";
        }
    }

    public static boolean isNetworkConnected() {
        NetworkInfo info = active();
        return info != null && info.isConnected();
    }

    public static boolean isNetworkAvailable() { return isNetworkConnected(); }
    public static boolean isWifiMode() { return getApnType() == APN_WIFI; }
    public static boolean isMobileNetwork() {
        int t = getApnType();
        return t == APN_2G || t == APN_3G || t == APN_4G;
    }
    public static boolean is2GMode() { return getApnType() == APN_2G; }
    public static boolean is3GMode() { return getApnType() == APN_3G; }

    /** True when the system has an http proxy set. */
    public static boolean isProxy() {
        String host = System.getProperty("http.proxyHost");
        return host != null && host.length() > 0;
    }
}
