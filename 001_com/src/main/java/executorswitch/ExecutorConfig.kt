package executorswitch

/**
 * Which work runs on the app's shared executor instead of its own threads.
 */
class ExecutorConfig {
    var svga: Boolean = false
    var hiido: Boolean = false
    var rxjavaIo: Boolean = false
    var rxjavaComputation: Boolean = false
    var gslb: Boolean = false

    override fun toString(): String {
        return "ExecutorConfig(svga=$svga, hiido=$hiido, rxjavaIo=$rxjavaIo, rxjavaComputation=$rxjavaComputation, gslb=$gslb)"
    }
}
