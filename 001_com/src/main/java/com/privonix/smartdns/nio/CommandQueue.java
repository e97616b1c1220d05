package com.privonix.smartdns.nio;

import java.util.ArrayDeque;
import java.util.concurrent.ConcurrentLinkedQueue;

public class CommandQueue {
	private ConcurrentLinkedQueue<NetCommand> queue = null;

	public CommandQueue() {
		queue = new ConcurrentLinkedQueue<NetCommand>();
	}

	public void enqueue(NetCommand cmd) {
		queue.add(cmd);
	}

	/**
	 * Copies every queued command into dest, then empties the queue. dest is appended to, not
	 * cleared first.
	 */
	public void drainTo(ArrayDeque<NetCommand> dest) {
		dest.addAll(queue);
		queue.clear();
	}
}
