package homeevent;

/**
 * Asks the home page to start the room-guide countdown.
 */
public class RoomGuideEvent {
}
