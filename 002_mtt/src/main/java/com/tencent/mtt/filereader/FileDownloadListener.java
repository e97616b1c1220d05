/*
 * Receives download callbacks for a FileReaderView, logs them, and hands the view work to
 * runnables posted on the reader's handler. Progress events update the progress text, and success
 * swaps the progress bar for the placeholder.
 */
package com.tencent.mtt.filereader;

import android.os.Bundle;
import android.util.Log;

import com.tencent.mtt.miniqb.basemodule.log.Logger;

class FileDownloadListener extends FileReaderView.QBDownloadListenerImp {
    final FileReaderView reader;

    FileDownloadListener(FileReaderView view){
        // A subclass of an inner class must supply its enclosing instance, so the reader becomes
        // the outer object of the superclass.
        view.super();
        this.reader = view;
    }

    @Override
    public void onDownloadProgress(boolean fromUser, int progress) {
        Logger.log("MINIQBfile", "onDownloadProgress: " + progress);
        Log.i("MINIQBfile", "onDownloadProgress: " + progress);
        this.reader.handler.post(new DownloadProgressRunnable(this, progress));
    }

    @Override
    public void onDownloadSucess(boolean fromUser, String filePath, Bundle extras) {
        super.onDownloadSucess(fromUser, filePath, extras);
        Logger.log("MINIQBfile", "onDownloadSucess: " + filePath);
        this.reader.handler.post(new DownloadSuccessRunnable(this));
    }
}
