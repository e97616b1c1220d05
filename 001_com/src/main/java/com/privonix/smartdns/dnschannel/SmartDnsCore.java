package com.privonix.smartdns.dnschannel;

import com.privonix.smartdns.SmartDnsContext;
import com.privonix.smartdns.nio.NetManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Sends a host's query to the own DNS servers: over UDP to each, and over HTTP to the fastest
 * while no server has answered over UDP on this network. Resends and ends the UDP queries on a
 * timer.
 */
public class SmartDnsCore {
	private static final long TICK_MS = 40;

	public SmartDnsContext context;
	private final UdpDnsChannel udpChannel;
	private final DnsHttpQuery httpQuery;
	private final Map<String, Integer> serverStates = new ConcurrentHashMap<String, Integer>();
	private final AtomicBoolean ticking = new AtomicBoolean(false);

	public SmartDnsCore(SmartDnsContext context) {
		this.context = context;
		this.udpChannel = new UdpDnsChannel(this);
		this.httpQuery = new DnsHttpQuery(this);
	}

	/** State of a server on this network: 1 once it answered over UDP. */
	public void updateServerState(String server, int state) {
		serverStates.put(server, state);
	}

	public void onNetworkChanged() {
		serverStates.clear();
	}

	/** Queries host on every server, notifying waitLock when an answer is cached; false if there is no server. */
	public boolean query(String host, int requestId, Integer waitLock) {
		List<String> servers = context.getServerRanker().rank(context.getNetworkKey(), SmartDnsContext.getServers());
		if (servers.isEmpty()) {
			return false;
		}
		if (NetManager.instance().start() && udpChannel.getState() == 0) {
			udpChannel.init(new ArrayList<String>(servers));
		}
		if (ticking.compareAndSet(false, true)) {
			context.getExecutor().repeat(new Runnable() {
				@Override
				public void run() {
					udpChannel.checkTimeouts();
					udpChannel.removeFinished();
				}
			}, TICK_MS);
		}
		boolean udpAnswered = false;
		for (String server : servers) {
			udpChannel.queryByName(host, requestId, server, waitLock);
			udpAnswered |= Integer.valueOf(1).equals(serverStates.get(server));
		}
		if (!udpAnswered) {
			httpQuery.queryByHttpDns(new String[]{host}, requestId, servers.get(0), waitLock);
		}
		return true;
	}
}
