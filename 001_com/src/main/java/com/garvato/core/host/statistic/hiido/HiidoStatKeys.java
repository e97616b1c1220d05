package com.garvato.core.host.statistic.hiido;

/**
 * Event ids and labels of the home pages' (and clipboard prompt's) statistics reports.
 */
public final class HiidoStatKeys {
    public static final String EVENT_ID_TEENAGER_MODE = "52001";
    public static final String LABEL_TEENAGER_MODE_OPEN = "0001";
    public static final String EVENT_ID_TOP_FUNCTION = "52002";
    public static final String LABEL_TOP_FUNCTION_SHOW = "0001";
    public static final String LABEL_TOP_FUNCTION_CLICK = "0002";
    public static final String EVENT_ID_SUBSCRIBER = "52003";
    public static final String LABELID_SUBSCRIBER_TIP_SHOW = "0001";
    public static final String LABELID_SUBSCRIBER_ITEM_CLICK = "0002";
    public static final String EVENT_ID_HOME_PAGE_EXPOSURE_CLICK = "52007";
    public static final String LABEL_RECOMMEND_ROOM_ITEM_SHOW = "0001";
    public static final String LABEL_RECOMMEND_ROOM_ITEM_CLICK = "0002";
    public static final String CLIPBOARD_EVENT_ID_SHOW = "52004";
    public static final String CLIPBOARD_EVENT_ID_REFUSED = "52005";
    public static final String CLIPBOARD_EVENT_ID_ALLOWED = "52006";

    private HiidoStatKeys() {
    }
}
