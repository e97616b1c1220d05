/*
 * Listening TCP endpoint built on a non-blocking server channel. listen() binds the port and
 * registers for accept events, attaching this object to the selection key. onAccept() turns each
 * accepted socket into a new NetManager connection with its own child handler. close() removes
 * those connections and then closes the channel.
 */
package com.privonix.smartdns.nio;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.ServerSocketChannel;
import java.nio.channels.SocketChannel;
import java.util.ArrayList;
import java.util.List;

public class ServerEndpoint extends BaseEndpoint {
	private ServerSocketChannel serverChannel = null;
	private List<Integer> clientIds = new ArrayList<Integer>();

	public ServerEndpoint(NetManager manager, int id, Selector selector, SessionHandler handler) {
		super(manager, id, selector, handler);
		try {
			serverChannel = ServerSocketChannel.open();
			serverChannel.configureBlocking(false);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void listen(short port) {
		try {
			// port is a short, so masking with 0xffff maps negative values back into 0–65535; for
			// example, (short)-1 becomes 65535.
			serverChannel.socket().bind(new InetSocketAddress(port & 0xffff));
			serverChannel.register(selector, SelectionKey.OP_ACCEPT);
			serverChannel.keyFor(selector).attach(this);
		} catch (IOException e) {
			e.printStackTrace();
			close();
			handler.onClose();
		}
	}

	@Override
	public void onAccept() {
		try {
			SocketChannel clientChannel = serverChannel.accept();
			SessionHandler newHandler = this.handler.createChild();
			// The child handler learns its id only after addConnection returns.
			int connId = NetManager.instance().addConnection(true, clientChannel, newHandler);
			clientIds.add(connId);
			newHandler.setId(connId);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void close() {
		for (Integer id : clientIds) {
			NetManager.instance().removeLink(id);
		}
		if (serverChannel != null) {
			try {
				// Closing the channel releases the port and cancels its selector key.
				serverChannel.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
