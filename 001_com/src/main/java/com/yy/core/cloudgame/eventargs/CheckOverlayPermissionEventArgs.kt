/*
 * An immutable event payload that carries whether an overlay permission check succeeded, read
 * through isSuccess().
 */
package com.yy.core.cloudgame.eventargs

class CheckOverlayPermissionEventArgs(private val isSuccess: Boolean) {

    fun isSuccess(): Boolean = isSuccess

    override fun toString(): String =
            "CheckOverlayPermissionEventArgs(isSuccess=$isSuccess)"
}
