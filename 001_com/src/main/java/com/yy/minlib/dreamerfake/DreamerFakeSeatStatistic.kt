/*
 * Holds one seat user's uid and avatar URL, both mutable.
 */
package com.yy.minlib.dreamerfake

data class DreamerFakeSeatStatistic(var uid: Long = 0, var avatarUrl: String = "") {
    override fun toString(): String {
        return "DreamerFakeSeatStatistic(uid=$uid, avatarUrl='$avatarUrl')"
    }
}
