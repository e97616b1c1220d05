/*
 * Chooses one LiveConfig for a live type from cached business configs. The live type is first
 * mapped to a key, and the key to a list of candidate configs. A business callback gets first pick
 * from that list. If the callback is missing or returns null, a built-in fallback chooses instead.
 * Each missing or empty lookup is logged and ends the call with null.
 */
package tv.athena.live.factory

import tv.athena.live.api.LiveConfigSwitchCallback
import tv.athena.live.api.log.LiveLog
import tv.athena.live.streamanagerchor.bean.BusinessLiveConfigs
import tv.athena.live.streamanagerchor.bean.LiveConfig

/**
 * The cached configs may be null. In that case every switchLiveConfig call logs an error and
 * returns null.
 */
class LiveConfigFactory private constructor(
    private val businessLiveConfigs: BusinessLiveConfigs?
) {
    /**
     * Switch LiveConfig
     *
     * @param liveType business type
     * @param liveConfigSwitchCallback [LiveConfigSwitchCallback]
     */
    fun switchLiveConfig(
        liveType: Int,
        liveConfigSwitchCallback: LiveConfigSwitchCallback?
    ): LiveConfig? {
        // 缓存的所有 LiveConfig 为空，不需要切换
        if (businessLiveConfigs == null) {
            LiveLog.biz.error(TAG, "switch LiveConfig error, origin BusinessLiveConfigs is null")
            return null
        }

        val liveTypeMap = businessLiveConfigs.liveTypeMap // 类型到 key 的映射
        if (liveTypeMap.isNullOrEmpty()) {
            LiveLog.biz.error(TAG, "switch LiveConfig error, origin liveTypeMap is null or empty")
            return null
        }

        val liveConfigs = businessLiveConfigs.liveConfigMap // 缓存的所有 LiveConfig
        if (liveConfigs.isNullOrEmpty()) {
            LiveLog.biz.error(TAG, "switch LiveConfig error, origin LiveConfigs is null or empty")
            return null
        }

        // A liveType with no entry in the map yields a null key, so it ends the call the same way
        // as an empty key.
        val key = liveTypeMap[liveType] // 找到对应的 key
        LiveLog.biz.info(TAG, "find called, type= $liveType, key = $key, liveConfigSwitchCallback = $liveConfigSwitchCallback")
        if (key.isNullOrEmpty()) {
            LiveLog.biz.error(TAG, "switch LiveConfig error, not found the key with type = $liveType")
            return null
        }

        val findList = liveConfigs[key] // 找到对应的 LiveConfig 列表
        LiveLog.biz.info(TAG, "origin LiveConfig List = $findList")
        if (findList.isNullOrEmpty()) {
            LiveLog.biz.error(TAG, "switch LiveConfig error, not found the LiveConfigs with key = $key")
            return null
        }

        // 选择对应的 Config
        var findConfig = liveConfigSwitchCallback?.getLiveConfig(findList) // 业务侧通过回调的方式来自定义 LiveConfig 切换逻辑
        LiveLog.biz.info(TAG, "outside switched liveConfig = $findConfig")
        // The fallback runs when the callback is null or declines to choose. The list is known to
        // be non-empty at this point, so the size checks cover every case.
        if (findConfig == null) {
            // 业务侧没有处理
            if (findList.size == 1) {
                findConfig = findList[0] // 直接取第一个
                LiveLog.biz.info(TAG, "inside switched, only one LiveConfig: $findConfig")
            } else if (findList.size > 1) {
                // For example, with candidates whose isDefault values are 0, 1, 1, this picks the
                // second candidate, because find stops at the first match.
                findConfig = findList.find { it.isDefault == 1 } // 遍历所有，找到第一个 isDefault 为 1 的 LiveConfig
                LiveLog.biz.warn(TAG, "inside switched, more than one LiveConfig, choose default LiveConfig: $findConfig")
                if (findConfig == null) {
                    // For example, with isDefault values 0 and 0, no candidate is the default, so
                    // the first entry in list order is used.
                    findConfig = findList[0] // 没有默认的，找第一个
                    LiveLog.biz.warn(TAG, "inside switched, more than one LiveConfig, no default LiveConfig, choose first LiveConfig: $findConfig")
                }
            }
        }

        if (findConfig == null) {
            LiveLog.biz.error(TAG, "switch LiveConfig error, type = $liveType, key = $key")
            return null
        }

        return findConfig
    }

    companion object {
        private const val TAG = "LiveConfigFactory lsp== lsf=="
        /**
         * This is the only way to create the factory. A null argument is accepted and stored as
         * is.
         */
        fun from(businessLiveConfigs: BusinessLiveConfigs?): LiveConfigFactory {
            LiveLog.biz.info(TAG,  "from called, all origin businessLiveConfigs = $businessLiveConfigs")
            return LiveConfigFactory(businessLiveConfigs)
        }
    }
}
