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
	 * Moves every queued command into dest, emptying the queue. dest is appended to, not
	 * cleared first.
	 */
	public void drainTo(ArrayDeque<NetCommand> dest) {
		NetCommand cmd;
		while ((cmd = queue.poll()) != null) {
			dest.add(cmd);
		}
	}
}
