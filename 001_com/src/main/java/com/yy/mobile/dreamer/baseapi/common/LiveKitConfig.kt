/*
 * Supplies app and scene identifiers under SdkInjects.SceneConfig and logs each call under
 * Inject_LiveKit. Most getters return the interface defaults. Only appName and the template-keyed
 * sceneId are decided here, and the latter reads the build-generated BuildConfig.EVENT_CODE_MAP.
 */
package com.yy.mobile.dreamer.baseapi.common

import com.baidu.yy.mobile.pandora.base.LogInjectManager
import com.yy.android.sniper.annotation.sneak.DartsRegister
import com.yy.dreamer.dreamerboots.BuildConfig

@DartsRegister(dependent = SdkInjects.SceneConfig::class)
class LiveKitConfig : SdkInjects.SceneConfig {
    override fun testAppId(): Int {
        LogInjectManager.info("Inject_LiveKit", "testAppId")
        return super.testAppId()
    }

    override fun testSceneId(): Int {
        LogInjectManager.info("Inject_LiveKit", "testSceneId")
        return super.testSceneId()
    }

    override fun appId(): Int {
        LogInjectManager.info("Inject_LiveKit", "appId")
        return super.appId()
    }

    override fun appName(): String {
        LogInjectManager.info("Inject_LiveKit", "appName")
        return ""
    }

    override fun sceneId(): Int {
        LogInjectManager.info("Inject_LiveKit", "sceneId")
        return super.sceneId()
    }

    // Unknown templates fall back to the scene id registered under "0"
    override fun sceneId(tpl: String): Int {
        LogInjectManager.info("Inject_LiveKit", "sceneId", tpl)
        // If the map has no '0' entry either, the !! throws NullPointerException, so the map must
        // always hold a '0' entry.
        return BuildConfig.EVENT_CODE_MAP[tpl] ?: BuildConfig.EVENT_CODE_MAP["0"]!!
    }
}
