/*
 * Creates one cached instance per service interface on first request by loading the interface's
 * generated $$AxisBinder class and asking it, as an AxisProvider, to build the service. If that
 * service is an AxisLifecycle, onCreate runs before it is cached. Removal drops the cache entry
 * and calls onDestroy.
 */
package tv.athena.core.axis

import android.util.Log
import java.util.concurrent.ConcurrentHashMap

/**
 * Axis 服务中心
 *
 * @see AxisProvider 服务实例由接口对应的 $$AxisBinder 类（AxisProvider 的实现）构建
 */
class AxisCenter {
    companion object {
        private const val TAG = "AxisCenter"

        private val services = ConcurrentHashMap<Class<*>, Any?>()

        /**
         *
         *@param clazz 接口类型
         *@return T 接口实例
         *
         */
        fun <T> getService(clazz: Class<T>): T? {
            var service = services[clazz]
            if (service == null) {
                // Locking on the class object and reading the map a second time means concurrent
                // first calls for the same interface build only one instance.
                synchronized(clazz) {
                    try {
                        service = services[clazz]
                        if (service == null) {
                            service = Class.forName(clazz.getCanonicalName() + "\$\$AxisBinder").newInstance()
                            service = (service as? AxisProvider)?.buildAxisPoint(clazz)
                            (service as? AxisLifecycle)?.onCreate()
                            services[clazz] = service
                        }
                    } catch (e: Exception) {
                        // Any failure is logged and null is returned with nothing cached, so the
                        // next call tries again.
                        Log.e(TAG, "newInstance Axis Service fail, $e")
                        return null
                    }
                }
            }
            return service as? T
        }

        fun <T> removeService(clazz: Class<T>) {
            // After removal, the next getService call builds a fresh instance through the binder.
            val remove = services.remove(clazz)
            (remove as? AxisLifecycle)?.onDestroy()
        }
    }
}
