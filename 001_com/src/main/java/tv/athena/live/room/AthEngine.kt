/*
 * Guards a started flag so that repeated start or stop calls run onStart and onStop only when the
 * state actually changes.
 */
package tv.athena.live.room

import tv.athena.live.room.api.IEngine

abstract class AthEngine : IEngine {

    private var started = false

    fun start() {
        if (!started) {
            started = true
            onStart()
        }
    }

    fun stop() {
        if (started) {
            started = false
            onStop()
        }
    }

    abstract fun onStart()

    abstract fun onStop()

}
