/*
 * Shared state of the DNS SDK and the lookup path built on it. Resolver answers from HostCache; on
 * a miss it asks SmartDnsCore to query the configured servers and waits on a per-request lock
 * until the cache holds the host or time runs out, then falls back to InetAddress on the executor.
 * The network key is read when the context is built and again in onNetworkChanged, which also
 * resets the core's server states, empties the cache and re-queries each host it held.
 * ServerRanker stores RTTs per network key, so the same servers can rank differently on Wi-Fi and
 * on mobile data.
 */
package com.privonix.smartdns;

import android.content.Context;

import com.privonix.smartdns.dnschannel.DnsProtocol;
import com.privonix.smartdns.dnschannel.SmartDnsCore;
import com.privonix.smartdns.net.NetworkStateReceiver;
import com.privonix.smartdns.net.NetworkUtils;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * State of the DNS SDK: its executor, reporter, host cache and resolver, the servers' RTT per
 * network, the user's ISP, and the network key (re-read, and the cache dropped and re-queried, on
 * every connectivity change). The own DNS servers (UDP and HTTP on port 15189) are a setting.
 */
public class SmartDnsContext {
	/**
	 * Static, so every SmartDnsContext instance and SmartDnsCore.query read the same list;
	 * copy-on-write lets readers iterate while setServers rewrites it.
	 */
	private static final List<String> servers = new CopyOnWriteArrayList<String>();
	private static SmartDnsContext instance = null;

	private final Context context;
	private final TaskExecutor executor = new TaskExecutor();
	private final Reporter reporter = new Reporter();
	private final Resolver resolver = new Resolver();
	private final ServerRanker serverRanker = new ServerRanker();
	private final SmartDnsCore core;
	private volatile String networkKey;
	/**
	 * Only written and logged here; nothing in this class reads it to choose a server.
	 */
	private volatile String userIsp = null;

	/** The own DNS servers asked, by address; none asked while empty. */
	public static void setServers(List<String> addresses) {
		// Clearing first makes the call a full replacement, not a merge; a null list throws from
		// addAll after the clear, leaving the list empty.
		servers.clear();
		servers.addAll(addresses);
	}

	public static List<String> getServers() {
		// A copy, so callers can sort or trim it (ServerRanker.rank does) without touching the
		// shared list.
		return new ArrayList<String>(servers);
	}

	/**
	 * The context of the first call wins; later calls return the same instance and ignore their
	 * argument.
	 */
	public static synchronized SmartDnsContext getInstance(Context context) {
		if (instance == null) {
			instance = new SmartDnsContext(context);
		}
		return instance;
	}

	public SmartDnsContext(Context context) {
		// The application context is kept so that the object does not hold on to an Activity
		// passed in.
		this.context = context == null ? null : context.getApplicationContext();
		// Order matters: the key is read before the core exists because SmartDnsCore.query ranks
		// servers by it, and the receiver is registered last so a connectivity callback never
		// finds core still null.
		this.networkKey = readNetworkKey();
		this.core = new SmartDnsCore(this);
		new NetworkStateReceiver(this).register(this.context);
	}

	private String readNetworkKey() {
		SmartDnsConstants.NetInfo info = NetworkUtils.getNetworkInfo(context);
		// For example type 1, ISP "ispA" and no SSID give "1_ispA_null"; ServerRanker keys its RTT
		// maps by this string.
		return info.networkType + "_" + info.ispName + "_" + info.wifiSsid;
	}

	public TaskExecutor getExecutor() {
		return executor;
	}

	public Reporter getReporter() {
		return reporter;
	}

	public Resolver getResolver() {
		return resolver;
	}

	public ServerRanker getServerRanker() {
		return serverRanker;
	}

	public String getNetworkKey() {
		return networkKey;
	}

	public void setUserIsp(String isp) {
		userIsp = isp;
	}

	public void onNetworkChanged() {
		// The key is re-read before anything else so that the re-queries below rank servers by the
		// new network's RTTs.
		networkKey = readNetworkKey();
		SmartDnsLogger.INSTANCE.log("smartdns network changed, key=" + networkKey + " isp=" + userIsp);
		// Clears the core's per-server states, so HTTP is tried again until a server answers over
		// UDP on the new network.
		core.onNetworkChanged();
		for (String host : resolver.hostCache.clear()) {
			// Each host dropped from the cache gets a fresh request id; new Integer(0) is a
			// distinct object no thread waits on, so the answer only refills the cache.
			core.query(host, resolver.requestIds.incrementAndGet(), new Integer(0));
		}
	}

	/** Reports query progress and server costs to the log. */
	public static class Reporter {
		public void onQueryStart(int requestId) {
			SmartDnsLogger.INSTANCE.log("query start rid=" + requestId);
		}

		public void onQueryResult(int requestId, DnsResults.DnsResultInfo result) {
			SmartDnsLogger.INSTANCE.log("query result rid=" + requestId + " " + result);
		}

		public void reportServerCost(int requestId, String server, long cost, String channel, int type) {
			SmartDnsLogger.INSTANCE.log("server cost rid=" + requestId + " " + channel + "(" + type + ")@" + server + " " + cost + "ms");
		}
	}

	/** Host name to IPs from the servers' answers, each kept for the shortest TTL of its records. */
	public static class HostCache {
		private final Map<String, List<String>> ips = new ConcurrentHashMap<String, List<String>>();
		private final Map<String, Long> expiry = new ConcurrentHashMap<String, Long>();
		private volatile String userIp = null;

