/*
 * Abstract filter that decodes compressed AV1 samples through NativeDav1d, one sample at a time.
 * For each sample, internalProcessInput calls dav1dProcessInput. That step copies the sample,
 * prefixed with length and spsPps bytes on key frames, into a direct input buffer, decodes it into
 * the shared output buffer and queues the sample. When the decoder reports a ready frame,
 * dav1dProcessOutput takes the oldest queued sample, gives it the decoded pts, the current media
 * info and the output buffer, and hands it downstream. Subclasses must allocate both buffers
 * before input is accepted, and stopCodec drops them again.
 */
package com.yy.transvod.player.mediafilter;

import android.os.Message;

import com.yy.transvod.player.common.AVframe;
import com.yy.transvod.player.core.QualityMonitor;
import com.yy.transvod.player.core.TransVodStatistic;
import com.yy.transvod.player.log.TLog;
import com.yy.transvod.player.mediacodec.FrameInfo;
import com.yy.transvod.player.mediacodec.MediaInfo;
import com.yy.transvod.player.mediacodec.MediaSample;
import com.yy.transvod.player.mediacodec.NativeDav1d;

import java.lang.ref.WeakReference;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public abstract class NativeDav1dFilter extends CodecFilter {
    private final String mTag = "NativeDav1dFilter";
    /**
     * Upper limit on the grown input buffer; a growth that would exceed it falls back to the exact
     * needed size.
     */
    private final long kSize2M = 2000000;

    protected NativeDav1d mCodec = new NativeDav1d();

    protected ByteBuffer mInputBuffer = null;

    protected ByteBuffer mOutputBuffer = null;
    /**
     * Size of the current output allocation, kept so that subclasses reallocate only when a larger
     * frame is needed.
     */
    protected int mOutputBufferCapacity = 0;

    protected boolean mIsCodecAvailable = false;
    /**
     * Set by dav1dProcessInput when decode returned 0, meaning a decoded frame can be emitted now.
     */
    protected boolean mIsOutputAvailable = false;

    /**
     * Reused on every decode: the native call writes pts and reconfig delay into it, and
     * dav1dProcessOutput reads them back.
     */
    protected FrameInfo mDecodeFrameInfo = new FrameInfo();
    private class HandlerMessages {
        /**
         * Message code that handleMessage turns into stopCodec.
         */
        static final int kFreeEGLContextCallback = 1002;
    }

    protected WeakReference<QualityMonitor> mQualityMonitor = new WeakReference<QualityMonitor>(null);

    // for av1 streams: calc decoding rate.
    private long mFrameCounter = 0;
    /**
     * -1 means no measuring window has started yet.
     */
    private long mLastPrintTime = -1;
    private List<Long> mRateList = new ArrayList<Long>();
    /**
     * Number of one-second counts gathered before each print; it grows by one after each print, up
     * to 10.
     */
    private int mPrintInterval = 1;

    private static final int FRAME_NOT_READY = -2; // decode accepted input but no frame is ready yet

    public NativeDav1dFilter() {
    }

    /**
     * Counts frames and, each time at least 1000 ms have passed, stores the count as one entry.
     * The first print comes after 1 window, the next after 2, and so on until 10 windows per
     * print.
     */
    private void calculateFrameRate() {
        try {
            if (mLastPrintTime == -1) {
                mLastPrintTime = System.currentTimeMillis();
            }

            mFrameCounter++;

            long now = System.currentTimeMillis();
            if (now - mLastPrintTime >= 1000) {
                mRateList.add(mFrameCounter);
                if (mRateList.size() >= mPrintInterval) {
                    printFrameRate(mRateList);
                    mRateList.clear();

                    if (mPrintInterval < 10) {
                        mPrintInterval += 1;
                    }
                }

                mFrameCounter = 0;
                mLastPrintTime = now;
            }
        } catch (Exception e) {
            TLog.error(mTag, " decoding frame rate exception:" + e.toString());
        }
    }

    /**
     * Returns -1 on rejected input or a decode error, 0 for a sample from a newer play task, which
     * is not decoded, and 1 when the sample was decoded and queued.
     */
    private int dav1dProcessInput(MediaSample sample) {
        if (sample == null || sample.avFrame == null || sample.info == null) {
            return -1;
        }

        if (mInputBuffer == null || mOutputBuffer == null || sample.info.data == null) {
            return -1;
        }

        final int frameTaskID = sample.avFrame.playTaskID;

        // frame belongs to a newer play task than the current one
        if (frameTaskID > mPlayTaskID) {
            // Throttled logging: the first 9 mismatches, then every 1000th.
            if (++mLogCount < 10 || mLogCount % 1000 == 0) {
                TLog.error(mTag, this, String.format("Dav1d::sample.avFrame.playTaskID: %d > mPlayTaskID %d", frameTaskID, mPlayTaskID));
            }
            return 0;
        }
        if (frameTaskID < mPlayTaskID) {
            if (++mLogCount < 10 || mLogCount % 1000 == 0) {
                TLog.error(mTag, this, String.format("Dav1d::sample.avFrame.playTaskID: %d < mPlayTaskID %d", frameTaskID, mPlayTaskID));
            }
            return -1;
        }

        // Both buffers are reset so that the new frame is written from position 0 and the decoder
        // writes its output from the start.
        mInputBuffer.clear();
        mOutputBuffer.clear();

        // clear mDecodeFrameInfo, for later use
        mDecodeFrameInfo.mPts = 0;
        mDecodeFrameInfo.mDecoderReconfigDelay = 0;

        boolean endOfStream = sample.avFrame.bEndStream;

        // The size uses the data buffer's capacity. On key frames with spsPps it adds a 4-byte
        // length plus those bytes: 1000 bytes of data and 20 spsPps bytes give 1024.
        int inSize = sample.info.data.capacity();
        if (sample.keyFrame && sample.avFrame.spsPps != null) {
            inSize += 4 + sample.avFrame.spsPps.length;
        }

        if (mInputBuffer == null || mInputBuffer.capacity() < inSize) {
            // The buffer grows to 1.5 times the need: 1,000,000 needed gives 1,500,000. If
            // 1,500,000 is needed, 2,250,000 exceeds kSize2M, so exactly 1,500,000 is allocated.
            long doubleFrame = (long) (inSize * 1.5);
            if (doubleFrame > kSize2M || doubleFrame < inSize) {
                doubleFrame = inSize;
            }
            mInputBuffer = ByteBuffer.allocateDirect((int)doubleFrame);
        }
        if (mInputBuffer.capacity() < inSize) {
            return -1;
        }

        if (sample.keyFrame) {
            if (sample.avFrame.spsPps != null) {
                // Layout is a 4-byte big-endian length, the spsPps bytes, then the frame data.
                mInputBuffer.putInt(sample.avFrame.spsPps.length);
                mInputBuffer.put(sample.avFrame.spsPps);
            }
        }
        // flip sets the limit to the bytes written and the position to 0, so decode sees exactly
        // the assembled input.
        mInputBuffer.put(sample.info.data).flip();
        long decodeTimeStart = System.currentTimeMillis();
        // The key-frame flag is passed as isConfig.
        int ret = mCodec.decode(mInputBuffer, mOutputBuffer, sample.keyFrame, sample.pts, mDecodeFrameInfo);
        long decodeTimeEnd = System.currentTimeMillis();

        // FRAME_NOT_READY counts as success: the sample is still queued, but no frame is emitted
        // yet.
        if (ret != 0 && ret != FRAME_NOT_READY) {
            TLog.error(mTag, this, "dav1d decode error.maybe");
            return -1;
        }
        // Queued even without a ready frame, so a later output pairs the oldest queued sample with
        // whatever frame the decoder produced then.
        mDecodeOutputQueue.add(sample);
        mIsOutputAvailable = ret == 0;
        return 1;
    }

    /**
     * Returns -1 when the queue is empty or the sample is incomplete, otherwise 1 after handing
     * the sample downstream.
     */
    private int dav1dProcessOutput() {
        MediaSample sample = mDecodeOutputQueue.poll();
        if (sample == null || sample.avFrame == null || sample.info == null) {
            return -1;
        }

        sample.info.copy(mMediaInfo);

        // Points at the shared output buffer, which the next decode clears and rewrites, so the
        // receiver sees only the latest frame's bytes.
        sample.info.data = mOutputBuffer;

        // The pts comes from the decoder, not from the input sample.
        sample.pts = mDecodeFrameInfo.mPts;
        processDecoderDelay(sample, mDecodeFrameInfo.mDecoderReconfigDelay);

        mOutputFrameCount++;
        TransVodStatistic.plant(sample, 6);
        processAVExtraInfo(sample);

        QualityMonitor qm = mQualityMonitor.get();
        if (qm != null && sample.avFrame != null) {
            qm.addReceiveVideoDataSizeInCycle((int)sample.avFrame.length);
        }

        // mLock guards mDownStream, so the downstream filter cannot be swapped mid-call.
        synchronized (mLock) {
            if (mDownStream != null) {
                mDownStream.processMediaSample(sample);
            }
        }

        return 1;
    }

    /**
     * A list of 30 and 29 produces the text " 30:29:".
     */
    private void printFrameRate(List<Long> list) {
        if (list == null) {
            return;
        }

        String rateStr = " ";

        for (int i = 0; i < list.size(); i++) {
            rateStr = rateStr + String.valueOf(list.get(i)) + ":";
        }

        TLog.warn(mTag, "[dev-test] decoding av1 frame rate::[" + rateStr + "]");
    }

    @Override
    public void handleEndOfStream() {
        // Drains queued samples with the current output buffer and frame info, 25 ms apart. It
        // stops when the queue empties or output fails.
        while (!mDecodeOutputQueue.isEmpty() && dav1dProcessOutput() == 1) {
            TLog.info(mTag, this, "handleEndOfStream");
            try {
                Thread.sleep(25);
            } catch (Exception e) {
                TLog.info(mTag, this, "handleEndOfStream error");
            }

        }
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == HandlerMessages.kFreeEGLContextCallback) {
            stopCodec();
        } else {
            super.handleMessage(msg);
        }
    }

    @Override
    public int internalProcessInput(MediaSample sample) {
        // Cleared first because dav1dProcessInput can return early without setting it, and a stale
        // true would emit an extra frame.
        mIsOutputAvailable = false;
        int ret = dav1dProcessInput(sample);
        // Output runs only for accepted samples with a ready frame; a result of 0 or -1 emits
        // nothing.
        if (ret == 1 && mIsOutputAvailable) {
            mIsOutputAvailable = false;
            dav1dProcessOutput();
        }

        return ret;
    }

    public void stopCodec() {
        TLog.info(mTag, this, "NativeDav1dFilter.stopCodec enter.");
        mCodec.destroy();

        // With the buffers null, dav1dProcessInput rejects every sample until a format change
        // reallocates them.
        mInputBuffer = null;
        mOutputBuffer = null;

        mDecodeFrameInfo.mPts = 0;
        // Zeroing ensures the next format change always allocates a new output buffer, since any
        // positive size exceeds 0.
        mOutputBufferCapacity = 0;

        mLogCount = 0;

        releaseOutputQueue();
        TLog.info(mTag, this, "NativeDav1dFilter.stopCodec leave.");
    }

}
