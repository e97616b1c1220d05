package android.os.handler.BumDX2UKsnxLVrE6U

/**
 * Native-library loading settings from the config center, applied once it is Ready. The libraries
 * here are loaded by name through the plain system loader (com.yy.mobile.zipso.loader), which has
 * no settings, so there is nothing to load.
 */
object SoLoadProxy {
    @JvmStatic
    fun loadConfig() {
    }
}
