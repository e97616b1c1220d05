/*
 * Keeps per-key caches of effect-shield settings delivered as JSON and pushes them into the effect
 * shield service. saveConfig stores the raw JSON, parses it into EffectConfig entries, applies
 * each recognised key to EffectShieldApi and then posts EffectConfigChangedEvent. getConfigJson
 * returns the last stored JSON, and clear drops both cached forms.
 */
package com.yy.dreamer.webview.utils

import com.yy.android.sniper.api.darts.DartsApi
import com.yy.dreamer.webview.EffectConfig
import com.yy.mobile.EventBus
import com.yy.mobile.util.json.JsonParser
import com.yy.mobile.util.log.Logger
import effectshield.EffectShieldApi
import effectevent.EffectConfigChangedEvent

object EffectMemoryValueUtils {
    const val TAG = "EffectMemoryValueUtils"

    /** 按key缓存解析后的特效配置 */
    private val configCache = hashMapOf<String, List<EffectConfig>?>()

    /** 按key缓存特效配置的原始json */
    private val jsonCache = hashMapOf<String, String?>()

    const val VOICE_EFFECT_CONFIG_KEY = "kVoiceEffectConfig"
    const val MAKE_FRIEND_EFFECT_CONFIG_KEY = "kMakeFriendEffectConfig"

    // 屏蔽所有资源
    const val KEY_SHIELD_ALL = "1"

     /** 屏蔽slight特效 */
     const val KEY_SHIELD_SLIGHT = "2"
     /** 屏蔽入场特效 */
     const val KEY_SHIELD_ENTER_SHOW = "3"
     /** 屏蔽头像框特效 */
     const val KEY_SHIELD_AVATAR_EFFECT = "4"
     /** 屏蔽背景特效 */
     const val KEY_SHIELD_BG_EFFECT = "5"


    /**
     * Entries are applied in list order, so a later entry with the same key overrides an earlier
     * one; unknown keys are skipped, and nothing happens when the shield service is unavailable.
     */
    private fun applyEffectConfigs(key: String) {
        configCache[key]?.forEach {
            when (it.key) {
                KEY_SHIELD_ALL -> {
                    DartsApi.getDartsNullable(EffectShieldApi::class.java)?.setShieldAllState(it.value)
                }

                KEY_SHIELD_SLIGHT -> {
                    DartsApi.getDartsNullable(EffectShieldApi::class.java)?.setShieldSlightState(it.value)
                }

                KEY_SHIELD_ENTER_SHOW -> {
                    DartsApi.getDartsNullable(EffectShieldApi::class.java)?.setShieldEnterShowState(it.value)
                }

                KEY_SHIELD_AVATAR_EFFECT -> {
                    DartsApi.getDartsNullable(EffectShieldApi::class.java)?.setShieldAvatarEffectShowState(it.value)
                }

                KEY_SHIELD_BG_EFFECT -> {
                    DartsApi.getDartsNullable(EffectShieldApi::class.java)?.setShieldBgEffectShowState(it.value)
                }
            }
        }
    }

    /**
     * Only forgets the cached values; shield states already applied stay as they are and no change
     * event is posted.
     */
    fun clear(key: String) {
        configCache[key] = null
        jsonCache[key] = null
    }
    fun getConfigJson(key: String): String? {
        return jsonCache[key]
    }

    fun saveConfig(key: String, configListJson: String?): Int {
        // Null or empty input is reported as success and leaves both caches untouched.
        if (configListJson.isNullOrEmpty()) {
            return 0
        }
        // The raw JSON is stored before parsing, so after a parse failure getConfigJson returns
        // the new text while the parsed cache still holds the previous list.
        jsonCache[key] = configListJson
        Logger.info(TAG, "key: $key, value: $configListJson")
        // 先解析保存
        try {
            val parseList = JsonParser.parseList(configListJson, EffectConfig::class.java)
            configCache[key] = parseList
            Logger.info(TAG, "value: ${configCache[key]}")
            applyEffectConfigs(key)
            EventBus.getDefault().post(EffectConfigChangedEvent())
        } catch (e : Exception){
            Logger.warn(TAG, e.message)
            // -1 reports a failure from parsing, applying or posting; shield states already set
            // from a partly applied list stay set.
            return -1
        }
        return 0
    }
}
