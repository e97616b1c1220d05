/*
 * Shows a download progress value in the reader's progress text when that view exists;
 * FileDownloadListener creates one per progress event and posts it to the reader's handler.
 */
package com.tencent.mtt.filereader;

class DownloadProgressRunnable implements Runnable {
    final FileDownloadListener owner;
    final int progress;

    DownloadProgressRunnable(FileDownloadListener listener, int progress) {
        this.owner = listener;
        this.progress = progress;
    }

    @Override
    public void run() {
        if (this.owner.reader.progressText != null)
            this.owner.reader.progressText.setText(this.owner.reader.formatProgress(this.progress));
    }
}
