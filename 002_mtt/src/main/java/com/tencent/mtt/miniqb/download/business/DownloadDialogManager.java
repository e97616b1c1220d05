package com.tencent.mtt.miniqb.download.business;

/**
 * Told when a download sheet or safe-download dialog closes. Each request shows its own sheet,
 * so nothing is kept per URL and a closed one leaves nothing to clear.
 */
public class DownloadDialogManager {
    private static final DownloadDialogManager INSTANCE = new DownloadDialogManager();

    public static DownloadDialogManager getInstance() {
        return INSTANCE;
    }

    public void onDialogDismissed(String url) {
    }
}
