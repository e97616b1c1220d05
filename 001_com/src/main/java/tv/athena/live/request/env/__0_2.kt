package tv.athena.live.request.env

/**
 * Request environment of the kit (names as the callers use them): __0.__1() gives the name of
 * the service environment in use, null until the host sets one.
 */
class __0_2 {
    object __0 {
        @JvmStatic
        var env: Any? = null

        @JvmStatic
        fun __1(): Any? = env
    }
}
