package homeevent;

/**
 * The status-bar setting changed: open pages apply their status-bar padding again.
 */
public class StatusBarEvent {
    private final boolean statusBarChanged;

    public StatusBarEvent(boolean statusBarChanged) {
        this.statusBarChanged = statusBarChanged;
    }

    public boolean isStatusBarChanged() {
        return statusBarChanged;
    }
}
