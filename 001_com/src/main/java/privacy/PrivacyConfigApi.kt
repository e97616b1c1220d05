package privacy

/**
 * Address of the privacy rules page.
 */
interface PrivacyConfigApi {
    val privacyRulesUrl: String?
}
