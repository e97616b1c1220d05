/*
 * Gates injection of the bizJs object into web pages and the module and method calls made through
 * it. observeState caches the CanUseBizJsConfig pulled on each Ready state, and setConfig can
 * replace or clear that cache directly. Host checks fall back to allowedHosts when no config is
 * cached, while method checks and isOpen answer false until a config exists.
 */
package com.yy.dreamer.webview.utils

import android.webkit.WebView
import com.example.configcenter.Publess
import com.yy.mobile.util.log.Logger

/**
 * 拦截bizJs注入
 */
object UseBizJsInterceptor {
  private val TAG = "UseBizJsInterceptor"
  //缓存的配置
  private var canUseConfig : CanUseBizJsConfig? = null

  // 外部设置的WebView拦截回调
  private var interceptCallback: ((WebView) -> Boolean)? = null

  //允许加载的host
  val allowedHosts = listOf("site-one.example", "site-two.example", "file:///android_asset")

  private fun onStateChanged(state: Publess.State) {
    if (state == Publess.State.Ready) {
      Publess.of(CanUseBizJsConfig::class.java).pull()
        .subscribe({ config -> onConfigPulled(config) }) { e -> onPullError(e) }
    }
  }

  private fun onConfigPulled(config: CanUseBizJsConfig) {
    this.canUseConfig = config
    Logger.info(TAG, "mCacheConfig pullConfig = $canUseConfig")
  }

  private fun onPullError(e: Throwable) {
    Logger.error(TAG, "mCacheConfig pullConfig error", e)
  }

  private fun onIgnoredError(e: Throwable?) {}

  fun getConfig(): CanUseBizJsConfig? {
    return canUseConfig
  }

  fun setConfig(config: CanUseBizJsConfig?) {
    canUseConfig = config
  }

  /**
   * Only one callback is kept; a later call replaces the earlier one.
   */
  fun setInterceptCallback(callback: (WebView) -> Boolean) {
    interceptCallback = callback
  }

  fun observeState() {
    Publess.state.subscribe(
      { state: Publess.State -> onStateChanged(state) }
    ) { e -> onIgnoredError(e) }
  }

  /**
   * 拦截WebView，如果外部没设置回调，就返回true，继续走后面的拦截
   */
  fun interceptWebView(webView: WebView): Boolean {
    return interceptCallback?.invoke(webView) ?: true
  }

  /**
   * 通过最新的配置拦截url，判断是否该页面需要注入BizJsObject
   * 如果没拉取到bss的远程配置，则使用默认的host列表
   */
  fun isHostAllowed(host : String?) : Boolean {
    if (host == null) return false

    try {
      Logger.debug(TAG, "mCacheConfig =${canUseConfig == null}, host=$host")
      val config = canUseConfig
      if (config == null) {
        // Same host rule as CanUseBizJsConfig: an entry with a scheme, such as the asset prefix,
        // matches by start, and other entries match the exact host or a dot-separated subdomain.
        return allowedHosts.any { matchesHost(host, it) }
      } else {
        // A cached config with an empty host set still falls back to allowedHosts inside
        // isInConfig.
        return config.isInConfig(host)
      }
    } catch (e : Exception) {
      Logger.error(TAG, "拦截出错了:", e)
    }
    return false
  }

  /**
   * 判断host下的module/method是否在外部接口权限配置中
   */
  fun isMethodAllowed(host: String?, module: String, method: String): Boolean {
    if (host == null) return false

    try {
      Logger.debug(TAG, "isInExternalConfig mCacheConfig =${canUseConfig == null}, host=$host, module=$module, method=$method")
      // Unlike the host check there is no built-in default: without a cached config every module
      // and method is refused.
      return canUseConfig?.isInExternalConfig(host, module, method)?: false
    } catch (e : Exception) {
      Logger.error(TAG, "拦截出错了:", e)
    }
    return false
  }

  fun isOpen() : Boolean {
    return canUseConfig?.isOpen() ?: false
  }

  private fun matchesHost(host: String, entry: String): Boolean {
    if (entry.isEmpty()) return false
    if (entry.contains("://")) return host.startsWith(entry)
    val suffix = if (entry.startsWith(".")) entry else ".$entry"
    return host.equals(entry, ignoreCase = true) || host.endsWith(suffix, ignoreCase = true)
  }
}
