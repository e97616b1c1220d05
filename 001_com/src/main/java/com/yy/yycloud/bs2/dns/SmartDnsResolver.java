package com.yy.yycloud.bs2.dns;

import com.yy.yycloud.bs2.BS2ClientException;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Resolves through the system resolver, each try bounded by the timeout, retried retryTimes times
 * with retryInterval between tries.
 */
public class SmartDnsResolver implements DnsResolver {

    private static final ExecutorService LOOKUPS = Executors.newCachedThreadPool();

    private long retryInterval = 100;
    private int retryTimes = 1;
    private long timeout = 2000;

    public void setRetryInterval(long millis) {
        retryInterval = millis;
    }

    public void setRetryTimes(int times) {
        retryTimes = Math.max(1, times);
    }

    public void setTimeout(long millis) {
        timeout = millis;
    }

    @Override
    public List<String> resovle(final String host) throws Exception {
        Exception last = null;
        for (int i = 0; i < retryTimes; i++) {
            if (i > 0) {
                Thread.sleep(retryInterval);
            }
            Future<InetAddress[]> lookup = LOOKUPS.submit(() -> InetAddress.getAllByName(host));
            try {
                InetAddress[] addresses = lookup.get(timeout, TimeUnit.MILLISECONDS);
                List<String> ips = new ArrayList<>();
                for (InetAddress address : addresses) {
                    ips.add(address.getHostAddress());
                }
                if (!ips.isEmpty()) {
                    return ips;
                }
            } catch (TimeoutException e) {
                lookup.cancel(true);
                last = e;
            } catch (ExecutionException e) {
                last = e.getCause() instanceof UnknownHostException ? (Exception) e.getCause() : e;
            }
        }
        throw new BS2ClientException("resolve " + host + " failed", last);
    }
}
