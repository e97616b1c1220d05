package com.tencent.mtt.miniqb.download.business;

import android.content.Context;

/**
 * The detail page lookup for a file about to be downloaded (an app's page in a partner store).
 */
public class DownloadDetail {
    /** Told the detail page URL to open, or that there is none and the plain download goes on. */
    public interface Callback {
        void onSuccess(Context context, String url);

        void onFailure(Context context, String fileName, DownloadTask task, String fileSize);
    }
}
