package network

import com.yy.mobile.sdkwrapper.yylive.filter.BusinessRoomGuardInterceptor
import okhttp3.OkHttpClient

/**
 * The app's shared OkHttp client; null means no network access is set up.
 */
object HttpClientHolder {

    @JvmStatic
    var client: OkHttpClient? = OkHttpClient.Builder().addInterceptor(BusinessRoomGuardInterceptor()).build()
}
