package homeevent;

/**
 * Asks the home page to open or close the subscribed-anchor popup.
 */
public class SubscriberWindowEvent {
}
