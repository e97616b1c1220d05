/*
 * Loads the thin-image ratio config and hands it to ImageSdk.Config. init first restores the last
 * cached copy from default prefs, so the SDK has a value before any pull. It then waits for
 * Publess to be Ready and pulls a fresh copy. The fresh copy replaces the in-memory value, is
 * cached as JSON and is pushed to the SDK.
 */
package com.yy.dreamer.image

import android.annotation.SuppressLint
import com.example.configcenter.Publess
import com.yy.common.Image.ImageSdk
import com.yy.mobile.util.json.JsonParser
import com.yy.mobile.util.log.Logger
import com.yy.mobile.util.pref.PrefManager

object ImageConfigFetcher {

    private const val TAG = "ImageConfigFetcher"

    private const val CACHE_KEY = "thin_image_config"
    private var thinImageConfig: ThinImageConfig? = null

    private fun onPublessStateChanged(state: Publess.State) {
        // Every Ready emission starts another pull.
        if (state == Publess.State.Ready) {
            Logger.debug(TAG, "init")
            fetchConfig()
        }
    }

    private fun onInitError(e: Throwable) {
        Logger.error(TAG, "init error", e)
    }

    @SuppressLint("CheckResult")
    private fun fetchConfig() {
        Publess.of(ThinImageConfig::class.java)
            .pull()
            .subscribe(
                { config ->
                    onConfigFetched(config)
                },
                { e ->
                    onFetchError(e)
                }
            )
    }

    private fun onConfigFetched(config: ThinImageConfig) {
        Logger.debug(TAG, "get config success config:$config")
        thinImageConfig = config
        // cache
        PrefManager.defaultPrefs().putString(CACHE_KEY, JsonParser.toJson(config))
        ImageSdk.Config.thinImageConfig = thinImageConfig
    }

    private fun onFetchError(e: Throwable) {
        Logger.error(TAG, "config error", e)
    }

    @SuppressLint("CheckResult")
    fun init() {
        // fetch cache
        PrefManager.defaultPrefs().getString(CACHE_KEY)?.let { json ->
            thinImageConfig = JsonParser.fromJson(json, ThinImageConfig::class.java)
            ImageSdk.Config.thinImageConfig = thinImageConfig
        }
        // pull config once Publess is ready
        Publess.state.subscribe(
            {
                onPublessStateChanged(it)
            },
            { e ->
                onInitError(e)
            }
        )
    }
}
