/*
 * Listens for system connectivity-change broadcasts and, while registered, tells the
 * SmartDnsContext listener about each change on a new worker thread. register() and unregister()
 * set the shared registered flag. The notifying thread checks that flag again under the same lock
 * that unregister() holds, so a notification that races with unregister() is dropped instead of
 * delivered.
 */
package com.privonix.smartdns.net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.privonix.smartdns.SmartDnsConstants;
import com.privonix.smartdns.SmartDnsContext;

import java.util.concurrent.atomic.AtomicBoolean;

public class NetworkStateReceiver {
	private SmartDnsContext listener = null;
	private Integer lock = new Integer(0);
	private AtomicBoolean registered = new AtomicBoolean(false);

	public NetworkStateReceiver(SmartDnsContext listener) {
		this.listener = listener;
	}

	/**
	 * Runs on the thread that delivers the broadcast. Broadcasts that arrive with no active
	 * network are ignored, so the listener hears nothing when connectivity is lost entirely.
	 */
	private BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
				NetworkInfo active = getActiveNetworkInfo(context);
				if (active != null) {
					Log.i(SmartDnsConstants.LOG_TAG, " this is main thread??, tid="+Thread.currentThread().getId());
					if (registered.get()) {
						// notify on a separate thread
						Thread thread = new Thread(new Runnable() {
							@Override
							public void run() {
								// The second check closes the gap between the outer check and this
								// thread starting: if unregister() ran in between, no notification
								// is sent.
								synchronized (lock) {
									if (!registered.get()) {
										return;
									}
									listener.onNetworkChanged();
								}
							}
						});
						thread.setName("smartdns-netstatereceiver");
						thread.start();
					}
				}
			}
		}
	};

	/**
	 * Returns null when the context or the connectivity service is missing, as well as when no
	 * network is active.
	 */
	public static NetworkInfo getActiveNetworkInfo(Context context) {
		if (context == null) {
			return null;
		}
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm == null) {
			return null;
		}
		NetworkInfo networkInfo = cm.getActiveNetworkInfo();
		return networkInfo;
	}

	public void register(Context context) {
		// An early return while already registered keeps the same receiver from being registered
		// twice.
		if (context == null || registered.get()) {
			return;
		}
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		context.registerReceiver(receiver, intentFilter);
		registered.set(true);
	}

	public void unregister(Context context) {
		if (context == null) {
			return;
		}
		synchronized (lock) {
			context.unregisterReceiver(receiver);
			registered.set(false);
		}
	}
}
