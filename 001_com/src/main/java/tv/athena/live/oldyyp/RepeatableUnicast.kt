package tv.athena.live.oldyyp

import tv.athena.live.streambase.services.core.Unpack

/**
 * Decode is final, so reset always precedes decodeFields in subclasses.
 */
internal abstract class RepeatableUnicast: YYPUnicast {

    /** Clears any previously decoded state so the same instance can be decoded again. */
    final override fun decode(unpack: Unpack) {
        reset()
        decodeFields(unpack)
    }

    abstract fun reset()

    abstract fun decodeFields(unpack: Unpack)
}
