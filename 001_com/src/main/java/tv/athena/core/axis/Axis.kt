/*
 * Static entry point that forwards service lookup and removal to AxisCenter, which builds, caches
 * and destroys the service instances.
 */
package tv.athena.core.axis

/**
 *  Axis 是一套轻量级的依赖注入框架
 *  在编译上层应用轻量级
 */
 class Axis {
    companion object {
        fun <T> getService(serviceInterface: Class<T>): T? {
            return AxisCenter.getService(serviceInterface)
        }

        /**
         *  删除路由服务
         */
        fun <T> removeService(serviceInterface: Class<T>) {
            AxisCenter.removeService(serviceInterface)
        }
    }
}
