package viewcomponent

/**
 * The host-side holder that view components attach to after creation and detach from on destroy.
 */
interface ViewComponentManager
