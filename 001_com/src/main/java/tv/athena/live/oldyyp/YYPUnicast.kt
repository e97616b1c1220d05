/*
 * Contract for unicast messages that fill their own fields from an Unpack.
 */
package tv.athena.live.oldyyp

import tv.athena.live.streambase.services.core.Unpack

internal interface YYPUnicast {

    fun decode(unpack: Unpack)
}
