/*
 * Wraps the camera object held by the CameraProxy base so that calls made from any thread run on
 * the camera handler's thread, while the caller blocks until they finish. Most methods first check
 * that `camera` and the weakly held handler exist. They then post a Runnable that makes the camera
 * call and wait on a one-count CountDownLatch through awaitBarrier, for at most TIME_OUT
 * milliseconds. Results travel back from the handler thread in one-element arrays captured by the
 * Runnable. The start, switch and parameter-change calls also register their latch with
 * setCountDownLatchLock, because for cameras other than Camera1 that latch is released outside the
 * posted Runnable. Several setters, such as setCaptureFps or registerFrameCallback, call the
 * camera directly on the caller's thread with no latch.
 */
package com.yy.mediaframework.camera;

import android.content.Context;
import android.os.Handler;

import com.yy.mediaframework.camera.util.Size;
import com.yy.mediaframework.capture.IYMFPreviewFrameCallback;
import com.yy.mediaframework.utils.YMFLog;

import java.lang.ref.WeakReference;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * 使用CountDownLatch实现异步转同步
 */
public class CameraProxySync extends CameraProxy {

    // 3 seconds
    public static final int TIME_OUT = 3000;

    /**
     * Only a weak reference to the context is kept here; the handler and camera fields belong to
     * the base class and are not assigned by this constructor.
     */
    public CameraProxySync(Context context) {
        mContext = new WeakReference<Context>(context);
    }

    /**
     * Blocks the calling thread until the latch reaches zero or TIME_OUT (3000 ms) passes. A
     * timeout and an interrupt are both only logged, so the caller then goes on and reads whatever
     * its result holder holds at that moment. The work runs on the handler's thread, so a waiting
     * method called from that same thread keeps its own Runnable from running until the wait ends.
     */
    private void awaitBarrier(CountDownLatch barrier, String from) {
        try {
            // await returns false when the 3000 ms run out with the count still at 1, for example
            // when a posted Runnable has not reached countDown.
            if (!barrier.await(TIME_OUT, TimeUnit.MILLISECONDS)) {
                // 超时前count值未减为0
                YMFLog.error(this, "[CCapture]", from + " await timeout elapse before the count reached zero.");
            }
        } catch (InterruptedException ex) {
            YMFLog.error(this, "[CCapture]", from + " exception:" + ex);
        }
    }

    /**
     * 统一设置参数,摄像头使用
     *
     * @param resMode 分辨率模式
     */
    @Override
    public void changeCameraCaptureParameter(final int width, final int height, final int captureFps, final int facing, final int displayOrientation, final CameraConstants.CameraResolutionMode resMode) {

        // mCameraHandler is a reference whose get() may yield null, so both levels are checked.
        // With no handler the call is dropped silently and is never run on the caller's thread.
        if (mCameraHandler == null) {
            return;
        }
        final Handler handler = mCameraHandler.get();
        if (handler == null) {
            return;
        }

        // The latch has a single count, so one countDown, from either the Runnable or the
        // registered external release, ends the wait.
        final CountDownLatch barrier = new CountDownLatch(1);
        // Registering the latch lets code outside this Runnable count it down once a non-Camera1
        // camera has applied the change; until then the caller waits, up to 3000 ms.
        setCountDownLatchLock(barrier);
        handler.post(new Runnable() {
            @Override
            public void run() {
                // camera is checked when the Runnable runs on the handler thread, not when it is
                // posted, so a null camera at that point skips the change.
                if (camera != null) {
                    // Only the display orientation is converted, through
                    // wrapperDisplayOrientationToDegree; width, height, fps, facing and mode are
                    // passed through unchanged.
                    camera.changeCameraCaptureParameter(width, height, captureFps, facing, wrapperDisplayOrientationToDegree(displayOrientation), resMode);
                }

                // 仅Camera1在此处释放，其余由外部释放已注册的锁
                if (camera != null && camera instanceof Camera1) {
                    barrier.countDown();
                }
            }
        });
        awaitBarrier(barrier, "changeCameraCaptureParameter");
    }

