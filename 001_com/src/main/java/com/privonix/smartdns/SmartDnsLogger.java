package com.privonix.smartdns;

import android.util.Log;

/**
 * Log sink of the DNS SDK.
 */
public enum SmartDnsLogger {
	INSTANCE;

	public void log(String msg) {
		Log.i(SmartDnsConstants.LOG_TAG, msg);
	}
}
