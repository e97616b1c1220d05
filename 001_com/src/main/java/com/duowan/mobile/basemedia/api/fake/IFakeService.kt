/*
 * Declares a contract that takes channel join ids, exposes cached avatar drawables and hides
 * individual screen elements.
 */
package com.duowan.mobile.basemedia.api.fake

import android.graphics.drawable.Drawable
import androidx.annotation.Keep
import java.lang.ref.SoftReference

@Keep
interface IFakeService {

    /**
     * The default bodies do nothing, so implementers that don't override them ignore delegates.
     */
    fun addDelegate(delegate: IFakeService) {}
    fun removeDelegate(delegate: IFakeService) {}

    /**
     * Each value's get() may return null once memory pressure clears it.
     */
    val cacheAvatarDrawables: Map<Long, SoftReference<Drawable>>

    fun onJoinChannelSuccess(sid: Long, ssid: Long, templateId: String)
    fun componentReady()

    val sid: Long
    val ssid: Long
    val templateId: String

    fun isVisible(): Boolean

    fun hideSeatView()
    fun hideOnlineAudience()
    fun hideLiveAvatar()
    fun hidePublicChat()
    fun hideBottomToolbar()

    fun hideLiveInfo()
    fun hideLiveInfoWithNoAvatar()
}
