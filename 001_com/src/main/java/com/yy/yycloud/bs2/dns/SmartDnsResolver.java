package com.yy.yycloud.bs2.dns;

import com.privonix.smartdns.SmartDnsContext;
import com.yy.yycloud.bs2.BS2ClientException;
import com.yy.yycloud.bs2.BS2Factory;

import java.util.List;

/**
 * Resolves through the SmartDns SDK (its own DNS servers, each try waiting up to the timeout, then
 * the system resolver), retried retryTimes times with retryInterval between tries.
 */
public class SmartDnsResolver implements DnsResolver {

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
        SmartDnsContext dns = SmartDnsContext.getInstance(BS2Factory.getInstance().getContent());
        for (int i = 0; i < retryTimes; i++) {
            if (i > 0) {
                Thread.sleep(retryInterval);
            }
            List<String> ips = dns.getResolver().resolve(host, timeout);
            if (!ips.isEmpty()) {
                return ips;
            }
        }
        throw new BS2ClientException("resolve " + host + " failed");
    }
}
