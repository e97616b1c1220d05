package tv.athena.live.request.env

/**
 * Service environment of the kit: Current.name() gives the name of the service environment in
 * use, null until the host sets one.
 */
class ServiceEnv {
    object Current {
        @JvmStatic
        var env: Any? = null

        @JvmStatic
        fun name(): Any? = env
    }
}
