/*
 * Detects the ROM vendor from Build.MANUFACTURER or from system properties read by running
 * getprop. Each answer is cached in a static field on the first call, so later calls skip the
 * lookup. Also parses EMUI and MIUI version numbers from those same properties.
 */
package com.garvato.core.utils.permission.rom;

import android.os.Build;
import android.text.TextUtils;

import com.yy.mobile.util.log.MLog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.concurrent.atomic.AtomicBoolean;

public class RomUtils {
    private static final String TAG = "RomUtils";

    /**
     * Each cache is null until its check first runs, then keeps that answer for the life of the
     * process.
     */
    private static AtomicBoolean huaweiCache = null;
    private static AtomicBoolean miuiCache = null;
    private static AtomicBoolean flymeCache = null;
    private static AtomicBoolean qikuCache = null;
    private static AtomicBoolean oppoCache = null;

    /**
     * Takes the text after the first "_" and parses it as a double; "X_4.1" gives 4.1. A missing
     * property, or text such as "10.0.0" with two dots, throws, and the default 4.0 is returned.
     */
    public static double getEmuiVersion() {
        double emuiVersion = 4.0;
        try {
            String version = getSystemProperty("ro.build.version.emui");
            String version_3 = version.substring(version.indexOf("_") + 1);
            emuiVersion = Double.parseDouble(version_3);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return emuiVersion;
    }

    /**
     * Drops the first character and parses the rest: "V10" gives 10. A null or non-numeric value
     * gives -1.
     */
    public static int getMiuiVersion() {
        String version = getSystemProperty("ro.miui.ui.version.name");
        if (null != version) {
            try {
                return Integer.parseInt(version.substring(1));
            } catch (Exception e) {
                MLog.warn(TAG, "get miui version code error, version : " + version);
            }
        }

        return -1;
    }

    /**
     * Read a sys property via the getprop command.
     *
     * @param propertyName The property name to read.
     * @return the property value, or null if it could not be read.
     */
    public static String getSystemProperty(String propertyName) {
        String line;
        BufferedReader input = null;
        try {
            // Only the first line of output is read. If getprop prints nothing, readLine returns
            // null, and that null is returned.
            java.lang.Process p = Runtime.getRuntime().exec("getprop " + propertyName);
            input = new BufferedReader(new InputStreamReader(p.getInputStream()), 1024);
            line = input.readLine();
            input.close();
        } catch (IOException e) {
            MLog.error(TAG, "Unable to read sysprop " + propertyName, e);
            return null;
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    MLog.error(TAG, "Exception while closing InputStream", e);
                }
            }
        }
        return line;
    }

    public static boolean isHuawei() {
        if (huaweiCache != null) {
            return huaweiCache.get();
        }

        // contains is case-sensitive, so only the upper-case "HUAWEI" matches.
        huaweiCache = new AtomicBoolean(Build.MANUFACTURER.contains("HUAWEI"));
        return huaweiCache.get();
    }

    public static boolean isMiui() {
        if (miuiCache != null) {
            return miuiCache.get();
        }

        // MIUI is detected only by the version-name property being non-empty; a null or empty
        // value means false.
        String property = getSystemProperty("ro.miui.ui.version.name");
        miuiCache = new AtomicBoolean(!TextUtils.isEmpty(property));
        return miuiCache.get();
    }

    public static boolean isFlyme() {
        if (flymeCache != null) {
            return flymeCache.get();
        }

        boolean result = false;
        String property = getSystemProperty("ro.build.display.id");
        if (!TextUtils.isEmpty(property)) {
            // Lower-casing the value makes the match case-insensitive, so "Flyme 6" matches.
            result = property.contains("flyme") || property.toLowerCase().contains("flyme");
        }
        flymeCache = new AtomicBoolean(result);
        return flymeCache.get();
    }

    public static boolean isQiku() {
        if (qikuCache != null) {
            return qikuCache.get();
        }

        // Matches the exact case "QiKU", or any manufacturer string that contains "360".
        qikuCache = new AtomicBoolean(Build.MANUFACTURER.contains("QiKU") || Build.MANUFACTURER.contains("360"));
        return qikuCache.get();
    }

    public static boolean isOppo() {
        if (oppoCache != null) {
            return oppoCache.get();
        }

        // Only the forms "OPPO" and "oppo" match; a mixed-case value such as "Oppo" does not.
        oppoCache = new AtomicBoolean( Build.MANUFACTURER.contains("OPPO") || Build.MANUFACTURER.contains("oppo"));
        return oppoCache.get();
    }


}
