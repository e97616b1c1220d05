/*
 * Reads the SIM operator code from TelephonyManager and turns every failure or missing value into
 * an empty string.
 */
package com.yy.mobile.util;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * SIM information.
 */
public final class TelephonyUtils {

    private TelephonyUtils() {
    }

    /** MCC+MNC of the SIM operator, "" when unknown. */
    public static String getSimOperator(Context context) {
        if (context == null) {
            return "";
        }
        // Any exception from getting the service or reading the operator also gives "", so callers
        // never have to handle null.
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String op = tm == null ? null : tm.getSimOperator();
            return op == null ? "" : op;
        } catch (Exception e) {
            return "";
        }
    }
}
