/*
 * Nonblocking UDP and TCP links around a single Selector that start must open first; until then
 * createLink returns -1. Callers get an int id per link, and the links map is how every method
 * finds the Link. New links wait in toRegister and are registered by finishBatch on the network
 * thread, while send, close and buffer-size requests are queued as NetCommands and fetched there
 * through drainCommands. waitForCommands dispatches each ready key to accept, finishConnect or
 * read, and a Link passes received bytes, the connected event and its close to its SessionHandler.
 */
package com.privonix.smartdns.nio;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.StandardSocketOptions;
import java.nio.ByteBuffer;
import java.nio.channels.ByteChannel;
import java.nio.channels.DatagramChannel;
import java.nio.channels.NetworkChannel;
import java.nio.channels.SelectableChannel;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;
import java.util.ArrayDeque;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Socket layer of the DNS SDK. One selector thread (NetThread) owns the UDP and TCP links: calls
 * from other threads queue a NetCommand and wake the selector, the thread does the I/O and hands
 * received bytes and closes to each link's SessionHandler.
 */
public class NetManager {
	/**
	 * Option codes accepted by setSocketOption; EVENT_CONNECTED is what a Link passes to
	 * notifyEvent once connected.
	 */
	public static final short OPTION_TCP_NODELAY = 1;
	public static final short OPTION_KEEP_ALIVE = 2;
	public static final int EVENT_CONNECTED = 1;

	private static final NetManager INSTANCE = new NetManager();

	/**
	 * Concurrent because callers look links up from any thread while the network thread removes
	 * them on close.
	 */
	private final Map<Integer, Link> links = new ConcurrentHashMap<Integer, Link>();
	/**
	 * Registering while another thread is blocked in select can block the registering thread, so
	 * new links queue here for the network thread.
	 */
	private final ConcurrentLinkedQueue<Link> toRegister = new ConcurrentLinkedQueue<Link>();
	private final CommandQueue commands = new CommandQueue();
	/**
	 * Ids start at 1, leaving -1 free to report failure from createLink and addConnection.
	 */
	private final AtomicInteger lastId = new AtomicInteger(0);
	/**
	 * One buffer serves every link's reads; the handler receives a view of this array, so it must
	 * use the bytes before the next read overwrites them.
	 */
	private final ByteBuffer readBuffer = ByteBuffer.allocate(BaseEndpoint.MAX_BUFFER_SIZE);
	/**
	 * Volatile because enqueue reads it without the lock held by start.
	 */
	private volatile Selector selector = null;
	private NetThread thread = null;

	public static NetManager instance() {
		return INSTANCE;
	}

	/** Opens the selector and starts the network thread, once; false if no selector can be opened. */
	public synchronized boolean start() {
		// Runs once: later calls find the selector set and return true; if opening fails the field
		// stays null, so a later call tries again.
		if (selector == null) {
			try {
				selector = Selector.open();
			} catch (IOException e) {
				NetLog.log("no selector: " + e);
				return false;
			}
			thread = new NetThread(this);
			thread.setName("smartdns-net");
			thread.setDaemon(true);
			thread.start();
		}
		return true;
	}

	public synchronized boolean isAvailable() {
		// False before start and also after the network thread has died, so createLink then
		// refuses new links.
		return selector != null && thread.isAlive();
	}

	/** A new UDP (tcp false) or TCP link; its id, or -1. */
	public int createLink(boolean tcp, SessionHandler handler) {
		if (!isAvailable()) {
			return -1;
		}
		try {
			// A UDP link reads from registration on (readable is !tcp); a TCP link gets no
			// interest until connect sets OP_CONNECT or OP_READ.
			return add(tcp ? SocketChannel.open() : DatagramChannel.open(), handler, !tcp);
		} catch (IOException e) {
			NetLog.log("createLink: " + e);
			return -1;
		}
	}

	/** Takes over a socket (connected: already connected, e.g. accepted); its id, or -1. */
	public int addConnection(boolean connected, SocketChannel channel, SessionHandler handler) {
		try {
			return add(channel, handler, connected);
		} catch (IOException e) {
			NetLog.log("addConnection: " + e);
			return -1;
		}
	}

	/**
	 * Shared by createLink and addConnection; the channel must be nonblocking before it can be
	 * registered with a selector.
	 */
	private int add(SelectableChannel channel, SessionHandler handler, boolean readable) throws IOException {
		channel.configureBlocking(false);
		Link link = new Link(this, lastId.incrementAndGet(), handler, channel);
		link.interest = readable ? SelectionKey.OP_READ : 0;
		// The link goes into the map before the id is returned, so connectDirect and the queued
		// commands can find it right away.
		links.put(link.getId(), link);
		toRegister.add(link);
		// Wakes a blocked select so the network thread can reach finishBatch and register the link
		// without waiting out the 500 ms timeout.
		selector.wakeup();
		return link.getId();
	}

