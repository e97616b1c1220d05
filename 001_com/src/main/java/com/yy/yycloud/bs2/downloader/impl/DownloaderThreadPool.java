/*
 * Runs DownloadTasks on a fixed pool of five threads. Extra tasks wait in an unbounded queue that
 * the executor and this class share. run must be called before addTask, or addTask refuses. Pause
 * and resume only flip the downloader's state, while stop and cancelAll interrupt task threads and
 * clear waiting tasks from the queue.
 */
package com.yy.yycloud.bs2.downloader.impl;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class DownloaderThreadPool {

	private static final int CORE_POOL_SIZE = 5;
	private static final int MAX_POOL_SIZE = 5;
	/**
	 * Core and maximum sizes are equal, so the pool stays at five threads and this keep-alive does
	 * not shrink it.
	 */
	private static final int KEEP_ALIVE_TIME = 1;
	private static final TimeUnit KEEP_ALIVE_UNIT = TimeUnit.SECONDS;

	private ExecutorService executor;
	private final BlockingQueue<Runnable> taskQueue;

	public DownloaderThreadPool() {
		taskQueue = new LinkedBlockingQueue<Runnable>();
	}

	public boolean run() {
		if (executor != null)
			return true;

		executor = new ThreadPoolExecutor(CORE_POOL_SIZE, MAX_POOL_SIZE, KEEP_ALIVE_TIME, KEEP_ALIVE_UNIT, taskQueue);

		return true;
	}

	public boolean addTask(DownloadTask task) {
		if (executor == null)
			return false;
		executor.execute(task);

		return true;
	}

	public boolean pauseTask(DownloadTask task)
	{
		synchronized (this)
		{
			task.getDownloader().pause();
		}

		return true;
	}

	public boolean resumeTask(DownloadTask task)
	{
		synchronized (this)
		{
			task.getDownloader().resume();
		}

		return true;
	}

	public boolean stopTask(DownloadTask task)
	{
		synchronized (this)
		{
			Thread th = task.getThread();
			if (th != null)
				th.interrupt();

			// Takes the task out if it is still waiting, so it never starts.
			taskQueue.remove(task);
		}

		return true;
	}

	public boolean cancelAll() {
		synchronized (this)
		{
			// Only tasks still waiting in the queue are visited, and only those that have run
			// before have a recorded thread.
			DownloadTask[] tasks = new DownloadTask[taskQueue.size()];
			taskQueue.toArray(tasks);
			for (DownloadTask task : tasks)
			{
				Thread th = task.getThread();
				if (th != null)
					th.interrupt();
			}
			if (executor != null)
			{
				// shutdownNow interrupts running workers and drains the shared queue, and the new
				// executor reuses that now empty queue, so addTask keeps working afterward.
				executor.shutdownNow();
				executor = new ThreadPoolExecutor(CORE_POOL_SIZE, MAX_POOL_SIZE, KEEP_ALIVE_TIME, KEEP_ALIVE_UNIT, taskQueue);
			}
		}

		return true;
	}

}
