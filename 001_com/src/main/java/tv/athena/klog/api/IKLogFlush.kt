package tv.athena.klog.api

/**
 * Flush hook carried by a log record (BundleMessage.flush).
 */
interface IKLogFlush
