/*
 * Concrete AV1 video filter that creates the native decoder for a play task and sizes the shared
 * buffers from the stream format. handleCreateDecoder records the task ID used to filter samples,
 * maps the MIME type to a codec type and creates the decoder. It then calls onFormatChanged with
 * the format's width and height. onFormatChanged is also the decoder's callback, and it updates
 * mMediaInfo and grows the input and output buffers as needed.
 */
package com.yy.transvod.player.mediafilter;

import android.media.MediaFormat;
import android.os.Process;

import com.yy.transvod.player.core.QualityMonitor;
import com.yy.transvod.player.log.TLog;
import com.yy.transvod.player.mediacodec.MediaInfo;
import com.yy.transvod.player.mediacodec.MediaUtils;
import com.yy.transvod.player.mediacodec.NativeDav1d;

import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;

public class VideoDav1dDecodeFilter extends NativeDav1dFilter implements NativeDav1d.Callback {
    private final String mTag = "VideoDav1dDecodeFilter";

    public VideoDav1dDecodeFilter(QualityMonitor qualityMonitor, int playerContextId) {
        mThread.setPriority(Process.THREAD_PRIORITY_AUDIO);
        mQualityMonitor = new WeakReference<QualityMonitor>(qualityMonitor);
        mIsVideoCodecFilter = true;
        mPlayerContextId = playerContextId;
        mCodec.setPlayerContextId(mPlayerContextId);
        mType = 4;
    }

    @Override
    public void handleCreateDecoder(MediaFormat format, int playTaskID) {
        mCodecPreloadStartMS = System.currentTimeMillis();
        // Set before creation, because dav1dProcessInput compares each frame's task ID against it.
        mPlayTaskID = playTaskID;
        mCodec.setCallback(this);
        mCodec.setPlayTaskID(playTaskID);

        String mine = format.getString(MediaFormat.KEY_MIME);
        // 13 selects av1, 0 means no decoding
        int codecType = 0;
        if (mine.compareTo(MediaFormat.MIMETYPE_VIDEO_AV1) == 0) {
            codecType = 13;
        }

        int ret = mCodec.create(codecType, format);

        // On failure mIsCodecAvailable stays unchanged and an error is reported, but buffer sizing
        // below still runs.
        if (ret == 0) {
            mIsCodecAvailable = true;
        } else {
            errorReport(50);
            TLog.info(mTag, this, "createDecoder failed mine: " + mine);
        }

        // Called whatever create returned, so the buffers exist before the first sample arrives.
        onFormatChanged(MediaInfo.alloc(2, format.getInteger(MediaFormat.KEY_WIDTH), format.getInteger(MediaFormat.KEY_HEIGHT)));

        mCodecPreloadEndMS = System.currentTimeMillis();
        TLog.info(mTag, this, "dav1dDecoder handleCreateDecoder: taskId " + playTaskID + ", spent: " + (mCodecPreloadEndMS - mCodecPreloadStartMS));
    }

    @Override
    public void handleFlushDecoder() {
    }

    @Override
    public void onFormatChanged(MediaInfo format) {
        TLog.info(mTag, this, format.toString());
        // Locks on the filter itself, not mLock, so reallocation is serialized only with other
        // code that locks on this object.
        synchronized(this) {
            if (mMediaInfo.isChanged(format)) {
                mMediaInfo.copy(format);
            }

            // At least one plane's worth; dav1dProcessInput may grow it further.
            if (mInputBuffer == null || mInputBuffer.capacity() < mMediaInfo.planeSize) {
                mInputBuffer = ByteBuffer.allocateDirect(mMediaInfo.planeSize);
            }

            // The rounded sizes are multiplied by 3 and shifted right by one, giving 1.5 bytes per
            // pixel. Rounded sizes of 1920 and 1088 give 3,133,440 bytes.
            int newOutputBufferCapacity = (int)MediaUtils.roundup(mMediaInfo.planeWidth, 16) * (int)MediaUtils.roundup(mMediaInfo.planeHeight, 16) * 3 >> 1;
            // Only grows: a smaller format keeps the larger existing buffer.
            if (newOutputBufferCapacity > mOutputBufferCapacity) {
                mOutputBufferCapacity = newOutputBufferCapacity;
                mOutputBuffer = ByteBuffer.allocateDirect(mOutputBufferCapacity);
            }
        }
    }

    @Override
    public void enableLowLatency(boolean enable) {

    }
}
