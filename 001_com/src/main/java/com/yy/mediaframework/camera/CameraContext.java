/*
 * Gives callers one stable camera API and forwards each call to whichever of two proxies is
 * active: the asynchronous one by default, or the synchronous one chosen through enableCamera2.
 * Both proxies share a single handler thread. The constructor starts that thread, release stops
 * it, and enableCamera2 starts it again if needed. The mCameraStarted flag is set by startCamera
 * and cleared by stopCamera, and while it is set the active proxy cannot be swapped. Setters such
 * as callbacks, the surface texture and the resolution mode reach only the proxy active at call
 * time, so choose the proxy with enableCamera2 before configuring it. With no active proxy,
 * getters return fixed fallbacks (-1, 0, false, {0,0} or null).
 */
package com.yy.mediaframework.camera;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.handler.BumDX2UKsnxLVrE6U.InnerMethodArgsCaller;

import com.yy.mediaframework.VideoLiveSessionZalsaZa;
import com.yy.mediaframework.camera.util.Size;
import com.yy.mediaframework.capture.IYMFPreviewFrameCallback;
import com.yy.mediaframework.extra.YYSeiData;
import com.yy.mediaframework.utils.YMFLog;

import java.lang.ref.WeakReference;
import java.util.Queue;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Forwards camera operations to either a synchronous or an asynchronous CameraProxy,
 * both driven by a dedicated camera handler thread.
 */

public class CameraContext {
    private static final String TAG = "CameraContext";

    /**
     * Built once in the constructor and kept for the object's whole life, so switching modes never
     * rebuilds a proxy or loses its state.
     */
    private CameraProxy mCameraProxySync;
    private CameraProxy mCameraProxyAsync;
    /**
     * The proxy every public method forwards to. It always points at one of the two fields above.
     */
    private CameraProxy cameraProxy;

    private WeakReference<VideoLiveSessionZalsaZa> mVideoLiveSessionZalsaZa;
    
    private boolean syncMode;

    /**
     * Held weakly so this object does not keep the Context alive, but each proxy receives the
     * Context resolved once at construction time.
     */
    private WeakReference<Context> mContext;

    /**
     * Set by startCamera and cleared by stopCamera. While true, enableCamera2 refuses to change
     * the active proxy.
     */
    private boolean mCameraStarted = false;

    private HandlerThread mCameraHandleThread;
    /**
     * The same handler is handed to both proxies, so it does not matter which one is active. It
     * becomes null after stopCameraThread.
     */
    private Handler mCameraHandler;

    /**
     * The thread is started here, before any other call, so both proxies already have a handler
     * when the first camera command arrives.
     */
    public CameraContext(Context context) {
    	mContext = new WeakReference<Context>(context);
        mCameraProxySync = new CameraProxySync(mContext.get());
        mCameraProxyAsync = new CameraProxyAsync(mContext.get());
        // Async is the default mode until enableCamera2 picks otherwise.
        cameraProxy = mCameraProxyAsync;
        startCameraThread();
        YMFLog.info(TAG, "[CCapture]", "createCameraProxy:");
    }

    /**
     * Synchronized and idempotent: it does nothing if the thread field is already set. Because of
     * that, the calls from the constructor and from enableCamera2 never create a second thread.
     */
    private synchronized void startCameraThread() {
        if (mCameraHandleThread == null) {
            // InnerMethodArgsCaller is a HandlerThread subclass, as the assignment to the
            // HandlerThread field requires.
            mCameraHandleThread = new InnerMethodArgsCaller("YMFCameraThread");
            mCameraHandleThread.start();
            // 拉高priority, 在android里，10是最高优先级
            mCameraHandleThread.setPriority(10);
            // HandlerThread.getLooper blocks until the started thread has prepared its looper, so
            // the handler is never built on a null looper.
            mCameraHandler = new Handler(mCameraHandleThread.getLooper());
            // Each new handler is pushed into both proxies, which lets them post work after a stop
            // and restart cycle.
            mCameraProxySync.setCameraHandler(mCameraHandler);
            mCameraProxyAsync.setCameraHandler(mCameraHandler);
            YMFLog.warn(TAG, "[CCapture]", "startCameraThread");
        }
    }

