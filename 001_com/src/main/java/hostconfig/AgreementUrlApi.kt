package hostconfig

/**
 * Addresses of the agreements the login page links to.
 */
interface AgreementUrlApi {
    fun getUserDeclareUrl(): String?

    fun getUserPrivacyUrl(): String?

    fun getAccountAuthorizationUrl(): String?
}
