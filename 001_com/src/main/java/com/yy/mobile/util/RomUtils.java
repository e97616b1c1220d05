/*
 * Works out which vendor group the device belongs to and a ROM version string, then caches the
 * result in one shared RomInfo. getRomInfo lowercases Build.BRAND and Build.MANUFACTURER and tests
 * both against the keyword groups in a fixed order. For the first nine groups it also reads a
 * group-specific system property; the later groups and the fallback use the build display string
 * instead. Property values come from getPropertyValue, which tries the getprop command, then
 * build.prop under Environment.getRootDirectory(), then the hidden SystemProperties class by
 * reflection. The is* checks and getRomVersion all go through getRomInfo, so detection runs only
 * on the first call.
 */
package com.yy.mobile.util;

import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import com.yy.mobile.util.log.MLog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.Properties;

/**
 * 手机ROM信息.
 */
public class RomUtils {
    private static final String TAG = "RomUtils";

    /**
     * System property keys that hold each group's ROM version; getVersionProperty falls back to
     * Build.DISPLAY when the key is empty, unreadable or reads back as UNKNOWN.
     */
    private static final String KEY_EMUI_VERSION     = "ro.build.version.emui";
    private static final String KEY_VIVO_DISPLAY_ID  = "ro.vivo.os.build.display.id";
    private static final String KEY_INCREMENTAL_VERSION = "ro.build.version.incremental";
    private static final String KEY_OPPO_ROM_VERSION = "ro.build.version.opporom";
    private static final String KEY_LETV_RELEASE_VERSION = "ro.letv.release.version";
    private static final String KEY_UI_VERSION       = "ro.build.uiversion";
    private static final String KEY_MIFAVOR_VERSION  = "ro.build.MiFavor_version";
    private static final String KEY_ROM_VERSION      = "ro.rom.version";
    private static final String KEY_ROM_ID           = "ro.build.rom.id";

    /**
     * Returned when brand, manufacturer or version come out empty; a property value equal to it is
     * treated as missing.
     */
    private static final String UNKNOWN = "unknown";

    /**
     * Each group's first keyword is stored as RomInfo.name when any keyword in the group matches,
     * so the is* checks need only compare against element 0.
     */
    private static final String[] HUAWEI_KEYWORDS        = {"huawei"};
    private static final String[] VIVO_KEYWORDS          = {"vivo"};
    private static final String[] XIAOMI_KEYWORDS        = {"xiaomi"};
    private static final String[] OPPO_KEYWORDS          = {"oppo"};
    private static final String[] LETV_KEYWORDS          = {"leeco", "letv"};
    private static final String[] QIHOO_KEYWORDS         = {"360", "qiku"};
    private static final String[] ZTE_KEYWORDS           = {"zte"};
    private static final String[] ONEPLUS_KEYWORDS       = {"oneplus"};
    private static final String[] NUBIA_KEYWORDS         = {"nubia"};
    private static final String[] COOLPAD_KEYWORDS       = {"coolpad", "yulong"};
    private static final String[] LG_KEYWORDS            = {"lg", "lge"};
    private static final String[] GOOGLE_KEYWORDS        = {"google"};
    private static final String[] SAMSUNG_KEYWORDS       = {"samsung"};
    private static final String[] MEIZU_KEYWORDS         = {"meizu"};
    private static final String[] LENOVO_KEYWORDS        = {"lenovo"};
    private static final String[] SMARTISAN_KEYWORDS    = {"smartisan"};
    private static final String[] HTC_KEYWORDS           = {"htc"};
    private static final String[] SONY_KEYWORDS          = {"sony"};
    private static final String[] GIONEE_KEYWORDS        = {"gionee", "amigo"};
    private static final String[] MOTOROLA_KEYWORDS      = {"motorola"};

    /**
     * Filled lazily by getRomInfo under the class lock and never cleared, so every caller shares
     * one instance.
     */
    private static RomInfo sRomInfo = null;

    private RomUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 判断是否为华为系手机.
     */
    public static boolean isHuawei() {
        // True even when the device matched only a later keyword of the group, because getRomInfo
        // always stores keyword 0; for example, a manufacturer matching the second keyword of a
        // two-keyword group still yields that group's first keyword as the name.
        return HUAWEI_KEYWORDS[0].equals(getRomInfo().name);
    }

    /**
     * 判断是否为vivo系手机.
     */
    public static boolean isVivo() {
        return VIVO_KEYWORDS[0].equals(getRomInfo().name);
    }