    /**
     * Synchronized with startCameraThread, so a start and a stop cannot interleave on the thread
     * fields.
     */
    private synchronized void stopCameraThread() {
       if (mCameraHandleThread != null) {
            YMFLog.warn(TAG, "[CCapture]", "stopCameraThread");
            // quitSafely (API 18+) lets messages that are already due run before the looper exits.
            // Older releases only offer quit, which drops every pending message.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                mCameraHandleThread.quitSafely();
            } else {
                mCameraHandleThread.quit();
            }
            try {
                // Waits at most 2500 ms. If the thread is still running after that, the fields are
                // cleared anyway and the thread is left to finish on its own.
                mCameraHandleThread.join(2500);
                mCameraHandleThread = null;
                mCameraHandler = null;
                YMFLog.warn(TAG, "[CCapture]", "stopCameraThread");
            } catch (InterruptedException e) {
                YMFLog.error(TAG, "[CCapture]", "stopCameraHandleThread exception:" + e);
            }
        }
    }

    /**
     * @param firstVideoFrameWidth  首帧宽
     * @param firstVideoFrameHeight 首帧高
     * @param startCameraFps        合并流 摄像头初始化的帧率
     * @param minFps                最小帧率
     * @param maxFps                最大帧率
     * @param mode                  分辨率模式
     */
    public void changeCameraCaptureParameter(int firstVideoFrameWidth, int firstVideoFrameHeight, int startCameraFps,
                                      int minFps, int maxFps, CameraConstants.CameraResolutionMode mode) {
        if (cameraProxy != null){
            YMFLog.info(this, "[CCapture]", "changeCameraCaptureParameter:");
            // Forwarded only to the active proxy. If enableCamera2 switches proxies later, these
            // parameters do not carry over.
            cameraProxy.changeCameraCaptureParameter(firstVideoFrameWidth,
                    firstVideoFrameHeight, startCameraFps, minFps, maxFps, mode);
        }
    }

    /**
     * Returns 0 after switching the proxy, or -1 while the camera is started.
     */
    public int enableCamera2(int cameraType) {
        // Called first so the thread exists again after release. It runs even when the switch is
        // refused below.
        startCameraThread();

        // types 1 and 3 use the Camera2 API; types 0 and 1 run in async mode
        final boolean isCamera2 = (cameraType == 1 || cameraType == 3);
        // Example: cameraType 2 gives isCamera2 false and asyncMode false, so the sync proxy is
        // chosen with Camera1. Type 3 gives the sync proxy with Camera2.
        final boolean asyncMode = (cameraType == 0 || cameraType == 1);
        YMFLog.info(TAG, "[CCapture]", "enableCamera:" + cameraType + " type:"
                + (isCamera2 ? "Camera2" : "Camera1") + " Mode:" + (asyncMode ? " AsyncMode" : "SyncMode"));

        // Switching proxies while capturing would leave the running camera on a proxy that no
        // longer receives calls, so the switch is refused and the current proxy is kept.
        if (mCameraStarted) {
            YMFLog.error(TAG, "[CCapture]", "camera busy, forbiding swtich camera API");
            return -1;
        }
        
        CameraProxy tmp;
        if (asyncMode) {
            YMFLog.info(TAG, "[CCapture]", "CameraProxyAsync:" + mCameraProxyAsync);
            tmp = mCameraProxyAsync;
        } else {
            YMFLog.info(TAG, "[CCapture]", "CameraProxySync:" + mCameraProxySync);
            tmp = mCameraProxySync;
        }
        cameraProxy = tmp;
        // The Camera1/Camera2 choice is applied only to the newly selected proxy.
        cameraProxy.enableCamera2(isCamera2);
        return 0;
    }

    public float getCameraExposureCompensation() {
        if (cameraProxy != null){
            return cameraProxy.getCameraExposureCompensation();
        }else {
            return -1;
        }
    }

    public float[] getCameraExposureCompensationRange() {
        // Defaults to {0, 0} when there is no active proxy, so callers can index both entries.
        float ret[] = {0, 0};
        if (cameraProxy != null){
            ret = cameraProxy.getCameraExposureCompensationRange();
        }
        return ret;
    }

    public float getCameraExposureDuration() {
        if (cameraProxy != null){
            return cameraProxy.getCameraExposureDuration();
        }else {
            return -1;
        }
    }

    public float[] getCameraExposureDurationRange() {
        float ret[] = {0, 0};
        if (cameraProxy != null){
            ret = cameraProxy.getCameraExposureDurationRange();
        }
        return ret;
    }

    public float getCameraExposureISO() {
        if (cameraProxy != null){
            return cameraProxy.getCameraExposureISO();
        }else {
            return -1;
        }
    }

    public float[] getCameraExposureISORange() {
        float ret[] = {0, 0};
        if (cameraProxy != null){
            ret = cameraProxy.getCameraExposureISORange();
        }
        return ret;
    }

    public int getCameraFacing() {
        if (cameraProxy != null){
            return cameraProxy.getCameraFacing();
        }else {
            return -1;
        }
    }

    public float getCameraLensPosition() {
        if (cameraProxy != null){
            return cameraProxy.getCameraLensPosition();
        }else {
            return -1;
        }
    }

    /**
     * Height and width fall back to 0 rather than -1, matching the other size and fps getters.
     */
    public int getCameraPreviewDesiredHeight() {
        if (cameraProxy != null){
            return cameraProxy.getCameraPreviewDesiredHeight();
        }else {
            return 0;
        }
    }

    public int getCameraPreviewDesiredWidth() {
        if (cameraProxy != null){
            return cameraProxy.getCameraPreviewDesiredWidth();
        }else {
            return 0;
        }
    }

    public CameraConstants.CameraResolutionMode getCameraResMode() {
        if (cameraProxy != null){
            return cameraProxy.getCameraResMode();
        }else {
            // With no proxy, the fallback reported is the range resolution mode.
            return CameraConstants.CameraResolutionMode.CAMERA_RESOLUTION_RANGE_MODE;
        }
    }

    public float getCameraWhiteBalance() {
        if (cameraProxy != null){
            return cameraProxy.getCameraWhiteBalance();
        }else {
            return -1;
        }
    }

    public int getCaptureFps() {
        if (cameraProxy != null){
            return cameraProxy.getCaptureFps();
        }else {
            return 0;
        }


    }

    public float getCurrentZoom() {
        if (cameraProxy != null){
            return cameraProxy.getCurrentZoom();
        }else {
            return -1;
        }
    }

    /**
     * Makes the same proxy call as getCaptureFps, so both methods return the same value.
     */
    public int getDesiredFps() {
        if (cameraProxy != null){
            return cameraProxy.getCaptureFps();
        }else {
            return 0;
        }
    }

    public int getDisplayOrientation() {
        if (cameraProxy != null){
            return cameraProxy.getDisplayOrientation();
        }else {
            return 0;
        }
    }

    public float getMaxZoom() {
        if (cameraProxy != null){
            return cameraProxy.getMaxZoom();
        }else {
            return -1;
        }
    }

    public Size getPreviewSize() {
        if (cameraProxy != null){
            return cameraProxy.getPreviewSize();
        }else {
           // A 0 by 0 Size is returned instead of null, so callers can read its dimensions safely.
           return new Size(0,0);
        }
    }

    public ConcurrentHashMap<Long, YYSeiData> getPtsSeiMap() {
        if (cameraProxy != null){
            return cameraProxy.getPtsSeiMap();
        }else {
            // Unlike the other getters this falls back to null, so callers must check the result
            // before using the map.
            return null;
        }
    }

    public int getRotation() {
        if (cameraProxy != null){
            return cameraProxy.getRotation();
        }else {
            return 0;
        }
    }

    public Queue<YYSeiData> getYYSeiQueue() {
        if (cameraProxy != null){
            return cameraProxy.getYYSeiQueue();
        }else {
            // Also falls back to null, so callers must check before using the queue.
            return null;
        }
    }

    public boolean isCameraAutoFocusFaceModeSupported() {
        if (cameraProxy != null){
            return cameraProxy.isCameraAutoFocusFaceModeSupported();
        }else {
            return false;
        }
    }

    public boolean isCameraFacingFront() {
        // facing 0 is the front camera
        if (cameraProxy != null && cameraProxy.getCameraFacing() == 0) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isCameraFocusAndExposureModeLocked() {
        // Also requires the handler, so after release has stopped the thread this reports false
        // without querying the proxy.
        if (cameraProxy != null && mCameraHandler != null){
            return cameraProxy.isCameraFocusAndExposureModeLocked();
        }else {
            return false;
        }
    }

    public boolean isCameraManualExposurePositionSupported() {
        if (cameraProxy != null){
            return cameraProxy.isCameraManualExposurePositionSupported();
        }else {
            return false;
        }
    }

    public boolean isCameraManualFocusPositionSupported() {
        if (cameraProxy != null){
            return cameraProxy.isCameraManualFocusPositionSupported();
        }else {
            return false;
        }
    }

    /**
     * Same result as isCameraOpened; both ask the proxy's isCameraOpened.
     */
    public boolean isCameraOpen() {
        if (cameraProxy != null){
            return cameraProxy.isCameraOpened();
        }else {
            return false;
        }
    }

    public boolean isCameraOpened(){
        if (cameraProxy != null){
            return cameraProxy.isCameraOpened();
        }else {
            return false;
        }
    }

    public boolean isCameraTorchOpen() {
        // Like isCameraFocusAndExposureModeLocked, this returns false once the handler thread has
        // been stopped.
        if (cameraProxy != null && mCameraHandler != null){
            return cameraProxy.isCameraTorchOpen();
        }else {
            return false;
        }
    }

    public boolean isFpsSupported(int fps) {
        if (cameraProxy != null){
            return cameraProxy.isFpsSupported(fps);
        }else {
            return false;
        }
    }

    public boolean isResSupported(int w, int h, int fps) {
        if (cameraProxy != null){
            return cameraProxy.isResSupported(w,h,fps);
        }else {
            return false;
        }
    }

    public boolean isTorchSupported() {
        if (cameraProxy != null){
            return cameraProxy.isTorchSupported();
        }else {
            return false;
        }
    }

    public boolean isZoomSupport() {
        if (cameraProxy != null){
            return cameraProxy.isZoomSupport();
        }else {
            return false;
        }
    }

    /**
     * Registers only on the active proxy. A callback registered before enableCamera2 switches
     * proxies stays on the old proxy.
     */
    public void registerFrameCallback(IYMFPreviewFrameCallback callback) {
        if (cameraProxy != null){
            cameraProxy.registerFrameCallback(callback);
        }
    }

    /**
     * Resets the active proxy while its handler thread is still alive, then stops the thread.
     * mCameraStarted is left untouched, so stopCamera is still needed before enableCamera2 can
     * switch proxies.
     */
    public void release() {
        if (cameraProxy != null){
            cameraProxy.reset();
        }
        stopCameraThread();
    }

    /**
     * Unlike release, this keeps the handler thread running, so the proxy can be used again right
     * away.
     */
    public void reset() {
        if (cameraProxy != null){
            cameraProxy.reset();
        }
    }

    /**
     * Returns the proxy's result, or false when there is no active proxy.
     */
    public boolean restartCamera() {
        if (cameraProxy != null){
            YMFLog.info(this, "[CCapture]", "restartCameraAsync:");
            return cameraProxy.restartCamera();
        }else {
            return false;
        }
    }

    public void resumeZoomValue(float zoomValue) {
        if (cameraProxy != null){
            cameraProxy.resumeZoomValue(zoomValue);
        }
    }

    public void setAutoFocus(boolean autoFocus) {
        if (cameraProxy != null){
            YMFLog.info(TAG, "[Preview ]", "setAutoFocus:" + autoFocus);
            cameraProxy.setAutoFocus(autoFocus);
        }
    }

    public int setCameraAWBLocked(boolean locked) {
        if (cameraProxy != null){
            return cameraProxy.setCameraAWBLocked(locked);
        }else {
            return -1;
        }
    }

    public int setCameraAutoFocusFaceMode(boolean isEnable) {
        if (cameraProxy != null){
            return cameraProxy.setCameraAutoFocusFaceMode(isEnable);
        }else {
            return -1;
        }
    }

    /**
     * Always returns 0, whether or not there is an active proxy and whatever the proxy does with
     * the pair.
     */
    public int setCameraConfigParam(String key, String val) {
        if (cameraProxy != null){
            cameraProxy.setCameraConfigParam(key,val);
        }

        return 0;
    }

    public int setCameraExposureCompensation(float compensation) {
        if (cameraProxy != null){
            return cameraProxy.setCameraExposureCompensation(compensation);
        }else {
            return -1;
        }
    }

    public int setCameraExposureDuration(float duration) {
        if (cameraProxy != null){
            return cameraProxy.setCameraExposureDuration(duration);
        }else {
            return -1;
        }
    }

    public int setCameraExposureISO(float ISO) {
        if (cameraProxy != null){
            return cameraProxy.setCameraExposureISO(ISO);
        }else {
            return -1;
        }
    }

    public int setCameraExposureLocked(boolean locked) {
        if (cameraProxy != null){
            return cameraProxy.setCameraExposureLocked(locked);
        }else {
            return -1;
        }
    }

    public int setCameraExposurePosition(float x, float y) {
        if (cameraProxy != null){
            return cameraProxy.setCameraExposurePosition(x,y);
        }else {
            return -1;
        }
    }

    public void setCameraFacing(int facing) {
        if (cameraProxy != null){
            YMFLog.info(this, "[CCapture]", "setCameraFacing:" + facing);
            cameraProxy.setCameraFacing(facing);
        }
    }

    public int setCameraFocusAndExposureModeLocked(boolean locked) {
        if (cameraProxy != null){
            return cameraProxy.setCameraFocusAndExposureModeLocked(locked);
        }else {
            return -1;
        }
    }

    public int setCameraFocusLocked(boolean locked) {
        if (cameraProxy != null){
            return cameraProxy.setCameraFocusLocked(locked);
        }else {
            return -1;
        }
    }

    public int setCameraFocusPosition(float x, float y) {
        if (cameraProxy != null){
            return cameraProxy.setCameraFocusPosition(x,y);
        }else {
            return -1;
        }
    }

    public int setCameraLensPosition(float x) {
        if (cameraProxy != null){
            return cameraProxy.setCameraLensPosition(x);
        }else {
            return -1;
        }
    }

    public void setCameraResMode(CameraConstants.CameraResolutionMode cameraResMode) {
        if (cameraProxy != null){
            YMFLog.info(this, "[CCapture]", "setCameraResMode:" + cameraResMode);
            cameraProxy.setCameraResMode(cameraResMode);
        }
    }

    /**
     * Set only on the active proxy; the other proxy keeps its own callback, if any.
     */
    public void setCameraStateCallback(CameraCallback callback) {
        if (cameraProxy != null){
            cameraProxy.setCameraStateCallback(callback);
        }

    }

    public boolean setCameraTorchOn(boolean on) {
        if (cameraProxy != null){
           return cameraProxy.setCameraTorchOn(on);
        }else {
            return false;
        }
    }

    public int setCameraWhiteBalance(float whiteBalanceTemper) {
        if (cameraProxy != null){
            return cameraProxy.setCameraWhiteBalance(whiteBalanceTemper);
        }else {
            return -1;
        }
    }

    public void setCaptureFps(int fps) {
        if (cameraProxy != null){
            YMFLog.info(TAG, "[Preview ]", "setCaptureFps:" + fps);
            cameraProxy.setCaptureFps(fps);
        }
    }

    public void setDisplayOrientation(int outerOrientation) {
        if (cameraProxy != null){
            YMFLog.info(TAG, "[Preview ]", "setDisplayOrientation:" + outerOrientation);
            cameraProxy.setDisplayOrientation(outerOrientation);
        }
    }

    public void setEnablePCCameraToolMode(boolean isEnable) {
        if (cameraProxy != null){
            cameraProxy.setEnablePCCameraToolMode(isEnable);
        }
    }

    /**
     * Bound only to the active proxy, so select the mode with enableCamera2 before handing over
     * the surface texture.
     */
    public void setSurfaceTextureToCamera(CameraSurfaceTexture cameraSurfaceTexture) {
        if (cameraProxy != null){
            YMFLog.info(TAG, "[Preview ]", "setSurfaceTextureToCamera:" + cameraSurfaceTexture);
            cameraProxy.setSurfaceTextureToCamera(cameraSurfaceTexture);
        }
    }

    public void setSurfaceViewSize(int w, int h) {
        if (cameraProxy != null){
            YMFLog.info(this, "[CCapture]", "setSurfaceSize w:" + w + " h:" + h);
            cameraProxy.setSurfaceViewSize(w, h);
        }
    }

    public void setYMFPreviewFrameCallback(IYMFPreviewFrameCallback previewCB) {
        if (cameraProxy != null){
            cameraProxy.setYMFPreviewFrameCallback(previewCB);
        }
    }
    /**
     * Returns the proxy's result, or -1 when there is no active proxy.
     */
    public float setZoom(float newZoom) {
        if (cameraProxy != null){
            return cameraProxy.setZoom(newZoom);
        }else {
            return -1f;
        }
    }

    /**
     * Always returns 0. The proxy's own outcome is reported through its state callback, if one is
     * set.
     */
    public int startCamera(int width, int height, int fps, int minFps, int maxFps,
                           CameraConstants.CameraResolutionMode cameraResMode) {
        YMFLog.info(TAG, "[Preview ]", "startCamera...");
        // The flag is raised before the null check, so the proxy swap in enableCamera2 is blocked
        // from this point even if no proxy is active.
        mCameraStarted = true;
        if (cameraProxy != null){
             cameraProxy.startCamera(width,height,fps,minFps,maxFps,cameraResMode);
        }

          return 0;
    }

    public void stopCamera() {
        // Cleared first, so enableCamera2 may switch proxies again as soon as this call returns.
        mCameraStarted = false;
        if (cameraProxy != null){
            YMFLog.info(this, "[CCapture]", "stopCamera:");
            cameraProxy.stopCamera();
        }
    }

    /**
     * Forwarded to the active proxy. The resulting facing can be read back with getCameraFacing or
     * isCameraFacingFront.
     */
    public void switchCamera() {
        if (cameraProxy != null){
            YMFLog.info(TAG, "[Preview ]", "switchCamera.");
            cameraProxy.switchCamera();
        }
    }

    /**
     * Must be called while the same proxy is active that received registerFrameCallback, otherwise
     * the callback stays registered on the other proxy.
     */
    public void unregisterFrameCallback(IYMFPreviewFrameCallback callback) {
        if (cameraProxy != null){
            cameraProxy.unregisterFrameCallback(callback);
        }
    }

}