	/** Connects the link now (a UDP link is then ready; a TCP link finishes on the network thread). */
	public void connectDirect(int id, String host, short port) {
		Link link = links.get(id);
		if (link != null) {
			link.connect(host, port);
		}
	}

	public void send(int id, byte[] data) {
		NetCommand cmd = new NetCommand();
		cmd.type = NetCommand.TYPE_SEND;
		cmd.connId = id;
		// The caller's array is queued as given, not copied.
		cmd.data = data;
		enqueue(cmd);
	}

	public void closeLink(int id) {
		NetCommand cmd = new NetCommand();
		cmd.type = NetCommand.TYPE_CLOSE;
		cmd.connId = id;
		enqueue(cmd);
	}

	/** Forgets the link, closing it if still open. */
	public void removeLink(int id) {
		// Removal here and again inside close is harmless; the closed flag keeps handler.onClose
		// to a single call.
		Link link = links.remove(id);
		if (link != null) {
			link.close();
		}
	}

	public void setBufferSizes(int id, int sndBufSize, int recvBufSize) {
		NetCommand cmd = new NetCommand();
		cmd.type = NetCommand.TYPE_SET_BUFFER_SIZE;
		cmd.connId = id;
		cmd.sendBufferSize = sndBufSize;
		cmd.recvBufferSize = recvBufSize;
		enqueue(cmd);
	}

	private void enqueue(NetCommand cmd) {
		commands.enqueue(cmd);
		// Read once into a local because the field is volatile; before start it is null and the
		// command only waits in the queue.
		Selector s = selector;
		if (s != null) {
			s.wakeup();
		}
	}

	// ---- on the network thread ----

	/** Waits for I/O or a command (at most 500 ms) and serves the ready links. */
	public void waitForCommands() {
		try {
			// The 500 ms bound keeps the thread returning regularly even when no wakeup comes.
			selector.select(500);
		} catch (IOException e) {
			NetLog.log("select: " + e);
			return;
		}
		Iterator<SelectionKey> keys = selector.selectedKeys().iterator();
		while (keys.hasNext()) {
			SelectionKey key = keys.next();
			// Selected keys stay in the set until removed; without this the same key would be
			// handled again in the next round.
			keys.remove();
			if (!key.isValid()) {
				continue;
			}
			BaseEndpoint endpoint = (BaseEndpoint) key.attachment();
			// One operation per key per round, checked in the order accept, connect, read.
			if (key.isAcceptable()) {
				endpoint.onAccept();
			} else if (key.isConnectable()) {
				((Link) endpoint).finishConnect();
			} else if (key.isReadable()) {
				((Link) endpoint).read(readBuffer);
			}
		}
	}

	public void drainCommands(ArrayDeque<NetCommand> dest) {
		commands.drainTo(dest);
	}

	/** Registers the links added since the last batch with the selector. */
	public void finishBatch() {
		// Polls until empty, so links added while this runs are registered too.
		for (Link link = toRegister.poll(); link != null; link = toRegister.poll()) {
			link.register(selector);
		}
	}

	/**
	 * Only TCP sockets take these options; a UDP link, an unknown id or an unknown type does
	 * nothing.
	 */
	public void setSocketOption(int id, short type) {
		Link link = links.get(id);
		if (link == null || !(link.channel instanceof SocketChannel)) {
			return;
		}
		try {
			if (type == OPTION_TCP_NODELAY) {
				((SocketChannel) link.channel).setOption(StandardSocketOptions.TCP_NODELAY, true);
			} else if (type == OPTION_KEEP_ALIVE) {
				((SocketChannel) link.channel).setOption(StandardSocketOptions.SO_KEEPALIVE, true);
			}
		} catch (IOException e) {
			NetLog.log("setSocketOption: " + e);
		}
	}

	public void connectTo(int id, String host, short port) {
		connectDirect(id, host, port);
	}

	public void sendBytes(int id, byte[] data) {
		Link link = links.get(id);
		if (link == null) {
			return;
		}
		try {
			ByteBuffer buf = ByteBuffer.wrap(data);
			// write returns 0 once a stream's send buffer is full, which ends the loop; a datagram
			// write sends all of it or none of it.
			while (buf.hasRemaining() && ((ByteChannel) link.channel).write(buf) > 0) {
				// a datagram goes at once; a stream until its buffer is full
			}
			// Leftover bytes on a TCP link close it; on a UDP link the link stays open.
			if (buf.hasRemaining() && link.channel instanceof SocketChannel) {
				NetLog.log("send on " + id + ": send buffer full");
				link.close();
			}
		} catch (IOException e) {
			NetLog.log("send on " + id + ": " + e);
			link.close();
		}
	}

