package viewcomponent

/**
 * Shared helper that a host hands to its view components.
 */
interface ViewComponentHelper
