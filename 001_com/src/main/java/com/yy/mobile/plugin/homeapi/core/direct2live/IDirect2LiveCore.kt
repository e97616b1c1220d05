/*
 * Controls a direct-to-live feature: live count, enable and shown flags, a guide that is shown and
 * dismissed, a state reset, and a young-mode dialog shown on a FragmentActivity, optionally with a
 * finish listener.
 */
package com.yy.mobile.plugin.homeapi.core.direct2live

import androidx.fragment.app.FragmentActivity
import com.garvato.core.young.IYoungManagerCore

interface IDirect2LiveCore {

    fun getLiveCount(): Int

    fun isLiveEnabled(): Boolean

    fun getSourceName(): String

    fun showGuide()

    fun dismissGuide()

    fun resetLiveState()

    fun isLiveShown(): Boolean

    /**
     * @param activity Activity context
     */
    fun showYoungDialog(activity: FragmentActivity)

    /**
     * @param activity Activity context
     * @param listener 弹窗关闭监听器
     */
    fun showYoungDialogWithListener(
        activity: FragmentActivity,
        listener: IYoungManagerCore.OnYoungDialogFinishListener
    )

    fun isYoungDialogShown(): Boolean
}
