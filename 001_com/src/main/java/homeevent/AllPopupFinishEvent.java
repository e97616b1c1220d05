package homeevent;

/**
 * Posted when the home start-up popups have all been shown.
 */
public class AllPopupFinishEvent {
}
