/*
 * Base class for network endpoints, tied to a NetManager, a connection id, a selector and a
 * SessionHandler. Its lifecycle and I/O hooks do nothing here; subclasses such as ServerEndpoint
 * override them.
 */
package com.privonix.smartdns.nio;

import java.nio.channels.Selector;

public class BaseEndpoint {
	public static final int MAX_BUFFER_SIZE = (128 * 1024);
	public static final int DEFAULT_BUFFER_SIZE = (64 * 1024);
	public static final int DEFAULT_PORT = 2001;
	protected NetManager manager = null;
	protected int id = -1;
	protected Selector selector = null;
	protected SessionHandler handler = null;

	public BaseEndpoint(NetManager manager, int id, Selector selector, SessionHandler handler) {
		this.manager = manager;
		this.id = id;
		this.selector = selector;
		this.handler = handler;
	}

	public int getId() {
		return (id);
	}

	public void onAccept() {
	}

	public void onConnect(String host, short port) {
	}

	public void onReceive(byte[] data, int size) {
	}

	public void onStart() {
	}

	public void onStop() {
	}

	public void listen(short port) {
	}

	public void close() {
	}

	/**
	 * Sends no data: it only passes the two buffer sizes to the manager under this endpoint's id.
	 */
	public void sendData(int sndBufSize, int recvBufSize) {
		manager.setBufferSizes(id, sndBufSize, recvBufSize);
	}

	public void notifyEvent(int type) {
		handler.onEvent(type);
	}
}
