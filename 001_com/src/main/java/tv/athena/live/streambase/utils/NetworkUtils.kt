package tv.athena.live.streambase.utils

object NetworkUtils {
    /**
     * How the device is connected, if at all.
     */
    enum class ConnectivityState {
        NetworkUnavailable,
        ConnectedViaWifi,
        ConnectedViaMobile,
        ConnectedViaOther
    }
}
