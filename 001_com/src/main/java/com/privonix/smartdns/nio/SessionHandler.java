/*
 * Callbacks a connection's owner implements to receive data, events and close notices.
 */
package com.privonix.smartdns.nio;

import java.nio.ByteBuffer;

public interface SessionHandler {
	public void setId(int id);
	public SessionHandler createChild();
	public void onData(ByteBuffer buf);
	public void onEvent(int type);
	public void onClose();
}
