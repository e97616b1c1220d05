package auth;

/**
 * Posted on the app event bus when the user has logged out.
 */
public class LogoutEventArgs {
}
