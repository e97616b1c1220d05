package bindphone

/**
 * The bind-phone service: also tells whether the logged-in account has a bound phone (success
 * gets the answer, error runs when it could not be asked).
 */
interface BindPhoneService : BindPhoneDarts {
    fun isBindPhone(success: ((Boolean) -> Unit)?, error: (() -> Unit)?)
}
