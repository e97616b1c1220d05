package roomevent;

/**
 * Asks the home page to open the list of followed rooms that are live.
 */
public class ToFollowLiveRoomEventArgs {
}
