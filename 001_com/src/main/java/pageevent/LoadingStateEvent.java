package pageevent;

/**
 * Switches the restyled skin of the open home pages on or off.
 */
public class LoadingStateEvent {
    private final boolean enabled;

    public LoadingStateEvent(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
