package com.yy.yycloud.bs2.dns;

import java.util.List;

/**
 * Resolves a host name to IP addresses (name kept as spelled by its callers).
 */
public interface DnsResolver {
    List<String> resovle(String host) throws Exception;
}
