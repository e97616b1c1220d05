package authevents

/**
 * Posted when the bind-phone page was closed.
 */
class BindPhonePageCloseEventArgs
