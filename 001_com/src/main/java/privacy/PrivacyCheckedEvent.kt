package privacy

/**
 * Posted when the privacy agreement box on the login page was ticked or unticked.
 */
class PrivacyCheckedEvent(val checked: Boolean)
