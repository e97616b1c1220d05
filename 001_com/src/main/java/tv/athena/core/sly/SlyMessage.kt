package tv.athena.core.sly

/**
 * Base of the messages sent through [SlyBridge.dispatchMessage].
 */
interface SlyMessage
