/*
 * Answers device and network questions from Android system services: the active NetworkInfo drives
 * the availability and network-type checks, the SIM operator code from TelephonyUtils picks a
 * carrier name, VersionUtil supplies the local version name, and ActivityManager's running-process
 * list decides foreground state. Every method accepts a null context and returns the "nothing"
 * answer for it, except getVersionName, which leaves that case to VersionUtil.
 */
package com.yy.mobile.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import java.util.List;

/**
 * Device and network facts: connectivity, network kind, SIM operator, app version, foreground.
 */
public final class PhoneInfoUtil {

    /**
     * Results of getNetworkType; NETWORK_OTHER is also possible, for connected networks that are
     * neither Wi-Fi nor mobile.
     */
    public static final int NETWORK_NONE = 0;
    public static final int NETWORK_WIFI = 1;
    public static final int NETWORK_2G = 2;
    public static final int NETWORK_3G = 3;
    public static final int NETWORK_4G = 4;
    public static final int NETWORK_OTHER = 5;

    private PhoneInfoUtil() {
    }

    /**
     * Null when there is no context, no ConnectivityManager or no active network; callers treat
     * all three as offline.
     */
    private static NetworkInfo activeNetwork(Context context) {
        if (context == null) {
            return null;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    /**
     * Same answer as isNetworkAvailable.
     */
    public static boolean isNetAvailable(Context context) {
        return isNetworkAvailable(context);
    }

    /** NETWORK_WIFI, NETWORK_2G/3G/4G for mobile data, NETWORK_NONE without a connection. */
    public static int getNetworkType(Context context) {
        NetworkInfo info = activeNetwork(context);
        // A network that exists but is not yet connected counts as none.
        if (info == null || !info.isConnected()) {
            return NETWORK_NONE;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return NETWORK_WIFI;
        }
        // Connected types other than Wi-Fi and mobile, such as Ethernet, end here.
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return NETWORK_OTHER;
        }
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return NETWORK_2G;
            case TelephonyManager.NETWORK_TYPE_LTE:
            case TelephonyManager.NETWORK_TYPE_NR:
                return NETWORK_4G;
            // Every subtype not listed, including unknown ones, counts as 3G.
            default:
                return NETWORK_3G;
        }
    }

    /** "CMCC", "UNICOM", "CTL" from the SIM operator code, else "UNKNOWN". */
    public static String getIspName(Context context) {
        // An unknown operator comes back as "", which matches no prefix and so gives "UNKNOWN".
        String sim = TelephonyUtils.getSimOperator(context);
        // Prefix tests also match longer operator strings that begin with one of these codes.
        if (sim.startsWith("46000") || sim.startsWith("46002") || sim.startsWith("46007")
                || sim.startsWith("46020")) {
            return "CMCC";
        }
        if (sim.startsWith("46001") || sim.startsWith("46006")) {
            return "UNICOM";
        }
        if (sim.startsWith("46003") || sim.startsWith("46005")) {
            return "CTL";
        }
        return "UNKNOWN";
    }

    public static String getVersionName(Context context) {
        // This is always the package-manager version, never one supplied by a VersionGetter.
        return VersionUtil.getLocalVersion(context).getVersionName();
    }

    /** Whether the app's process is in the foreground. */
    public static boolean isForeground(Context context) {
        if (context == null) {
            return false;
        }
        // A finishing activity reports false without querying the process list.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return false;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // A missing ActivityManager or a null list counts as background.
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            // Only a process whose name equals the package name matches, so other processes of the
            // app that carry a suffixed name are ignored; the first match decides.
            if (process.processName.equals(context.getPackageName())) {
                return process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }
}
