/*
 * Appends protocol fields to an in-memory buffer in call order. Each push returns this for
 * chaining, and toBytes copies out everything written so far.
 */
package tv.athena.live.streambase.services.core

import java.io.ByteArrayOutputStream

/**
 * Writer of a YY binary protocol body, the counterpart of [Unpack].
 */
class Pack {
    private val out = ByteArrayOutputStream()

    fun push(value: Uint32): Pack {
        val v = value.toInt()
        // Writes the low byte first, so 0x01020304 becomes 04 03 02 01.
        out.write(v and 0xFF)
        out.write((v ushr 8) and 0xFF)
        out.write((v ushr 16) and 0xFF)
        out.write((v ushr 24) and 0xFF)
        return this
    }

    fun push(value: String): Pack {
        val bytes = value.toByteArray(Charsets.UTF_8)
        out.write(bytes.size and 0xFF)
        out.write((bytes.size ushr 8) and 0xFF)
        out.write(bytes, 0, bytes.size)
        return this
    }

    fun toBytes(): ByteArray = out.toByteArray()
}
