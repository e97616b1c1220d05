package tv.athena.annotation

/**
 * Marks an observer method that receives a SlyBridge message; SlyBridge looks it up by reflection,
 * so it is kept at run time.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class MessageBinding