    /**
     * 获取相机的曝光时长
     */
    @Override
    public float getCameraExposureDuration() {
        // ret starts at -1. The caller gets that -1 when camera or handler is missing, or when the
        // wait times out before the Runnable writes the value.
        final float[] ret = new float[]{-1};
        if (null == camera) {
            return ret[0];
        }

        if (mCameraHandler == null) {
            return ret[0];
        }
        final Handler handler = mCameraHandler.get();
        if (handler == null) {
            return ret[0];
        }
        final CountDownLatch barrier = new CountDownLatch(1);
        handler.post(new Runnable() {
            @Override
            public void run() {
                YMFLog.info("CameraProxy", "[Preview ]", "getCameraExposureDuration.");
                // The value is read on the handler thread and stored in the array. countDown comes
                // after the write, so the caller reads the stored value once await returns.
                ret[0] = camera.getCameraExposureDuration();
                barrier.countDown();
            }
        });

        awaitBarrier(barrier, "getCameraExposureDuration");

        return ret[0];
    }

    /**
     * 获取相机的iso值
     */
    @Override
    public float getCameraExposureISO() {
        // Follows the same pattern as getCameraExposureDuration: -1 for a missing camera or
        // handler, or for a wait that times out.
        final float[] ret = new float[]{-1};
        if (null == camera) {
            return ret[0];
        }
        if (mCameraHandler == null) {
            return ret[0];
        }
        final Handler handler = mCameraHandler.get();
        if (handler == null) {
            return ret[0];
        }
        final CountDownLatch barrier = new CountDownLatch(1);
        handler.post(new Runnable() {
            @Override
            public void run() {
                YMFLog.info("CameraProxy", "[Preview ]", "getCameraExposureISO.");
                ret[0] = camera.getCameraExposureISO();
                barrier.countDown();
            }
        });

        awaitBarrier(barrier, "getCameraExposureISO");

        return ret[0];
    }

    /**
     * 获取当前自动对焦的最新焦点
     */
    @Override
    public float getCameraLensPosition() {
        // Returns -1 as the fallback in the same cases as the other getters; otherwise the
        // camera's value is read on the handler thread.
        final float[] ret = new float[]{-1};
        if (null == camera) {
            return ret[0];
        }
        if (mCameraHandler == null) {
            return ret[0];
        }
        final Handler handler = mCameraHandler.get();
        if (handler == null) {
            return ret[0];
        }
        final CountDownLatch barrier = new CountDownLatch(1);
        handler.post(new Runnable() {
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
     * 获取相机白平衡值
     */
    @Override
    public float getCameraWhiteBalance() {
        // Returns -1 as the fallback when camera or handler is missing, or when the wait times
        // out.
        final float[] ret = new float[]{-1};
        if (null == camera) {
            return ret[0];
        }
        if (mCameraHandler == null) {
            return ret[0];
        }
        final Handler handler = mCameraHandler.get();
        if (handler == null) {
            return ret[0];
        }
        final CountDownLatch barrier = new CountDownLatch(1);
        handler.post(new Runnable() {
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
     * 注册一个相机的预览帧数据回调
     */
    @Override
    public void registerFrameCallback(IYMFPreviewFrameCallback callback) {
        // Runs on the caller's thread, without posting to the handler or waiting.
        if (camera != null) {
            camera.registerFrameCallback(callback);
        }
    }

    /**
     * 重置相机
     */
    @Override
    public void reset() {
        // Unlike the getters, this method checks camera only inside the Runnable, and the latch is
        // released only after camera.reset() returns.
        if (mCameraHandler == null) {
            return;
        }
        final Handler handler = mCameraHandler.get();
        if (handler == null) {
            return;
        }
        final CountDownLatch barrier = new CountDownLatch(1);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (camera != null) {
                    camera.reset();
                    barrier.countDown();
                }
            }
        });

        awaitBarrier(barrier, "reset");
    }

    /**
     * 恢复摄像头缩放因子
     */
    @Override
    public void resumeZoomValue(float zoomValue) {
        // Requires a handler reference to be present, but calls the camera directly on the
        // caller's thread.
        if (camera != null && mCameraHandler != null) {
            camera.resumeZoomValue(zoomValue);
        }
    }

    /**
     * true表示自动对焦，false表示停止自动对焦
     */
    @Override
    public void setAutoFocus(final boolean autoFocusOn) {
        // When camera is null nothing is posted. Otherwise the change is applied on the handler
        // thread and the caller waits for it.
        if (camera != null) {
            if (mCameraHandler == null) {
                return;
            }
            final Handler handler = mCameraHandler.get();
            if (handler == null) {
                return;
            }
            final CountDownLatch barrier = new CountDownLatch(1);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    camera.setAutoFocus(autoFocusOn);
                    barrier.countDown();
                }
            });

            awaitBarrier(barrier, "setAutoFocus");
        }
    }