    /**
     * 判断是否为小米系手机.
     */
    public static boolean isXiaomi() {
        return XIAOMI_KEYWORDS[0].equals(getRomInfo().name);
    }

    /**
     * 判断是否为oppo系手机.
     */
    public static boolean isOppo() {
        return OPPO_KEYWORDS[0].equals(getRomInfo().name);
    }

    /**
     * 判断是否为乐视系手机.
     */
    public static boolean isLetv() {
        return LETV_KEYWORDS[0].equals(getRomInfo().name);
    }

    /**
     * 判断是否为360系手机.
     */
    public static boolean isQihoo() {
        return QIHOO_KEYWORDS[0].equals(getRomInfo().name);
    }

    /**
     * 判断是否为zte系手机.
     */
    public static boolean isZte() {
        return ZTE_KEYWORDS[0].equals(getRomInfo().name);
    }

    /**
     * 判断是否为一加系手机.
     */
    public static boolean isOneplus() {
        return ONEPLUS_KEYWORDS[0].equals(getRomInfo().name);
    }

    /**
     * 判断是否为nubia系手机.
     */
    public static boolean isNubia() {
        return NUBIA_KEYWORDS[0].equals(getRomInfo().name);
    }

    /**
     * 判断是否为酷派系手机.
     */
    public static boolean isCoolpad() {
        return COOLPAD_KEYWORDS[0].equals(getRomInfo().name);
    }

    /**
     * 判断是否为lg系手机.
     */
    public static boolean isLg() {
        return LG_KEYWORDS[0].equals(getRomInfo().name);
    }

    /**
     * 判断是否为google系手机.
     */
    public static boolean isGoogle() {
        return GOOGLE_KEYWORDS[0].equals(getRomInfo().name);
    }

    /**
     * 判断是否为三星系手机.
     */
    public static boolean isSamsung() {
        return SAMSUNG_KEYWORDS[0].equals(getRomInfo().name);
    }

    /**
     * 判断是否为魅族系手机.
     */
    public static boolean isMeizu() {
        return MEIZU_KEYWORDS[0].equals(getRomInfo().name);
    }

    /**
     * 判断是否为联想系手机.
     */
    public static boolean isLenovo() {
        return LENOVO_KEYWORDS[0].equals(getRomInfo().name);
    }

    /**
     * 判断是否为锤子系手机.
     */
    public static boolean isSmartisan() {
        return SMARTISAN_KEYWORDS[0].equals(getRomInfo().name);
    }

    /**
     * 判断是否为HTC系手机.
     */
    public static boolean isHtc() {
        return HTC_KEYWORDS[0].equals(getRomInfo().name);
    }

    /**
     * 判断是否为索尼系手机.
     */
    public static boolean isSony() {
        return SONY_KEYWORDS[0].equals(getRomInfo().name);
    }

    /**
     * 判断是否为金立系手机.
     */
    public static boolean isGionee() {
        return GIONEE_KEYWORDS[0].equals(getRomInfo().name);
    }

    /**
     * 判断是否为摩托罗拉系手机.
     */
    public static boolean isMotorola() {
        return MOTOROLA_KEYWORDS[0].equals(getRomInfo().name);
    }

