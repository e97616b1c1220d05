package event;

/**
 * Posted when the user has just allowed clipboard reading.
 */
public class ClipboardPermissionGrantedEvent {
}
