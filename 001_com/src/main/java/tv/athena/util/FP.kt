/*
 * Treats null as empty and as size 0, so callers need no separate null check.
 */
package tv.athena.util

/**
 * Null-safe emptiness and size checks.
 */
object FP {
    @JvmStatic
    fun empty(collection: Collection<*>?): Boolean = collection == null || collection.isEmpty()

    @JvmStatic
    fun empty(text: CharSequence?): Boolean = text == null || text.length == 0

    /**
     * size(null) returns 0 rather than throwing.
     */
    @JvmStatic
    fun size(collection: Collection<*>?): Int = collection?.size ?: 0
}
