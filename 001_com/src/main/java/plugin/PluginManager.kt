package plugin

/**
 * Whether the live plugin is loaded; it then lays out the room video itself.
 */
object PluginManager {

    @Volatile
    var pluginLoaded: Boolean = false

    @JvmStatic
    fun isPluginLoaded(): Boolean = pluginLoaded
}
