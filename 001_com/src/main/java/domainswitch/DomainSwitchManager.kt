package domainswitch

/**
 * Whether web URLs are moved to the mapped domains (off until switched on).
 */
object DomainSwitchManager {
    @Volatile
    private var enabled = false

    fun isSwitchEnabled(): Boolean = enabled

    fun setSwitchEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    /** The config center's webview domain switch is this switch. */
    fun setWebviewEnabled(enabled: Boolean) = setSwitchEnabled(enabled)

    /** The config center's http domain switch (kept; no HTTP client here maps domains). */
    @Volatile
    var httpEnabled = false
}
