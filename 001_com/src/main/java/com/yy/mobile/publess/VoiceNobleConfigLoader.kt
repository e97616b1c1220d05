/*
 * Pulls VoiceNobleConfigWrap through Publess and runs the registered callbacks whenever a pull
 * succeeds. Nothing happens until init subscribes to Publess state, and each call to init adds
 * another subscription. Every Ready state starts a pull, and each successful pull replaces config
 * and then runs a snapshot of the listeners, so a listener can fire more than once. The object's
 * monitor guards only the listener list, and isEnabled stays false until a pull brings enable
 * equal to 1.
 */
package com.yy.mobile.publess

import android.annotation.SuppressLint
import com.example.configcenter.Publess
import com.yy.mobile.util.log.Logger

/**
 * VoiceNoble 配置管理器。
 * 通过 Publess 拉取配置，派发数据就绪事件供外部监听。
 *
 */
object VoiceNobleConfigLoader {

    private var config: VoiceNobleConfigWrap? = null
    private val readyListeners = mutableListOf<() -> Unit>()

    @JvmStatic
    fun addOnDataReadyListener(listener: () -> Unit) {
        synchronized(this) {
            // Listeners are matched by equality, so the same lambda instance is added once, and
            // removal needs that same instance.
            if (!readyListeners.contains(listener)) {
                readyListeners.add(listener)
                Logger.info("VoiceNobleConfig", "addOnDataReadyListener: size=${readyListeners.size}")
            }
        }
    }

    @JvmStatic
    fun removeOnDataReadyListener(listener: () -> Unit) {
        synchronized(this) {
            val removed = readyListeners.remove(listener)
            Logger.info("VoiceNobleConfig", "removeOnDataReadyListener: removed=$removed, size=${readyListeners.size}")
        }
    }

    @JvmStatic
    fun init() {
        Publess.state.subscribe(
            { onStateChanged(it) },
            { onInitError(it) }
        )
    }

    private fun onStateChanged(state: Publess.State) {
        if (state == Publess.State.Ready) {
            pullData()
        }
    }

    private fun onInitError(error: Throwable) {
        Logger.error("VoiceNobleConfig", "init error", error)
    }

    @SuppressLint("CheckResult")
    private fun pullData() {
        Publess.of(VoiceNobleConfigWrap::class.java)
            .pull()
            .subscribe({ onDataPulled(it) }) { onPullError(it) }
    }

    private fun onDataPulled(data: VoiceNobleConfigWrap?) {
        Logger.info("VoiceNobleConfig", "pullData:$data")
        config = data
        notifyListeners()
    }

    private fun onPullError(error: Throwable) {
        Logger.error("VoiceNobleConfig", "pullData", error)
    }

    fun isEnabled(): Boolean = config?.isEnable() == true

    private fun notifyListeners() {
        // The list is copied under the lock and the callbacks run outside it, so a callback can
        // add or remove listeners without upsetting the iteration.
        val currentList = synchronized(this) { readyListeners.toList() }
        Logger.info("VoiceNobleConfig", "notifyListeners: count=${currentList.size}, isEnable=${isEnabled()}")
        currentList.forEach { it() }
    }
}
