package com.privonix.smartdns;

import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Background threads of the DNS SDK: queries posted to it run on daemon threads; timers repeat.
 */
public class TaskExecutor {
	private final ScheduledThreadPoolExecutor pool = new ScheduledThreadPoolExecutor(4, r -> {
		Thread thread = new Thread(r, "smartdns-task");
		thread.setDaemon(true);
		return thread;
	});

	/** Runs task on a pool thread; false if the pool refused it. */
	public boolean post(Runnable task) {
		try {
			pool.execute(task);
			return true;
		} catch (RejectedExecutionException e) {
			return false;
		}
	}

	public void repeat(Runnable task, long periodMs) {
		pool.scheduleAtFixedRate(task, periodMs, periodMs, TimeUnit.MILLISECONDS);
	}
}
