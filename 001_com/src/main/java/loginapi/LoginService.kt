package loginapi

/**
 * Opens the login page (optionally for a result) or the half-screen login dialog.
 */
interface LoginService {
    fun gotoLoginActivity()

    fun gotoLoginActivity(requestCode: Int)

    fun showLoginHalfDialog()

    fun showLoginHalfDialog(src: String)
}
