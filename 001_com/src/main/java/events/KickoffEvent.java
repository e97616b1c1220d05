package events;

/**
 * Posted on the app event bus when the account was logged in elsewhere and this session was ended.
 */
public class KickoffEvent {
}
