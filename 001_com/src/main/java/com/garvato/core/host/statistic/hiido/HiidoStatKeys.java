/*
 * Holds the fixed event ids and label strings for statistics reports. Event ids are five-digit
 * strings and labels are four-digit strings. A label only has meaning together with its event id,
 * so the same label, such as "0001", stands for different actions under different events.
 */
package com.garvato.core.host.statistic.hiido;

/**
 * Event ids and labels of the home pages' (and clipboard prompt's and login page's) statistics reports.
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
    /**
     * One event id covers both the display and the click of recommended room items; labels 0001
     * and 0002 tell them apart.
     */
    public static final String EVENT_ID_HOME_PAGE_EXPOSURE_CLICK = "52007";
    public static final String LABEL_RECOMMEND_ROOM_ITEM_SHOW = "0001";
    public static final String LABEL_RECOMMEND_ROOM_ITEM_CLICK = "0002";
    /**
     * Labels 0001 to 0006 below are paired with LOGIN_EVENT_ID.
     */
    public static final String LOGIN_EVENT_ID = "52101";
    public static final String LOGIN_BAIDU = "0001";
    public static final String LOGIN_MOBILE = "0002";
    public static final String LOGIN_BAIDU_EXPORT = "0003";
    public static final String LOGIN_3RD = "0004";
    public static final String LOGIN_FAILED = "0005";
    public static final String LOGIN_SHOW = "0006";
    /**
     * These two event ids have no labels declared in this class.
     */
    public static final String EVENT_ID_LOGIN_PRIVATE = "52102";
    public static final String EVENT_ID_LOGIN_PRIVATE_AGREEN = "52103";
    /** Login channels ("lgn_type"), numbered as the login page's buttons; UNREPORT is no channel. */
    public static final String LOGIN_TYPE_UNREPORT = "0";
    public static final String LOGIN_TYPE_YY = "1";
    public static final String LOGIN_TYPE_WX = "2";
    public static final String LOGIN_TYPE_QQ = "3";
    public static final String LOGIN_TYPE_BAIDU = "4";
    public static final String LOGIN_TYPE_MOBILE_SMS = "5";
    public static final String LOGIN_TYPE_MOBILE_ONEKEY = "6";
    /**
     * The clipboard prompt uses three event ids, one for each outcome, instead of one id with
     * labels.
     */
    public static final String CLIPBOARD_EVENT_ID_SHOW = "52004";
    public static final String CLIPBOARD_EVENT_ID_REFUSED = "52005";
    public static final String CLIPBOARD_EVENT_ID_ALLOWED = "52006";

    /**
     * The private constructor means the class holds constants only and is never instantiated.
     */
    private HiidoStatKeys() {
    }
}
