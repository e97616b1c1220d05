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
    Other("其他", 6);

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

    /** The page shown for this tab. */
    public HomePage getTab() {
        return this;
    }

    public static CategoryType getCategoryType(HomePage page) {
        return page == OuYu ? CategoryType.OuYuTab : CategoryType.Entertainment;
    }
}
