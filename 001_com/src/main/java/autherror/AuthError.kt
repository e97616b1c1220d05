package autherror

/**
 * Why a login failed: the sign-in service's error code and its message.
 */
class AuthError(val code: Int, val msg: String? = null)
