// Stand-in for the transvod VOD player core's decoder stage (com.yy.transvod.player.mediafilter.CodecFilter;
// the player core is absent): the state and hooks its decoder subclasses use, on a YYThread of its own.
package com.yy.transvod.player.mediafilter;

import android.media.MediaFormat;
import android.os.Message;

import com.yy.transvod.player.common.YYThread;
import com.yy.transvod.player.mediacodec.MediaInfo;
import com.yy.transvod.player.mediacodec.MediaSample;

import java.util.concurrent.ConcurrentLinkedQueue;

public abstract class CodecFilter extends PlayerContextIdObject {
    /** Next stage of the pipeline. */
    public interface Output {
        void processMediaSample(MediaSample sample);
    }

    protected final YYThread mThread = new YYThread(getClass().getSimpleName());
    protected final Object mLock = new Object();
    protected final ConcurrentLinkedQueue<MediaSample> mDecodeOutputQueue = new ConcurrentLinkedQueue<>();
    protected final MediaInfo mMediaInfo = new MediaInfo();
    protected Output mDownStream;
    protected int mLogCount;
    protected long mOutputFrameCount;
    protected boolean mIsVideoCodecFilter;
    protected int mType;
    protected long mCodecPreloadStartMS;
    protected long mCodecPreloadEndMS;

    public void setDownStream(Output downStream) {
        synchronized (mLock) {
            mDownStream = downStream;
        }
    }

    public abstract void handleCreateDecoder(MediaFormat format, int playTaskID);

    public abstract void handleFlushDecoder();

    public abstract int internalProcessInput(MediaSample sample);

    public abstract void onFormatChanged(MediaInfo format);

    public void handleEndOfStream() {
    }

    public void handleMessage(Message msg) {
    }

    public void enableLowLatency(boolean enable) {
    }

    protected void processDecoderDelay(MediaSample sample, long delay) {
    }

    protected void processAVExtraInfo(MediaSample sample) {
    }

    protected void errorReport(int code) {
    }

    protected void releaseOutputQueue() {
        mDecodeOutputQueue.clear();
    }
}
