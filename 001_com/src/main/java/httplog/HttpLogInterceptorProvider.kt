package httplog

import com.yy.dreamer.app.SamplingReportInterceptor
import com.yy.mobile.config.ConfigConstant
import okhttp3.Interceptor

/**
 * The interceptor that samples HTTP requests for the APM report, while the config center's HTTP
 * monitoring switch (ConfigConstant.isApmHttpEnable) is on; null when it is off.
 */
object HttpLogInterceptorProvider {
    @JvmStatic
    fun getInterceptor(): Interceptor? = if (ConfigConstant.isApmHttpEnable) SamplingReportInterceptor() else null
}
