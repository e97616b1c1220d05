package com.yy.mobile.sdkwrapper.yylive.filter

import androidx.annotation.Keep

/**
 * 非互动模板出流量兜底配置,作为 [BroadcastFilterEntity.nonInteractiveGuard] 下发。
 *
 * enabled=false 或 interactiveTemplateIds 为空时,不参与过滤(fail-open)。
 */
@Keep
data class NonInteractiveGuard(
    val enabled: Boolean = false,
    /** 互动模板 id 白名单;不在此列表的 templateId 视为非互动模板(空串视为互动模板) */
    val interactiveTemplateIds: List<String>? = null,
    /** HTTP 接口黑名单(path) */
    val httpBlacklist: List<String>? = null,
    /** PB 黑名单(appId_uri) */
    val pbBlacklist: List<String>? = null,
    /** YYP 控制黑名单(appId_max_min) */
    val yypBlacklist: List<String>? = null
)
