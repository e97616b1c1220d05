/*
 * Gives the camera operations of CameraProxy an asynchronous form: each overridden method wraps
 * its camera call in a Runnable and posts it to the handler held by mCameraHandler, so the change
 * runs on that handler's thread. Each overridden method first checks that mCameraHandler and the
 * handler it holds are non-null, and returns a default without posting when either is missing.
 * Setters that report a status run their support or validity check against camera on the caller
 * thread, then post the change and return without waiting. The four getters and
 * changeCameraCaptureParameter instead block the caller on a CountDownLatch for up to TIME_OUT
 * milliseconds until the posted task has run.
 */
package com.yy.mediaframework.camera;

import android.content.Context;

import com.yy.mediaframework.camera.util.Size;
import com.yy.mediaframework.capture.IYMFPreviewFrameCallback;
import com.yy.mediaframework.utils.YMFLog;

import java.lang.ref.WeakReference;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * 异步的CameraProxy,接口内部会抛到camera handler线程执行
 */
public class CameraProxyAsync extends CameraProxy {


    /**
     * Holds the context only through a WeakReference, so this proxy does not keep it from being
     * garbage collected.
     */
    public CameraProxyAsync(Context context) {
        mContext = new WeakReference<>(context);
    }

    /**
     * Upper bound in milliseconds on how long a blocking call waits for its posted task. With 3000
     * the caller resumes after 3 seconds at most and gets whatever default its result holder still
     * has.
     */
    public static final int TIME_OUT = 3000;

    /**
     * Waits for the latch of a blocking getter. It returns when the count reaches zero or TIME_OUT
     * elapses. A timeout or an interrupt is only logged with msg as the prefix, and the
     * InterruptedException is not rethrown, so the caller cannot tell either case from success
     * except by the default it preset in its result holder.
     */
    private void awaitBarrier(CountDownLatch barrier, String msg) {
        try {
            boolean done = barrier.await(TIME_OUT, TimeUnit.MILLISECONDS);
            if (!done) {
                YMFLog.error(this, "[CCapture]", msg + " await timeout elapse before the count reached zero.");
            }
        } catch (InterruptedException e) {
            YMFLog.error(this, "[CCapture]",  msg + " exception:" + e);
        }
    }


