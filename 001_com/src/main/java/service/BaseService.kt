package service

/**
 * Marker for app services registered in and looked up from the service locator.
 */
interface BaseService
