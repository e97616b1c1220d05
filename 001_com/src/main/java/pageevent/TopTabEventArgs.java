package pageevent;

/**
 * A home top-tab page was hidden or shown (position of the main tab, hidden).
 */
public class TopTabEventArgs {
    private final int position;
    private final boolean hidden;

    public TopTabEventArgs(int position, boolean hidden) {
        this.position = position;
        this.hidden = hidden;
    }

    public int getPosition() {
        return position;
    }

    public boolean isHidden() {
        return hidden;
    }
}
