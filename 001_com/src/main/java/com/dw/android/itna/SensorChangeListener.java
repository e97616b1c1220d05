/*
 * Forwards each sensor reading to the SensorMgr passed in at construction by calling its native
 * SensorChangedWork; accuracy changes are ignored.
 */
package com.dw.android.itna;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

class SensorChangeListener implements SensorEventListener {

	final SensorMgr sensorMgr;

	SensorChangeListener(SensorMgr _sensorMgr) {
		sensorMgr = _sensorMgr;

	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		sensorMgr.SensorChangedWork(event);
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {

	}
}
