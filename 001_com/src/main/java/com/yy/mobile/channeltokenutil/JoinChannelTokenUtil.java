package com.yy.mobile.channeltokenutil;

import android.net.Uri;
import android.text.TextUtils;

import com.yy.mobile.util.log.MLog;

import java.util.UUID;

public class JoinChannelTokenUtil {

    private static final String logTag = "JoinChannelTokenUtil";

    private static String channelToken = null;

    public static String createJoinChannelToken(String token) {
        try {
            MLog.info(logTag, "createJoinChannelToken token: " + token);
            if (TextUtils.isEmpty(token)) {
                // An empty or null token is replaced by a random UUID with each '-' turned into
                // 'g' and a fixed suffix added, so a newly created token is never empty.
                token = UUID.randomUUID().toString().replace('-', 'g') + "andh";
                MLog.info(logTag, "createJoinChannelToken randomUUID token: " + token);
            }
            channelToken = token;

        } catch (Throwable t) {
            MLog.logThrowable(logTag, t);
        }

        return token;
    }

    public static String appendTokenToUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }

        try {
            if (url.contains("garvato://Channel")) {
                Uri uri = Uri.parse(url);
                if (uri != null) {
                    String queryStr = uri.getQuery();
                    if (TextUtils.isEmpty(queryStr)) {
                        url += "?token=" + createJoinChannelToken(null);
                    } else if (!queryStr.contains("token")) {
                        url += "&token=" + createJoinChannelToken(null);
                    } else {
                        channelToken = uri.getQueryParameter("token");
                    }
                }
            }

        } catch (Throwable t) {
            MLog.info(logTag, "url = " + url);
            MLog.logThrowable(logTag, t);
        }

        return url;
    }

    public static Uri appendTokenToUri(Uri uri) {
        if (uri == null) {
            return null;
        }
        // The Uri goes through its string form, so a link without the channel text comes back as
        // an equal, newly parsed Uri.
        return Uri.parse(appendTokenToUrl(uri.toString()));
    }

    public static String getChannelToken() {
        return channelToken;
    }

    public static void clearChannelToken() {
        channelToken = null;
    }

}
