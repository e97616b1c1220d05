package events

/**
 * Posted when the login state changed; loggedIn tells the new state.
 */
class LoginStateEvent(val loggedIn: Boolean)
