/*
 * Holds sensor-related state for code implemented natively. getInstance, init, doStop, SendData,
 * SensorChangedWork, getOrientation and getShakeSpeed have no Java bodies. Readings reach native
 * code through SensorChangeListener calling SensorChangedWork, while this class's own
 * SensorEventListener callbacks are empty.
 */
package com.dw.android.itna;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.HandlerThread;

class SensorMgr implements SensorEventListener{
	private static SensorMgr mInstance = null;
	private Context mContext;
	private SensorEventListener mListener;
	public native static SensorMgr getInstance();
	/*传感器管理器*/
	private SensorManager sensorManager;
	private Sensor accelerometerSensor,magneticSensor,mSensorLight,mSensorStepDetector,mSensorGyroscope;
	private float[] gravity;
	/*地磁场*/
	private float[] geomagnetic;
	/*旋转矩阵*/
	private float[] r;
    private float[] values;
    /**
     * Both counters are final and fixed at zero.
     */
    private final  int mStepCount = 0, mStepCount1 = 0;
    private long mGyroscopetime = 0l;
    private Handler mhandler;
    private HandlerThread mHandlerThread;
    public native void doStop();
    public native void init(Context c);
    public native void SendData(int networkid,double[] data);
	/**
	 * 处理Sensor的事件回调
	 */
	final native void SensorChangedWork(SensorEvent event) ;

	public native void getOrientation();
    private final static int UPTATE_INTERVAL_TIME = 200;

    private long lastUpdateTime;
    /*上一次的传感器值*/
    float mLastX,mLastY,mLastZ ;
    float tMax = 1f;
    /* 纳秒转秒 */
    private static final float NS2S = 1.0f / 1000000000.0f;
	/**
	 * 判断是否摇晃。
	 * @param event : 事件信息，用以判断
	 * @return 抖动速度
	 */
	public native int getShakeSpeed(SensorEvent event);
    final private static int MAX_ARRAY = 50;

    /**
     * Sets nothing; no Java code here assigns mContext, sensorManager, the sensor fields or the
     * float arrays.
     */
    SensorMgr() {

    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    /**
     * Left empty, so registering this object itself as a listener would drop every event;
     * SensorChangeListener is the forwarding path.
     */
    @Override
    public void onSensorChanged(SensorEvent event) {
    }
}
