package tv.athena.util

object StringUtils {
    /**
     * True for null and for text of length 0.
     */
    @JvmStatic
    fun isEmpty(text: CharSequence?): Boolean = text == null || text.length == 0
}
