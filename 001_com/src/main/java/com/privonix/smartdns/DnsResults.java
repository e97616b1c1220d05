package com.privonix.smartdns;

/**
 * Results of one DNS query as the channels report them.
 */
public class DnsResults {

	/** Outcome of one query on one channel ("yyudp"/"yyhttp") and server. */
	public static class DnsResultInfo {
		public String channel;
		public String server;
		public String state;
		public String detail;
		public long timeCost;

		@Override
		public String toString() {
			return channel + "@" + server + " " + state + " " + detail + " " + timeCost + "ms";
		}
	}
}
