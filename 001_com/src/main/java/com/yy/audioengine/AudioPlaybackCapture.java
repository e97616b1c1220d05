/*
 * Captures audio that other apps are playing, using an AudioRecord built on an
 * AudioPlaybackCaptureConfiguration from a MediaProjection, on Android Q and later. Static setters
 * hold the projection, app uids, capture mode, sample rate and channel count, and all instances
 * share them. mCaptureNotify is static too and is set by the constructor, so the setters that log
 * need an instance to exist first. The expected order is constructor, setters,
 * initAudioPlaybackCapture, startAudioPlaybackCapture, then stopAudioPlaybackCapture. A capture
 * thread reads PCM, regroups it into exact 10 ms frames and pushes each frame to the notify
 * callback.
 */
package com.yy.audioengine;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioPlaybackCaptureConfiguration;
import android.media.AudioRecord;
import android.media.projection.MediaProjection;
import android.os.Build;
import android.os.handler.BumDX2UKsnxLVrE6U.ErrorProxy;

import java.util.HashSet;
import java.util.Set;

public class AudioPlaybackCapture {
    /**
     * This is the AudioRecord buffer size: the platform minimum times BUFFER_SIZE_FACTOR.
     */
    private int mBufferSizeInBytes;
    /**
     * These defaults are only turned into the frame size and record format inside
     * initAudioPlaybackCapture. Changing them later has no effect until the next init.
     */
    private static int mSampleRate = 44100;
    private static int mChannelCount = 2;
    /**
     * This is the frame being filled. Between calls, the offset stays at or above 0 and below the
     * frame length.
     */
    private byte[] mBufferData10Ms;
    private int mBufferSize10msBytes;
    private int mOffsetSizeBufferData10Ms;
    private AudioRecord mAudioRecord = null;
    private AudioPlaybackCaptureConfiguration mCaptureConfig = null;
    private AudioPlaybackCaptureConfiguration.Builder mCaptureConfigBuilder = null;


    boolean mIsNeedPushBuffer = false;
    /**
     * The field is static, so the most recently constructed instance decides where every instance
     * logs and pushes data.
     */
    private static IAudioPlayBackCaptureNotify mCaptureNotify = null;
    private static MediaProjection mMediaProjection = null;
    private static int mUids[];
    /* 音频采集模式: 顶层应用、游戏APP */
    public static final int MODE_ALLSUPPORTEDAPP = 0;
    public static final int MODE_SUPPORTEDGAMEAPP = 1;
    /**
     * The default mode needs uids from setAudioPlaybackCaptureUid before init can succeed.
     */
    private static int mCaptureMode = MODE_SUPPORTEDGAMEAPP;
    private static AudioManager mAudioManager = null; // 默认值为null

    private final Set<Long> mThreadIds = new HashSet<Long>();

    private static final String TAG = "AudioPlaybackCapture ";

    public static final int ALLOW_CAPTURE_BY_ALL = 1;
    public static final int ALLOW_CAPTURE_BY_SYSTEM = 2;
    public static final int ALLOW_CAPTURE_BY_NONE = 3;

    private static final int BUFFER_SIZE_FACTOR = 4;

    /**
     * The thread reads from mAudioRecord until keepAlive is cleared, then removes its id and ends.
     */
    private class AudioPlaybackCaptureThread extends Thread {
        // Thread-scope methods.
        public AudioPlaybackCaptureThread(String threadName) {
            super(threadName);
        }

