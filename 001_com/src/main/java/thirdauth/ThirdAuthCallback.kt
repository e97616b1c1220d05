package thirdauth

/**
 * What a third-party authorization (QQ, WeChat) tells the login page.
 */
interface ThirdAuthCallback {
    fun onWeChatLoginComplete(complete: Boolean)

    fun onUserInfo(userName: String?, userIcon: String?, userGender: String?)

    fun hideLoadingProgressBar()
}
