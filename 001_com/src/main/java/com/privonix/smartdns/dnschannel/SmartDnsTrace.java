/*
 * Keeps one process-wide count of finished queries and logs the new total each time a channel
 * reports one.
 */
package com.privonix.smartdns.dnschannel;

import com.privonix.smartdns.SmartDnsLogger;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Counts the queries the channels have finished.
 */
public class SmartDnsTrace {
	private static final AtomicLong finished = new AtomicLong();

	public static void onQueryFinished() {
		SmartDnsLogger.INSTANCE.log("smartdns queries finished: " + finished.incrementAndGet());
	}
}
