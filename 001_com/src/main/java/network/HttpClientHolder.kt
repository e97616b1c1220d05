package network

import okhttp3.OkHttpClient

/**
 * The app's shared OkHttp client; null means no network access is set up.
 */
object HttpClientHolder {

    @JvmStatic
    var client: OkHttpClient? = OkHttpClient()
}
