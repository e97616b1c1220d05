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
}
