/*
 * Holds one process-wide on/off flag, false until setEnabled changes it.
 */
package com.yy.mobile.config

object GlobalSwitch {

    private var enabled: Boolean = false

    fun isEnabled(): Boolean {
        return enabled
    }

    fun setEnabled(isEnabled: Boolean) {
        this.enabled = isEnabled
    }
}