        @Override
        public void run() {
            try {
                // Urgent-audio priority lowers the chance that reads fall behind playback.
                android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO);

                mCaptureNotify.releaseLog("AudioPlaybackCapture AudioPlaybackCaptureThread:" + getThreadInfo());
                try {
                    // If starting fails, the thread ends at once. The thread object stays
                    // assigned, so stop still joins and releases it.
                    mAudioRecord.startRecording();
                } catch (Exception e) {
                    mCaptureNotify.errorLog("AudioPlaybackCapture AudioRecord.startRecording failed:" + e.getMessage());
                    return;
                }
                // Each read asks for one frame's worth of bytes but may return fewer. A zero or
                // negative result is ignored by the regrouping loop.
                byte[] tempBytes = new byte[mBufferSize10msBytes];
                // read blocks, so a stop request is seen only after the current read returns.
                while (keepAlive) {
                    int bytesRead = mAudioRecord.read(tempBytes, 0, mBufferSize10msBytes);
                    UpdateAudioPlaybackCaptureBuffer(tempBytes,bytesRead);
                }

                // When the loop ends, the frame buffer is pushed one more time, with 999 in place
                // of the channel count.
                mCaptureNotify.pushAudioPlayBackCaptureData(Integer.MAX_VALUE, mBufferData10Ms, mSampleRate, 999);

                removeThreadId();
            } catch (Throwable e) {
                ErrorProxy.handle(e);
            }
        }

        /** Stops the thread loop and waits for the thread to finish. */
        public void joinThread() {
            // Clearing the flag ends the read loop. Join is retried until the thread is dead,
            // because interrupts are swallowed.
            keepAlive = false;
            while (isAlive()) {
                try {
                    join();
                } catch (InterruptedException e) {
                    // Ignore.
                }
            }
        }

