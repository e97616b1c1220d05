/*
 * Caches the home plugin switch config from Publess and notifies a listener when it arrives. init
 * subscribes to the Publess state and starts a pull each time Ready is emitted. Each successful
 * pull replaces the cached config and invokes configListener. Before the first successful pull,
 * getConfig returns null and momentTabSwitch returns false.
 */
package com.yy.core.home

import android.annotation.SuppressLint
import com.example.configcenter.Publess
import com.yy.core.home.bean.HomePluginSwitchConfig
import com.yy.mobile.util.log.Logger

object HomePluginSwitchHelper {
    private var config: HomePluginSwitchConfig? = null
    var configListener: ((HomePluginSwitchConfig) -> Unit)? = null

    @SuppressLint("CheckResult")
    private fun pullData() {
        Publess.of(HomePluginSwitchConfig::class.java).pull().subscribe({
            Logger.info("HomePluginSwitchHelper", "#pullData# get config success config:$it")
            config = it
            configListener?.invoke(it)
        }, {
            Logger.error("HomePluginSwitchHelper", "#pullData# get config error", it)
        })
    }

    @SuppressLint("CheckResult")
    fun init() {
        Publess.state.subscribe({
            if (it == Publess.State.Ready) {
                Logger.info("HomePluginSwitchHelper", "init HomePluginSwitchHelper")
                pullData()
            }
        }, {
            Logger.error("HomePluginSwitchHelper", "init HomePluginSwitchHelper error", it)
        })
    }

    fun getConfig(): HomePluginSwitchConfig? {
        return config
    }

    fun momentTabSwitch(): Boolean {
        return config?.momentTabSwitch ?: false
    }
}
