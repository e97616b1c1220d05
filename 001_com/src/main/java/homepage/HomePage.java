package homepage;

import com.yy.core.home.bean.CategoryType;

/**
 * The home pages (top tabs and fate tabs): a title, which a remote tab config may rename, and the
 * tab id the server knows the page by.
 */
public enum HomePage {
    Default("", 0),
    Recommend("推荐", 1),
    Nearby("附近", 2),
    Live("直播", 3),
    Entertainment("娱乐", 4),
    OuYu("偶遇", 5),
    Other("其他", 6),
    Follow("关注", 7),
    Channel("频道", 8),
    ChannelTab("频道", 9),
    GameTab("游戏", 10);

    private String title;
    private final int tabId;

    HomePage(String title, int tabId) {
        this.title = title;
        this.tabId = tabId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTabId() {
        return tabId;
    }

    /** The tab id as the statistics reports carry it. */
    public String getHomeTabId() {
        return String.valueOf(tabId);
    }

    /** The channel type a room opened from this page is entered with: 1 channel tab, 2 game tab, 0 others. */
    public static int channelType(HomePage page) {
        return page == ChannelTab ? 1 : page == GameTab ? 2 : 0;
    }

    public static final class TabMapper {
        private TabMapper() {
        }

        public static int toChannelType(HomePage page) {
            return channelType(page);
        }
    }

    /** The page shown for this tab. */
    public HomePage getTab() {
        return this;
    }

    public static CategoryType getCategoryType(HomePage page) {
        return page == OuYu ? CategoryType.OuYuTab : CategoryType.Entertainment;
    }
}
