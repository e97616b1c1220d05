package event

/**
 * Posted on the app bus when a login attempt failed.
 */
class LoginFailEvent(val code: Int = 0, val msg: String? = null)
