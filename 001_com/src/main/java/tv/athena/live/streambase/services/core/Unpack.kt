package tv.athena.live.streambase.services.core

import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * Reader of a YY binary protocol body: little-endian integers, strings as a uint16 byte length
 * followed by UTF-8 bytes.
 */
class Unpack @JvmOverloads constructor(bytes: ByteArray, offset: Int = 0, length: Int = bytes.size - offset) {
    private val buffer: ByteBuffer = ByteBuffer.wrap(bytes, offset, length).order(ByteOrder.LITTLE_ENDIAN)

    fun popUint32(): Uint32 = Uint32(buffer.int)

    fun popString(): String {
        val len = buffer.short.toInt() and 0xFFFF
        val bytes = ByteArray(len)
        buffer.get(bytes)
        return String(bytes, Charsets.UTF_8)
    }

    fun size(): Int = buffer.remaining()
}
