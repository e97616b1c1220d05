/*
 * Treats a null collection the same as an empty one.
 */
package tv.athena.live.streambase.services.utils

object CollectionUtils {
    @JvmStatic
    fun isEmpty(collection: Collection<*>?): Boolean = collection == null || collection.isEmpty()
}
