package homepage;

/**
 * How a list page was loaded: first load, refresh (its end), reload or the next page.
 */
public enum LoadStatus {
    Init,
    Refresh,
    RefreshEnd,
    Reload,
    LoadMore
}
