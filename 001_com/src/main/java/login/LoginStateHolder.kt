package login

import auth.LoginSucceedEvent
import auth.LogoutEventArgs
import com.yy.mobile.EventBus

/**
 * Whether a user is logged in, as told by the login and logout events on the app bus.
 */
object LoginStateHolder {
    @Volatile
    private var uid = 0L

    init {
        EventBus.getDefault().observe(LoginSucceedEvent::class.java).subscribe { uid = it.uid }
        EventBus.getDefault().observe(LogoutEventArgs::class.java).subscribe { uid = 0L }
    }

    @JvmStatic
    fun isLoggedIn(): Boolean = uid > 0

    @JvmStatic
    fun getUserId(): Long = uid
}
