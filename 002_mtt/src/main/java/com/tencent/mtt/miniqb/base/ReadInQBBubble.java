/*
 * Decides whether a read-in-browser bubble should be offered for a page. The page's host must
 * contain one of the domain strings fetched for list 205 when the singleton is built, and the
 * content height must exceed a stored threshold times the screen height. Once hasShown is true the
 * check always answers false. reset discards the singleton and the list, so the next getInstance
 * fetches them again.
 */
package com.tencent.mtt.miniqb.base;

import android.content.Context;

import java.net.URL;
import java.util.ArrayList;

import com.tencent.mtt.miniqb.basemodule.log.Logger;
import com.tencent.mtt.miniqb.basemodule.util.DeviceInfo;

public class ReadInQBBubble {
    private static ReadInQBBubble instance = null;

    private static ArrayList<String> domainList = null;
    public static boolean hasShown = false;

    private ReadInQBBubble(){
        domainList = MiniQBService.getInstance().getDomainList(205);

        Logger.log("ReadInQBBubble", "mDomainList:" + domainList);
    }

    public synchronized static ReadInQBBubble getInstance(){
        if(instance == null){
            instance = new ReadInQBBubble();
        }
        return instance;
    }

    /**
     * Matching is by substring, so any host containing a listed string hits. With a threshold of
     * 1.5 and a screen 1920 pixels high, content must be taller than 2880. A malformed URL, or any
     * other exception, gives false.
     */
    public boolean shouldShowBubble(String url, int contentHeight){
        Logger.log("ReadInQBBubble", "hasShown:" + hasShown + ",mDomainList:" + domainList);

        if (!hasShown) {
            try {
                URL webURL = new URL(url);
                String hostName = webURL.getHost();

                boolean hit = false;

                if(domainList != null){
                    for (String uri : domainList) {
                        if (hostName.contains(uri)) {
                            hit = true;
                            break;
                        }
                    }
                }

                if(hit){
                    Context context = MidPageController.appContext;
                    float c = MiniQbPreferenceManager.getInstance(context)
                                               .getReadInQbBubbleThreshold();
                    Logger.log("ReadInQBBubble", "page Height thresholds:" + c);

                    return contentHeight > c * DeviceInfo.getScreenHeight(context);
                }

            } catch (Exception e) {
                // nothing need to be done;
            }
        }

        return false;
    }

    public static void reset() {
        hasShown = false;
        domainList = null;
        instance = null;
    }
}
