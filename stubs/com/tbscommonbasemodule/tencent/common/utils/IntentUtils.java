// Stands in for the maker's common base module helper IntentUtils (opening the other browser app) (com.tbscommonbasemodule, no registry serves it).
package com.tbscommonbasemodule.tencent.common.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class IntentUtils {
    /** Opens the url in the full browser app; false when it is not installed or cannot start. */
    public static boolean openInQB(Context context, boolean newTask, String referer, String url, String title,
                                   String fileName, String extra, String channel, String packageName, String posId) {
        if (context == null || url == null) return false;
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.setPackage(packageName != null ? packageName : "com.tencent.mtt");
            intent.putExtra("referer", referer);
            intent.putExtra("ChannelID", channel);
            intent.putExtra("PosID", posId);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
