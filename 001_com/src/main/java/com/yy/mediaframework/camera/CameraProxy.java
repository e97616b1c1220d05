/*
 * Wraps a single ICamera back end, either Camera1 or Camera2, forwarding capture queries to it
 * while subclasses supply the control operations as abstract methods. enableCamera2 is what
 * creates the back end, so until it runs every query returns a fixed default such as false, -1,
 * zero, an empty size or null. doStartCamera then pushes size, facing, resolution mode,
 * orientation and frame rate into that back end and opens it. Display orientation crosses this
 * class as an index from 0 to 3 and reaches the back end as degrees, converted by the two static
 * helpers.
 */
package com.yy.mediaframework.camera;

import android.content.Context;
import android.os.Build;
import android.os.Handler;

import com.yy.mediaframework.camera.CameraConstants.CameraResolutionMode;
import com.yy.mediaframework.camera.util.Size;
import com.yy.mediaframework.capture.IYMFPreviewFrameCallback;
import com.yy.mediaframework.extra.YYSeiData;
import com.yy.mediaframework.stat.YMFLiveStatisticManager;
import com.yy.mediaframework.stat.YMFLiveUsrBehaviorStat;
import com.yy.mediaframework.utils.YMFLog;

import java.lang.ref.WeakReference;
import java.util.Queue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;

public abstract class CameraProxy {
    protected static final String TAG = "CameraProxy";
    /**
     * Held weakly so this proxy does not keep the Context alive; the referent is read each time a
     * back end is created.
     */
    protected WeakReference<Context> mContext;
    /**
     * The active back end; null until enableCamera2 runs and again after closeAndReset, which is
     * why every delegating getter checks it first.
     */
    protected ICamera camera;
    /**
     * Handler handed to each new back end; isCameraTorchOpen and
     * isCameraFocusAndExposureModeLocked also require it to be set.
     */
    protected WeakReference<Handler> mCameraHandler;
    /**
     * Last size requested through doStartCamera, kept apart from the size the back end actually
     * reports.
     */
    protected int mDesiredPreviewWidth;
    protected int mDesiredPreviewHeight;
    /**
     * Records the last value passed to enableCamera2, even when that call kept the existing back
     * end.
     */
    protected boolean isCamera2ConfigOn;
    /**
     * Read by doStartCamera to skip the Camera1 frame-rate boost; setEnablePCCameraToolMode
     * changes it only when a back end exists.
     */
    public boolean mPCCameraToolMode;

    public CameraProxy() {
    }

    public CameraProxy(Context context) {
        mContext = new WeakReference<>(context);
    }

    /**
     * Despite its name, stores the handler exactly as setCameraHandler does and leaves mContext
     * untouched.
     */
    public void setContext(Handler handler) {
        this.mCameraHandler = new WeakReference<>(handler);
    }

    public void setCameraHandler(Handler cameraHandler) {
        this.mCameraHandler = new WeakReference<>(cameraHandler);
    }