    /**
     * 获取ROM 信息属性.
     */
    public static synchronized RomInfo getRomInfo() {
        // Cached after the first call; the method is synchronized, so a concurrent first call
        // waits instead of running detection twice.
        if (sRomInfo != null) {
            return sRomInfo;
        }
        sRomInfo = new RomInfo();
        String brand = getBrand();
        String manufacturer = getManufacturer();

        // Order matters: matchesAny uses substring containment, so if a brand string contains
        // keywords of two groups, the group checked first wins.
        if (matchesAny(brand, manufacturer, HUAWEI_KEYWORDS)) {
            sRomInfo.name = HUAWEI_KEYWORDS[0];
            String version = getVersionProperty(KEY_EMUI_VERSION);
            // Keeps only the part after the first underscore, e.g. "X_9.1.0" gives "9.1.0"; a
            // value with no underscore is kept whole.
            String[] arr = version.split("_");
            if (arr.length > 1) {
                sRomInfo.version = arr[1];
            } else {
                sRomInfo.version = version;
            }
            return sRomInfo;
        }

        if (matchesAny(brand, manufacturer, VIVO_KEYWORDS)) {
            sRomInfo.name = VIVO_KEYWORDS[0];
            sRomInfo.version = getVersionProperty(KEY_VIVO_DISPLAY_ID);
            return sRomInfo;
        }

        if (matchesAny(brand, manufacturer, XIAOMI_KEYWORDS)) {
            sRomInfo.name = XIAOMI_KEYWORDS[0];
            sRomInfo.version = getVersionProperty(KEY_INCREMENTAL_VERSION);
            return sRomInfo;
        }

        if (matchesAny(brand, manufacturer, OPPO_KEYWORDS)) {
            sRomInfo.name = OPPO_KEYWORDS[0];
            sRomInfo.version = getVersionProperty(KEY_OPPO_ROM_VERSION);
            return sRomInfo;
        }

        if (matchesAny(brand, manufacturer, LETV_KEYWORDS)) {
            sRomInfo.name = LETV_KEYWORDS[0];
            sRomInfo.version = getVersionProperty(KEY_LETV_RELEASE_VERSION);
            return sRomInfo;
        }

        if (matchesAny(brand, manufacturer, QIHOO_KEYWORDS)) {
            sRomInfo.name = QIHOO_KEYWORDS[0];
            sRomInfo.version = getVersionProperty(KEY_UI_VERSION);
            return sRomInfo;
        }

        if (matchesAny(brand, manufacturer, ZTE_KEYWORDS)) {
            sRomInfo.name = ZTE_KEYWORDS[0];
            sRomInfo.version = getVersionProperty(KEY_MIFAVOR_VERSION);
            return sRomInfo;
        }

        if (matchesAny(brand, manufacturer, ONEPLUS_KEYWORDS)) {
            sRomInfo.name = ONEPLUS_KEYWORDS[0];
            sRomInfo.version = getVersionProperty(KEY_ROM_VERSION);
            return sRomInfo;
        }

        if (matchesAny(brand, manufacturer, NUBIA_KEYWORDS)) {
            sRomInfo.name = NUBIA_KEYWORDS[0];
            sRomInfo.version = getVersionProperty(KEY_ROM_ID);
            return sRomInfo;
        }

        // From here on, groups have no dedicated property key: they only set the name, and the
        // version is read once after the chain.
        if (matchesAny(brand, manufacturer, COOLPAD_KEYWORDS)) {
            sRomInfo.name = COOLPAD_KEYWORDS[0];
        } else if (matchesAny(brand, manufacturer, LG_KEYWORDS)) {
            sRomInfo.name = LG_KEYWORDS[0];
        } else if (matchesAny(brand, manufacturer, GOOGLE_KEYWORDS)) {
            sRomInfo.name = GOOGLE_KEYWORDS[0];
        } else if (matchesAny(brand, manufacturer, SAMSUNG_KEYWORDS)) {
            sRomInfo.name = SAMSUNG_KEYWORDS[0];
        } else if (matchesAny(brand, manufacturer, MEIZU_KEYWORDS)) {
            sRomInfo.name = MEIZU_KEYWORDS[0];
        } else if (matchesAny(brand, manufacturer, LENOVO_KEYWORDS)) {
            sRomInfo.name = LENOVO_KEYWORDS[0];
        } else if (matchesAny(brand, manufacturer, SMARTISAN_KEYWORDS)) {
            sRomInfo.name = SMARTISAN_KEYWORDS[0];
        } else if (matchesAny(brand, manufacturer, HTC_KEYWORDS)) {
            sRomInfo.name = HTC_KEYWORDS[0];
        } else if (matchesAny(brand, manufacturer, SONY_KEYWORDS)) {
            sRomInfo.name = SONY_KEYWORDS[0];
        } else if (matchesAny(brand, manufacturer, GIONEE_KEYWORDS)) {
            sRomInfo.name = GIONEE_KEYWORDS[0];
        } else if (matchesAny(brand, manufacturer, MOTOROLA_KEYWORDS)) {
            sRomInfo.name = MOTOROLA_KEYWORDS[0];
        } else {
            // No group matched, so the lowercased manufacturer (or UNKNOWN) becomes the name, and
            // every is* check returns false.
            sRomInfo.name = manufacturer;
        }

        // An empty key makes getVersionProperty skip the property lookup and use Build.DISPLAY
        // directly.
        sRomInfo.version = getVersionProperty("");

        return sRomInfo;
    }

