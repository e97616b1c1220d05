package authevents

/**
 * Posted when the user closed the login page without logging in.
 */
class LoginCancelEvent
