/*
 * Plain command record queued for the network thread. type selects the action, connId names the
 * target connection, and each other field is read only by the types that use it.
 */
package com.privonix.smartdns.nio;

public class NetCommand {
	public static final int TYPE_NONE = 0;
	public static final int TYPE_LISTEN = 1;
	public static final int TYPE_ACCEPT = 2;
	public static final int TYPE_CONNECT = 3;
	public static final int TYPE_SEND = 4;
	public static final int TYPE_CONNECT_HOST = 5;
	public static final int TYPE_CLOSE = 6;
	public static final int TYPE_RESERVED = 7;
	public static final int TYPE_SET_OPTION = 8;
	public static final int TYPE_SET_BUFFER_SIZE = 9;
	public static final int TYPE_PAUSE_READING = 10;
	public int connId = 0;
	public int type = NetCommand.TYPE_NONE;
	public String host = null;
	/**
	 * For TYPE_SET_OPTION, the option code is carried in this field.
	 */
	public short port = 0;
	public byte[] data = null;
	public int sendBufferSize = 0;
	public int recvBufferSize = 0;
}
