package tv.athena.core.axis

/**
 * Implemented by the `<interface>$$AxisBinder` class of a service interface: builds the instance
 * that [AxisCenter] caches for that interface.
 */
interface AxisProvider {
    fun <T> buildAxisPoint(clazz: Class<T>): T?
}
