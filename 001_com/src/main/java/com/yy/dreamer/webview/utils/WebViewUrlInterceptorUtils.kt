/*
 * Decides how a WebView treats a URL before loading it. The third-app interceptor runs first, and
 * if it launched an external app the URL is marked not to load. Otherwise, with domain switching
 * enabled, the host is rewritten through DomainMapper; in every other case the URL passes through
 * unchanged.
 */
package com.yy.dreamer.webview.utils

import domainswitch.DomainSwitchManager
import domainmapping.DomainMapper
import com.yy.mobile.util.log.Logger
import java.net.URL

object WebViewUrlInterceptorUtils {
    const val WEB_VIEW_URL_INTERCEPTOR_TAG = "WebViewUrlInterceptorUtils"

    /**
     * 解析url
     * @param url String 原始url
     * @return Pair<Boolean, String?> 第一个参数表示是否继续加载url，第二个参数表示处理之后的url
     */
    fun resolveUrl(url: String?): Pair<Boolean, String?> {
        // 需要拦截的地址直接消费掉链接
        return if (GoToThirdAppInterceptor.handleUrl(url)) {
            Logger.info(WEB_VIEW_URL_INTERCEPTOR_TAG, "interceptorLoadUrl url=$url, intercept=true, continueLoadUrl=false")
            // First = false means the load is already consumed; the URL is returned unchanged.
            Pair(false, url)
        } else {
            Logger.info(WEB_VIEW_URL_INTERCEPTOR_TAG, "interceptorLoadUrl url=$url, intercept=false, continueLoadUrl=true")
            if (DomainSwitchManager.isSwitchEnabled()) {
                try {
                    val oldDomain = URL(url).host
                    val newDomain = DomainMapper.mapDomain(oldDomain)
                    Logger.info(WEB_VIEW_URL_INTERCEPTOR_TAG, "interceptorLoadUrl oldDomain=$oldDomain, newDomain=$newDomain")
                    if (newDomain != oldDomain) {
                        // String replace swaps every occurrence of the old host text, so a host
                        // also appearing in the path or query changes there too; e.g. host a.b
                        // mapped to c.d turns a.b/x into c.d/x.
                        val newUrl = url?.replace(oldDomain, newDomain)
                        if (newUrl != null) {
                            Logger.info(WEB_VIEW_URL_INTERCEPTOR_TAG, "interceptorLoadUrl success, result = $newUrl")
                        }
                        Pair(true, newUrl)
                    } else {
                        Pair(true, url)
                    }
                } catch (e: Exception) {
                    // A null or malformed url makes URL throw, and the original url is then
                    // returned for loading.
                    Logger.info(WEB_VIEW_URL_INTERCEPTOR_TAG, "interceptorLoadUrl failed, url is not valid")
                    Logger.info(WEB_VIEW_URL_INTERCEPTOR_TAG, "interceptorLoadUrl do nothing!!!")
                    Pair(true, url)
                }
            } else {
                Logger.info(WEB_VIEW_URL_INTERCEPTOR_TAG, "interceptorLoadUrl do nothing!!!")
                Pair(true, url)
            }
        }
    }
}
