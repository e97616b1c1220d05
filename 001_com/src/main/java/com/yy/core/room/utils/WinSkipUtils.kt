/*
 * Opens a web page in the window style picked by a WinType code: a full web view, a centered
 * dialog or a bottom half sheet. Every public skipWindow overload forwards to
 * skipWindowWithDismiss, which normalizes the ratio only for the half-sheet type and then calls
 * innerSkipWindow. That method reads the current activity from GlobleActivityManager and hands the
 * work to the WebActivityApi service from ServiceLocator, so nothing opens while either one is
 * unavailable.
 */
package com.yy.core.room.utils

import service.ServiceLocator

import web.WebActivityApi

import android.app.Activity

import androidx.annotation.FloatRange

import com.yy.common.javascript.HafWebDialogParams
import com.yy.common.javascript.LocationParams
import com.yy.core.room.bean.WinType
import com.yy.mobile.util.log.Logger
import com.yy.peiwan.util.GlobleActivityManager

object WinSkipUtils {

    const val TAG: String = "WinSkipUtils"

    /**
     * Maps a ratio given either as a fraction or as a percentage into [0.01, 1.0],
     * falling back to 1.0 when that is not possible.
     */
    private fun normalizeRadio(radio: Float): Float {
        val minRatio = 0.01F.toDouble()
        val maxRatio = 1.0

        val value = radio.toDouble()
        // The first pass picks a scale: 0.5 stays 0.5, 50 becomes 0.5 and 0.005 becomes 0.5;
        // values between 1.0 and 1.01, and NaN, fall through to else and give 1.
        val realRatio = when {
            value in minRatio..maxRatio -> radio
            value in 1.01..100.0 -> radio / 100F
            value < minRatio -> radio * 100F
            value > 100.0 -> radio / 100F
            else -> {
                if (Logger.isLoggable()) {
                    Logger.info(TAG, "skip window radio($radio) 必须在[0.01, 1.0] 或者在 [10.0, 100.0] 区间内")
                }
                1F
            }
        }
        // The second pass forces any result still outside [0.01, 1.0] to 1; for example, 250 gives
        // 2.5 and -0.5 gives -50, and both end as 1.
        val tempRatio = when{
            realRatio.toDouble() in minRatio..maxRatio -> realRatio
            else -> {
                Logger.info(TAG, "skip window radio($radio) 必须在[0.01, 1.0] 或者在 [10.0, 100.0] 区间内")
                1F
            }
        }
        return tempRatio
    }

    private fun innerSkipWindow(url: String?, winType: Int?,
                                @FloatRange(from = 0.01, to = 1.0) radio: Float, dimAmount: Float,
                                corner: HafWebDialogParams.Corner?,
                                isFullscreen: Boolean,
                                onDismiss: (() -> Unit)?) {
        val currActivity: Activity? = GlobleActivityManager.lifeCallback.currentActivity
        // A null activity, url or winType returns quietly, so onDismiss is not called in that
        // case.
        if(null == currActivity || null == url || null == winType){
            return
        }
        when(winType){
            // The Full branch, the unknown-type branch and the half-sheet fallback all open
            // toJSSupportedWebView, which receives neither onDismiss nor any ratio, dim or corner
            // setting.
            WinType.Full.type -> {
                ServiceLocator.getService(WebActivityApi::class.java)?.
                        toJSSupportedWebView(currActivity, url)
            }
            WinType.Center.type -> {
                val params = LocationParams()
                params.setActUrl(url)
                // The url serves as both the page url and the key.
                params.setActKey(url)
                // The default dimAmount of 1f is not passed on, which leaves whatever dim value
                // LocationParams already holds.
                if (dimAmount<1.0f){
                    params.setDimAmount(dimAmount)
                }
                ServiceLocator.getService(WebActivityApi::class.java)?.openDialogWebActivityWithCallback(currActivity, url, params, isFullscreen, onDismiss)
            }
            WinType.HalfBottom.type -> {
                val halfParams = HafWebDialogParams()
                halfParams.setActUrl(url)
                halfParams.setRatio(radio)
                halfParams.setDimAmount(dimAmount)
                halfParams.setCorner(corner)
                // If opening the half sheet throws, the page opens through toJSSupportedWebView
                // instead, and the error is logged.
                try {
                    ServiceLocator.getService(WebActivityApi::class.java)?.openHafWebActivityWithCallback(currActivity, url, halfParams, isFullscreen, onDismiss)
                } catch (e: Exception) {
                    ServiceLocator.getService(WebActivityApi::class.java)?.
                            toJSSupportedWebView(currActivity, url)
                    Logger.info(TAG, "innerSkipWindow openHafWebActivity error $e")
                }
            }
            else ->{
                ServiceLocator.getService(WebActivityApi::class.java)?.
                        toJSSupportedWebView(currActivity, url)
            }
        }
    }

    /**
     * These static overloads let Java callers fill in a growing prefix of the arguments and take
     * the remaining defaults of skipWindowWithDismiss.
     */
    @JvmStatic
    fun skipWindow(url: String?, winType: Int?) {
        skipWindowWithDismiss(url, winType)
    }

    @JvmStatic
    fun skipWindowWithRatio(url: String?, winType: Int?,
                            radio: Float) {
        skipWindowWithDismiss(url, winType, radio)
    }

    @JvmStatic
    fun skipWindowWithDimAmount(url: String?, winType: Int?,
                            radio: Float, dimAmount: Float) {
        skipWindowWithDismiss(url, winType, radio, dimAmount)
    }

    @JvmStatic
    fun skipWindowWithCorner(url: String?, winType: Int?,
                                radio: Float, dimAmount: Float,
                                corner: HafWebDialogParams.Corner?) {
        skipWindowWithDismiss(url, winType, radio, dimAmount, corner)
    }

    @JvmStatic
    fun skipWindowFullscreen(url: String?, winType: Int?,
                             radio: Float, dimAmount: Float,
                             corner: HafWebDialogParams.Corner?, isFullscreen: Boolean) {
        skipWindowWithDismiss(url, winType, radio, dimAmount, corner, isFullscreen)
    }

    @JvmStatic
    fun skipWindowWithDismiss(url: String?, winType: Int?,
                              radio: Float = 1f, dimAmount: Float = 1f,
                              corner: HafWebDialogParams.Corner? = null, isFullscreen: Boolean = false,
                              onDismiss: (() -> Unit)? = null) {
        // Only HalfBottom uses a ratio, so every other type, including null, gets 1F without
        // normalization; innerSkipWindow then branches on the type.
        if(null == winType || winType != WinType.HalfBottom.type){
            innerSkipWindow(url, winType, 1F, dimAmount, corner, isFullscreen, onDismiss)
            return
        }
        // For HalfBottom the ratio passes through normalizeRadio; for example, the default 1f
        // stays 1 and 60 becomes 0.6.
        innerSkipWindow(url, winType, normalizeRadio(radio), dimAmount, corner, isFullscreen, onDismiss)
    }
}
