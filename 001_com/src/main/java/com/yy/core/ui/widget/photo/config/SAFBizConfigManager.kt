/*
 * Keeps the most recently pulled SAFBizConfig and answers feature checks from it. observeState
 * must be called first; each time the config state turns Ready, a pull runs and its result is
 * stored. Until a pull succeeds, the config is null and every check returns true. A pulled enable
 * of false turns all four feature checks off.
 */
package com.yy.core.ui.widget.photo.config

import android.annotation.SuppressLint
import com.example.configcenter.Publess
import com.yy.mobile.util.log.Logger
import kotlin.jvm.JvmStatic

object SAFBizConfigManager {

    private var config: SAFBizConfig? = null

    @JvmStatic
    fun isMergeSingleSelectEnabled(): Boolean {
        // Comparing with `!= false` makes a null config count as enabled.
        return isEnabled() && config?.isMergeSingleSelect != false
    }

    @JvmStatic
    fun isMergeSingleSelectWebEnabled(): Boolean {
        return isEnabled() && config?.isMergeSingleSelectWeb != false
    }

    @JvmStatic
    fun isSeparateVideoImageAtAlbumEnabled(): Boolean {
        return isEnabled() && config?.separateVideoImageAtAlbum != false
    }

    @JvmStatic
    fun isFeedbackSwitchEnabled(): Boolean {
        return isEnabled() && config?.feedbackSwitch != false
    }

    fun observeState() {
        Publess.state.subscribe(::onStateChanged, ::onInitError)
    }

    private fun onStateChanged(state: Publess.State) {
        // Other states are ignored, so a new pull runs on every Ready emission.
        if (state == Publess.State.Ready) {
            pullConfig()
        }
    }

    @SuppressLint("CheckResult")
    private fun pullConfig() {
        Publess.of(SAFBizConfig::class.java)
            .pull()
            .subscribe(::onConfigPulled, ::onPullError)
    }

    private fun onInitError(error: Throwable) {
        Logger.e("SAFBizConfig", "init error", error)
    }

    private fun onConfigPulled(config: SAFBizConfig) {
        Logger.i("SAFBizConfig", "pullData:$config")
        // A later pull replaces the stored config. Failed pulls only log, so the previous value
        // stays in place.
        this.config = config
    }

    private fun onPullError(error: Throwable) {
        Logger.e("SAFBizConfig", "pullData", error)
    }

    fun isEnabled() = config?.enable != false
}
