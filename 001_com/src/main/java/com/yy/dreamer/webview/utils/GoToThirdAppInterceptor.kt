/*
 * Decides whether a WebView URL is handed to an external app instead of being loaded. observeState
 * must be called to receive config updates: each time the config center reports Ready, the scheme
 * config is pulled and cached, and handleUrl falls back to a synchronous obtain while nothing is
 * cached.
 */
package com.yy.dreamer.webview.utils

import android.content.Intent
import android.net.Uri
import com.example.configcenter.Publess
import com.yy.dreamer.webview.WebGoToThirdSchemeConfig
import com.yy.mobile.util.log.Logger
import com.yy.peiwan.util.GlobleActivityManager
import thirdscheme.SchemeUriRecorder

/**
 * 拦截需要跳转到第三方的链接
 */
object GoToThirdAppInterceptor {
  private val TAG = "GoToThirdAppInterceptor"
  //缓存的配置
  private var schemeConfig : WebGoToThirdSchemeConfig? = null

  private fun onStateChanged(state: Publess.State) {
    if (state == Publess.State.Ready) {
      Publess.of(WebGoToThirdSchemeConfig::class.java).pull()
        .subscribe({ config -> onConfigPulled(config) }) { e -> onPullError(e) }
    }
  }

  private fun onConfigPulled(config: WebGoToThirdSchemeConfig) {
    this.schemeConfig = config
    Logger.info(TAG, "mCacheConfig pullConfig = $schemeConfig")
  }

  private fun onPullError(e: Throwable) {
    Logger.error(TAG, "mCacheConfig pullConfig error", e)
  }

  /**
   * Errors from the state stream are dropped without logging.
   */
  private fun onIgnoredError(e: Throwable?) {}

  fun observeState() {
    Publess.state.subscribe(
      { state: Publess.State -> onStateChanged(state) }
    ) { e -> onIgnoredError(e) }
  }

  /**
   * Returns true only when the URL matched and the view intent was started; any exception from
   * matching or launching is logged and reported as false, so the page loads normally.
   */
  fun handleUrl(url: String?): Boolean {
    try {
      if (schemeConfig == null) {
        schemeConfig = Publess.of(WebGoToThirdSchemeConfig::class.java).obtain()
      }
      if (schemeConfig != null) {
        val match = schemeConfig?.isMatch(url)?: false
        if (match) {
          Logger.info(TAG, "isMatch: $url")
          val uri = Uri.parse(url)
          val intent = Intent(Intent.ACTION_VIEW, uri)
          GlobleActivityManager.lifeCallback.currentActivity.startActivity(intent)

          // Recording happens only after startActivity returns, so a failed launch leaves no
          // record.
          SchemeUriRecorder.record(uri)
          return true
        }
      }
    } catch (e : Exception) {
      Logger.error(TAG, "拦截出错了:", e)
    }

    return false
  }
}
