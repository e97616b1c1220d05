/*
 * Resolves this app's push settings and checks which vendor push channel the device can use. Most
 * getters read one key from the app's manifest meta-data through PackageManager. When the key or
 * the meta-data is missing they log and return null or a default, and they swallow exceptions.
 * init copies the vendor keys into static volatile caches. The Umeng and Xiaomi getters return a
 * non-empty cache before reading meta-data, and isSupportMeizuPush reads only the Meizu caches, so
 * Meizu is reported as supported only after init. The app key and the two tickets prefer debug
 * overrides over meta-data, and other helpers query ActivityManager or read system properties by
 * reflection.
 */
package com.yy.pushsvc.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.heytap.msp.push.HeytapPushManager;
import com.huawei.hms.api.HuaweiApiAvailability;
import com.vivo.push.PushClient;
import com.yy.pushsvc.CommonHelper;
import com.yy.pushsvc.PushDBHelper;

import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.List;

public class AppPackageUtil {
    private static final String TAG = "AppPackageUtil";

    /**
     * Vendor keys cached by init. Within this class, the Umeng and Xiaomi values short-circuit
     * their getters, the Meizu pair decides isSupportMeizuPush, and the vivo and Oppo values are
     * only logged by init.
     */
    private static volatile String mUmengAppKey = null, mUmengScret = null, mVivoAppId = null;
    private static volatile String mVivoApiKey = null, mOppoAppkey = null, mOppoAppSecret = null;
    private static volatile String mMeizuAppId = null, mMeizuAppKey = null;
    private static volatile String mXiaomiId = null, mXiaomiKey = null;

    /**
     * Meta-data key read by getPushEfoxAppId, both as a string and as an int.
     */
    private static String EFOX_PUSH_APPID_NAME = "EFOX_PUSH_APPID";

    //for debug
    private static volatile int newAppkey = 0;
    /**
     * Debug ticket overrides. They are set through the setters below or loaded once from
     * CommonHelper by the ticket getters. A non-empty value wins over the manifest ticket.
     */
    private static volatile String newPushAuthUniTicket = "";
    private static volatile String newPushRegUniTicket = "";

    private static String _currentProcessName = "";

    // for test
    public static void setAppKey(int appKey) {
        // Only a value above zero makes init persist the debug data, so call this before init.
        newAppkey = appKey;
    }

    public static void setPushAuthUniTicket(String pushAuthUniTicket) {
        newPushAuthUniTicket = pushAuthUniTicket;
    }

    public static void setPsetPushRegUniTicket(String pushRegUniTicket) {
        newPushRegUniTicket = pushRegUniTicket;
    }

    public static String getAppVersion(Context context) {
        return CommonHelper.getAppVer(context);
    }

