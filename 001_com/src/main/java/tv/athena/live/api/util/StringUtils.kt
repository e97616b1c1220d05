package tv.athena.live.api.util

object StringUtils {
    /**
     * Parses [value] as a decimal int, or returns [defaultValue] when it is null or not a number.
     */
    @JvmStatic
    fun safeParseInt(value: String?, defaultValue: Int): Int {
        if (value == null) {
            return defaultValue
        }
        return try {
            value.trim().toInt()
        } catch (e: NumberFormatException) {
            defaultValue
        }
    }
}
