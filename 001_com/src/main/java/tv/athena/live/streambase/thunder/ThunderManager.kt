package tv.athena.live.streambase.thunder

import java.util.concurrent.CopyOnWriteArraySet

/**
 * Owner of the RTC engine; kit parts register here for its events.
 */
class ThunderManager private constructor() {
    private val listeners = CopyOnWriteArraySet<AbscThunderEventListener>()

    fun registerThunderEventListener(listener: AbscThunderEventListener) {
        listeners.add(listener)
    }

    fun unRegisterThunderEventListener(listener: AbscThunderEventListener) {
        listeners.remove(listener)
    }

    /**
     * The listeners the engine's events are handed to.
     */
    fun getThunderEventListeners(): Set<AbscThunderEventListener> = listeners

    companion object {
        @JvmStatic
        val instance = ThunderManager()
    }
}