    // Oppo push
    public static String getOpushAppkey(Context context) {
        try {
            // The manifest meta-data Bundle is null when the app declares no meta-data. The
            // resulting NullPointerException lands in the catch, so the method returns null.
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA);
            if (appInfo.metaData.containsKey("OPUSH_APPKEY")) {
                return appInfo.metaData.getString("OPUSH_APPKEY");
            } else {
                PushLog.log("AppPackageUtil.getOpushAppkey metaData has no OPUSH_APPKEY: ");
            }
        } catch (Exception e) {
            PushLog.log("AppPackageUtil.getOpushAppkey error: " + StringUtil.exception2String(e));
        }
        return null;
    }

    // Oppo push
    public static String getOpushAppSecret(Context context) {
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA);
            if (appInfo.metaData.containsKey("OPUSH_APPSECRET")) {
                return appInfo.metaData.getString("OPUSH_APPSECRET");
            } else {
                PushLog.log("AppPackageUtil.getOpushAppSecret metaData has no OPUSH_APPSECRET");
            }
        } catch (Exception e) {
            PushLog.log("AppPackageUtil.getOpushAppSecret error: " + StringUtil.exception2String(e));
        }
        return null;
    }

    public static String getVivoApiKey(Context context) {
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA);
            if (appInfo.metaData.containsKey("com.vivo.push.api_key")) {
                // The result stays a String only when the value is stored as a string.
                // Bundle.getString gives null for a value of another type.
                return appInfo.metaData.getString("api_key");
            } else {
                PushLog.log("AppPackageUtil.getVivoApiKey metaData has no api_key");
            }
        } catch (Exception e) {
            PushLog.log("AppPackageUtil.getVivoApiKey error: " + StringUtil.exception2String(e));
        }
        return null;
    }

    public static String getVivoAppId(Context context) {
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA);
            if (appInfo.metaData.containsKey("com.vivo.push.app_id")) {
                // Bundle.getInt returns 0 for a missing key or a non-int value, and String.valueOf
                // turns that into "0", not null.
                return String.valueOf(appInfo.metaData.getInt("app_id"));
            } else {
                PushLog.log("AppPackageUtil.getVivoAppId metaData has no app_id");
            }
        } catch (Throwable e) {
            PushLog.log("AppPackageUtil.getVivoAppId error: " + StringUtil.exception2String(e));
        }
        return null;
    }

    // 获取友盟 UMENG_APPKEY
    public static String getUmengAppKey(Context context) {
        // A non-empty cache from an earlier init skips the PackageManager lookup. On the first
        // init the cache is still null, so meta-data is read.
        if (!StringUtil.isNullOrEmpty(mUmengAppKey)) {
            return mUmengAppKey;
        }
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA);
            if (appInfo.metaData.containsKey("UMENG_APPKEY")) {
                return appInfo.metaData.getString("UMENG_APPKEY");
            } else {
                PushLog.log(TAG, ".getUmengAppKey metaData has no UMENG_APPKEY");
                return mUmengAppKey;
            }
        } catch (Exception e) {
            PushLog.log(TAG, ".getUmengAppKey error: " + Log.getStackTraceString(e));
        }
        return null;
    }

    // 获取友盟 UMENG_MESSAGE_SECRET
    public static String getUmengScret(Context context) {
        if (!StringUtil.isNullOrEmpty(mUmengScret)) {
            return mUmengScret;
        }
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA);
            if (appInfo.metaData.containsKey("UMENG_MESSAGE_SECRET")) {
                return appInfo.metaData.getString("UMENG_MESSAGE_SECRET");
            } else {
                PushLog.log(TAG, ".getUmengScret metaData has no UMENG_MESSAGE_SECRET");
                return mUmengScret;
            }
        } catch (Exception e) {
            PushLog.log(TAG, ".getUmengScret error: " + Log.getStackTraceString(e));
        }
        return null;
    }

    // 获取小米推送 XIAOMI_APPID
    public static String getXiaomiAppid(Context context) {
        // Same cache-first pattern as the Umeng getters. isSupportMipush calls this before init
        // has filled the cache, so it falls through to meta-data then.
        if (!StringUtil.isNullOrEmpty(mXiaomiId)) {
            return mXiaomiId;
        }
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA);
            if (appInfo.metaData.containsKey("XIAOMI_APPID")) {
                return appInfo.metaData.getString("XIAOMI_APPID");
            } else {
                PushLog.log(TAG, ".getXiaomiAppid metaData has no XIAOMI_APPID: ");
                return mXiaomiId;
            }
        } catch (Exception e) {
            PushLog.log(TAG, ".getXiaomiAppid error: " + StringUtil.exception2String(e));
        }
        return null;
    }

    // 获取小米推送 XIAOMI_APPKEY
    public static String getXiaomiAppkey(Context context) {
        if (!StringUtil.isNullOrEmpty(mXiaomiKey)) {
            return mXiaomiKey;
        }
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA);
            if (appInfo.metaData.containsKey("XIAOMI_APPKEY")) {
                return appInfo.metaData.getString("XIAOMI_APPKEY");
            } else {
                PushLog.log(TAG, ".getXiaomiAppkey metaData has no XIAOMI_APPKEY: ");
                return mXiaomiKey;
            }
        } catch (Exception e) {
            PushLog.log(TAG, ".getXiaomiAppkey error: " + StringUtil.exception2String(e));
        }
        return null;
    }

    // 获取 meizu appid 信息
    public static String getMeizuPushAppId(Context context) {
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA);
            if (appInfo.metaData.containsKey("MEIZU_APPID")) {
                // A numeric manifest value arrives as an int. If MEIZU_APPID was stored as a
                // string, getInt yields 0 and the method returns "0", which isSupportMeizuPush
                // treats as configured.
                return String.valueOf(appInfo.metaData.getInt("MEIZU_APPID"));
            } else {
                PushLog.log("AppPackageUtil.getMeizuPushAppId metaData has no MEIZU_APPID");
            }
        } catch (Exception e) {
            PushLog.log("AppPackageUtil.getMeizuPushAppId error: " + StringUtil.exception2String(e));
        }
        return null;
    }

    // 获取 meizu appkey 信息
    public static String getMeizuPushAppKey(Context context) {
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA);
            if (appInfo.metaData.containsKey("MEIZU_APPKEY")) {
                return appInfo.metaData.getString("MEIZU_APPKEY");
            } else {
                PushLog.log("AppPackageUtil.getMeizuPushAppKey metaData has no MEIZU_APPKEY");
            }
        } catch (Exception e) {
            PushLog.log("AppPackageUtil.getMeizuPushAppKey error: " + StringUtil.exception2String(e));
        }
        return null;
    }

    /**
     * 获取该应用的 EFOX_PUSH_APPID
     */
    public static String getPushEfoxAppId(Context context) {
        // Returns "" only for a null context or an exception thrown before assignment. A missing
        // key leaves getString's null here, and the int fallback of 0 does not replace it, so
        // callers can get null.
        String EfoxPushKey = "";
        if (context == null) {
            return "";
        }
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA);
            EfoxPushKey = appInfo.metaData.getString(EFOX_PUSH_APPID_NAME);
            // A manifest value made only of digits is stored as an int, so getString returns null
            // for it. For example, an int value of 12345 gives a getInt result of 12345, which
            // becomes "12345". Zero is treated as absent.
            if (TextUtils.isEmpty(EfoxPushKey)) {
                int tmp = appInfo.metaData.getInt(EFOX_PUSH_APPID_NAME);
                if (tmp != 0) {
                    EfoxPushKey = String.valueOf(tmp);
                }
            }
        } catch (Exception e) {
            PushLog.log("AppPushInfo.getYYKey error: " + StringUtil.exception2String(e));
        }

        return EfoxPushKey;
    }

    /**
     * 获取应用的 AppKey, 优先使用调试设置的值
     */
    public static int getAppKey(Context context) {
        // Priority: a non-zero debug key from setAppKey, then CommonHelper.getDebugAppkey, then
        // the manifest int. Any failure gives 0.
        if (context == null) {
            return 0;
        }
        try {
            if (newAppkey == 0) {
                // The loaded debug key is written back into the volatile field, so later calls
                // skip CommonHelper while it stays non-zero.
                newAppkey = CommonHelper.getDebugAppkey(context);
            }
            if (newAppkey == 0) {
                ApplicationInfo appInfo = context.getPackageManager()
                        .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                // The test flag picks the debug key name. A missing key makes Bundle.getInt return
                // 0, the same value as the error path.
                String key = CommonHelper.getTestFlag(context) ? "appKeyDebug" : "appKey";
                return appInfo.metaData.getInt(key);
            } else {
                PushLog.log(TAG, "- getAppKey: Use Debug PushAppKey=" + newAppkey);
                return newAppkey;
            }
        } catch (Throwable e) {
            PushLog.log("AppPackageUtil.getAppKey error: " + StringUtil.exception2String(e));
        }
        return 0;
    }

    /**
     * 返回固定的假 Mac 地址
     */
    public static String getFackMac() {
        // A constant string that callers receive in place of a device MAC address.
        return "YY_FAKE_MAC";
    }

    // 获取设备所属支持的第三方推送的类型
    public static String getSysSupportType(Context context) {
        // The checks run in a fixed priority order and the first match wins. A device that passes
        // none of them gets "yypush". The Oppo check can initialise HeytapPushManager as a side
        // effect, so it runs on every device that fails the MIUI check first. For example, a
        // Huawei phone with HMS available goes through the Xiaomi, Oppo, vivo and Meizu checks
        // before returning "HUAWEI".
        if (AppPackageUtil.isSupportMipush(context)) {
            return "Xiaomi";
        } else if (AppPackageUtil.isSupportOpush(context)) {
            return "OPPO";
        } else if (AppPackageUtil.isSupportVivoPush(context)) {
            return "vivo";
        } else if (AppPackageUtil.isSupportMeizuPush(context)) {
            return "Meizu";
        } else if (AppPackageUtil.isSupportHms(context)) {
            return "HUAWEI";
        } else if (AppPackageUtil.isSupportHonor(context)) {
            return "HONOR";
        }
        return "yypush";
    }

    public static boolean isMainProcess(Context context) {
        return true;
    }

    // 获取sdk版本
    public static int getSDKVersion() {
        // Any Throwable while reading SDK_INT makes the result 0.
        int sdkVersion = 0;
        try {
            int version = Build.VERSION.SDK_INT;
            sdkVersion = version;
        } catch (Throwable e) {
            PushLog.log("AppPushInfo.getSDKVersion error: " + Log.getStackTraceString(e));
        }
        return sdkVersion;
    }

    public static boolean isPackageRunning(Context context, String packageName) {
        boolean isPackageRunning = false;

        try {
            ActivityManager am = (ActivityManager) context
                    .getSystemService(Context.ACTIVITY_SERVICE);
            // The process list comes from a helper class, not from ActivityManager directly. A
            // null list throws inside the loop and is caught, so the method returns false.
            List<ActivityManager.RunningAppProcessInfo> list = com.yy.sec.yyprivacysdk.lib.DisplayHelper.getRunningAppProcesses(am);

            for (ActivityManager.RunningAppProcessInfo ai : list) {
                // Only a process whose name equals the package name exactly counts, which is
                // normally the main process. A process named with a suffix such as ":remote" does
                // not match. Pid 0 is excluded.
                if (packageName.equals(ai.processName) && ai.pid != 0) {
                    isPackageRunning = true;
                    break;
                }
            }
        } catch (Exception e) {
            PushLog.log("AppPackageUtil.isPackageRunning error: " + StringUtil.exception2String(e));
        }
        return isPackageRunning;
    }

    private static ActivityManager.RunningServiceInfo getServiceInfo(
            Context context, String pkgName, String className) {
        // Null arguments return null, which isServiceRunning reports as not running.
        if ((context == null) || (pkgName == null) || (className == null)) {
            return null;
        }
        try {
            ActivityManager am = (ActivityManager) context
                    .getSystemService(Context.ACTIVITY_SERVICE);
            // Integer.MAX_VALUE asks for every running service ActivityManager will report, so the
            // loop sees the full list instead of a capped prefix.
            List<ActivityManager.RunningServiceInfo> serviceList = am
                    .getRunningServices(Integer.MAX_VALUE);
            if (serviceList.size() <= 0)
                return null;

            for (int i = 0; i < serviceList.size(); i++) {
                String sClassName = serviceList.get(i).service.getClassName()
                        .toString();// 得到的是 进程中class的名字
                String sPkgName = serviceList.get(i).service.getPackageName()
                        .toString();
                int pid = serviceList.get(i).pid;

                // 满足这3个条件,认为服务仍在
                if ((sClassName.compareTo(className) == 0)

                        && (pkgName.compareTo(sPkgName) == 0)

                        && (pid != 0))
                    return serviceList.get(i); // 有服务的相关信息
            }
            return null;
        } catch (Exception e) {
            PushLog.log("AppPackageUtil.getServiceInfo error: " + StringUtil.exception2String(e));
            return null;
        }
    }

    /**
     * 根据包名判断服务是否启动
     */
    public static boolean isServiceRunning(Context context, String pkgName, String className) {
        return getServiceInfo(context, pkgName, className) != null;
    }

    /**
     * 根据包名返回该包的运行状态
     * -2 表示参数无效 -1 表示状态没有 0表示未运行 1表示前台运行 2表示后台运行 3表示其他状态
     */
    public static int getAppRunningStatus(Context context, String pkgName) {
        // An empty package name counts as invalid, just like null.
        if (context == null || pkgName == null || pkgName.equals("")) {
            return -2;
        }
        try {
            ActivityManager am = (ActivityManager) context
                    .getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> processesInfos = com.yy.sec.yyprivacysdk.lib.DisplayHelper.getRunningAppProcesses(am);
            // A null or empty process list gives -1, not 0. 0 means the list was non-empty but
            // held no process with this exact name.
            if (processesInfos != null && processesInfos.size() != 0) {
                Iterator<ActivityManager.RunningAppProcessInfo> it = processesInfos.iterator();
                while (it.hasNext()) {
                    ActivityManager.RunningAppProcessInfo rapi = it.next();
                    if (rapi == null) {
                        continue;
                    }
                    // Only the first process whose name equals the package decides the result. The
                    // codes depend on exact importance values: FOREGROUND gives 1, BACKGROUND
                    // gives 2, and any other level, such as visible or service, gives 3. A process
                    // with a null name throws, and the catch turns that into -1.
                    if (rapi.processName.equals(pkgName)) {
                        if (rapi.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                            return 1;
                        } else if (rapi.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND) {
                            return 2;
                        } else {
                            return 3;
                        }
                    }
                }
                return 0;
            } else {
                return -1;
            }
        } catch (Exception e) {
            PushLog.log("AppPackageUtil.getAppRunningStatus error: " + StringUtil.exception2String(e));
        }

        return -1;
    }

    // 判断当前应用是否在前台
    public static boolean isAppInFrontground(Context context, String packageName) {
        try {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // Only the single top task is requested. The result is true only when that task's top
            // activity belongs to packageName. A null context, a null package name or a failed
            // lookup is caught and gives false.
            List<ActivityManager.RunningTaskInfo> runningTaskInfos = activityManager.getRunningTasks(1);
            if (runningTaskInfos.size() > 0) {
                if (packageName.equals(runningTaskInfos.get(0).topActivity.getPackageName()))
                    return true;
            }
        } catch (Exception e) {
            PushLog.log("AppPackageUtil.isAppInFrontground error: " + StringUtil.exception2String(e));
        }

        return false;
    }

    public static boolean isSupportMipush(Context context) {
        boolean result = false;
        try {
            // Both Xiaomi keys must be non-null and the ROM must be MIUI. An empty-string key
            // still counts as configured here, because only null is rejected.
            if (AppPackageUtil.getXiaomiAppid(context) != null && AppPackageUtil.getXiaomiAppkey(context) != null && isMiUi()) {
                result = true;
            }
        } catch (Throwable e) {
            PushLog.log(TAG, "- isSupportMipush: exception:" + e);
        }
        PushLog.log(TAG, "- isSupportMipush: " + result);
        return result;
    }

    public static boolean isMiUi() {
        // The MIUI check runs only after the device is already identified as Xiaomi by RomUtils.
        if (RomUtils.isXiaomi()) {
            return RomUtils.isMIUI();
        }
        return false;
    }

    public static boolean isSupportOpush(Context context) {
        boolean result = false;
        try {
            // The manager is initialised only while it has no register ID yet, so repeated checks
            // after registration skip init. isSupportPush is asked in every case.
            if (TextUtils.isEmpty(HeytapPushManager.getRegisterID())) {
                HeytapPushManager.init(context, true);
            }
            result = HeytapPushManager.isSupportPush(context);
        } catch (Throwable e) {
            PushLog.log(TAG, "- isSupportOpush: exception:" + e);
        }
        PushLog.log(TAG, "- isSupportOpush: " + result);
        return result;
    }

    public static boolean isSupportVivoPush(Context context) {
        boolean result = false;
        try {
            String manufacturer = Build.MANUFACTURER;
            // The manufacturer must equal "vivo" exactly, case-sensitive, and the vivo client must
            // also report support. Any Throwable from the client, for example when its SDK is
            // absent at runtime, is caught and gives false.
            if (manufacturer != null && manufacturer.equals("vivo") && PushClient.getInstance(context).isSupport()) {
                result = true;
            }
        } catch (Throwable e) {
            PushLog.log(TAG, "- isSupportVivoPush: exception:" + e);
        }
        PushLog.log(TAG, "- isSupportVivoPush: " + result);
        return result;
    }

    public static boolean isSupportMeizuPush(Context context) {
        boolean result = false;
        try {
            // This reads only the fields cached by init and never reads meta-data itself. Before
            // init, both fields are null, so the result is false even on a Meizu device.
            if (MzSystemUtil.isMeizu()
                    && mMeizuAppId != null
                    && mMeizuAppKey != null) {
                result = true;
            }
        } catch (Throwable e) {
            PushLog.log(TAG, "- isSupportMeizuPush: exception:" + e);
        }
        PushLog.log(TAG, "- isSupportMeizuPush: " + result);
        return result;
    }

    public static boolean isSupportHonor(Context context) {
        boolean result = false;
        try {
            String manufacturer = Build.MANUFACTURER;
            // This check relies on the manufacturer string alone, matched exactly as "HONOR", with
            // no service availability check.
            if (manufacturer != null && manufacturer.equals("HONOR")) {
                result = true;
            }
        } catch (Throwable e) {
            PushLog.log(TAG, "- isSupportHonor: exception:" + e);
        }
        PushLog.log(TAG, "- isSupportHonor: " + result);
        return result;
    }

    public static boolean isSupportHms(Context context) {
        boolean result = false;
        try {
            String manufacturer = Build.MANUFACTURER;
            // The manufacturer must equal "HUAWEI" exactly before HMS availability is queried. Any
            // Throwable from that library is caught and gives false.
            if (manufacturer != null && manufacturer.equals("HUAWEI")) {
                // 0 表示 HMS 可用
                if (HuaweiApiAvailability.getInstance().isHuaweiMobileServicesAvailable(context) == 0) {
                    result = true;
                }
            }
        } catch (Throwable e) {
            PushLog.log(TAG, "- isSupportHms: exception:" + e);
        }
        PushLog.log(TAG, "- isSupportHms: " + result);

        return result;
    }

    public static String getAccountTicket(Context context) {
        try {
            // If no override is set, the debug ticket is loaded from CommonHelper and kept in the
            // volatile field for later calls.
            if (StringUtil.isNullOrEmpty(newPushAuthUniTicket)) {
                newPushAuthUniTicket = CommonHelper.getDebugAuthTicket(context);
            }
            if (!TextUtils.isEmpty(newPushAuthUniTicket)) {
                PushLog.log(TAG, "- getAccountTicket: Use Debug PushAuthUniTicket");
                return newPushAuthUniTicket;
            } else {
                // If there is no debug ticket, the test flag picks the manifest key. A missing key
                // returns null from Bundle.getString, while an exception returns "".
                ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                String key = CommonHelper.getTestFlag(context) ? "PushAuthUniTicketDebug" : "PushAuthUniTicket";
                return info.metaData.getString(key);
            }
        } catch (Throwable e) {
            PushLog.log(TAG, ".getAccountTicket error: " + StringUtil.exception2String(e));
        }
        return "";
    }

    public static String getRegisterTicket(Context context) {
        try {
            // Same resolution order as getAccountTicket, using the registration ticket override
            // and its own pair of manifest keys.
            if (StringUtil.isNullOrEmpty(newPushRegUniTicket)) {
                newPushRegUniTicket = CommonHelper.getDebugRegTicket(context);
            }
            if (!TextUtils.isEmpty(newPushRegUniTicket)) {
                PushLog.log(TAG, "- getRegisterTicket: Use Debug PushRegUniTicket");
                return newPushRegUniTicket;
            } else {
                ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                String key = CommonHelper.getTestFlag(context) ? "PushRegUniTicketDebug" : "PushRegUniTicket";
                return info.metaData.getString(key);
            }
        } catch (Throwable e) {
            PushLog.log(TAG, ".getRegisterTicket error: " + StringUtil.exception2String(e));
        }
        return "";
    }

    public static void init(Context context) {
        // The debug app key and both tickets are persisted only when a positive key was set
        // earlier through setAppKey, so the setters must run before init.
        if (AppPackageUtil.newAppkey > 0) {
            PushLog.log(TAG, "- init: Set Debug Data!");
            CommonHelper.setDebugInfo(context, AppPackageUtil.newAppkey, AppPackageUtil.newPushAuthUniTicket, AppPackageUtil.newPushRegUniTicket);
        }
        //用户定制的三方厂商push key
        mUmengAppKey = AppPackageUtil.getUmengAppKey(context);
        mUmengScret = AppPackageUtil.getUmengScret(context);
        mVivoAppId = AppPackageUtil.getVivoAppId(context);
        mVivoApiKey = AppPackageUtil.getVivoApiKey(context);
        mOppoAppkey = AppPackageUtil.getOpushAppkey(context);
        mOppoAppSecret = AppPackageUtil.getOpushAppSecret(context);
        mMeizuAppId = AppPackageUtil.getMeizuPushAppId(context);
        mMeizuAppKey = AppPackageUtil.getMeizuPushAppKey(context);
        mXiaomiId = AppPackageUtil.getXiaomiAppid(context);
        mXiaomiKey = AppPackageUtil.getXiaomiAppkey(context);
        // 密钥不写入日志, 只标明是否已配置
        PushLog.log(TAG, "- getThirdPartyParam: "
                + "\numeng[appkey=" + mUmengAppKey + ",scret=" + (mUmengScret == null ? null : "***") + "]"
                + "\nvivo[appid=" + mVivoAppId + ",appkey=" + mVivoApiKey + "]"
                + "\noppo[appkey=" + mOppoAppkey + ",appsec=" + (mOppoAppSecret == null ? null : "***") + "]"
                + "\nmeizu[appid=" + mMeizuAppId + ",appkey=" + mMeizuAppKey + "]"
                + "\nxiaomi[appid=" + mXiaomiId + ",appkey=" + mXiaomiKey + "]"
                + "\n");
    }

    public static String getSystemPropertyValue(String propName) {
        try {
            // This calls the hidden static SystemProperties.get(String) by reflection. The
            // receiver passed to invoke is ignored for a static method. Any Throwable, including a
            // missing class or method, returns "V0.0".
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method getMethod = clazz.getDeclaredMethod("get", new Class<?>[]{String.class});
            return (String) getMethod.invoke(clazz, new Object[]{propName});
        } catch (Throwable ex) {
            return "V0.0";
        }
    }

    public static String getChannelSwitch(String key, PushDBHelper pushDBHelper) {
        // A null helper and an absent key both give "", so callers cannot tell a missing switch
        // from one stored as empty.
        if (pushDBHelper == null) {
            return "";
        }

        return pushDBHelper.hasStrKey(key) ? pushDBHelper.getStrVal(key) : "";
    }

    public static String getEmuiVersion() {
        String emuiVersion = "";
        // The build property that is read to get the EMUI version string.
        final String KEY_EMUI_VERSION_CODE = "ro.build.version.emui";
        try {
            Class<?> spClz = Class.forName("android.os.SystemProperties");
            Method method = spClz.getDeclaredMethod("get", String.class);
            emuiVersion = (String) method.invoke(spClz, KEY_EMUI_VERSION_CODE);
            PushLog.log(TAG, ".uploadEmuiVersion version:" + emuiVersion);
            // Only a non-empty value is returned from inside the try. An empty or null property,
            // and every caught exception, falls through to the final "".
            if (!TextUtils.isEmpty(emuiVersion)) {
                return emuiVersion;
            }
        } catch (ClassNotFoundException e) {
            PushLog.log(TAG, ".uploadEmuiVersion exception:" + e.toString());
        } catch (LinkageError e) {
            PushLog.log(TAG, ".uploadEmuiVersion exception:" + e.toString());
        } catch (NoSuchMethodException e) {
            PushLog.log(TAG, ".uploadEmuiVersion exception:" + e.toString());
        } catch (NullPointerException e) {
            PushLog.log(TAG, ".uploadEmuiVersion exception:" + e.toString());
        } catch (Exception e) {
            PushLog.log(TAG, ".uploadEmuiVersion exception:" + e.toString());
        }

        return "";
    }
}
