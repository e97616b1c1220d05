// Stand-in for the Mooner memory guard (com.pika.mooner_core; a native library that no registry serves):
// there is no native guard here, so initMSponge only marks it initialised and reports that through the
// hooked callback.
package com.pika.mooner_core

object Mooner {
    @Volatile
    private var initialised = false
    private var callback: MoonerCallback? = null

    fun isInit(): Boolean = initialised

    fun hook(callback: MoonerCallback) {
        this.callback = callback
    }

    fun initMSponge() {
        initialised = true
        callback?.info("Mooner", "memory guard not available, nothing installed")
    }
}
