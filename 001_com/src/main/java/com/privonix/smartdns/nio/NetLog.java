/*
 * Prints tagged log lines to standard output with the calling thread's id.
 */
package com.privonix.smartdns.nio;

public class NetLog {
	public static void log(String msg) {
		long tid = Thread.currentThread().getId();
		System.out.println("smartdns.netmgr - " + tid + " - " + msg);
	}
}
