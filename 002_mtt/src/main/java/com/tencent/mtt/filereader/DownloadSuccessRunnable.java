/*
 * Swaps the reader's progress bar for its placeholder view after a download succeeds;
 * FileDownloadListener posts it to the reader's handler.
 */
package com.tencent.mtt.filereader;

class DownloadSuccessRunnable implements Runnable {
    final FileDownloadListener owner;

    DownloadSuccessRunnable(FileDownloadListener listener) {
        this.owner = listener;
    }

    @Override
    public void run() {
        if (this.owner.reader.progressBar != null && this.owner.reader.progressBar.getParent() == this.owner.reader.container) {
            this.owner.reader.container.removeView(this.owner.reader.progressBar);
            // The placeholder is added only when it has no parent, because Android throws on
            // adding a view that already has one.
            if (this.owner.reader.placeholderView != null && this.owner.reader.placeholderView.getParent() == null)
                this.owner.reader.container.addView(this.owner.reader.placeholderView);
        }
    }
}
