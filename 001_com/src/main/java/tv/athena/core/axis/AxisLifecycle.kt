package tv.athena.core.axis

/**
 * Axis 服务的生命周期回调
 */
interface AxisLifecycle {

    /**
     * 当操作了这个AxisService Core会通过这个方法给你回调
     */
    fun onCreate()

    /**
     * 这个AxisService被移除之后，核心会通知你，方便服务做一些内部的操作
     */
    fun onDestroy()

}
