/*
 * Sends JSON DNS queries over UDP and matches each reply to its pending query by sequence id.
 * queryByName registers an UdpQueryTask in udpRequests under a fresh sequence id and sends it
 * through UdpLinkPool, which keeps one NetManager socket per server on port 15189. Replies come in
 * through UdpLink.onData, then UdpLinkPool.onData, then onData here, which parses them and calls
 * the matching task's onResponse. Repeated calls to checkTimeouts resend unanswered tasks on a
 * backoff schedule, and removeFinished reports and drops finished tasks. Only init creates links,
 * because sendData looks links up without creating them.
 */
package com.privonix.smartdns.dnschannel;

import android.util.Log;

import com.privonix.smartdns.DnsResults;
import com.privonix.smartdns.SmartDnsConstants;
import com.privonix.smartdns.SmartDnsContext;
import com.privonix.smartdns.SmartDnsLogger;
import com.privonix.smartdns.TaskExecutor;
import com.privonix.smartdns.nio.NetManager;
import com.privonix.smartdns.nio.SessionHandler;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public class UdpDnsChannel {
	private SmartDnsCore core;
	
	// 0 未创建、1 创建中、2 已创建
	public UdpDnsChannel(SmartDnsCore core) {
		this.core = core;
		this.linkPool = new UdpLinkPool(this);
	}

	/**
	 * The compare-and-set lets only one caller create links; a later call does nothing until
	 * sendData resets the state to 0.
	 */
	public void init(ArrayList<String> udpDnsList) {
		if (state.compareAndSet(0, 1)) {
			for (String udpDns : udpDnsList) {
				linkPool.getOrCreateLink(udpDns, true);
			}
			state.set(2);
		}
	}

	public int getState() {
		return state.get();
	}
	
	public void setState(int status) {
		state.set(status);
	}

	/**
	 * Always returns 0, whether or not the reply matched a pending task.
	 */
	public int onData(ByteBuffer receivedData, String srvAddr) {
		long currTime = System.currentTimeMillis();

		byte[] queryBuffer = new byte[receivedData.remaining()];
		receivedData.get(queryBuffer);
		String strResponse = new String(queryBuffer);

		SmartDnsLogger.INSTANCE.log("YYUdpDns.onData: " + strResponse + " host:" + srvAddr);

		DnsProtocol.DnsResponse response = new DnsProtocol.DnsResponse();
		boolean bParseRes = response.parseJson(strResponse);
		// A reply whose seq_id could not be read leaves seqId at -1 and is dropped. A reply with a
		// valid seq_id but a later parse error still reaches its task, with bParseRes false.
		if (response.seqId != -1) {
			UdpQueryTask request = getRequest(response.seqId);
			if (request != null) {
				request.onResponse(response, currTime, bParseRes);
			} else {
				Log.i("smartdns", "YYUdpDns onData, damn can't find request, seqid=" + response.seqId);
				dumpRequests();
			}
		}

		return 0;
	}

	void queryByName(String req_host, int requestId, String resolverIp, Integer waitLock) {
		Log.i("smartdns", "YYUdpDns queryByName");

		// addAndGet on a counter starting at 0 makes the first sequence id 1, so a real id never
		// equals the -1 "unparsed" marker.
		long seqId = seqCounter.addAndGet(1);
		UdpQueryTask udpTask = new UdpQueryTask(this,req_host, requestId, seqId, resolverIp, waitLock);
		// The task is registered before it sends, so a reply arriving right after the send can
		// still be found by onData.
		udpRequests.put(seqId, udpTask);
		udpTask.start();
	}
	
	public static class UdpQueryTask {

		/**
		 * Minimum gaps in milliseconds since the previous send before each resend. Sent at t=0,
		 * the resends become due after 80, 240, 1240, 4240 and 9240 ms, with the actual time
		 * depending on how often checkTimeouts runs.
		 */
		private static final int[] RETRY_DELAY = { 80, 160, 1000, 3000, 5000 };
		public String hostname;
		public int requestId;
		public String server;
		public Integer waitLock;
		DnsResults.DnsResultInfo result = null;
		private int retryCount = 0;
		private long startTime = 0;
		private long seqId = 0;
		private long lastSendTime = 0;

		private UdpDnsChannel owner;
		
		/**
		 * Set on any reply or once the retries run out; checkTimeouts skips finished tasks and
		 * removeFinished reports and removes them.
		 */
		AtomicBoolean finished = new AtomicBoolean(false); 

		public boolean isFinished() {
			return finished.get();
		}

		public UdpQueryTask(UdpDnsChannel owner,String hostname, int requestId, long seqId, String server,
				Integer waitLock) {
			
			this.hostname = hostname;
			this.requestId = requestId;
			this.server = server;
			this.waitLock = waitLock;
			this.owner = owner;
			result = new DnsResults.DnsResultInfo();

			this.seqId = seqId;
		}

		public void send() {
			lastSendTime = System.currentTimeMillis();

			Log.i("smartdns", "YYUDPRequest, doQuery, begin srvAddr=" + server + " rid=" + requestId);

			ArrayList<String> req_hosts = new ArrayList<String>();
			req_hosts.add(hostname);
			DnsProtocol.DnsRequest qr = new DnsProtocol.DnsRequest(seqId, req_hosts);
			byte[] sendBuffer = qr.toBytes();
			if (sendBuffer != null) {
				owner.linkPool.sendData(sendBuffer, server);
			}
			Log.i("smartdns", "YYUDPRequest, doQuery, end SrvAddr=" + server + " rid=" + requestId);
		}

		/**
		 * Marks the task finished before anything else, so even a failed reply stops further
		 * resends. Only the success path notifies waitLock and updates the server state and RTT.
		 */
		public void onResponse(DnsProtocol.DnsResponse response, long currTime, boolean bParseRes) {

			finished.set(true);
			
			if (!bParseRes) {
				result.detail = "EParse";
			} else {
				if (response.status != 0) {
					result.detail = "EResFail-" + response.status;
				} else if (owner.getManager().getResolver().getHostCache().updateFromResponse(response) >= 0) {
					result.state = "res_sucess";
					owner.getManager().setUserIsp(response.userIsp);
					owner.getManager().getResolver().getHostCache().setUserIp(response.userIp);

					// This elapsed time, measured at packet arrival, is the one reported and used
					// for the RTT; it is then replaced by the time measured after all the updates.
					result.timeCost = currTime - startTime;
					if (result.timeCost != 0) {
						owner.getManager().getReporter().reportServerCost(requestId,
								server, result.timeCost, "yyudp", 2);
					}
					Log.i(SmartDnsConstants.TAG, "YYUdpRequest.run notify , time="
							+ System.currentTimeMillis() + ",SrvAddr=" + server);
					try {
						synchronized (waitLock) {
							waitLock.notifyAll();
						}
						
					} catch (Exception e) {
						Log.i("smartdns notity", e.getMessage());
					}
					owner.core.updateServerState(server, 1);
					owner.getManager().getServerRanker().updateRtt(owner.getManager().getNetworkKey(), server, result.timeCost);
					result.timeCost = System.currentTimeMillis() - startTime;
					return;
				} else {
					result.detail = "EIPS";
				}
			}
			// Parse errors, non-zero status and a negative cache update all end here with
			// "res_fail".
			result.state = "res_fail";
			result.timeCost = System.currentTimeMillis() - startTime;
		}

		public void start() {
			Log.i("smartdns", "YYUDPRequest, query begin rid=" + requestId + " seqid=" + seqId);
			startTime = System.currentTimeMillis();
			result.channel = "yyudp";
			result.server = server;
			// Stays as the final state when retries run out without a reply, because nothing else
			// changes it on that path.
			result.state = "unres_timeout";
			owner.getManager().getReporter().onQueryStart(requestId);
			send();
		}

		/**
		 * With retryCount 5, past the last delay index, the task is marked finished instead of
		 * sent again, so at most six sends happen in total.
		 */
		public void resendIfTimeout(long currentTime) {
			if (retryCount >= RETRY_DELAY.length) {
				finished.set(true);
				return;
			}
			final long waitTime = RETRY_DELAY[retryCount];
			// For example, with retryCount 1 and the last send at t=80, a check at t=300 is 220 ms
			// later, which exceeds 160, so the query is resent.
			if (currentTime - lastSendTime > waitTime) {
				retryCount++;
				Log.i("smartdns", "YYUDPRequest.resend request, rid=" + requestId + " mRetryCnt=" + retryCount + " seqid=" + seqId);
				send();
			}
		}
	}

	private ConcurrentHashMap<Long, UdpQueryTask> udpRequests = new ConcurrentHashMap<Long, UdpQueryTask>();
	private AtomicLong seqCounter = new AtomicLong(0);
	private UdpLinkPool linkPool = null;

	public UdpQueryTask getRequest(long seqid) {
		return udpRequests.get(seqid);
	}

	private void dumpRequests() {
		Log.i("smartdns", "dumpUdpRequest, begin");
		synchronized (udpRequests) {
			for (Map.Entry<Long, UdpQueryTask> request : udpRequests.entrySet()) {
				Log.i("smartdns", "dumpUdpRequest, seqid=" + request.getKey());
			}
		}
		Log.i("smartdns", "dumpUdpRequest, end");
	}

	/**
	 * Scans all pending tasks and resends only those whose current backoff delay has passed.
	 */
	public void checkTimeouts() {
		long currentTime = System.currentTimeMillis();
		synchronized (udpRequests) {
			for (Map.Entry<Long, UdpQueryTask> request : udpRequests
					.entrySet()) {
				UdpQueryTask task = request.getValue();
				if (task.isFinished()) {
					continue;
				}
				task.resendIfTimeout(currentTime);
			}
		}
	}
	
	/**
	 * Each finished task is reported once and then removed; removing entries while iterating is
	 * allowed on ConcurrentHashMap.
	 */
	public void removeFinished() {
		synchronized (udpRequests) {
			for (Map.Entry<Long, UdpQueryTask> request : udpRequests
					.entrySet()) {
				UdpQueryTask task = request.getValue();
				if (task.isFinished()) {
					getManager().getReporter().onQueryResult(task.requestId, task.result);
					udpRequests.remove(request.getKey());
				} 
			}
		}
	}

	public void onDestroy() {

	}

	public static class UdpLinkPool {
		public static final int MAX_LINKS = 32;
		public static final short DNS_PORT = 15189;
		private final AtomicInteger linkCount = new AtomicInteger(0);

		public UdpDnsChannel owner = null;
		private ConcurrentHashMap<String, UdpLink> links = new ConcurrentHashMap<String, UdpLink>();

		public UdpLinkPool(UdpDnsChannel owner) {
			this.owner = owner;
		}

		/**
		 * Returns the byte count on success or -1. Either failure drops the channel state from 2
		 * to 0, so a later init can recreate links.
		 */
		public int sendData(byte[] data, String srvAddr) {
			UdpLink link = getOrCreateLink(srvAddr, false);
			if (link == null || link.getSocketId() == -1) {
				if (owner.getState() == 2) {
					owner.setState(0);
				}
				Log.i("smartdns", "sendData failed! cann't find the udp link");
				return -1;
			}

			NetManager.instance().send(link.getSocketId(), data);
			// The link can be marked closed during the send; if so, it is removed from the pool
			// and the send is counted as failed.
			if (link.isClosed()) {
				removeLink(srvAddr);
				if (owner.getState() == 2) {
					owner.setState(0);
				}
				Log.i("smartdns", "sendData failed! socket channel error, srvAddr=" + srvAddr);
				return -1;
			}
			return data.length;
		}

		public int onData(ByteBuffer receivedData, String srvAddr) {
			return owner.onData(receivedData, srvAddr);
		}

		public static class UdpLink implements SessionHandler {
			public int socketId = 0;
			public String server = null;
			public UdpLinkPool owner = null;
			public AtomicBoolean closed = new AtomicBoolean(false);

			public UdpLink(UdpLinkPool owner, String server) {
				this.owner = owner;
				this.server = server;
			}

			public int getSocketId() {
				return socketId;
			}

			public void setSocketId(int socketId) {
				this.socketId = socketId;
			}

			public boolean isClosed() {
				return closed.get();
			}

			@Override
			public void onData(ByteBuffer data) {
				// Empty buffers are ignored; other data is passed on tagged with this link's
				// server address, which onData logs with the reply.
				if (data.remaining() <= 0) {
					return;
				}
				owner.onData(data, server);
			}

			@Override
			public void onEvent(int event) {

			}

			@Override
			public void onClose() {
				// Marking the link closed lets getOrCreateLink detect a failed connectDirect and
				// lets removeLink drop it.
				closed.set(true);
				if (owner.linkCount.get()>=0) {
					int count = owner.linkCount.decrementAndGet();
					SmartDnsLogger.INSTANCE.log("smartdns udp link descrese, cnt = " + count);
				}
			}

			@Override
			public SessionHandler createChild() {
				return null;
			}

			@Override
			public void setId(int socketId) {

			}
		}

		public void closeAll() {
			synchronized (this) {
				for (Map.Entry<String, UdpLink> entry : links
						.entrySet()) {
					int linkId = entry.getValue().getSocketId();

					NetManager.instance().closeLink(linkId);
					NetManager.instance().removeLink(linkId);
				}
			}
		}

		/**
		 * Removes the entry only when the link is already marked closed; an open link stays in the
		 * pool.
		 */
		public void removeLink(String srvAddr) {
			UdpLink link = links.get(srvAddr);
			if (link != null) {
				if (link.isClosed()) {
					synchronized (this) {
						links.remove(srvAddr);
						if (NetManager.instance().isAvailable()) {
							NetManager.instance().closeLink(link.getSocketId());
						}
					}
				}
			}
		}

		/**
		 * Returns null if NetManager is unavailable, or if a needed link could not be created or
		 * connected. With createIfNeed false it only looks up an existing link.
		 */
		public UdpLink getOrCreateLink(String srvAddr, boolean createIfNeed) {
			if (!NetManager.instance().isAvailable()) {
				Log.i("smartdns", "getUdpLinkId, NetMgr.instance is not avaible");
				return null;
			}
			UdpLink link = null;
			synchronized (this) {
				link = links.get(srvAddr);
				if (link == null && createIfNeed) {
					// Creation is refused only once the counter is above MAX_LINKS, so a link can
					// still be created when the count equals it.
					if (linkCount.get() > MAX_LINKS) {
						return null;
					}
					link = new UdpLink(this, srvAddr);
					int llinkId = NetManager.instance().createLink(false, link);
					if (llinkId == -1) {
						Log.i("smartdns", "YYUdpDns fail to create udp link");
						return null;
					}

					int count = linkCount.incrementAndGet();
					SmartDnsLogger.INSTANCE.log("smartdns udp link increase, cnt = " + count);
					Log.i("smartdns", "YYUDPRequest, query, link created");
					NetManager.instance().connectDirect(llinkId, srvAddr,
							DNS_PORT);
					// A link that closed during connectDirect is not stored, and its socket id
					// stays at the default 0.
					if (link.closed.get()) {
						Log.i("smartdns", "YYUDPRequest, query, link connectDirect error!");
						return null;
					} else {
						Log.i("smartdns", "YYUDPRequest, query, link connectDirect!");
						link.setSocketId(llinkId);
						links.put(srvAddr, link);
					}
				}
			}
			return link;
		}
	}
	
	/**
	 * Starts at 0; init moves it through 1 to 2, and sendData sets it back to 0 on failure.
	 */
	private AtomicInteger state = new AtomicInteger(0);

	SmartDnsContext getManager() {
		return core.context;
	}
	
	TaskExecutor getExecutor() {
		return core.context.getExecutor();
	}

}
