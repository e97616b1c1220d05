/*
 * Decides whether outgoing HTTP, PB and YYP requests are blocked, using rules that loadConfig
 * pulls into volatile fields. Two separate rule sets exist. The filterBro lists are gated only by
 * the entity's filterBro flag. The non-interactive guard blacklists are gated by shouldFilter,
 * which combines the guard switch, the channel state and the current template. Until a pull
 * succeeds, every field holds its empty default, so every check returns false.
 */
package com.yy.mobile.sdkwrapper.yylive.filter

import com.example.configcenter.Publess
import com.yy.android.sniper.api.darts.DartsApi
import com.yy.mobile.base.RoomTemplateInfo
import com.yy.mobile.baseapi.model.store.ChannelStore
import com.yy.mobile.sdkwrapper.yylive.filter.codec.PbDecoder
import com.yy.mobile.util.log.Logger
import com.garvato.core.channel.ChannelState

/**
 * Bro 策略类数据过滤
 */
object BroFilterManager {
    const val TAG = "BroFilterManager"

    /**
     * Null before the first successful pull or when the config has no mFilter, which makes
     * isBroFilterEnabled false.
     */
    private var filterEntity: BroadcastFilterEntity? = null

    /**
     * Strings that parseYypEntry rejects are dropped; the list keeps its earlier value when a pull
     * has no filterBroConfig.
     */
    @Volatile
    var yypFilters: List<AppRange> = emptyList()
    @Volatile
    private var pbFilters: List<AppUri> = emptyList()

    // ========== 非互动模板出流量兜底 ==========
    @Volatile private var guardEnabled: Boolean = false
    @Volatile private var interactiveTemplateIds: Set<String> = emptySet()
    @Volatile private var httpBlacklist: List<String> = emptyList()
    /**
     * These lists hold only entries that parsed, so a malformed config string never matches
     * anything.
     */
    @Volatile private var pbBlacklist: List<AppUri> = emptyList()
    @Volatile private var yypBlacklist: List<AppRange> = emptyList()

    /**
     * 带 try/catch 的当前模板 ID 读取,出错时返回空串。
     */
    private fun getCurrentTemplateId(): String = try {
        // A null from either call becomes the empty string, which isInteractiveTemplate treats as
        // interactive.
        DartsApi.getDartsNullable(RoomTemplateInfo::class.java)?.getTemplateId() ?: ""
    } catch (t: Throwable) {
        Logger.error(TAG, "guard currentTemplateId fail-open: $t")
        ""
    }

    /**
     * 带 try/catch 的频道状态读取,出错时视为"频道外"。
     */
    private fun isInChannel(): Boolean = try {
        ChannelStore.getState().channelState == ChannelState.In_Channel
    } catch (t: Throwable) {
        Logger.error(TAG, "guard isInChannel fail-open: $t")
        // A failure counts as outside the channel, which makes isInteractiveTemplate and
        // shouldFilter both return false.
        false
    }

    /**
     * 是否互动模板。
     * 频道外 → false;模板 id 为空或在互动白名单内 → true;其余 → false。
     */
    fun isInteractiveTemplate(): Boolean {
        if (!isInChannel()) return false
        val templateId = getCurrentTemplateId()
        // 模板 id 为空时按互动模板放行
        if (templateId.isEmpty()) return true
        return templateId in interactiveTemplateIds
    }

    fun isBroFilterEnabled(): Boolean = filterEntity?.filterBro ?: false

    /**
     * 过滤接口
     */
    fun isHttpBlocked(url: String): Boolean {
        if (!shouldFilter()) return false
        val path = url.substringBefore('?')
        val entry = httpBlacklist.firstOrNull {
            path == it.trimStart('/') || path.endsWith("/${it.trimStart('/')}")
        }
        entry?.let { Logger.info(TAG, "非互动业务拦截 命中HTTP entry=$it url=$url") }
        return entry != null
    }

    /**
     * 过滤服务号上行，PB请求
     */
    fun isPbPayloadBlocked(appId: Int, svcData: ByteArray): Boolean {
        // Gated by the filterBro flag rather than shouldFilter, so the guard switch and template
        // do not matter here.
        if (!isBroFilterEnabled()) return false
        val on = pbFilters.filter { it.appId == appId }
        if (on.isEmpty()) return false
        // Decoding runs only when some filter names this appId, and only the first component of
        // the result is compared.
        val (uri, _) = PbDecoder.decode(svcData)
        return on.find { it.uri == uri } != null
    }

    fun isPbBlocked(appId: Int, uri: Int): Boolean {
        if (!shouldFilter()) return false
        val hit = pbBlacklist.any { it.appId == appId && it.uri == uri }
        if (hit) Logger.info(TAG, "非互动业务拦截 命中PB app=$appId uri=$uri")
        return hit
    }

    /** 按 appId、max、min 与黑名单逐项直比 */
    fun isYypBlocked(appId: Int, maxType: Int, minType: Int): Boolean {
        if (!shouldFilter()) return false
        val hit = yypBlacklist.any { it.appId == appId && it.max == maxType && it.min == minType }
        if (hit) Logger.info(TAG, "非互动业务拦截 命中YYP app=$appId max=$maxType min=$minType")
        return hit
    }

    /**
     * Runs asynchronously, so new rules apply only after the success callback. A failed pull only
     * logs and leaves the previous rules active.
     */
    fun loadConfig() {
        Publess.of(
            BroFilterConfig::class.java
        ).pull().subscribe({
            Logger.info(TAG, "BroadcastFilterEntity result = $it")
            filterEntity = it.mFilter

            // Without filterBroConfig, filterEntity is still replaced, but both bro lists keep
            // their earlier values.
            it.mFilter?.filterBroConfig?.let { config ->
                yypFilters = config.yyp?.let {
                    it.map {
                        parseYypEntry(it)
                    }.filterNotNull()
                } ?: kotlin.run { emptyList<AppRange>() }
                pbFilters = config.pb?.let {
                    it.map {
                        parsePbEntry(it)
                    }.filterNotNull()
                } ?: kotlin.run { emptyList<AppUri>() }
            }

            // Unlike the bro lists, each guard field falls back to its default when its config
            // value is missing.
            val g = filterEntity?.nonInteractiveGuard
            guardEnabled = g?.enabled == true
            interactiveTemplateIds = g?.interactiveTemplateIds?.toSet() ?: emptySet()
            httpBlacklist = g?.httpBlacklist ?: emptyList()
            pbBlacklist = g?.pbBlacklist?.mapNotNull { parsePbEntry(it) } ?: emptyList()
            yypBlacklist = g?.yypBlacklist?.mapNotNull { parseYypEntry(it) } ?: emptyList()
        }, {
            Logger.error(TAG, "loadConfig error = $it")
        })
    }

    /**
     * 决定是否生效。直接 `when` 输出五个决策分支:
     * - 总开关关 → 不拦
     * - 频道外不拦
     * - 白名单空 fail-open
     * - 互动模板放行(白名单内的 templateId)
     * - 非互动模板拦截
     */
    fun shouldFilter(): Boolean = when {
        // The guard switch is checked first, so channel and template are read only when it is on.
        // Example: in channel with whitelist {"t1"}: template "t2" gives true, while "t1" or ""
        // gives false.
        !guardEnabled -> false                // 总开关关 → 不拦
        !isInChannel() -> false               // 频道外不拦
        interactiveTemplateIds.isEmpty() -> false  // 白名单空 fail-open
        isInteractiveTemplate() -> false      // 互动模板放行
        else -> true                          // 频道内非互动模板拦截
    }
}