		/** Stores the A/AAAA records of each answered domain; the number stored, or -1 if none. */
		public int updateFromResponse(DnsProtocol.DnsResponse response) {
			// A domain with a nonzero status is skipped entirely; types 1 and 28 are the DNS A and
			// AAAA record types, and other records are ignored.
			int count = 0;
			for (DnsProtocol.DnsDomainResult domain : response.resultMap.values()) {
				if (domain.status != 0) {
					continue;
				}
				for (Map.Entry<String, DnsProtocol.DnsRecordList> entry : domain.dataMap.entrySet()) {
					List<String> list = new ArrayList<String>();
					long ttl = Long.MAX_VALUE;
					for (DnsProtocol.DnsRecord record : entry.getValue().records) {
						if ((record.recordType == 1 || record.recordType == 28) && record.recordData != null) {
							list.add(record.recordData);
							// The shortest TTL wins: records with TTL 300 and 60 make the host
							// expire 60 000 ms from now.
							ttl = Math.min(ttl, record.ttl);
						}
					}
					// A name with no usable address keeps its previous entry instead of being
					// overwritten with an empty list.
					if (!list.isEmpty()) {
						expiry.put(entry.getKey(), System.currentTimeMillis() + ttl * 1000);
						ips.put(entry.getKey(), Collections.unmodifiableList(list));
						count += list.size();
					}
				}
			}
			// Returns -1 both for an empty response and for one whose answers held no A/AAAA data.
			return count > 0 ? count : -1;
		}

		public void setUserIp(String ip) {
			userIp = ip;
		}

		/** The cached IPs of host, or null if none or expired. */
		public List<String> get(String host) {
			// Expired entries are hidden, not removed; they stay in both maps until clear or a
			// newer answer.
			List<String> list = ips.get(host);
			Long until = expiry.get(host);
			return list != null && until != null && until > System.currentTimeMillis() ? list : null;
		}

		Set<String> clear() {
			// The key set is copied before clearing so the caller gets back every host that was
			// cached, expired ones included, to query again.
			Set<String> hosts = new HashSet<String>(ips.keySet());
			ips.clear();
			expiry.clear();
			return hosts;
		}
	}

	/** Answers from the cache, else asks the servers and waits, else asks the system resolver (as long again at most). */
	public class Resolver {
		final HostCache hostCache = new HostCache();
		/**
		 * Shared by resolve and onNetworkChanged; the first id handed out is 1.
		 */
		final AtomicInteger requestIds = new AtomicInteger(0);

		public HostCache getHostCache() {
			return hostCache;
		}

		public List<String> resolve(String host, long timeoutMs) throws InterruptedException {
			List<String> found = hostCache.get(host);
			if (found != null) {
				return found;
			}
			// A new Integer, not a boxed cached value, so the monitor is private to this call; the
			// same object is also passed as the request id.
			Integer waitLock = new Integer(requestIds.incrementAndGet());
			synchronized (waitLock) {
				// Querying while holding the monitor means a notifier, which must hold the same
				// monitor, can only run once wait releases it; if query returns false (no servers)
				// the wait is skipped.
				if (core.query(host, waitLock, waitLock)) {
					long deadline = System.currentTimeMillis() + timeoutMs;
					// The loop re-checks the cache after every wake-up and waits only for the time
					// left: with timeoutMs 2000 and a wake at 500 ms with no answer, it waits
					// about 1500 ms more.
					for (long left = timeoutMs; (found = hostCache.get(host)) == null && left > 0;
							left = deadline - System.currentTimeMillis()) {
						waitLock.wait(left);
					}
				}
			}
			if (found != null) {
				return found;
			}
			List<String> system = new ArrayList<String>();
			// The fallback lookup runs on the SDK's executor and is bounded by another timeoutMs,
			// so resolve can take up to about twice timeoutMs.
			FutureTask<InetAddress[]> lookup = new FutureTask<InetAddress[]>(() -> InetAddress.getAllByName(host));
			try {
				// If the pool refuses the task it never runs, and get ends with a TimeoutException
				// after timeoutMs, which the second catch logs.
				executor.post(lookup);
				for (InetAddress address : lookup.get(timeoutMs, TimeUnit.MILLISECONDS)) {
					system.add(address.getHostAddress());
				}
			} catch (InterruptedException e) {
				// Interruption is passed on after cancelling the lookup; any other failure, an
				// unknown host included, yields the empty list, never null.
				lookup.cancel(true);
				throw e;
			} catch (Exception e) {
				lookup.cancel(true);
				SmartDnsLogger.INSTANCE.log("system resolver failed for " + host + ": " + e);
			}
			return system;
		}
	}

	/** Round-trip time of each server per network; servers ordered fastest first, unmeasured last. */
	public static class ServerRanker {
		private final Map<String, Map<String, Long>> rtts = new ConcurrentHashMap<String, Map<String, Long>>();

		/**
		 * Synchronized because the get-then-put of a network's map would otherwise let two threads
		 * each install a map and lose one RTT.
		 */
		public synchronized void updateRtt(String networkKey, String server, long rtt) {
			Map<String, Long> byServer = rtts.get(networkKey);
			if (byServer == null) {
				rtts.put(networkKey, byServer = new ConcurrentHashMap<String, Long>());
			}
			byServer.put(server, rtt);
		}

		public List<String> rank(String networkKey, List<String> servers) {
			final Map<String, Long> byServer = rtts.containsKey(networkKey) ? rtts.get(networkKey) : Collections.<String, Long>emptyMap();
			List<String> ranked = new ArrayList<String>(servers);
			// Unmeasured servers count as Long.MAX_VALUE and go last; the sort is stable, so ties
			// keep the given order: RTTs {b=30, a=80} turn [a, b, c] into [b, a, c].
			Collections.sort(ranked, (a, b) -> Long.compare(byServer.containsKey(a) ? byServer.get(a) : Long.MAX_VALUE,
					byServer.containsKey(b) ? byServer.get(b) : Long.MAX_VALUE));
			return ranked;
		}
	}
}
