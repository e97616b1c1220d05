package com.yy.mobile.publess

import androidx.annotation.Keep

/*
 * Config values ZWConfigCore keeps from the config center. Only the members the code reads are
 * named; the other values of these configs are not read here.
 */

/** Device-level config (kept and handed out by ZWConfigCore as given). */
@Keep
class DeviceLevelConfig

/** Channel broadcast switches (kept and handed out by ZWConfigCore as given). */
@Keep
class ChannelBroadcastSwitchConfig

/** Market-audit config (kept and handed out by ZWConfigCore as given). */
@Keep
class MarketAuditConfig

/** Whether the login page queries the account history. */
@Keep
data class HistoryAccountConfig(var isNeedQueryHistoryAccount: Boolean = false)

/**
 * Domain switching: a channel (http, webview) is on only when both [enable] and the channel's own
 * enable are true; a missing channel section leaves that channel as it was.
 */
@Keep
data class DomainConfig(
    var enable: Boolean = false,
    var http: DomainChannelConfig? = null,
    var webview: DomainChannelConfig? = null
)

@Keep
data class DomainChannelConfig(var enable: Boolean = false)