	public void closeConnection(int id) {
		removeLink(id);
	}

	public void applyBufferSizes(int id, int sndBufSize, int recvBufSize) {
		Link link = links.get(id);
		if (link == null) {
			return;
		}
		try {
			// A size of 0 or below leaves that buffer as it is.
			if (sndBufSize > 0) {
				((NetworkChannel) link.channel).setOption(StandardSocketOptions.SO_SNDBUF, sndBufSize);
			}
			if (recvBufSize > 0) {
				((NetworkChannel) link.channel).setOption(StandardSocketOptions.SO_RCVBUF, recvBufSize);
			}
		} catch (IOException e) {
			NetLog.log("buffer sizes: " + e);
		}
	}

	public void pauseReading(int id) {
		Link link = links.get(id);
		if (link != null) {
			// Clears only the read bit; other interest bits stay set.
			link.setInterest(link.interest & ~SelectionKey.OP_READ);
		}
	}

	/** One UDP or TCP socket and the handler of what arrives on it. */
	static class Link extends BaseEndpoint {
		final SelectableChannel channel;
		/**
		 * Kept on the link so that register can apply it when the network thread gets round to it.
		 */
		volatile int interest;
		private final AtomicBoolean closed = new AtomicBoolean(false);
		/**
		 * Remembered so finishConnect can report the peer to onConnect and to the log.
		 */
		private String host = null;
		private short port = 0;

		Link(NetManager manager, int id, SessionHandler handler, SelectableChannel channel) {
			super(manager, id, manager.selector, handler);
			this.channel = channel;
		}

		void register(Selector selector) {
			try {
				// The link attaches itself, which is how waitForCommands gets it back from
				// key.attachment.
				channel.register(selector, interest, this);
			} catch (Exception e) {
				close();
			}
		}

		/**
		 * The value is stored even before registration so register picks it up; once a key exists
		 * it is updated and the selector woken to apply it at once.
		 */
		void setInterest(int ops) {
			interest = ops;
			SelectionKey key = channel.keyFor(selector);
			if (key != null && key.isValid()) {
				key.interestOps(ops);
				selector.wakeup();
			}
		}

		void connect(String host, short port) {
			this.host = host;
			this.port = port;
			try {
				// The short port is read as unsigned: 53000 stored as -12536 becomes 53000 again.
				InetSocketAddress address = new InetSocketAddress(host, port & 0xffff);
				if (channel instanceof DatagramChannel) {
					((DatagramChannel) channel).connect(address);
					// Connecting a datagram channel only fixes its peer, with no handshake, so the
					// link is ready at once.
					onConnect(host, port);
				} else if (((SocketChannel) channel).connect(address)) {
					onConnect(host, port);
				} else {
					// A pending nonblocking TCP connect: the key waits for OP_CONNECT and
					// finishConnect completes it on the network thread.
					setInterest(SelectionKey.OP_CONNECT);
				}
			} catch (Exception e) {
				NetLog.log("connect " + host + ":" + (port & 0xffff) + ": " + e);
				close();
			}
		}

		void finishConnect() {
			try {
				// False means the connect is still pending; the key keeps OP_CONNECT and the next
				// round tries again.
				if (((SocketChannel) channel).finishConnect()) {
					onConnect(host, port);
				}
			} catch (IOException e) {
				NetLog.log("connect " + host + ":" + (port & 0xffff) + ": " + e);
				close();
			}
		}

		@Override
		public void onConnect(String host, short port) {
			// Replaces OP_CONNECT with OP_READ before the handler hears of the connection.
			setInterest(SelectionKey.OP_READ);
			notifyEvent(EVENT_CONNECTED);
		}

		void read(ByteBuffer buffer) {
			buffer.clear();
			try {
				// For UDP this takes one datagram, and bytes beyond the buffer's size are dropped;
				// for TCP it takes whatever has arrived.
				int n = ((ByteChannel) channel).read(buffer);
				// -1 is end of stream from the peer; 0 bytes just means nothing to hand on.
				if (n < 0) {
					close();
				} else if (n > 0) {
					onReceive(buffer.array(), n);
				}
			} catch (IOException e) {
				NetLog.log("read on " + id + ": " + e);
				close();
			}
		}

		@Override
		public void onReceive(byte[] data, int size) {
			handler.onData(ByteBuffer.wrap(data, 0, size));
		}

		@Override
		public void close() {
			// compareAndSet lets close be called from any thread any number of times while the map
			// removal, channel close and onClose run once.
			if (closed.compareAndSet(false, true)) {
				manager.links.remove(id);
				try {
					channel.close();
				} catch (IOException e) {
					NetLog.log("close " + id + ": " + e);
				}
				handler.onClose();
			}
		}
	}
}