    /**
     * Applies new capture limits, fps, facing and orientation on the handler thread and blocks the
     * caller until that has happened or TIME_OUT passes. displayOrientation is converted by
     * wrapperDisplayOrientationToDegree inside the task, on the handler thread, before it reaches
     * the camera.
     */
    @Override
    public void changeCameraCaptureParameter(final int maxCaptureWidth, final int maxCaptureHeight,
                                             final int captureFps, final int currentFacing, final int displayOrientation, final CameraConstants.CameraResolutionMode resMode) {
        // With no handler the call returns at once and no parameters change.
        if (mCameraHandler == null || mCameraHandler.get() == null) {
            return;
        }

        // Blocks the caller until the posted task counts down or TIME_OUT elapses. The count
        // drops once the posted task has run, whether or not a camera exists at run time.
        final CountDownLatch barrier = new CountDownLatch(1);

        mCameraHandler.get().post(new Runnable() {
            @Override
            public void run() {
                try {
                    // camera is read again when the task runs, since it can differ from what it
                    // was when the call was made.
                    if (camera != null) {
                        camera.changeCameraCaptureParameter(maxCaptureWidth, maxCaptureHeight, captureFps, currentFacing,wrapperDisplayOrientationToDegree(displayOrientation), resMode);
                    }
                } finally {
                    barrier.countDown();
                }
            }
        });

        // Unlike awaitBarrier, a timeout here is not logged: after 3000 ms the caller simply
        // continues, and the posted task may still run later.
        try {
            barrier.await(TIME_OUT, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            YMFLog.error(this, "[CCapture]", "openCamera exception:" + e.toString());
        }

    }

    /**
     * Reads the exposure duration from the camera on the handler thread and hands it back,
     * blocking for up to TIME_OUT. It returns -1 when there is no camera, no handler, or the task
     * has not written a result before the wait ends.
     */
    @Override
    public float getCameraExposureDuration() {
        if (camera == null) {
            return -1f;
        }

        // One-element array so the anonymous task can write a result that the caller reads after
        // the latch. It is preset to -1 so a timed-out wait still returns the failure value.
        final float[] ret = new float[]{-1f};

        if (mCameraHandler == null || mCameraHandler.get() == null) {
            return ret[0];
        }

        final CountDownLatch barrier = new CountDownLatch(1);

        mCameraHandler.get().post(new Runnable() {
            @Override
            public void run() {
                YMFLog.info("CameraProxy", "[Preview ]", "getCameraExposureDuration.");
                ret[0] = camera.getCameraExposureDuration();
                // countDown is not in a finally block here, so if the camera call throws, the
                // latch is never released and the caller waits out the full TIME_OUT before
                // returning -1.
                barrier.countDown();
            }
        });

        awaitBarrier(barrier, "getCameraExposureDuration");

        // The task's write to ret[0] is visible here after a successful await, because countDown
        // happens-before the return of await on a CountDownLatch.
        return ret[0];
    }

    /**
     * Same blocking pattern as getCameraExposureDuration, for the ISO value. It returns -1 when
     * there is no camera, no handler, or the wait times out.
     */
    @Override
    public float getCameraExposureISO() {
        if (camera == null) {
            return -1f;
        }

        final float[] ret = new float[]{-1f};

        if (mCameraHandler == null || mCameraHandler.get() == null) {
            return ret[0];
        }

        final CountDownLatch barrier = new CountDownLatch(1);

        mCameraHandler.get().post(new Runnable() {
            @Override
            public void run() {
                YMFLog.info("CameraProxy", "[Preview ]", "getCameraExposureISO.");
                ret[0] =  camera.getCameraExposureISO();
                barrier.countDown();
            }
        });

        awaitBarrier(barrier, "getCameraExposureISO");

        return ret[0];
    }

    /**
     * Same blocking pattern, for the lens position. The -1 default covers no camera, no handler
     * and timeout.
     */
    @Override
    public float getCameraLensPosition() {
        if (camera == null) {
            return -1f;
        }

        final float[] ret = new float[]{-1f};

        if (mCameraHandler == null || mCameraHandler.get() == null) {
            return ret[0];
        }

        final CountDownLatch barrier = new CountDownLatch(1);

        mCameraHandler.get().post(new Runnable() {
            @Override
            public void run() {
                YMFLog.info("CameraProxy", "[Preview ]", "getCameraLensPosition.");
                ret[0] = camera.getCameraLensPosition();
                barrier.countDown();
            }
        });

        awaitBarrier(barrier, "getCameraLensPosition");

        return ret[0];
    }

    /**
     * Same blocking pattern, for the white balance value, with -1 for no camera, no handler or
     * timeout.
     */
    @Override
    public float getCameraWhiteBalance() {
        if (camera == null) {
            return -1f;
        }

        final float[] ret = new float[]{-1f};

        if (mCameraHandler == null || mCameraHandler.get() == null) {
            return ret[0];
        }

        final CountDownLatch barrier = new CountDownLatch(1);

        mCameraHandler.get().post(new Runnable() {
            @Override
            public void run() {
                YMFLog.info("CameraProxy", "[Preview ]", "getCameraWhiteBalance.");
                ret[0] = camera.getCameraWhiteBalance();
                barrier.countDown();
            }
        });

        awaitBarrier(barrier, "getCameraWhiteBalance");

        return ret[0];
    }

    /**
     * Queues the callback registration and returns at once. The registration takes effect only
     * when the task runs, and it is dropped if no camera exists at that moment. The log line is
     * written on the handler thread.
     */
    @Override
    public void registerFrameCallback(final IYMFPreviewFrameCallback callback) {
        if (mCameraHandler == null || mCameraHandler.get() == null) {
            return;
        }

        mCameraHandler.get().post(new Runnable() {
            @Override
            public void run() {
                YMFLog.info("CameraProxy", "[Preview ]", "registerFrameCallback " + callback);
                if (camera != null) {
                    camera.registerFrameCallback(callback);
                }
            }
        });
    }

    /**
     * Fire-and-forget reset: nothing is reported back, and a missing handler or camera makes it a
     * no-op.
     */
    @Override
    public void reset() {
        if (mCameraHandler == null || mCameraHandler.get() == null) {
            return;
        }

        mCameraHandler.get().post(new Runnable() {
            @Override
            public void run() {
                if (camera != null) {
                    camera.reset();
                }
            }
        });
    }

    /**
     * Queues restoring the given zoom value. Unlike setZoom it does no zoom-support check before
     * posting and returns nothing.
     */
    @Override
    public void resumeZoomValue(final float zoom) {
        if (mCameraHandler == null || mCameraHandler.get() == null) {
            return;
        }

        mCameraHandler.get().post(new Runnable() {
            @Override
            public void run() {
                if (camera != null) {
                    camera.resumeZoomValue(zoom);
                }
            }
        });
    }

    /**
     * Queues turning autofocus on or off, with no support check and no result.
     */
    @Override
    public void setAutoFocus(final boolean autoFocusOn) {
        if (mCameraHandler == null || mCameraHandler.get() == null) {
            return;
        }

        mCameraHandler.get().post(new Runnable() {
            @Override
            public void run() {
                if (camera != null) {
                    camera.setAutoFocus(autoFocusOn);
                }
            }
        });
    }

    /**
     * Returns -1 without a camera. Otherwise isSupportAWBLock is called on the caller thread, and
     * any nonzero result is returned unchanged without posting: a result of -2 reaches the caller
     * as -2. Only a result of 0 leads to the lock change being posted.
     */
    @Override
    public int setCameraAWBLocked(final boolean enable) {
        if (camera == null) {
            return -1;
        }

        final int[] ret = new int[]{camera.isSupportAWBLock()};

        if (ret[0] != 0) {
            return ret[0];
        }

        if (mCameraHandler == null || mCameraHandler.get() == null) {
            return ret[0];
        }

        // Nothing waits for the posted task, so the value returned below comes from the checks
        // above (0 on this path), not from awaiting the camera's setCameraAWBLocked.
        mCameraHandler.get().post(new Runnable() {
            @Override
            public void run() {
                if (camera != null) {
                   ret[0] = camera.setCameraAWBLocked(enable);
                }
            }
        });

        return ret[0];
    }

    /**
     * Status codes: -1 when there is no camera, -2 when face-mode autofocus is unsupported,
     * otherwise 0, whether the change is posted or there is no handler. The value the camera call
     * writes into ret is not awaited.
     */
    @Override
    public int setCameraAutoFocusFaceMode(final boolean enable) {
        if (camera == null) {
            return -1;
        }
        if(!camera.isCameraAutoFocusFaceModeSupported()) {
            return -2;
        }

        final int[] ret = new int[]{0};

        if (mCameraHandler == null || mCameraHandler.get() == null) {
            return ret[0];
        }

        mCameraHandler.get().post(new Runnable() {
            @Override
            public void run() {
                if (camera != null) {
                    ret[0] = camera.setCameraAutoFocusFaceMode(enable);
                }
            }
        });

        return ret[0];
    }

    /**
     * Always returns 0, whether or not the parameter is posted or the camera accepts it. If there
     * is no camera at run time, the name and value are discarded.
     */
    @Override
    public int setCameraConfigParam(final String configName, final String configValue) {
        if (mCameraHandler == null || mCameraHandler.get() == null) {
            return 0;
        }

        mCameraHandler.get().post(new Runnable() {
            @Override
            public void run() {
                if (camera != null) {
                    camera.setCameraConfigParam(configName, configValue);
                }
            }
        });

        return 0;
    }

    /**
     * Validates c on the caller thread with isValidExposureCompensation. Any nonzero code is
     * returned as is and nothing is posted. On 0 the change is queued and 0 is returned, without
     * waiting for the camera's own result.
     */
    @Override
    public int setCameraExposureCompensation(final float c) {
        if (camera == null) {
            return -1;
        }

        final int[] ret = new int[]{camera.isValidExposureCompensation(c)};

        if (ret[0] != 0) {
            return ret[0];
        }

        if (mCameraHandler == null || mCameraHandler.get() == null) {
            return ret[0];
        }

        mCameraHandler.get().post(new Runnable() {
            @Override
            public void run() {
                if (camera != null) {
                   ret[0] = camera.setCameraExposureCompensation(c);
                }
            }
        });

        return ret[0];
    }

    /**
     * Same shape as setCameraExposureCompensation: d is checked with isValidExposureDuration, and
     * a nonzero code stops the call before posting.
     */
    @Override
    public int setCameraExposureDuration(final float d) {
        if (camera == null) {
            return -1;
        }

        final int[] ret = new int[]{camera.isValidExposureDuration(d)};

        if (ret[0] != 0) {
            return ret[0];
        }

        if (mCameraHandler == null || mCameraHandler.get() == null) {
            return ret[0];
        }

        mCameraHandler.get().post(new Runnable() {
            @Override
            public void run() {
                if (camera != null) {
                   ret[0] = camera.setCameraExposureDuration(d);
                }
            }
        });

        return ret[0];
    }

    /**
     * Same shape, with iso checked by isValidExposureISO on the caller thread. A check result of 0
     * queues the change and is what the caller receives.
     */
    @Override
    public int setCameraExposureISO(final float iso) {
        if (camera == null) {
            return -1;
        }

        final int[] ret = new int[]{camera.isValidExposureISO(iso)};

        if (ret[0] != 0) {
            return ret[0];
        }

        if (mCameraHandler == null || mCameraHandler.get() == null) {
            return ret[0];
        }

        mCameraHandler.get().post(new Runnable() {
            @Override
            public void run() {
                if (camera != null) {
                    ret[0] = camera.setCameraExposureISO(iso);
                }
            }
        });

        return ret[0];
    }

    /**
     * Same shape, gated by isSupportExposureLock. Its nonzero code is returned directly, and 0
     * queues the lock change.
     */
    @Override
    public int setCameraExposureLocked(final boolean enable) {
        if (camera == null) {
            return -1;
        }

        final int[] ret = new int[]{camera.isSupportExposureLock()};

        if (ret[0] != 0) {
            return ret[0];
        }

        if (mCameraHandler == null || mCameraHandler.get() == null) {
            return ret[0];
        }

        mCameraHandler.get().post(new Runnable() {
            @Override
            public void run() {
                if (camera != null) {
                    ret[0] = camera.setCameraExposureLocked(enable);
                }
            }
        });

        return ret[0];
    }

    /**
     * Returns -1 when there is no camera and -2 when manual exposure position is unsupported.
     * Otherwise it queues the change and returns 0. x and y are passed through unchanged; this
     * class does no range check or coordinate conversion on them.
     */
    @Override
    public int setCameraExposurePosition(final float x, final float y) {
        if (camera == null) {
            return -1;
        }
        if(!camera.isCameraManualExposurePositionSupported()) {
            return -2;
        }

        final int[] ret = new int[]{0};

        if (camera != null) {
            if (mCameraHandler == null || mCameraHandler.get() == null) {
                return ret[0];
            }

            mCameraHandler.get().post(new Runnable() {
                @Override
                public void run() {
                    if (camera != null) {
                        ret[0] = camera.setCameraExposurePosition(x, y);
                    }
                }
            });
        }

        return ret[0];
    }

    /**
     * Queues the facing change, which the camera applies only when the task runs.
     */
    @Override
    public void setCameraFacing(final int facing) {
        if (mCameraHandler == null || mCameraHandler.get() == null) {
            return;
        }

        mCameraHandler.get().post(new Runnable() {
            @Override
            public void run() {
                if (camera != null) {
                   camera.setCameraFacing(facing);
                }
            }
        });
    }

    /**
     * Returns -2 only when both the focus-lock and the exposure-lock checks report nonzero. If
     * either is 0, for example focus lock 0 and exposure lock nonzero, the combined lock is still
     * posted and 0 is returned.
     */
    @Override
    public int setCameraFocusAndExposureModeLocked(final boolean enable) {
        if (camera == null) {
            return -1;
        }
        if (camera.isSupportFocusLock() != 0 && camera.isSupportExposureLock() != 0) {
            return -2;
        }

        final int[] ret = new int[]{0};

        if (mCameraHandler == null || mCameraHandler.get() == null) {
            return ret[0];
        }

        mCameraHandler.get().post(new Runnable() {
            @Override
            public void run() {
                if (camera != null) {
                    ret[0] = camera.setCameraFocusAndExposureModeLocked(enable);
                }
            }
        });

        return ret[0];
    }

    /**
     * Same shape as setCameraExposureLocked, gated by isSupportFocusLock instead.
     */
    @Override
    public int setCameraFocusLocked(final boolean enable) {
        if (camera == null) {
            return -1;
        }

        final int[] ret = new int[]{camera.isSupportFocusLock()};

        if (ret[0] != 0) {
            return ret[0];
        }

        if (mCameraHandler == null || mCameraHandler.get() == null) {
            return ret[0];
        }

        mCameraHandler.get().post(new Runnable() {
            @Override
            public void run() {
                if (camera != null) {
                   ret[0] = camera.setCameraFocusLocked(enable);
                }
            }
        });

        return ret[0];
    }

    /**
     * Returns -1 when there is no camera and -2 when manual focus position is unsupported.
     * Otherwise it queues the change with x and y unchanged and returns 0.
     */
    @Override
    public int setCameraFocusPosition(final float x, final float y) {
        if (camera == null) {
            return -1;
        }
        if(!camera.isCameraManualFocusPositionSupported()) {
            return -2;
        }

        final int[] ret = new int[]{0};

        if (camera != null) {
            if (mCameraHandler == null || mCameraHandler.get() == null) {
                return ret[0];
            }

            mCameraHandler.get().post(new Runnable() {
                @Override
                public void run() {
                    if (camera != null) {
                        ret[0] = camera.setCameraFocusPosition(x, y);
                    }
                }
            });
        }

        return ret[0];
    }

    /**
     * Validates lensPosition with isValidLensPosition on the caller thread. A nonzero code is
     * returned and nothing is posted. On 0 the change is queued.
     */
    @Override
    public int setCameraLensPosition(final float lensPosition) {
        if (camera == null) {
            return -1;
        }

        final int[] ret = new int[]{camera.isValidLensPosition(lensPosition)};

        if (ret[0] != 0) {
            return ret[0];
        }

        if (mCameraHandler == null || mCameraHandler.get() == null) {
            return ret[0];
        }

        mCameraHandler.get().post(new Runnable() {
            @Override
            public void run() {
                if (camera != null) {
                    ret[0] = camera.setCameraLensPosition(lensPosition);
                }
            }
        });

        return ret[0];
    }

    /**
     * Queues the resolution mode change without any check.
     */
    @Override
    public void setCameraResMode(final CameraConstants.CameraResolutionMode tmpCameraResMode) {
        if (mCameraHandler == null || mCameraHandler.get() == null) {
            return;
        }

        mCameraHandler.get().post(new Runnable() {
            @Override
            public void run() {
                if (camera != null) {
                    camera.setCameraResMode(tmpCameraResMode);
                }
            }
        });
    }

    /**
     * Queues installing the state callback, so the new callback is not in place until the task has
     * run.
     */
    @Override
    public void setCameraStateCallback(final CameraCallback callback) {
        if (mCameraHandler == null || mCameraHandler.get() == null) {
            return;
        }

        mCameraHandler.get().post(new Runnable() {
            @Override
            public void run() {
                if (camera != null) {
                   camera.setCameraStateCallback(callback);
                }
            }
        });

    }

    @Override
    public boolean setCameraTorchOn(final boolean on) {
        // Returns false when there is no camera or the torch is unsupported. Otherwise it returns
        // true, even when there is no handler to post the request to.
        if (camera == null || !camera.isTorchSupported()) {
            return false;
        }

        if (mCameraHandler == null || mCameraHandler.get() == null) {
            return true;
        }

        mCameraHandler.get().post(new Runnable() {
            @Override
            public void run() {
                if (camera != null) {
                    camera.setCameraTorchOn(on);
                }
            }
        });

        return true;
    }

    /**
     * Validates whiteBalance with isValidWhiteBalance. A nonzero code returns at once, and 0
     * queues the change and is returned.
     */
    @Override
    public int setCameraWhiteBalance(final float whiteBalance) {
        if (camera == null) {
            return -1;
        }

        final int[] ret = new int[]{camera.isValidWhiteBalance(whiteBalance)};

        if (ret[0] != 0) {
            return ret[0];
        }

        if (mCameraHandler == null || mCameraHandler.get() == null) {
            return ret[0];
        }

        mCameraHandler.get().post(new Runnable() {
            @Override
            public void run() {
                if (camera != null) {
                    ret[0] = camera.setCameraWhiteBalance(whiteBalance);
                }
            }
        });

        return ret[0];
    }

    /**
     * Queues the fps change. No validation of fps happens in this class.
     */
    @Override
    public void setCaptureFps(final int fps) {
        if (mCameraHandler == null || mCameraHandler.get() == null) {
            return;
        }

        mCameraHandler.get().post(new Runnable() {
            @Override
            public void run() {
                if (camera != null) {
                    camera.setCaptureFps(fps);
                }
            }
        });
    }

    /**
     * Passes displayOrientation through unchanged, whereas changeCameraCaptureParameter converts
     * it with wrapperDisplayOrientationToDegree first.
     */
    @Override
    public void setDisplayOrientation(final int displayOrientation) {
        if (mCameraHandler == null || mCameraHandler.get() == null) {
            return;
        }

        mCameraHandler.get().post(new Runnable() {
            @Override
            public void run() {
                if (camera != null) {
                    camera.setDisplayOrientation(displayOrientation);
                }
            }
        });
    }

    @Override
    public void setSurfaceTextureToCamera(final CameraSurfaceTexture cameraSurfaceTexture) {
        if (mCameraHandler == null || mCameraHandler.get() == null) {
            return;
        }

        mCameraHandler.get().post(new Runnable() {
            @Override
            public void run() {
                if (camera != null) {
                    camera.setSurfaceTextureToCamera(cameraSurfaceTexture);
                }
            }
        });
    }

    /**
     * Logs the requested size on the caller thread before queuing it, so the log appears even if
     * no camera exists when the task runs.
     */
    @Override
    public void setSurfaceViewSize(final int viewWidth,final int viewHeight) {
        if (mCameraHandler == null || mCameraHandler.get() == null) {
            return;
        }

        YMFLog.info(this, "[CCapture]", "setSurfaceSize w:" + viewWidth + " h:" + viewHeight);


        mCameraHandler.get().post(new Runnable() {
            @Override
            public void run() {
                if (camera != null) {
                    camera.setSurfaceViewSize(viewWidth, viewHeight);
                }
            }
        });
    }

    /**
     * Queues installing the preview frame callback, which is dropped if no camera exists at run
     * time.
     */
    @Override
    public void setYMFPreviewFrameCallback(final IYMFPreviewFrameCallback callback) {
        if (mCameraHandler == null || mCameraHandler.get() == null) {
            return;
        }

        mCameraHandler.get().post(new Runnable() {
            @Override
            public void run() {
                if (camera != null) {
                    camera.setYMFPreviewFrameCallback(callback);
                }
            }
        });

    }

    @Override
    public float setZoom(final float zoomLevel) {
        //不支持zoom时返回1
        if (camera == null || !camera.isZoomSupport()) {
            return 1f;
        }

        // Preset to zoomLevel, so the caller gets back the requested level rather than the
        // camera's own result, which is not awaited. For example, setZoom(2.5f) on a zoom-capable
        // camera returns 2.5f.
        final float[] ret = new float[]{zoomLevel};

        if (mCameraHandler == null || mCameraHandler.get() == null) {
            return ret[0];
        }

        mCameraHandler.get().post(new Runnable() {
            @Override
            public void run() {
                if (camera != null) {
                    ret[0] = camera.setZoom(zoomLevel);
                }
            }
        });

        return ret[0];
    }

    /**
     * Records the desired preview size on the caller thread, then queues doStartCamera with all
     * arguments. It returns 0 at once, both when the start is queued and when there is no handler,
     * so start failures are not reported through this value.
     */
    @Override
    public int startCamera(final int width, final int height, final int captureFps, final int cameraFacing, final int displayRotation, final CameraConstants.CameraResolutionMode resMode) {
        YMFLog.info("CameraProxy", "[Preview ]", "startCamera...");

        if (mCameraHandler == null || mCameraHandler.get() == null) {
            return 0;
        }

        // Stored before posting, on the caller thread. switchCamera may later overwrite these same
        // fields from the handler thread.
        mDesiredPreviewWidth = width;
        mDesiredPreviewHeight = height;

        mCameraHandler.get().post(new Runnable() {
            @Override
            public void run() {
                doStartCamera(width, height, captureFps, cameraFacing, displayRotation, resMode);
            }
        });

        return 0;
    }

    /**
     * Queues the stop and returns at once. If no camera exists at run time, it does nothing.
     */
    @Override
    public void stopCamera() {
        if (mCameraHandler == null || mCameraHandler.get() == null) {
            return;
        }

        mCameraHandler.get().post(new Runnable() {
            @Override
            public void run() {
                if (camera != null) {
                    camera.stopCamera();
                }
            }
        });
    }

    /**
     * Queues a camera switch. In mPCCameraToolMode the task first picks a fixed preview size from
     * the current display orientation and sets 30 fps, then switches.
     */
    @Override
    public void switchCamera() {
        if (mCameraHandler == null || mCameraHandler.get() == null) {
            return;
        }

        mCameraHandler.get().post(new Runnable() {
            @Override
            public void run() {
                YMFLog.info("CameraProxy", "[Preview ]", "switchCamera.");
                if (camera != null) {

                    if (mPCCameraToolMode) {

                        // Orientation 0 or 180 gives 720x1280, and 90 or 270 gives 1280x720. Any
                        // other value leaves the previous desired size in place, as set by
                        // startCamera or an earlier switch.
                        if (camera.getDisplayOrientation() == 0 || camera.getDisplayOrientation() == 180) {
                            mDesiredPreviewWidth = 720;
                            mDesiredPreviewHeight = 1280;

                        } else if (camera.getDisplayOrientation() == 90 || camera.getDisplayOrientation() == 270) {
                            mDesiredPreviewWidth = 1280;
                            mDesiredPreviewHeight = 720;
                        }

                        // Preview size and fps are applied before switchCamera is called, so they
                        // are already set when the switch runs.
                        camera.setPreviewSize(new Size(mDesiredPreviewWidth, mDesiredPreviewHeight));
                        camera.setCaptureFps(30);
                    }

                    camera.switchCamera();
                }
            }
        });
    }

    /**
     * Queues removal of the callback. The log line and the removal both happen on the handler
     * thread.
     */
    @Override
    public void unregisterFrameCallback(final IYMFPreviewFrameCallback callback) {
        if (mCameraHandler == null || mCameraHandler.get() == null) {
            return;
        }

        mCameraHandler.get().post(new Runnable() {
            @Override
            public void run() {
                YMFLog.info("CameraProxy", "[Preview ]", "unregisterFrameCallback " + callback);
                if (camera != null) {
                    camera.unregisterFrameCallback(callback);
                }
            }
        });
    }

}
