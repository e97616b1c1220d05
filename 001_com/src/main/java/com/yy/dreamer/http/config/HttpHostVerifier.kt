/*
 * Keeps the latest host config delivered by Publess and answers host checks from it. Once Publess
 * reports Ready, a one-time pull and a concern subscription both write hostConfig. A pull error is
 * only logged and leaves the current value unchanged.
 */
package com.yy.dreamer.http.config

import com.example.configcenter.Publess
import com.yy.mobile.util.log.Logger

object HttpHostVerifier {

    private const val TAG = "HttpHostVerifier"

    /**
     * Null until the first pull or concern emission arrives.
     */
    private var hostConfig: HttpHostConfigData? = null

    init {
        Publess.state.subscribe { state ->
            onPublessStateChanged(state)
        }
    }

    private fun onPublessStateChanged(state: Publess.State) {
        if (state == Publess.State.Ready) {
            Publess.of(HttpHostConfigData::class.java)
                .pull()
                .subscribe(
                    { data ->
                        onHostConfigPulled(data)
                    },
                    { e ->
                        onHostConfigPullError(e)
                    }
                )
                // Each emission of the concern stream replaces hostConfig, so checks follow the
                // newest delivered config.
                Publess.of(HttpHostConfigData::class.java)
                .concern()
                .subscribe{ data ->
                    onHostConfigUpdated(data)
                }
        }
    }

    private fun onHostConfigPulled(data: HttpHostConfigData) {
        hostConfig = data
        Logger.debug(TAG, "isHostVerify $data")
    }

    private fun onHostConfigPullError(e: Throwable) {
        Logger.error(TAG, "isHostVerify", e)
    }

    private fun onHostConfigUpdated(data: HttpHostConfigData) {
        Logger.debug(TAG, "->update HttpHostConfigData $data")
        hostConfig = data
    }


    /**
     * Until a config arrives, every host is reported as verified.
     */
    fun isHostVerified(hostName: String): Boolean{
       return hostConfig?.isVerify(hostName) ?: true
    }
}
