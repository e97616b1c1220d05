/*
 * Decides whether an ad push should be requested for a page URL by matching the URL's host against
 * a domain whitelist. The single static check first requires a host activity with ad push switched
 * on in preferences. It then takes the list stored under whiteListId from DomainListManager,
 * falling back to a built-in set of domains when the manager allows defaults and the stored list
 * is null or empty. Entries are matched either by prefix or, when they contain "*", label by label
 * against the host.
 */
package com.tencent.mtt.miniqb.base.ui.bubble;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.tbscommonbasemodule.tencent.common.utils.UrlUtils;
import com.tencent.mtt.miniqb.base.DomainListManager;
import com.tencent.mtt.miniqb.base.MiniQbPreferenceManager;
import com.tencent.mtt.miniqb.base.ui.BaseUiManager;
import com.tencent.mtt.miniqb.trace.TraceLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AdWhiteListChecker {
    public static String ADPushTag = "ADPush";
    public static int whiteListId = 195;
    public static String bubbleUrl = "http://bubble.example/bubble/index/";
    public static String bubbleTestUrl = "http://bubble-test.example/bubble/index";
    private static AdWhiteListChecker instance = null;

    /**
     * Returns true only when every gate passes and some entry matches; an empty URL, an empty
     * host, a null list or no matching entry all give false.
     */
    public static boolean isNeedRequestAD(String url) {
        boolean isNeed = false;
        Activity pg = BaseUiManager.getInstance().getHostActivity();
        if (pg != null && (pg == null || MiniQbPreferenceManager.getInstance(pg).isAdPushEnabled())) {
            if (!TextUtils.isEmpty(url)) {
                String urlHost = UrlUtils.getHost(url);
                if (!TextUtils.isEmpty(urlHost)) {
                    // The dot is escaped because split takes a regex; for example
                    // "m.music.example" gives ["m", "music", "example"].
                    String[] arrayPage = urlHost.split("\\.");
                    if (arrayPage.length > 0) {
                        List sysDefaultList = Arrays.asList(new String[]{"articles.example", "video-h5.example",
                                "video.example", "news-view.example", "h5.social.example", "express-news.example",
                                "links.example", "tribe.example", "ads.example", "info.mobile.example",
                                "topics.example", "questions.example", "m.music.example", "m.headlines.example",
                                "www.regional-news.example"});
                        ArrayList checkedList = DomainListManager.getInstance().getDomainList(whiteListId);
                        // Defaults are added only when the manager allows them and nothing came
                        // back for the id; if defaults are not allowed and the list is null, the
                        // check falls through to false.
                        if (DomainListManager.getInstance().useDefaultDomainList()) {
                            if (checkedList == null) {
                                checkedList = new ArrayList<>();
                            }
                            if (checkedList.size() <= 0) {
                                checkedList.addAll(sysDefaultList);
                            }
                        }
                        Log.e("MFLOG-AD", "AD WhiteList: " + checkedList);
                        TraceLog.log('m', 2000, "isNeedRequestAD %s", new Object[]{checkedList});
                        if (checkedList != null) {
                            nextEntry:
                            for (String checked : (ArrayList<String>) checkedList) {
                                if (!TextUtils.isEmpty(checked)) {
                                    if (!checked.contains("*")) {
                                        // Plain entries are prefix matches against either the full
                                        // URL or the host, so entry "video.example" also accepts
                                        // host "video.example.cn".
                                        if (!url.startsWith(checked) && !urlHost.startsWith(checked)) {
                                            continue;
                                        }
                                        return true;
                                    }
                                    // Wildcard entries are compared with the host label by label
                                    String[] arrayChecked = UrlUtils.getHost(checked).split("\\.");
                                    // Label counts must match exactly and "*" stands for exactly
                                    // one label: "*.music.example" accepts "m.music.example" (3
                                    // labels each, labels 1 and 2 equal) but not
                                    // "a.b.music.example" (4 labels).
                                    if (arrayChecked != null && arrayPage.length == arrayChecked.length) {
                                        for (int i = 0; i < arrayChecked.length; i++) {
                                            if (!"*".equals(arrayChecked[i]) && !arrayChecked[i].equals(arrayPage[i])) {
                                                continue nextEntry;
                                            }
                                        }
                                        return true;
                                    }
                                }
                            }
                            return isNeed;
                        }
                    }
                }
            }
        } else {
            // Reached when there is no host activity or the ad push preference is off.
            Log.e("MFLOG-AD", "AD Key is close");
            TraceLog.log('m', 2000, "isNeedRequestAD key is close", new Object[0]);
        }
        return isNeed;
    }
}
