package tv.athena.live.streambase.services.core

/**
 * Unsigned 32-bit value of the YY binary protocol, held in a long.
 */
class Uint32(value: Long) {
    private val value: Long = value and 0xFFFFFFFFL

    constructor(value: Int) : this(value.toLong())

    fun toInt(): Int = value.toInt()

    fun toLong(): Long = value

    override fun equals(other: Any?): Boolean = other is Uint32 && other.value == value

    override fun hashCode(): Int = value.hashCode()

    override fun toString(): String = value.toString()
}
