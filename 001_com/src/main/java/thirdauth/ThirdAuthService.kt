package thirdauth

/**
 * Starts a QQ or WeChat authorization; the result goes to the callback.
 */
interface ThirdAuthService {
    fun onQQAuthCall(callback: ThirdAuthCallback)

    fun onWeChatAuthCall(callback: ThirdAuthCallback)
}