    /**
     * 设置自动白平衡的状态，锁定、不锁定
     *
     * @param enable true 锁定，false 不锁定
     * @return: -1: 表示camera对象未生成(首先应该开启摄像头)
     */
    @Override
    public int setCameraAWBLocked(final boolean enable) {
        if (camera == null) {
            return -1;
        }

        // Any nonzero result from isSupportAWBLock is returned as is, before anything is posted.
        // Only 0 lets the change go ahead, and that 0 is also the result if the handler is missing
        // or the wait times out.
        final int[] ret = new int[]{camera.isSupportAWBLock()};
        if (ret[0] != 0) {
            return ret[0];
        }
        if (mCameraHandler == null) {
            return ret[0];
        }
        final Handler handler = mCameraHandler.get();
        if (handler == null) {
            return ret[0];
        }
        final CountDownLatch barrier = new CountDownLatch(1);
        handler.post(new Runnable() {
            @Override
            public void run() {
                YMFLog.info("CameraProxy", "[Preview ]", "setCameraAWBLocked.");
                ret[0] = camera.setCameraAWBLocked(enable);
                barrier.countDown();
            }
        });

        awaitBarrier(barrier, "setCameraAWBLocked");

        return ret[0];
    }

    /**
     * 设置人脸对焦
     *
     * @param enable true 开启
     * @return -1: camera对象不存在
     * -2: 不支持人脸对焦
     */
    @Override
    public int setCameraAutoFocusFaceMode(final boolean enable) {
        if (camera == null) {
            return -1;
        }

        // The -2 support check runs on the caller's thread before anything is posted.
        if (!camera.isCameraAutoFocusFaceModeSupported()) {
            return -2;
        }
        // ret starts at 0, so a missing handler or a timed-out wait reports 0. Otherwise the
        // camera's own return code is used.
        final int[] ret = new int[]{0};

        if (mCameraHandler == null) {
            return ret[0];
        }
        final Handler handler = mCameraHandler.get();
        if (handler == null) {
            return ret[0];
        }
        final CountDownLatch barrier = new CountDownLatch(1);
        handler.post(new Runnable() {
            @Override
            public void run() {
                ret[0] = camera.setCameraAutoFocusFaceMode(enable);
                barrier.countDown();
            }
        });

        awaitBarrier(barrier, "setCameraAutoFocusFaceMode");

        return ret[0];
    }

    /**
     * 相机设置参数，需要在相机有效，且对应的rom上调用方可生效
     */
    @Override
    public int setCameraConfigParam(String key, String value) {
        // The call runs on the caller's thread and its outcome is not used: the method returns 0
        // whether or not camera exists.
        if (camera != null) {
            camera.setCameraConfigParam(key, value);
        }

        return 0;
    }

