package com.yy.core.user.bean

/**
 * A user's base info; IMUserInfo adds the IM folder.
 */
open class ZyUserInfo {
    var uid: Long = 0
}
