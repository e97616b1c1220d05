package viewcomponent

/**
 * Marks a piece of a screen that a ViewComponentManager can hold.
 */
interface ViewComponent
