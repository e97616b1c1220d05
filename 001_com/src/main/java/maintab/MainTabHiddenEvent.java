package maintab;

/**
 * A main tab's page was hidden or shown again (tabId 8: the fate page); a hidden page pauses its
 * video previews.
 */
public class MainTabHiddenEvent {
    private final int tabId;
    private final boolean pauseVideo;

    public MainTabHiddenEvent(int tabId, boolean pauseVideo) {
        this.tabId = tabId;
        this.pauseVideo = pauseVideo;
    }

    public int getTabId() {
        return tabId;
    }

    public boolean isPauseVideo() {
        return pauseVideo;
    }

    @Override
    public String toString() {
        return "MainTabHiddenEvent{tabId=" + tabId + ", pauseVideo=" + pauseVideo + "}";
    }
}
