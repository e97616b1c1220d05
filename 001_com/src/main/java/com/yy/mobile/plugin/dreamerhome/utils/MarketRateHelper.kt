/*
 * Sends the user to an app store details page for this app's own package, choosing a
 * store-specific intent by device manufacturer and, for OPPO-family and vivo-family devices, by
 * the installed store's version code. rateApp is the only public entry: it tests vendors in a
 * fixed order and calls the first matching opener. openGenericMarket is the fallback both for
 * rateApp and for the OPPO and vivo openers. Version lookups go through getVersionCode, which
 * yields -1 when the package is missing or the lookup throws, so an absent store always fails the
 * version thresholds. No state is kept between calls.
 */
package com.yy.mobile.plugin.dreamerhome.utils

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import com.yy.mobile.util.log.Logger
import com.yy.peiwan.baseui.widget.toast.ToastUtil
import com.yy.sec.yyprivacysdk.lib.DisplayHelper

/**
 * 评分跳转封装类
 */
@Suppress("DEPRECATION")
object MarketRateHelper {

    /**
     * Log tag shared by getVersionCode and the manufacturer checks.
     */
    private const val TAG = "RateMeHelper"

    /**
     * 打开 华为应用市场
     */
    private fun openHuaweiMarket(activity: Activity) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.setPackage(HUAWEI_MARKET_PKG)
        intent.data = Uri.parse("market://details?id=${activity.packageName}")
        // Checking resolveActivity first means startActivity is only called when a handler exists
        // inside the Huawei store package; otherwise a toast is shown instead of an
        // ActivityNotFoundException.
        if (intent.resolveActivity(activity.packageManager) != null) {
            activity.startActivity(intent)
        } else {
            ToastUtil.show("未安装应用市场")
        }
    }

    /**
     * 打开 小米应用市场
     */
    private fun openXiaomiMarket(activity: Activity) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.setPackage(XIAOMI_MARKET_PKG)
        // Same flow as the Huawei opener, but pinned to the Xiaomi store package and with an extra
        // back=true query parameter on the details URI.
        intent.data = Uri.parse("market://details?id=${activity.packageName}&back=true")
        if (intent.resolveActivity(activity.packageManager) != null) {
            activity.startActivity(intent)
        } else {
            ToastUtil.show("未安装应用市场")
        }
    }

    /**
     * 保底方案，直接打开应用市场
     */
    private fun openGenericMarket(activity: Activity) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.data = Uri.parse("market://details?id=${activity.packageName}")
        if (intent.resolveActivity(activity.packageManager) != null) {
            activity.startActivity(intent)
        } else {
            ToastUtil.show("未安装应用市场")
        }
    }

    /**
     * 打开OPPO应用市场评分
     */
    private fun openOppoComment(activity: Activity) {
        // Both OPPO store versions are read with isLong=true, so on API 28 and above the full long
        // version code is compared.
        val heyTapVer = getVersionCode(activity, HEYTAP_MARKET_PKG, true)
        val oppoStoreVer = getVersionCode(activity, OPPO_MARKET_PKG, true)
        val pkg: String
        val uri = OPPO_COMMENT_URI_PREFIX + activity.packageName

        // HeyTap is preferred when both qualify; e.g. heyTapVer 83000 and oppoStoreVer 90000 picks
        // the OPPO store, while both at -1 falls through to the generic opener.
        pkg = if (heyTapVer >= OPPO_MIN_VERSION) {
            HEYTAP_MARKET_PKG
        } else if (oppoStoreVer >= OPPO_MIN_VERSION) {
            OPPO_MARKET_PKG
        } else {
            // The early return keeps the oaps intent below from being built when neither store
            // reaches OPPO_MIN_VERSION.
            openGenericMarket(activity)
            return
        }

        try {
            val intent = Intent()
            intent.action = Intent.ACTION_VIEW
            intent.addCategory(Intent.CATEGORY_DEFAULT)
            intent.setPackage(pkg)
            intent.data = Uri.parse(uri)
            // Unlike the other openers this launch is not checked with resolveActivity; a missing
            // handler surfaces as an exception that is only printed.
            activity.startActivityForResult(intent, 100)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Opens the vivo store details page with th_name=need_comment on the URI, falling back to the
     * generic opener rather than a toast when the vivo store cannot handle it.
     */
    private fun openVivoComment(activity: Activity) {
        val uri = Uri.parse("market://details?id=${activity.packageName}&th_name=need_comment")
        val intent = Intent(Intent.ACTION_VIEW, uri)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.setPackage(VIVO_APPSTORE_PKG)
        if (intent.resolveActivity(activity.packageManager) != null) {
            activity.startActivity(intent)
        } else {
            openGenericMarket(activity)
        }
    }

    /**
     * Returns the installed version code of targetPackageName, or -1 when the lookup returns null
     * or throws; the exception is logged, not rethrown.
     */
    private fun getVersionCode(context: Activity, targetPackageName: String, isLong: Boolean): Long {
        try {
            val info = DisplayHelper.getPackageInfo(context.packageManager, targetPackageName, PackageManager.GET_META_DATA)
            if (info != null) {
                // longVersionCode only exists from Android P; below that, or when isLong is false,
                // the int versionCode is widened to Long.
                return if (isLong && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    info.longVersionCode
                } else {
                    info.versionCode.toLong()
                }
            }
        } catch (e: Exception) {
            Logger.error(TAG, "getVersionCode error, packageName = $targetPackageName", e)
        }
        return -1
    }

    private fun isVivo(activity: Activity): Boolean {
        val management = Build.MANUFACTURER
        Logger.info(TAG, "isVivo called, manufacturer = $management")
        // Names match ignoring case, and a vivo or iqoo device still needs a store version of at
        // least 5020, so a missing store (-1) returns false.
        if (management.equals("vivo", true) || management.equals("iqoo", true)) {
            val vivoAppStoreVer = getVersionCode(activity, VIVO_APPSTORE_PKG, false)
            Logger.info(TAG, "vivoAppStoreVer = $vivoAppStoreVer")
            return vivoAppStoreVer >= 5020L
        }
        return false
    }

    private fun isOppo(activity: Activity): Boolean {
        val management = Build.MANUFACTURER
        Logger.info(TAG, "isOppo called, manufacturer = $management")
        // Three manufacturer names count as the OPPO family; the result is true only if either
        // store is at or above OPPO_MIN_VERSION.
        if (management.equals("oppo", true) || management.equals("oneplus", true) || management.equals("realme", true)) {
            val heyTapVer = getVersionCode(activity, HEYTAP_MARKET_PKG, true)
            val oppoStoreVer = getVersionCode(activity, OPPO_MARKET_PKG, true)
            Logger.info(TAG, "heyTapVer = $heyTapVer, oppoStoreVer = $oppoStoreVer")
            return if (heyTapVer >= OPPO_MIN_VERSION || oppoStoreVer >= OPPO_MIN_VERSION) {
                true
            } else {
                false
            }
        }
        return false
    }

    private fun isHuawei(activity: Activity): Boolean {
        val management = Build.MANUFACTURER
        Logger.info(TAG, "isHuawei called, manufacturer = $management")
        // The Huawei and Xiaomi checks look only at the manufacturer, with no store version test.
        return management.equals("huawei", true)
    }

    private fun isXiaomi(activity: Activity): Boolean {
        val management = Build.MANUFACTURER
        Logger.info(TAG, "isXiaoMi called, manufacturer = $management")
        return management.equals("xiaomi", true)
    }

    /**
     * 拉取评分API，直接吊起应用市场
     */
    fun rateApp(activity: Activity) {
        // The first true check wins, and only the OPPO and vivo checks read package versions; a
        // Xiaomi device without the Xiaomi store gets a toast, not the generic fallback.
        when {
            isOppo(activity) -> openOppoComment(activity)
            isVivo(activity) -> openVivoComment(activity)
            isXiaomi(activity) -> openXiaomiMarket(activity)
            isHuawei(activity) -> openHuaweiMarket(activity)
            else -> openGenericMarket(activity)
        }
    }

    private const val HEYTAP_MARKET_PKG = "com.heytap.market"
    private const val VIVO_APPSTORE_PKG = "com.bbk.appstore"
    private const val OPPO_MARKET_PKG = "com.oppo.market"
    private const val XIAOMI_MARKET_PKG = "com.xiaomi.market"
    private const val HUAWEI_MARKET_PKG = "com.huawei.appmarket"
    /**
     * Compared against both OPPO store version codes in isOppo and in openOppoComment, so the two
     * methods agree on which devices qualify.
     */
    private const val OPPO_MIN_VERSION = 84000
    /**
     * The app's package name is appended to this prefix in openOppoComment.
     */
    private const val OPPO_COMMENT_URI_PREFIX ="oaps://mk/developer/comment?pkg="
}
