package event;

/**
 * Posted when the user taps the "Me" tab of the main page.
 */
public class ClickEvent {
}
