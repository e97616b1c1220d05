package loginresult

/**
 * Result of the login page for whoever opened it: 0 when it was closed without a login.
 */
class LoginResultEvent(val result: Int)
