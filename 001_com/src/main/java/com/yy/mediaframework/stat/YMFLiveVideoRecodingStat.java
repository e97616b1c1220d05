package com.yy.mediaframework.stat;

import com.yy.mediaframework.utils.YMFLog;

/**
 * Holds the latest local recording status reported by MediaMuxerFilter
 * (0 started, 1 stopped, 2 muxer init error, 3 start error, 5 stop error).
 */
public class YMFLiveVideoRecodingStat {
    private static final String TAG = "YMFLiveVideoRecodingStat";
    private static final YMFLiveVideoRecodingStat sInstance = new YMFLiveVideoRecodingStat();

    private volatile int mMediaRecordingStatus = -1;

    public static YMFLiveVideoRecodingStat getInstance() {
        return sInstance;
    }

    public void notifyMediaRecordingStatus(int status) {
        mMediaRecordingStatus = status;
        YMFLog.info(TAG, "[Procedur]", "notifyMediaRecordingStatus:" + status);
    }

    public int getMediaRecordingStatus() {
        return mMediaRecordingStatus;
    }
}
