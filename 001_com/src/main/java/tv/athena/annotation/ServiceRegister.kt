package tv.athena.annotation

import kotlin.reflect.KClass

/**
 * Marks the implementation of a service interface so the service lookup can build it for
 * [serviceInterface].
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class ServiceRegister(val serviceInterface: KClass<*>)
