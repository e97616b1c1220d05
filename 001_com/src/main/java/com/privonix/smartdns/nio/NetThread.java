/*
 * Worker loop that runs queued network commands on one thread. Each pass blocks in the manager
 * until commands arrive, drains them into a local deque, and hands each one by type to the
 * matching NetManager method. It then clears the deque and tells the manager the batch is
 * finished. shutdown() clears the running flag and waits up to one second for the loop to end.
 */
package com.privonix.smartdns.nio;

import android.annotation.SuppressLint;

import java.util.ArrayDeque;

@SuppressLint("NewApi")
public class NetThread extends Thread {
	private NetManager manager = null;
	@SuppressLint("NewApi")
	private ArrayDeque<NetCommand> pending = new ArrayDeque<NetCommand>();
	private volatile boolean running = true;

	public NetThread(NetManager manager) {
		this.manager = manager;
	}

	public void shutdown() {
		NetLog.log("stop net thread");
		this.running = false;
		try {
			this.join(1000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void run() {
		while (this.running) {
			manager.waitForCommands();
			// Checked again after waking, so a shutdown that happens during the wait skips the
			// batch.
			if (!running) {
				break;
			}
			manager.drainCommands(pending);
			for (NetCommand cmd : pending) {
				// Types with no case here, such as listen, accept and connect without a host, are
				// skipped silently.
				switch (cmd.type) {
				case NetCommand.TYPE_SET_OPTION:
					applySocketOption(cmd.connId, cmd.port);
					break;
				case NetCommand.TYPE_CLOSE:
					closeConnection(cmd.connId);
					break;
				case NetCommand.TYPE_CONNECT_HOST:
					connectTo(cmd.connId, cmd.host, cmd.port);
					break;
				case NetCommand.TYPE_SEND:
					sendBytes(cmd.connId, cmd.data);
					break;
				case NetCommand.TYPE_SET_BUFFER_SIZE:
					applyBufferSizes(cmd.connId, cmd.sendBufferSize, cmd.recvBufferSize);
					break;
				case NetCommand.TYPE_PAUSE_READING:
					pauseReading(cmd.connId);
					break;
				}
			}
			// pending is reused on every pass; clearing it keeps each command from being handled
			// again on the next pass.
			pending.clear();
			manager.finishBatch();
		}
		NetLog.log("exit net thread");
	}

	private void applySocketOption(int id, short type) {
		manager.setSocketOption(id, type);
	}

	private void connectTo(int id, String host, short port) {
		manager.connectTo(id, host, port);
	}

	private void sendBytes(int id, byte[] data) {
		manager.sendBytes(id, data);
	}

	private void closeConnection(int id) {
		manager.closeConnection(id);
	}

	private void applyBufferSizes(int id, int sndBufSize, int recvBufSize) {
		manager.applyBufferSizes(id, sndBufSize, recvBufSize);
	}

	private void pauseReading(int id) {
		manager.pauseReading(id);
	}
}