    /**
     * 设置相机的曝光补偿值
     *
     * @param exposureCompensation, 待设置的曝光补偿值
     * @return -1, 相机对象未生成
     */
    @Override
    public int setCameraExposureCompensation(final float exposureCompensation) {
        if (camera == null) {
            return -1;
        }

        // isValidExposureCompensation serves as a pre-check. Any nonzero code is passed straight
        // back, so a value it rejects never reaches the handler thread.
        final int[] ret = new int[]{camera.isValidExposureCompensation(exposureCompensation)};
        if (ret[0] != 0) {
            return ret[0];
        }

        if (mCameraHandler == null) {
            return ret[0];
        }
        final Handler handler = mCameraHandler.get();
        if (handler == null) {
            return ret[0];
        }
        final CountDownLatch barrier = new CountDownLatch(1);
        handler.post(new Runnable() {
            @Override
            public void run() {
                YMFLog.info("CameraProxy", "[Preview ]", "setCameraExposureCompensation.");
                ret[0] = camera.setCameraExposureCompensation(exposureCompensation);
                barrier.countDown();
            }
        });

        awaitBarrier(barrier, "setCameraExposureCompensation");

        return ret[0];
    }


    /**
     * 设置相机的曝光时长
     *
     * @param exposureDuration, 待设置的曝光时长
     * @return error code： -X 类型的值为程序执行的状态码
     * -1：相机对象未生成
     */

    @Override
    public int setCameraExposureDuration(final float exposureDuration) {
        if (camera == null) {
            return -1;
        }
        // The same validate-then-post pattern applies here. A nonzero result from
        // isValidExposureDuration becomes the return value, and 0 stays as the result on a missing
        // handler or a timeout.
        final int[] ret = new int[]{camera.isValidExposureDuration(exposureDuration)};
        if (ret[0] != 0) {
            return ret[0];
        }

        if (mCameraHandler == null) {
            return ret[0];
        }
        final Handler handler = mCameraHandler.get();
        if (handler == null) {
            return ret[0];
        }
        final CountDownLatch barrier = new CountDownLatch(1);
        handler.post(new Runnable() {
            @Override
            public void run() {
                YMFLog.info("CameraProxy", "[Preview ]", "setCameraExposureDuration.");
                ret[0] = camera.setCameraExposureDuration(exposureDuration);
                barrier.countDown();
            }
        });

        awaitBarrier(barrier, "setCameraExposureDuration");

        return ret[0];
    }

    /**
     * 设置相机的iso值
     *
     * @param iso, 当前相机设备的iso
     * @return error code： -X 类型的值为程序执行的状态码
     * -1：相机对象未生成
     */
    @Override
    public int setCameraExposureISO(final float iso) {
        if (camera == null) {
            return -1;
        }
        // isValidExposureISO gates the call. Its nonzero codes are returned without posting, and
        // only 0 leads to setCameraExposureISO on the handler thread.
        final int[] ret = new int[]{camera.isValidExposureISO(iso)};
        if (ret[0] != 0) {
            return ret[0];
        }

        if (mCameraHandler == null) {
            return ret[0];
        }
        final Handler handler = mCameraHandler.get();
        if (handler == null) {
            return ret[0];
        }
        final CountDownLatch barrier = new CountDownLatch(1);
        handler.post(new Runnable() {
            @Override
            public void run() {
                YMFLog.info("CameraProxy", "[Preview ]", "setCameraExposureISO.");
                ret[0] = camera.setCameraExposureISO(iso);
                barrier.countDown();
            }
        });

        awaitBarrier(barrier, "setCameraExposureISO");

        return ret[0];
    }

    /**
     * 设置相机曝光的状态，锁定、不锁定。
     *
     * @param enable true 锁定，false 不锁定
     * @return error code：
     * -1：相机对象不存在
     */
    @Override
    public int setCameraExposureLocked(final boolean enable) {
        if (camera == null) {
            return -1;
        }

        // The support check uses the same 0-means-proceed rule. A nonzero result from
        // isSupportExposureLock is returned unchanged.
        final int[] ret = new int[]{camera.isSupportExposureLock()};
        if (ret[0] != 0) {
            return ret[0];
        }

        if (mCameraHandler == null) {
            return ret[0];
        }
        final Handler handler = mCameraHandler.get();
        if (handler == null) {
            return ret[0];
        }
        final CountDownLatch barrier = new CountDownLatch(1);
        handler.post(new Runnable() {
            @Override
            public void run() {
                YMFLog.info("CameraProxy", "[Preview ]", "setCameraExposureLocked.");
                ret[0] = camera.setCameraExposureLocked(enable);
                barrier.countDown();
            }
        });

        awaitBarrier(barrier, "setCameraExposureLocked");

        return ret[0];
    }

