/*
 * Process-wide Long starting at 0; @Volatile makes each write visible across threads.
 */
package user.profile

object CachedLongHolder {
    @Volatile
    var cachedValue = 0L
}