        /**
         * The field is volatile so the capture thread sees a flag cleared by the thread calling
         * stop.
         */
        private volatile boolean keepAlive = true;
    }

    private AudioPlaybackCaptureThread mAudioPlaybackCaptureThread;
    public static final int AUDIOPLAYBACKCAPTURE_ID = Integer.MAX_VALUE;
    // Private methods.

    private void removeThreadId() {
        // The id is removed from mThreadIds here and the set is logged.
        mThreadIds.remove(Thread.currentThread().getId());
        mCaptureNotify.releaseLog("AudioPlaybackCapture removeThreadId threadIds: " + mThreadIds + " (#threads=" + mThreadIds.size() + ")");
    }

    private static String getThreadInfo() {
        return "@[name=" + Thread.currentThread().getName() + ", id=" + Thread.currentThread().getId() + "]";
    }

    /**
     * Incoming bytes are split into whole frames, and each full frame is pushed. Example with a
     * 1764-byte frame, offset 1000 and a 1764-byte read: the first pass copies 764 bytes, pushes,
     * and resets the offset to 0. The second pass copies the remaining 1000 bytes from input
     * offset 764 and leaves the offset at 1000.
     */
    private void UpdateAudioPlaybackCaptureBuffer(byte[] inData, int bytesRead) {
        int remainBytes = bytesRead;
        int inOffset = 0;

        while (remainBytes > 0) {
            // The >= test pushes a frame that is filled exactly, so the offset never rests at the
            // frame length.
            if ((mOffsetSizeBufferData10Ms + remainBytes) >= mBufferSize10msBytes) {
                System.arraycopy(inData, inOffset, mBufferData10Ms, mOffsetSizeBufferData10Ms, mBufferSize10msBytes - mOffsetSizeBufferData10Ms);
                remainBytes -= (mBufferSize10msBytes - mOffsetSizeBufferData10Ms);
                inOffset += (mBufferSize10msBytes - mOffsetSizeBufferData10Ms);
                mOffsetSizeBufferData10Ms = 0;
                mIsNeedPushBuffer = true;
            } else {
                System.arraycopy(inData, inOffset, mBufferData10Ms, mOffsetSizeBufferData10Ms, remainBytes);
                mOffsetSizeBufferData10Ms += remainBytes;
                remainBytes -= remainBytes;
                mIsNeedPushBuffer = false;
                inOffset = 0;
            }
            if (mIsNeedPushBuffer) {
                // The same array is pushed every time and overwritten by the next fill, and one
                // read can push several frames in turn.
                mCaptureNotify.pushAudioPlayBackCaptureData(Integer.MAX_VALUE, mBufferData10Ms, mSampleRate, mChannelCount);
            }
        }
    }

    public AudioPlaybackCapture(Context ctx, IAudioPlayBackCaptureNotify notify) {
        mCaptureNotify = notify;
        // The AudioManager is kept only for setAllowedCapturePolicy.
        mAudioManager = (AudioManager) ctx.getSystemService(Context.AUDIO_SERVICE);
    }

    public static void setAudioPlaybackCaptureProjection(MediaProjection projection) {
        mMediaProjection = projection;
    }

    public static MediaProjection getAudioPlaybackCaptureProjection() {
        return mMediaProjection;
    }

    /**
     * A null array is logged and leaves the earlier uids in place. Otherwise the array is copied,
     * so later changes to the caller's array do not change the uids.
     */
    public static void setAudioPlaybackCaptureUid(int[] appUids) {
        if (null == appUids) {
            mCaptureNotify.errorLog("AudioPlaybackCapture captureAppUids is null");
            return;
        }
        mUids = new int[appUids.length];
        System.arraycopy(appUids, 0, mUids, 0, mUids.length);
    }

    /* 采集媒体类的APP音频 */
    public static final int USAGE_MEDIA = 0;
    /* 采集游戏类的APP音频 */
    public static final int USAGE_GAME = 1;
    /* 采集全部类型的APP音频 */
    public static final int USAGE_ALL = 2;

    /**
     * Below Android Q the builder stays null. Usage matching then does nothing, and init fails
     * later with a null builder.
     */
    private boolean updateAllSupportedAppMode() {
        // check the MediaProjection
        if (null == mMediaProjection) {
            mCaptureNotify.errorLog("AudioPlaybackCapture MediaProjection is null");
            return false;
        }

        if (null == mCaptureConfigBuilder) {
            mCaptureNotify.releaseLog("AudioPlaybackCapture projection:" + mMediaProjection);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                mCaptureConfigBuilder = new AudioPlaybackCaptureConfiguration.Builder(mMediaProjection);
            }
        }
        updateMatchingUsage(mCaptureConfigBuilder, USAGE_ALL);
        mCaptureNotify.releaseLog("AudioPlaybackCapture updateAllSupportedAppMode");
        return true;

    }


    public static boolean isSDKSupportAudioPlaybackCapture() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return true;
        }
        return false;
    }

    /**
     * On Android Q and later, each case adds usages to the builder. An unknown usage value adds
     * none.
     */
    private void updateMatchingUsage(AudioPlaybackCaptureConfiguration.Builder builder, int usage) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            switch (usage) {
                case USAGE_ALL:
                    builder.addMatchingUsage(AudioAttributes.USAGE_MEDIA);
                    builder.addMatchingUsage(AudioAttributes.USAGE_GAME);
                    builder.addMatchingUsage(AudioAttributes.USAGE_UNKNOWN);
                    break;
                case USAGE_GAME:
                    builder.addMatchingUsage(AudioAttributes.USAGE_GAME);
                    break;
                case USAGE_MEDIA:
                    builder.addMatchingUsage(AudioAttributes.USAGE_MEDIA);
                    break;
            }
        }
    }

    /**
     * Only uids above zero are added to the builder. For {0, 10123}, one uid is added and the
     * method succeeds. For {0, -1}, none is added and it returns false.
     */
    private boolean updateSupportedGameApp() {
        // 指定游戏APP音频采集
        if (mMediaProjection == null) {
            mCaptureNotify.errorLog("AudioPlaybackCapture MediaProjection is null");
            return false;
        }
        if (mUids == null) {
            mCaptureNotify.errorLog("AudioPlaybackCapture appUids is null, please set valid app uids");
            return false;
        }
        if (null == mCaptureConfigBuilder) {
            mCaptureNotify.releaseLog("AudioPlaybackCapture projection:" + mMediaProjection);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                mCaptureConfigBuilder = new AudioPlaybackCaptureConfiguration.Builder(mMediaProjection);
            }
        }
        // 指定uid的音频采集
        int cntValidUid = 0;
        for (int i = 0; i < mUids.length; ++i) {
            if (mUids[i] > 0) {
                cntValidUid++;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    mCaptureConfigBuilder.addMatchingUid(mUids[i]);
                }
                mCaptureNotify.releaseLog("AudioPlaybackCapture updateCaptureUid appUids[" + i + "]:" + mUids[i]);
            }
        }
        if (cntValidUid == 0) {
            mCaptureNotify.errorLog("AudioPlaybackCapture appUids is invalid, please set valid app uids");
            return false;
        }
        return true;
    }

    public static void setAudioPlaybackCaptureMode(int mode) {
        mCaptureMode = mode;
    }

    /**
     * A second call after a successful init returns true without rebuilding anything. Otherwise
     * the builder and config are cleared so they are rebuilt from the current static settings. A
     * mode other than the two constants leaves the builder null and fails.
     */
    public boolean initAudioPlaybackCapture() {
        if (null != mAudioRecord) {
            mCaptureNotify.releaseLog("AudioPlaybackCapture already init");
            return true;
        }

        if (null != mCaptureConfigBuilder) {
            mCaptureConfigBuilder = null;
        }

        if (null != mCaptureConfig) {
            mCaptureConfig = null;
        }

        if (mCaptureMode == MODE_ALLSUPPORTEDAPP) {
            if (!updateAllSupportedAppMode()) {
                return false;
            }
        }

        if (mCaptureMode == MODE_SUPPORTEDGAMEAPP) {
            if (!updateSupportedGameApp()) {
                return false;
            }
        }

        if (null != mCaptureConfigBuilder) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                try {
                    // build throws UnsupportedOperationException when the builder has no matching
                    // criteria. That is reported as invalid parameters.
                    mCaptureConfig = mCaptureConfigBuilder.build();
                } catch (UnsupportedOperationException e) {
                    e.printStackTrace();
                    mCaptureNotify.errorLog("AudioPlaybackCapture mCaptureConfigBuilder.build failed: invalid parameters");
                    return false;
                }
            }
        } else {
            mCaptureNotify.errorLog("AudioPlaybackCapture mCaptureConfigBuilder is null");
            return false;
        }


        // Any channel count other than 2 selects the mono mask.
        int channel = (mChannelCount == 2) ?
                AudioFormat.CHANNEL_IN_STEREO :
                AudioFormat.CHANNEL_IN_MONO;

        // 本地录制10ms数据 BytesSize=通道数*采样率*(16bit/8)*10/1000
        mBufferData10Ms = new byte[mChannelCount * mSampleRate * 2 * 10 / 1000];
        // 10ms数据对应的buffer大小
        mBufferSize10msBytes = mBufferData10Ms.length;

        // The fill state is reset so a new frame starts at byte 0.
        mOffsetSizeBufferData10Ms = 0;
        mIsNeedPushBuffer = false;

        int minBufferSize = AudioRecord.getMinBufferSize(mSampleRate, channel, AudioFormat.ENCODING_PCM_16BIT);
        try {
            if (null != mAudioRecord) {
                mAudioRecord.stop();
                mAudioRecord.release();
                mAudioRecord = null;
            }

        } catch (Exception e) {
            mCaptureNotify.errorLog("AudioPlaybackCapture initialized fail: " + e.getMessage());
        }

        // Example: a minimum of 3528 bytes gives a 14112-byte record buffer.
        mBufferSizeInBytes = minBufferSize * BUFFER_SIZE_FACTOR;

        mCaptureNotify.releaseLog("AudioPlaybackCapture sampleRate:" + mSampleRate + ", bufferSizeInBytes: " + mBufferSizeInBytes+ ", minBufferSize: " + minBufferSize);

        if (null != mCaptureConfig) {
            try {
                // The record uses 16-bit PCM, the current sample rate and channel mask, and the
                // built capture config.
                mAudioRecord = new AudioRecord.Builder()
                        .setAudioFormat(new AudioFormat.Builder()
                                .setEncoding(AudioFormat.ENCODING_PCM_16BIT)
                                .setSampleRate(mSampleRate)
                                .setChannelMask(channel)
                                .build())
                        .setBufferSizeInBytes(mBufferSizeInBytes)
                        .setAudioPlaybackCaptureConfig(mCaptureConfig)
                        .build();
            } catch (UnsupportedOperationException e) {
                e.printStackTrace();
                mCaptureNotify.errorLog("AudioPlaybackCapture mAudioRecord.build failed: invalid parameters");
                return false;
            }

            if (mAudioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
                mCaptureNotify.errorLog("AudioPlaybackCapture initialized fail");
            }
            mCaptureNotify.releaseLog("AudioPlaybackCapture audio format: " + mAudioRecord.getAudioFormat() +
                    ", channels: " + mAudioRecord.getChannelCount() + ", sample rate: " +mAudioRecord.getSampleRate());
        } else {
            mCaptureNotify.errorLog("AudioPlaybackCapture mCaptureConfig is null");
            return false;
        }

        return true;
    }

    /**
     * The policy is applied through AudioManager only on Android Q and later, and only for the
     * three AudioAttributes capture policies. In every other case it logs and returns false.
     */
    public boolean setAllowedCapturePolicy(int capturePolicy) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && mAudioManager != null) {
            if (capturePolicy == AudioAttributes.ALLOW_CAPTURE_BY_ALL
                    || capturePolicy == AudioAttributes.ALLOW_CAPTURE_BY_SYSTEM || capturePolicy == AudioAttributes.ALLOW_CAPTURE_BY_NONE) {
                mAudioManager.setAllowedCapturePolicy(capturePolicy);
            } else {
                mCaptureNotify.errorLog("AudioPlaybackCapture invalid capturePolicy:" + capturePolicy);
                return false;
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            mCaptureNotify.errorLog("AudioPlaybackCapture mAudioManager is null");
            return false;
        } else {
            mCaptureNotify.errorLog("AudioPlaybackCapture current androidsdk don't support AudioPlaybackCapture");
            return false;
        }

        return true;
    }

    /**
     * The new values take effect at the next initAudioPlaybackCapture. An instance must already
     * exist, because the method logs through mCaptureNotify.
     */
    public static void setAudioPlaybackCaptureParam(int sampleRate, int channelCount) {
        mSampleRate = sampleRate;
        mChannelCount = channelCount;
        mCaptureNotify.releaseLog("AudioPlaybackCapture setParam sampleRate:" + mSampleRate + " channelCount:" + mChannelCount);
    }

    /**
     * Returns -14 before a successful init and -16 while a capture thread is already assigned. It
     * returns 0 once the thread has been created.
     */
    public int startAudioPlaybackCapture() {
        if (null == mAudioRecord) {
            mCaptureNotify.errorLog("AudioPlaybackCapture start() called before init()");
            return -14;
        }

        if (mAudioPlaybackCaptureThread != null) {
            mCaptureNotify.releaseLog("AudioPlaybackCapture start() was already called");
            return -16;
        }

        mAudioPlaybackCaptureThread = new AudioPlaybackCaptureThread("yrtcAudPlayCap");
        try {
            mAudioPlaybackCaptureThread.start();
        } catch (Exception e) {
            mCaptureNotify.releaseLog("AudioPlaybackCapture startAudioPlaybackCapture exception:" + e.getMessage());
        }

        mCaptureNotify.releaseLog("AudioPlaybackCapture Create a Thread name:yrtcAudPlayCap");

        return 0;
    }


    /**
     * Both paths clear the builder and config so the next init rebuilds them, and both return
     * true. With no thread, the record is released without stop.
     */
    public boolean stopAudioPlaybackCapture() {
        if (null == mAudioPlaybackCaptureThread) {
            mCaptureNotify.releaseLog("AudioPlaybackCapture start() was never called, or stop() was already called");
            if (null != mAudioRecord) {
                mCaptureConfigBuilder = null;
                mCaptureConfig = null;
                mAudioRecord.release();
                mAudioRecord = null;
            }
        } else {
            // The thread is joined before stop and release so the read loop never touches a
            // released AudioRecord.
            mAudioPlaybackCaptureThread.joinThread();
            mAudioPlaybackCaptureThread = null;
            try {
                if (null != mAudioRecord) {
                    mCaptureConfigBuilder = null;
                    mCaptureConfig = null;
                    mAudioRecord.stop();
                    mAudioRecord.release();
                    mAudioRecord = null;
                }
            } catch (Exception e) {
                mCaptureNotify.errorLog("AudioPlaybackCapture stopCapture  fail: " + e.getMessage());
            }
            mCaptureNotify.releaseLog("AudioPlaybackCapture stopAudioPlaybackCapture");
        }
        return true;
    }
}
