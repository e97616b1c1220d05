package base

/**
 * Base of the app's data beans.
 */
open class BaseBean