    /**
     * 设置手动曝光位置
     *
     * @return -1: 相机对象不存在
     * -2: 不支持手动曝光位置
     */
    @Override
    public int setCameraExposurePosition(final float x, final float y) {
        if (camera == null) {
            return -1;
        }
        // This manual-position support check runs on the caller's thread, and -2 is returned
        // without posting.
        if (!camera.isCameraManualExposurePositionSupported()) {
            return -2;
        }

        // ret stays 0 when no handler is available or the wait times out.
        final int[] ret = new int[]{0};
        if (null != camera) {
            if (mCameraHandler == null) {
                return ret[0];
            }
            final Handler handler = mCameraHandler.get();
            if (handler == null) {
                return ret[0];
            }
            final CountDownLatch barrier = new CountDownLatch(1);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    ret[0] = camera.setCameraExposurePosition(x, y);
                    barrier.countDown();
                }
            });

            awaitBarrier(barrier, "setCameraExposurePosition");
        }

        return ret[0];
    }

    /**
     * 设置前后摄像头切换
     */
    @Override
    public void setCameraFacing(int facing) {
        // Runs directly on the caller's thread. The handler-based, waiting switch is switchCamera.
        if (camera != null) {
            camera.setCameraFacing(facing);
        }
    }

    /**
     * 设置自动对焦和曝光的模式，锁定、不锁定
     *
     * @param enable true 锁定
     * @return error code:
     * -1: 相机对象未生成
     * -2：既不支持曝光锁定 也不支持对焦锁定
     */
    @Override
    public int setCameraFocusAndExposureModeLocked(final boolean enable) {
        if (camera == null) {
            return -1;
        }

        // Returns -2 only when both support checks return nonzero. For example, a camera where
        // focus lock returns 0 and exposure lock returns nonzero still proceeds, and the camera
        // call decides the result.
        if (camera.isSupportFocusLock() != 0 && camera.isSupportExposureLock() != 0) {
            return -2;
        }

        final int[] ret = new int[]{0};
        if (mCameraHandler == null) {
            return ret[0];
        }
        final Handler handler = mCameraHandler.get();
        if (handler == null) {
            return ret[0];
        }
        final CountDownLatch barrier = new CountDownLatch(1);
        handler.post(new Runnable() {
            @Override
            public void run() {
                YMFLog.info("CameraProxy", "[Preview ]", "setCameraFocusAndExposureModeLocked.");
                ret[0] = camera.setCameraFocusAndExposureModeLocked(enable);
                barrier.countDown();
            }
        });

        awaitBarrier(barrier, "setCameraFocusAndExposureModeLocked");

        return ret[0];
    }

    /**
     * 设置相机对焦的状态，锁定、不锁定
     *
     * @param enable true 锁定，false 不锁定
     * @return -1: camera对象不存在
     */
    @Override
    public int setCameraFocusLocked(final boolean enable) {
        if (camera == null) {
            return -1;
        }

        // A nonzero result from isSupportFocusLock is returned immediately. 0 means supported and
        // is also the fallback result.
        final int[] ret = new int[]{camera.isSupportFocusLock()};
        if (ret[0] != 0) {
            return ret[0];
        }

        if (mCameraHandler == null) {
            return ret[0];
        }
        final Handler handler = mCameraHandler.get();
        if (handler == null) {
            return ret[0];
        }
        final CountDownLatch barrier = new CountDownLatch(1);
        handler.post(new Runnable() {
            @Override
            public void run() {
                YMFLog.info("CameraProxy", "[Preview ]", "setCameraFocusLocked.");
                ret[0] = camera.setCameraFocusLocked(enable);
                barrier.countDown();
            }
        });

        awaitBarrier(barrier, "setCameraFocusLocked");

        return ret[0];
    }

    /**
     * 设置手动对焦位置
     *
     * @return -1: 相机对象不存在
     * -2: 不支持手动对焦位置
     */
    @Override
    public int setCameraFocusPosition(final float x, final float y) {
        if (camera == null) {
            return -1;
        }
        // Returns -2 when manual focus position is unsupported, decided before posting.
        if (!camera.isCameraManualFocusPositionSupported()) {
            return -2;
        }

        // ret stays 0 if the handler is missing or the wait times out; otherwise it holds the
        // camera's return code.
        final int[] ret = new int[]{0};
        if (null != camera) {
            if (mCameraHandler == null) {
                return ret[0];
            }
            final Handler handler = mCameraHandler.get();
            if (handler == null) {
                return ret[0];
            }
            final CountDownLatch barrier = new CountDownLatch(1);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    ret[0] = camera.setCameraFocusPosition(x, y);
                    barrier.countDown();
                }
            });
            awaitBarrier(barrier, "setCameraFocusPosition");
        }
        return ret[0];
    }

    /**
     * 设置焦距值
     *
     * @param lensPosition: 焦距值
     * @return error code： -X 类型的值为程序执行的状态码
     * -1：相机对象未生成
     */
    @Override
    public int setCameraLensPosition(final float lensPosition) {
        if (camera == null) {
            return -1;
        }
        // isValidLensPosition filters the value first. A nonzero code is returned, and only 0 lets
        // setCameraLensPosition run on the handler thread.
        final int[] ret = new int[]{camera.isValidLensPosition(lensPosition)};
        if (ret[0] != 0) {
            return ret[0];
        }

        if (mCameraHandler == null) {
            return ret[0];
        }
        final Handler handler = mCameraHandler.get();
        if (handler == null) {
            return ret[0];
        }
        final CountDownLatch barrier = new CountDownLatch(1);
        handler.post(new Runnable() {
            @Override
            public void run() {
                YMFLog.info("CameraProxy", "[Preview ]", "setCameraLensPosition.");
                ret[0] = camera.setCameraLensPosition(lensPosition);
                barrier.countDown();
            }
        });

        awaitBarrier(barrier, "setCameraLensPosition");

        return ret[0];
    }

    /**
     * 设置摄像头质量
     */
    @Override
    public void setCameraResMode(CameraConstants.CameraResolutionMode res) {
        // Applied directly on the caller's thread, with no handler or latch.
        if (camera != null) {
            camera.setCameraResMode(res);
        }
    }

    /**
     * 设置相机状态回调
     */
    @Override
    public void setCameraStateCallback(CameraCallback callback) {
        // The callback is handed to the camera on the caller's thread. Nothing is stored when
        // camera is null.
        if (camera != null) {
            camera.setCameraStateCallback(callback);
        }
    }

    /**
     * true 开启闪光灯
     * false 关闭闪光灯
     */
    @Override
    public boolean setCameraTorchOn(final boolean torchOn) {
        // Returns false when there is no camera or the torch is unsupported; both checks run on
        // the caller's thread.
        if (camera == null) {
            return false;
        }
        if (!camera.isTorchSupported()) {
            return false;
        }
        // true is returned here without posting anything. So true means the request passed the
        // support checks, not that the torch state changed.
        if (mCameraHandler == null) {
            return true;
        }
        final Handler handler = mCameraHandler.get();
        if (handler == null) {
            return true;
        }
        final CountDownLatch barrier = new CountDownLatch(1);
        handler.post(new Runnable() {
            @Override
            public void run() {
                YMFLog.info("CameraProxy", "[Preview ]", "setCameraTorchOn.");
                camera.setCameraTorchOn(torchOn);
                barrier.countDown();
            }
        });

        // The method still returns true after a timed-out wait.
        awaitBarrier(barrier, "setCameraTorchOn");

        return true;
    }

    /**
     * 设置相机白平衡值
     *
     * @param whiteBalance, 待设置的白平衡值
     * @return error code： -X 类型的值为程序执行的状态码
     * -1：相机对象未生成
     */
    @Override
    public int setCameraWhiteBalance(final float whiteBalance) {
        if (camera == null) {
            return -1;
        }
        // isValidWhiteBalance gates the call. Nonzero codes are returned unchanged, and 0 is the
        // fallback when no handler is available or the wait times out.
        final int[] ret = new int[]{camera.isValidWhiteBalance(whiteBalance)};
        if (ret[0] != 0) {
            return ret[0];
        }

        if (mCameraHandler == null) {
            return ret[0];
        }
        final Handler handler = mCameraHandler.get();
        if (handler == null) {
            return ret[0];
        }
        final CountDownLatch barrier = new CountDownLatch(1);
        handler.post(new Runnable() {
            @Override
            public void run() {
                YMFLog.info("CameraProxy", "[Preview ]", "setCameraWhiteBalance.");
                ret[0] = camera.setCameraWhiteBalance(whiteBalance);
                barrier.countDown();
            }
        });

        awaitBarrier(barrier, "setCameraWhiteBalance");

        return ret[0];
    }

    /**
     * 设置采集帧率
     */
    @Override
    public void setCaptureFps(int fps) {
        // Applied directly on the caller's thread. In PC tool mode, switchCamera also sets the fps
        // to 30 on the handler thread.
        if (camera != null) {
            camera.setCaptureFps(fps);
        }
    }

    /**
     * 设置显示方向
     */
    @Override
    public void setDisplayOrientation(int orientation) {
        // Set directly on the caller's thread. switchCamera reads the orientation back through
        // getDisplayOrientation in PC tool mode.
        if (camera != null) {
            camera.setDisplayOrientation(orientation);
        }
    }


    /**
     * 将已创建的SurfaceTexture传递给Camera
     */
    @Override
    public void setSurfaceTextureToCamera(CameraSurfaceTexture cameraSurfaceTexture) {
        // Passed directly to the camera on the caller's thread. Nothing happens when camera is
        // null.
        if (camera != null) {
            camera.setSurfaceTextureToCamera(cameraSurfaceTexture);
        }
    }

    /**
     * 设置预览图层的大小
     */
    @Override
    public void setSurfaceViewSize(int width, int height) {
        // Forwarded directly on the caller's thread without waiting.
        if (camera != null) {
            camera.setSurfaceViewSize(width, height);
        }
    }

    /**
     * Needs a handler reference to be present, but sets the callback directly on the caller's
     * thread.
     */
    @Override
    public void setYMFPreviewFrameCallback(IYMFPreviewFrameCallback previewFrameCallback) {
        if (camera != null && mCameraHandler != null) {
            camera.setYMFPreviewFrameCallback(previewFrameCallback);
        }
    }

    /**
     * 设置相机的缩放因子，在某些机型上可能不支持
     */
    @Override
    public float setZoom(final float value) {
        // ret starts at the requested value, so a missing handler or a timeout returns that value.
        // -1 means no camera and 1 means zoom is unsupported. For example, setZoom(2.5f) with no
        // handler returns 2.5f.
        final float[] ret = new float[]{value};
        if (null == camera) {
            return -1;
        }
        if (!camera.isZoomSupport()) {
            return 1;
        }

        if (mCameraHandler == null) {
            return ret[0];
        }
        final Handler handler = mCameraHandler.get();
        if (handler == null) {
            return ret[0];
        }
        final CountDownLatch barrier = new CountDownLatch(1);
        handler.post(new Runnable() {
            @Override
            public void run() {
                YMFLog.info("CameraProxy", "[Preview ]", "setZoom.");
                ret[0] = camera.setZoom(value);
                barrier.countDown();
            }
        });

        awaitBarrier(barrier, "setZoom");

        return ret[0];
    }

    // 给上层调用的模式
    @Override
    public int startCamera(final int width, final int height, final int capFps, final int facing, final int displayOrientation, final CameraConstants.CameraResolutionMode camConfig) {
        YMFLog.info("CameraProxy", "[Preview ]", "startCamera...");

        // Every path returns 0, including a missing handler, so the return value does not tell
        // whether the camera started.
        if (mCameraHandler == null) {
            return 0;
        }
        final Handler handler = mCameraHandler.get();
        if (handler == null) {
            return 0;
        }

        // The desired size is stored on the caller's thread before posting. switchCamera's PC tool
        // path later writes these same fields.
        mDesiredPreviewWidth = width;
        mDesiredPreviewHeight = height;

        final CountDownLatch barrier = new CountDownLatch(1);
        // The latch is registered so that a non-Camera1 camera can release it outside this
        // Runnable once it has started.
        setCountDownLatchLock(barrier);
        handler.post(new Runnable() {
            @Override
            public void run() {
                // A -1 from doStartCamera releases the caller at once. After a success only a
                // Camera1 releases here; other cameras rely on the registered latch or the 3000 ms
                // timeout.
                if (doStartCamera(width, height, capFps, facing, displayOrientation, camConfig) == -1) {
                    barrier.countDown();
                    return;
                }
                if (camera != null && camera instanceof Camera1) {
                    barrier.countDown();
                }
            }
        });

        awaitBarrier(barrier, "startCamera");

        return 0;
    }

    /**
     * 停止相机
     */
    @Override
    public void stopCamera() {
        // When camera is null nothing is posted and the method returns at once. Otherwise the
        // caller waits until stopCamera has run on the handler thread.
        if (camera != null) {
            if (mCameraHandler == null) {
                return;
            }
            final Handler handler = mCameraHandler.get();
            if (handler == null) {
                return;
            }
            final CountDownLatch barrier = new CountDownLatch(1);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    camera.stopCamera();
                    barrier.countDown();
                }
            });

            awaitBarrier(barrier, "stopCamera");
        }
    }

    /**
     * 切换前后摄像头
     */
    @Override
    public void switchCamera() {
        if (camera != null) {
            if (mCameraHandler == null) {
                return;
            }
            final Handler handler = mCameraHandler.get();
            if (handler == null) {
                return;
            }
            final CountDownLatch barrier = new CountDownLatch(1);
            // The latch is registered as in startCamera, so cameras other than Camera1 can release
            // it after the switch completes.
            setCountDownLatchLock(barrier);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    YMFLog.info("CameraProxy", "[Preview ]", "switchCamera.");
                    // In PC tool mode the preview size is forced before switching. Orientation 0
                    // or 180 gives 720x1280, and 90 or 270 gives 1280x720. Any other orientation
                    // keeps the previous desired size, which is still applied.
                    if (mPCCameraToolMode) {
                        if (camera.getDisplayOrientation() == 0 || camera.getDisplayOrientation() == 180) {
                            mDesiredPreviewWidth = 720;
                            mDesiredPreviewHeight = 1280;
                        } else if (camera.getDisplayOrientation() == 90 || camera.getDisplayOrientation() == 270) {
                            mDesiredPreviewWidth = 1280;
                            mDesiredPreviewHeight = 720;
                        }
                        // The preview size and the 30 fps are set on the camera before
                        // camera.switchCamera() runs.
                        camera.setPreviewSize(new Size(mDesiredPreviewWidth, mDesiredPreviewHeight));
                        camera.setCaptureFps(30);
                    }
                    camera.switchCamera();
                    // Only a Camera1 releases the caller here; other cameras count down through
                    // the registered latch.
                    if (camera != null && camera instanceof Camera1) {
                        barrier.countDown();
                    }
                }
            });

            awaitBarrier(barrier, "switchCamera");
        }
    }

    /**
     * 反注册一个相机的预览帧数据回调
     */
    @Override
    public void unregisterFrameCallback(IYMFPreviewFrameCallback callback) {
        // Runs on the caller's thread without posting; nothing happens when camera is null.
        if (camera != null) {
            camera.unregisterFrameCallback(callback);
        }
    }
}
