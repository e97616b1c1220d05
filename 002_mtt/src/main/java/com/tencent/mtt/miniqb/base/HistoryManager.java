package com.tencent.mtt.miniqb.base;

import android.text.TextUtils;

import com.tencent.smtt.export.external.interfaces.IX5WebHistoryItem;

/**
 * Finds the browsing-history entry of a URL in the window in front (the page a download came
 * from), looking back from the current entry.
 */
public class HistoryManager {
    /** How many entries back from the current one are looked at. */
    private static final int MAX_LOOKBACK = 50;

    private static HistoryManager instance;

    public static synchronized HistoryManager getInstance() {
        if (instance == null) {
            instance = new HistoryManager();
        }
        return instance;
    }

    /** The history entry (IX5WebHistoryItem) whose URL or original URL is the given one, or null. */
    public Object getRecord(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        BrowserWindowManager bridge = MidPageController.getInstance().getWebBridge();
        MidPageWebView window = bridge == null ? null : bridge.getCurrentWindow();
        if (window == null) {
            return null;
        }
        for (int offset = 0; offset > -MAX_LOOKBACK; offset--) {
            IX5WebHistoryItem item = window.getHistoryItem2(offset);
            if (item == null) {
                break;
            }
            if (url.equals(item.getUrl()) || url.equals(item.getOriginalUrl())) {
                return item;
            }
        }
        return null;
    }
}
