/*
 * Java side of a native AV1 decoder: it holds a native handle and forwards create, decode and
 * destroy to native methods only when that handle's state allows. Format changes are passed on to
 * a callback that is held weakly. A zero handle means no decoder, so create runs natively only at
 * zero and decode only at non-zero.
 */
package com.yy.transvod.player.mediacodec;

import android.media.MediaFormat;

import com.yy.transvod.player.mediafilter.PlayerContextIdObject;

import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;

public final class NativeDav1d extends PlayerContextIdObject {
    private static final String TAG = "NativeDav1d";

    private long mNativeHandle;

    /**
     * Held weakly, so once the callback object is collected, format changes are silently dropped.
     */
    private WeakReference<Callback> mCallback;

    public NativeDav1d() {
    }

    public interface Callback {
        void onFormatChanged(MediaInfo outputFormat);
    }

    public void nativeClassInit() {
    }

    public void setCallback(Callback cb) {
        mCallback = new WeakReference<Callback>(cb);
    }

    /**
     * If the handle is already non-zero this returns 0 without creating a second decoder, which
     * callers read as success.
     */
    public int create(int codecType, MediaFormat format) {
        if (mNativeHandle == 0) {
            return native_create(codecType, format, mPlayerContextId, mPlayTaskID);
        }
        return 0;
    }

    /**
     * Returns -1 without touching the buffers when no decoder exists.
     */
    public int decode(ByteBuffer in, ByteBuffer out, boolean isConfig, long pts, FrameInfo frameinfo) {
        if (mNativeHandle != 0) {
            return native_decode(in, out, isConfig, pts, frameinfo);
        }
        return -1;
    }

    public void destroy() {
        if (mNativeHandle != 0) {
            native_destroy();
        }
        // Reset even when the native call was skipped, so a later create can run again.
        mNativeHandle = 0;
    }

    /**
     * Relays the new format only while the weakly held callback is still reachable; otherwise the
     * change is lost.
     */
    private void onFormatChanged(MediaInfo outputFormat) {
        Callback cb = null;
        if (mCallback != null) {
            cb = mCallback.get();
        }
        if (cb != null) {
            cb.onFormatChanged(outputFormat);
        }
    }

    private native void native_setup();
    private native void native_release();
    private native void native_destroy();
    private native int native_create(int codecType, MediaFormat format, int playerContextId, int playTaskId);
    private native int native_decode(ByteBuffer in, ByteBuffer out, boolean isConfig, long pts, FrameInfo frameinfo);
}
