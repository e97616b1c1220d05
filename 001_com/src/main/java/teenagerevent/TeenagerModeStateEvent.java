package teenagerevent;

/**
 * Teenager mode was turned on or off.
 */
public class TeenagerModeStateEvent {
    private final boolean open;

    public TeenagerModeStateEvent(boolean open) {
        this.open = open;
    }

    public boolean isOpen() {
        return open;
    }
}
