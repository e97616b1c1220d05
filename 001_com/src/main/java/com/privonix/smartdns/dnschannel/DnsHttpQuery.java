/*
 * Resolves a batch of host names over HTTP on a background executor and feeds the answer into the
 * shared resolver state. queryByHttpDns wraps the hosts in an HttpQueryTask and posts it to the
 * context's executor. The task posts a form body to port 15189 of the given server and parses the
 * JSON reply with DnsProtocol.DnsResponse. It then updates the host cache, user ISP/IP and server
 * ranking, wakes threads waiting on waitLock, and reports a DnsResultInfo through the context's
 * reporter.
 */
package com.privonix.smartdns.dnschannel;

import android.util.Log;

import com.privonix.smartdns.DnsResults;
import com.privonix.smartdns.SmartDnsConstants;
import com.privonix.smartdns.SmartDnsContext;
import com.privonix.smartdns.SmartDnsLogger;
import com.privonix.smartdns.util.HttpUtil;

public class DnsHttpQuery {
	public DnsHttpQuery(SmartDnsCore core) {
		this.core = core;
	}
	public SmartDnsCore core;

	/**
	 * Returns whatever the executor's post returns, so a true result means only that the task was
	 * queued, not that resolution succeeded.
	 */
	public boolean queryByHttpDns(final String[] hosts, int requestId,
			final String httpDnsServer, final Integer waitLock) {
		final HttpQueryTask task = new HttpQueryTask(hosts, httpDnsServer, requestId,
				waitLock, this);
		return core.context.getExecutor().post(new Runnable() {
			@Override
			public void run() {
				task.run();
			}
		});
	}

	SmartDnsContext getManager() {
		return core.context;
	}

	public static class HttpQueryTask {

		private String[] hosts;
		/**
		 * Filled in as run progresses and handed to the reporter at the end, whether the query
		 * succeeded, failed or timed out.
		 */
		DnsResults.DnsResultInfo result = null;
		private String httpDnsServer;
		private int requestId;
		private Integer waitLock;
		private DnsHttpQuery owner;

		public HttpQueryTask(String[] hosts, String httpDnsServer,
				int requestId, Integer waitLock,DnsHttpQuery owner) {
			this.hosts = hosts;
			result = new DnsResults.DnsResultInfo();
			setRequestId(requestId);
			this.httpDnsServer = httpDnsServer;
			this.waitLock = waitLock;
			this.owner = owner;
		}

		public void run() {
			long beginTime = System.currentTimeMillis();
			SmartDnsContext manager = owner.getManager();
			result.channel = "yyhttp";
			result.server = httpDnsServer;
			Log.i(SmartDnsConstants.TAG, "queryByHttpDns.run begin, time="
					+ System.currentTimeMillis() + " tid="
					+ Thread.currentThread().getId() + " rid =" + getRequestId()
					+ " httpDns=" + httpDnsServer);

			manager.getReporter().onQueryStart(requestId);
			boolean success = false;
			// The server string is placed directly before the fixed port, so it must be a bare
			// host or IP without its own port.
			String url = "http://" + httpDnsServer + ":15189/dns_query";
			StringBuilder params = new StringBuilder();
			// Builds one dns= pair per host joined by '&', e.g. {"a.com","b.com"} gives
			// "dns=a.com&dns=b.com"; an empty array gives an empty body.
			for (int i = 0; i < hosts.length; i++) {
				params.append("dns=");
				params.append(hosts[i]);
				if (i < hosts.length - 1) {
					params.append('&');
				}
			}
			String res = HttpUtil.request(url, params.toString());
			// A null reply is recorded as a timeout; this branch skips the waitLock notify and the
			// RTT update, so waiters are not woken here.
			if (res == null) {
				result.state = "unres_timeout";
				result.detail = "0";
				SmartDnsLogger.INSTANCE.log("HttpDnsRequest timeout"
						+ ", host = " + params.toString() + " httpdns="
						+ httpDnsServer);
			} else {

				SmartDnsLogger.INSTANCE.log("HttpDnsRequest res: " + res
						+ " host=" + params.toString() + " httpdns="
						+ httpDnsServer + " rid=" + getRequestId());
				// Measured from the start of run, so it covers the HTTP round trip plus setup but
				// not the JSON parsing below.
				long timeCost = System.currentTimeMillis() - beginTime;
				DnsProtocol.DnsResponse response = new DnsProtocol.DnsResponse();
				if (!response.parseJson(res)) {
					result.detail = "EParse";
				} else {
					if (response.status != 0) {
						result.detail = "EParse" + response.status;
					} else {
						// A negative return from the cache update is treated as a failure
						// ("EIPS"); otherwise the non-negative count becomes the detail string.
						int result_ips = manager.getResolver().getHostCache().updateFromResponse(response);

						if (result_ips < 0) {
							result.detail = "EIPS";
						} else {
							result.detail = "" + result_ips;
							success = true;
						}
					}
				}

				if (success) {
					manager.setUserIsp(response.userIsp);
					manager.getResolver().getHostCache().setUserIp(response.userIp);
					result.state = "res_sucess";
					if (timeCost != -1) {
						manager.getReporter().reportServerCost(requestId,
								httpDnsServer, timeCost, "yyhttp", 1);
					}
				} else {
					result.state = "res_fail";
				}
				Log.i(SmartDnsConstants.TAG,
						"queryByHttpDns.run notify , time="
								+ System.currentTimeMillis());
				
				// Waiters on waitLock are woken after the cache has been updated, so a woken
				// thread can read the new entries.
				try {
					synchronized (waitLock) {
						waitLock.notifyAll();
					}
					
				} catch (Exception e) {
				}
				result.timeCost = timeCost;
				SmartDnsContext sdm = owner.core.context;
				// Half of the measured time is passed to the ranker as the RTT for this server
				// under the current network key.
				sdm.getServerRanker().updateRtt(sdm.getNetworkKey(), httpDnsServer, timeCost / 2);
			}
			manager.getReporter().onQueryResult(getRequestId(), result);
			SmartDnsTrace.onQueryFinished();
		}

		public int getRequestId() {
			return requestId;
		}

		public void setRequestId(int requestId) {
			this.requestId = requestId;
		}
	}
}