    /**
     * With no back end it creates one: Camera2 only when enabled and the SDK is 21 or later,
     * otherwise Camera1. With a back end present, it is replaced only if its type differs from the
     * request, after closeAndReset stops, resets and detaches it; a matching type returns with
     * nothing changed. Both the context and handler references are dereferenced here, so the
     * handler must be set before the first call.
     */
    public void enableCamera2(boolean enable) {
        YMFLog.info(TAG, "[CCapture]", "enableCamera2 " + (enable ? "Camera2" : "Camera1"));
        this.isCamera2ConfigOn = enable;
        if (camera == null) {
            if (enable) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    YMFLog.info(TAG, "[CCapture]", "SDK_INT < 21, use Camera1");
                    camera = new Camera1(mContext.get(), mCameraHandler.get());
                } else {
                    YMFLog.info(TAG, "[CCapture]", "use Camera2");
                    camera = new Camera2(mContext.get(), mCameraHandler.get());
                }
            } else {
                YMFLog.info(TAG, "[CCapture]", "use Camera1 default");
                camera = new Camera1(mContext.get(), mCameraHandler.get());
            }
        } else if (camera == null || !(camera instanceof Camera1) || !enable) {
            if (camera == null || !(camera instanceof Camera2) || enable) {
                return;
            }
            closeAndReset();
            YMFLog.info(TAG, "[CCapture]", "switch to  Camera1");
            camera = new Camera1(mContext.get(), mCameraHandler.get());
        } else {
            closeAndReset();
            YMFLog.info(TAG, "[CCapture]", "switch to  Camera2");
            camera = new Camera2(mContext.get(), mCameraHandler.get());
        }
    }

    /**
     * Stops and resets the back end and clears its frame callback before dropping it, so the old
     * instance no longer delivers frames after replacement.
     */
    private void closeAndReset() {
        if (camera != null) {
            camera.stopCamera();
            camera.reset();
            camera.setYMFPreviewFrameCallback(null);
            camera = null;
        }
    }

    public abstract void setSurfaceViewSize(int width, int height);

    public abstract void setCameraFacing(int cameraFacing);

    /**
     * Facing value 0 counts as front; with no back end it reports false.
     */
    public boolean isCameraFacingFront() {
        if (camera != null) {
            return camera.getCameraFacing() == 0;
        } else {
            return false;
        }
    }

    /**
     * -1 signals that no back end exists.
     */
    public int getCameraFacing() {
        if (camera != null) {
            return camera.getCameraFacing();
        }
        return -1;
    }


    public abstract void setDisplayOrientation(int displayRotation);

    public abstract int startCamera(int desiredWidth, int desiredHeight, int frameRate, int cameraFacing, int displayRotation, CameraResolutionMode mode);

    /**
     * Returns -1 with no back end, otherwise whatever openCamera returns. The capture-state notice
     * and the statistics reset happen before the null check, so a start that fails for lack of a
     * back end still triggers both.
     */
    protected int doStartCamera(int desiredWidth, int desiredHeight, int frameRate, int cameraFacing, int displayRotation, CameraResolutionMode mode) {
        YMFLog.info(TAG, "[CCapture]", "startCamera width:" + desiredWidth + " height:" + desiredHeight + " cameraFacing:" + cameraFacing
                + " displayRotation:" + displayRotation + " mode:" + mode);
        YMFLiveUsrBehaviorStat.getInstance().notifyCameraCaptureState(true);
        YMFLiveStatisticManager.getInstance().reset();
        if (camera == null) {
            YMFLog.error(TAG, "[CCapture]", "doStartCamera. camera null");
            return -1;
        }
        // The running camera is stopped only when facing, size or orientation would change;
        // orientation is compared in degrees because that is the form the back end stores. With
        // identical settings openCamera is called without a stop.
        if (camera.getCameraFacing() != cameraFacing || camera.getPreviewSize().getWidth() != desiredWidth || camera.getPreviewSize().getHeight() != desiredHeight
                || camera.getDisplayOrientation() != CameraProxy.wrapperDisplayOrientationToDegree(displayRotation)
        ) {
            camera.stopCamera();
        }

        mDesiredPreviewWidth = desiredWidth;
        mDesiredPreviewHeight = desiredHeight;
        // For example, displayRotation 1 becomes 90 degrees.
        int angle = CameraProxy.wrapperDisplayOrientationToDegree(displayRotation);
        camera.setPreviewSize(new Size(desiredWidth, desiredHeight));
        camera.setCameraFacing(cameraFacing);
        camera.setCameraResMode(mode);
        camera.setDisplayOrientation(angle);
        // Camera1 requests 2 fps more, except in PC camera tool mode
        if (camera instanceof Camera1 && !mPCCameraToolMode) {
            // A request of 15 fps reaches Camera1 as 17; Camera2, or Camera1 in PC camera tool
            // mode, gets 15 unchanged.
            frameRate += 2;
        }
        camera.setCaptureFps(frameRate);
        return camera.openCamera();
    }

    public abstract void stopCamera();

    public abstract void reset();

    /**
     * The latch is passed through only when a back end exists; otherwise it is dropped.
     */
    protected void setCountDownLatchLock(CountDownLatch countDownLatch) {
        if (camera != null) {
            camera.setCountDownLatchLock(countDownLatch);
        }
    }

    /**
     * Without a back end neither the flag nor the back end changes, so a call made before
     * enableCamera2 leaves doStartCamera's frame-rate boost in effect.
     */
    public void setEnablePCCameraToolMode(boolean mode) {
        if (camera != null) {
            mPCCameraToolMode = mode;
            camera.setEnablePCCameraToolMode(mode);
        }
    }

    /**
     * Any nonzero flash value counts as torch open; a missing handler also yields false.
     */
    public boolean isCameraTorchOpen() {
        return camera != null && mCameraHandler != null && camera.getFlash() != 0;
    }

    public boolean isZoomSupport() {
        if (camera != null) {
            return camera.isZoomSupport();
        }
        return false;
    }

    public boolean isTorchSupported() {
        if (camera != null) {
            return camera.isTorchSupported();
        }
        return false;
    }

    /**
     * -1f marks the absence of a back end here and in getMaxZoom.
     */
    public float getCurrentZoom() {
        if (camera != null) {
            return camera.getCurrentZoom();
        }
        return -1f;
    }

    public abstract float setZoom(float scale);

    public float getMaxZoom() {
        if (camera != null) {
            return camera.getMaxZoom();
        }
        return -1f;
    }

    public abstract void resumeZoomValue(float zoomValue);

    public abstract void switchCamera();

    /**
     * Passes a fixed tolerance of 0.05 to the back end's resolution check along with the unchanged
     * frame rate.
     */
    public boolean isResSupported(int width, int height, int frameRate) {

        if (camera != null) {
            return camera.isResSupported(width, height, frameRate, 0.05);
        }
        return false;

    }

    public boolean isFpsSupported(int frameRate) {
        if (camera != null) {
            return camera.isFpsSupported(frameRate);
        } else {
            return false;
        }
    }

    public abstract void setSurfaceTextureToCamera(CameraSurfaceTexture cameraSurfaceTexture);

    public abstract boolean setCameraTorchOn(boolean isOn);

    public abstract void setAutoFocus(boolean on);

    public abstract int setCameraFocusPosition(float x, float y);

    public abstract int setCameraFocusLocked(boolean lock);

    public abstract int setCameraExposurePosition(float x, float y);

    /**
     * 0 when no back end exists.
     */
    public int getRotation() {
        if (camera != null) {
            return camera.getRotation();
        } else {
            return 0;
        }
    }

    /**
     * Maps indices 0 to 3 onto 0, 90, 180 and 270 degrees; any other value, negative included,
     * falls through to 0.
     */
    public static int wrapperDisplayOrientationToDegree(int displayOrientationIndex) {
        int index = displayOrientationIndex;
        int displayRotation = 0;
        switch (index) {
            case 0:
                displayRotation = 0;
                break;
            case 1:
                displayRotation = 90;
                break;
            case 2:
                displayRotation = 180;
                break;
            case 3:
                displayRotation = 270;
                break;
        }
        return displayRotation;
    }

    /**
     * Inverse of wrapperDisplayOrientationToDegree: 270 gives 3, while a degree outside the four
     * right angles, such as 45, gives 0.
     */
    public static int wrapperDisplayOrientationDegreeToIndex(int displayDegree) {
        int degree = displayDegree;
        int displayRotation = 0;
        switch (degree) {
            case 0:
                displayRotation = 0;
                break;
            case 90:
                displayRotation = 1;
                break;
            case 180:
                displayRotation = 2;
                break;
            case 270:
                displayRotation = 3;
                break;
        }
        return displayRotation;
    }

    /**
     * Returns an index rather than degrees, converting the degree value the back end stores.
     */
    public int getDisplayOrientation() {
        if (camera != null) {
            return wrapperDisplayOrientationDegreeToIndex(camera.getDisplayOrientation());
        }
        return 0;
    }

    public abstract int setCameraExposureLocked(boolean lock);

    public abstract int setCameraWhiteBalance(float temperature);

    public float getCameraExposureCompensation() {
        if (camera != null) {
            return camera.getCameraExposureCompensation();
        }
        return -1;
    }

    /**
     * With no back end a fresh two-element array of zeros comes back; the duration and ISO range
     * getters follow the same pattern.
     */
    public float[] getCameraExposureCompensationRange() {
        float[] compensationRange;
        if (camera != null) {
            compensationRange = camera.getCameraExposureCompensationRange();
        } else {
            compensationRange = new float[]{0.0f, 0.0f};
        }
        return compensationRange;
    }

    public abstract int setCameraExposureCompensation(float compensation);

    public abstract float getCameraExposureDuration();

    public float[] getCameraExposureDurationRange() {
        float[] durationRange;
        if (camera != null) {
            durationRange = camera.getCameraExposureDurationRange();
        } else {
            durationRange = new float[]{0.0f, 0.0f};
        }
        return durationRange;
    }

    public abstract int setCameraExposureDuration(float duration);

    public abstract float getCameraExposureISO();

    public float[] getCameraExposureISORange() {
        float[] ISORange;
        if (camera != null) {
            ISORange = camera.getCameraExposureISORange();
        } else {
            ISORange = new float[]{0.0f, 0.0f};
        }
        return ISORange;
    }

    public abstract int setCameraExposureISO(float iso);

    public abstract int setCameraLensPosition(float position);

    public abstract float getCameraLensPosition();

    /**
     * Gives the same result as isCameraOpened.
     */
    public boolean isCameraOpen() {
        if (camera != null) {
            return camera.isCameraOpened();
        } else {
            return false;
        }
    }

    public abstract float getCameraWhiteBalance();

    /**
     * Without a back end the range mode is reported as the default.
     */
    public CameraResolutionMode getCameraResMode() {
        if (camera != null) {
            return camera.getCameraResMode();
        } else {
            return CameraResolutionMode.CAMERA_RESOLUTION_RANGE_MODE;
        }
    }

    public abstract void setCameraResMode(CameraResolutionMode mode);

    public abstract void setCaptureFps(int captureFps);

    public int getCaptureFps() {
        if (camera != null) {
            return camera.getCaptureFps();
        } else {
            return 0;
        }
    }

    public abstract void changeCameraCaptureParameter(int desiredWidth, int desiredHeight, int frameRate, int cameraFacing, int displayRotation, CameraResolutionMode mode);

    public abstract void setCameraStateCallback(CameraCallback callback);

    /**
     * Reflects the last doStartCamera request, recorded even if openCamera then fails;
     * getPreviewSize reports what the back end holds.
     */
    public int getCameraPreviewDesiredWidth() {
        return mDesiredPreviewWidth;
    }

    public int getCameraPreviewDesiredHeight() {
        return mDesiredPreviewHeight;
    }

    /**
     * A new 0x0 Size is returned when no back end exists.
     */
    public Size getPreviewSize() {
        if (camera != null) {
            return camera.getPreviewSize();
        } else {
            return new Size(0, 0);
        }
    }

    public boolean restartCamera() {
        if (camera != null) {
            return camera.restartCamera();
        } else {
            return false;
        }
    }

    public boolean isCameraAutoFocusFaceModeSupported() {
        if (camera != null) {
            return camera.isCameraAutoFocusFaceModeSupported();
        } else {
            return false;
        }
    }

    public abstract int setCameraAutoFocusFaceMode(boolean autoFocusFaceMode);

    public abstract int setCameraFocusAndExposureModeLocked(boolean lock);

    /**
     * Also false when no handler has been set, even if a back end exists.
     */
    public boolean isCameraFocusAndExposureModeLocked() {
        if (camera != null && mCameraHandler != null) {
            return camera.isCameraFocusAndExposureModeLocked();
        } else {
            return false;
        }
    }

    public abstract int setCameraAWBLocked(boolean lock);

    public boolean isCameraManualExposurePositionSupported() {
        if (camera != null) {
            return camera.isCameraManualExposurePositionSupported();
        } else {
            return false;
        }
    }

    public boolean isCameraManualFocusPositionSupported() {
        if (camera != null) {
            return camera.isCameraManualFocusPositionSupported();
        } else {
            return false;
        }
    }

    public boolean isCameraOpened() {
        if (camera != null) {
            return camera.isCameraOpened();
        }
        return false;
    }

    public abstract int setCameraConfigParam(String paramKey, String paramValue);

    public abstract void registerFrameCallback(IYMFPreviewFrameCallback frameCallback);

    public abstract void unregisterFrameCallback(IYMFPreviewFrameCallback frameCallback);

    public abstract void setYMFPreviewFrameCallback(IYMFPreviewFrameCallback callback);

    /**
     * Null with no back end, so callers must check before use; getYYSeiQueue behaves the same way.
     */
    public ConcurrentHashMap<Long, YYSeiData> getPtsSeiMap() {
        if (camera != null) {
            return camera.getPtsSeiMap();
        }
        return null;
    }

    public Queue<YYSeiData> getYYSeiQueue() {
        if (camera != null) {
            return camera.getYYSeiQueue();
        }
        return null;
    }

}
