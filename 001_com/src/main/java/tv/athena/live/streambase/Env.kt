package tv.athena.live.streambase

/**
 * Process-wide settings of the live kit: the app config once the host has set it.
 */
class Env private constructor() {
    var appConfig: AppConfig? = null

    class AppConfig(val appId: Int)

    companion object {
        @JvmStatic
        val instance = Env()
    }
}
