package service

import java.util.concurrent.ConcurrentHashMap

/**
 * The app's service registry: an implementation is registered under its contract and looked up
 * by that contract.
 */
object ServiceLocator {

    private val services = ConcurrentHashMap<Class<*>, Any>()

    /**
     * A later registration for the same contract replaces the earlier one.
     */
    @JvmStatic
    fun <T : Any> register(type: Class<T>, service: T) {
        services[type] = service
    }

    @JvmStatic
    fun unregister(type: Class<*>) {
        services.remove(type)
    }

    /**
     * The registered implementation, or null when none is.
     */
    @JvmStatic
    fun <T> getService(type: Class<T>): T? {
        @Suppress("UNCHECKED_CAST")
        return services[type] as T?
    }

    /**
     * Like getService, for services that must be there: a missing one throws.
     */
    @JvmStatic
    fun <T> get(type: Class<T>): T {
        return getService(type) ?: throw IllegalStateException("no service registered for ${type.name}")
    }
}
