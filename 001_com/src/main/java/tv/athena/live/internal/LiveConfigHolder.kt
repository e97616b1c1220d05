/*
 * A process-wide holder for stream config state. It keeps the original config, which is stored and
 * read back unchanged. It also keeps the current config, which falls back to the publisher's own
 * config when unset. updateLiveConfig changes the current config and notifies registered
 * listeners. release clears the original config and resets the current config from the publisher,
 * without notifying anyone.
 */
package tv.athena.live.internal

import java.util.HashSet

import tv.athena.live.api.Releasable
import tv.athena.live.api.log.LiveLog
import tv.athena.live.api.stream.LiveConfigChangeListener
import tv.athena.live.streamanagerchor.IPublisher
import tv.athena.live.streamanagerchor.bean.LiveConfig

/**
 * LiveConfig 持有者
 *
 */
object LiveConfigHolder : Releasable {
    private const val TAG = "LiveConfigHolder"
    private var normalLiveConfig: LiveConfig? = null            // 原始正在直播的流配置信息
    private var liveConfig: LiveConfig? = null                  // 正在直播的流配置信息
    private var publisher: IPublisher? = null                   // 操作推流
    /**
     * Because this is a set, adding the same listener twice registers it once, and a single remove
     * unregisters it.
     */
    private val listeners = HashSet<LiveConfigChangeListener>() // 监听 LiveConfig 的切换通知

    /**
     * 设置 [IPublisher]
     *
     * @param iPublisher [IPublisher]
     */
    fun setPublisher(iPublisher: IPublisher) {
        publisher = iPublisher
        // Seeds the current config from the new publisher. This overwrites any value set earlier
        // through updateLiveConfig, and listeners are not notified.
        liveConfig = iPublisher.getLiveConfig()
    }

    /**
     * 缓存原始流配置信息
     *
     * @param liveConfig [LiveConfig]
     */
    fun updateNormalLiveConfig(liveConfig: LiveConfig?) {
        LiveLog.biz.info(TAG, "updateNormalLiveConfig : $liveConfig")
        this.normalLiveConfig = liveConfig
    }

    /**
     * 获取原始流配置信息
     *
     * @return [LiveConfig]
     */
    fun getNormalLiveConfig() : LiveConfig? {
        LiveLog.biz.info(TAG, "getNormalLiveConfig : $normalLiveConfig")
        return this.normalLiveConfig
    }

    /**
     * 置空原始流配置信息，并将当前流配置重置为推流的配置
     */
    override fun release() {
        normalLiveConfig = null
        // Keeps the publisher and the listeners. Without a publisher, the current config becomes
        // null.
        liveConfig = publisher?.getLiveConfig()
    }

    /**
     * 更新当前正在直播的 LiveConfig
     *
     * @param liveConfig [LiveConfig]
     */
    fun updateLiveConfig(liveConfig: LiveConfig?) {
        LiveLog.biz.info(TAG, "updateLiveConfig liveConfig = $liveConfig")
        this.liveConfig = liveConfig
        // Listeners are told even when the new value is null. They receive the stored value, not
        // the publisher fallback.
        listeners.forEach {
            it.onLiveConfigUpdate(this.liveConfig)
        }
    }

    /**
     * 得到当前正在直播的 LiveConfig
     *
     * @return [LiveConfig]
     */
    fun getCurrentLiveConfig(): LiveConfig? {
        val defaultLiveConfig = publisher?.getLiveConfig()
        LiveLog.biz.info(TAG, "getCurrentLiveConfig, mLiveConfig = $liveConfig, mPublisher = $publisher defaultLiveConfig = $defaultLiveConfig")
        // For example, after updateLiveConfig(null) this returns the publisher's config, or null
        // if no publisher has been set.
        return liveConfig ?: defaultLiveConfig
    }

    /**
     * 监听 LiveConfig 变化通知
     */
    fun addListener(listener: LiveConfigChangeListener) {
        listeners.add(listener)
    }

    /**
     * 删除 LiveConfig 变化通知监听
     */
    fun removeListener(listener: LiveConfigChangeListener) {
        listeners.remove(listener)
    }
}
