package teenagerevent;

/**
 * Teenager mode state, as the home pages receive it.
 */
public class TeenagerModeEvent {
    private final boolean open;

    public TeenagerModeEvent(boolean open) {
        this.open = open;
    }

    public boolean isOpen() {
        return open;
    }
}
