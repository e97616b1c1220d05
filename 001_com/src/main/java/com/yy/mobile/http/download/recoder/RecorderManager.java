/*
 * Lazily created singleton that maps four fixed tags to recorder instances: download, download
 * MD5, unzip and unzip MD5.
 */
package com.yy.mobile.http.download.recoder;

import com.yy.mobile.http.download.recoder.factory.DownloadMd5Recorder;
import com.yy.mobile.http.download.recoder.factory.DownloadRecorder;
import com.yy.mobile.http.download.recoder.factory.Recorder;
import com.yy.mobile.http.download.recoder.factory.UnzipMd5Recorder;
import com.yy.mobile.http.download.recoder.factory.UnzipRecorder;

import java.util.HashMap;

public class RecorderManager {
    private HashMap<String, Recorder> recorders;
    /**
     * The holder class is initialized on the first getInstance call, so the JVM creates the
     * instance once without explicit locking.
     */
    private static class RecorderManagerHolder {
        private static final RecorderManager INSTANCE = new RecorderManager();
    }

    private RecorderManager() {
        recorders = new HashMap<>();
        recorders.put("_download", new DownloadRecorder());
        recorders.put("_download_md5", new DownloadMd5Recorder());
        recorders.put("_unzip", new UnzipRecorder());
        recorders.put("_unzip_md5", new UnzipMd5Recorder());
    }

    public static RecorderManager getInstance() {
        return RecorderManagerHolder.INSTANCE;
    }

    public Recorder getRecorder(String RecorderTag) {
        // Returns null for any tag other than the four registered ones, for example "download"
        // without the leading underscore.
        return recorders.get(RecorderTag);
    }
}
