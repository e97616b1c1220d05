package hostconfig

/**
 * Login page switches: forced login (no close button; null when unknown), resizing the top image
 * on short screens, and asking for the account history before a one-key bind.
 */
interface LoginConfigApi {
    fun isForceLogin(): Boolean?

    fun needResizeLoginPage(): Boolean

    fun isNeedQueryHistoryAccount(): Boolean
}