    /**
     * Both inputs are already lowercased and never null, because getBrand and getManufacturer
     * return UNKNOWN instead of empty or null.
     */
    private static boolean matchesAny(String brand, String manufacturer, String... keywords) {
        for (String keyword : keywords) {
            // Substring test, not equality: a brand of "abclg" would match a keyword "lg".
            if (brand.contains(keyword) || manufacturer.contains(keyword)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 厂商.
     */
    private static String getManufacturer() {
        try {
            String manufacturer = android.os.Build.MANUFACTURER;
            if (!TextUtils.isEmpty(manufacturer)) {
                // Lowercased so it can be compared with the lowercase keywords.
                return manufacturer.toLowerCase();
            }
        } catch (Throwable t) {
            MLog.logThrowable(TAG, t);
        }
        return UNKNOWN;
    }

    /**
     * 品牌.
     */
    private static String getBrand() {
        try {
            String brand = android.os.Build.BRAND;
            if (!TextUtils.isEmpty(brand)) {
                return brand.toLowerCase();
            }
        } catch (Throwable t) {
            MLog.logThrowable(TAG, t);
        }
        return UNKNOWN;
    }

    /**
     * 版本.
     */
    private static String getVersionProperty(String key) {
        // Always returns a non-empty string: property value, else lowercased Build.DISPLAY, else
        // UNKNOWN. Only the Build.DISPLAY fallback is lowercased.
        String result = "";
        if (!TextUtils.isEmpty(key)) {
            result = getPropertyValue(key);
        }
        // Also catches a property that literally reads back as UNKNOWN.
        if (TextUtils.isEmpty(result) || result.equals(UNKNOWN)) {
            try {
                String osDisplay = android.os.Build.DISPLAY;
                if (!TextUtils.isEmpty(osDisplay)) {
                    result = osDisplay.toLowerCase();
                }
            } catch (Throwable t) {
                MLog.logThrowable(TAG, t);
            }
        }
        if (TextUtils.isEmpty(result)) {
            return UNKNOWN;
        }
        return result;
    }

    /**
     * 获取属性.
     */
    private static String getPropertyValue(String property) {
        // Each source returns "" on failure, so an empty result moves on to the next source.
        String result = getPropByCommand(property);
        if (!TextUtils.isEmpty(result)) {
            return result;
        }
        result = getPropFromBuildProp(property);
        // On API 28 (P) and above the reflective SystemProperties lookup is never tried, and the
        // build.prop result is returned even when empty.
        if (!TextUtils.isEmpty(result) || android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return result;
        }
        result = getPropBySystemProperties(property);
        return result;
    }

    private static String getPropByCommand(String propName) {

        BufferedReader bufferedReader = null;
        try {
            // Runs the getprop shell command as a separate process; an unset property prints an
            // empty line, which comes back here as "".
            Process process = Runtime.getRuntime().exec("getprop " + propName);
            bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()), 1024);
            // Only the first output line is read, so multi-line values are cut short.
            String line = bufferedReader.readLine();
            if (line != null) {
                return line;
            }
        } catch (IOException e) {
            MLog.logThrowable(TAG, e);
        } finally {
            try {
                if (bufferedReader != null) {
                    bufferedReader.close();
                }
            } catch (IOException e) {
                MLog.logThrowable(TAG, e);
            }
        }
        return "";
    }

    private static String getPropFromBuildProp(String property) {
        FileInputStream inputStream = null;
        try {
            Properties properties = new Properties();
            // Loads the whole build.prop as a Properties file on each call; any read or parse
            // error is logged and "" is returned.
            inputStream = new FileInputStream(new File(Environment.getRootDirectory(), "build.prop"));
            properties.load(inputStream);
            return properties.getProperty(property, "");
        } catch (Exception e) {
            MLog.logThrowable(TAG, e);
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
                MLog.logThrowable(TAG, e);
            }
        }
        return "";
    }

    private static String getPropBySystemProperties(String property) {
        try {
            // Reaches the hidden SystemProperties class through reflection; any lookup or
            // invocation failure is logged and "" is returned.
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method getMethod = clazz.getMethod("get", String.class, String.class);
            // get is static, so the receiver passed to invoke is ignored; the "" argument is the
            // default for an unset key.
            return (String) getMethod.invoke(clazz, property, "");
        } catch (Exception e) {
            MLog.logThrowable(TAG, e);
        }
        return "";
    }

    public static String getRomVersion() {
        // Never null or empty, since getVersionProperty substitutes UNKNOWN.
        return getRomInfo().getVersion();
    }

    /**
     * Fields are written only by the enclosing RomUtils, which nested-class access allows; callers
     * read them through the getters.
     */
    public static class RomInfo {
        private String name;
        private String version;

        public String getName() {
            return name;
        }

        public String getVersion() {
            return version;
        }

        public String getNameAndVersion() {
            // Joins with an underscore, e.g. name "abc" and version "1.0" give "abc_1.0".
            return name + "_" + version;
        }

        @Override
        public String toString() {
            return "RomInfo{name=" + name + ", version=" + version + "}";
        }
    }
}
