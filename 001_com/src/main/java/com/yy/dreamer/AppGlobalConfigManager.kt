package com.yy.dreamer

/**
 * App-wide appearance switches read when the host's pages are created: status-bar padding
 * (isEnabled), restyled skin (isSkinOverride) and the teenager-mode style. All start off; events
 * (StatusBarEvent, LoadingStateEvent, ToggleEvent) switch the pages that are already open.
 */
object AppGlobalConfigManager {

    @Volatile
    var isEnabled: Boolean = false

    @Volatile
    var isSkinOverride: Boolean = false

    @Volatile
    var teenagerModeOpen: Boolean = false

    val instance: AppGlobalConfigManager
        get() = this

    fun isTeenagerModeOpen(): Boolean = teenagerModeOpen
}
