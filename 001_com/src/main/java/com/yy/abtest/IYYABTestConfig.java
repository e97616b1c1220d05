/*
 * Settings an app gives the A/B-test SDK: environment and timeout, app and user identity, device
 * identifiers, transport choices (HTTP client, DNS type, executors, URL) and cache and report
 * switches. Each setter returns the config, so calls chain into a single expression that ends in
 * apply.
 */
package com.yy.abtest;

import com.yy.abtest.http.IHttpClient;
import com.yy.abtest.http.dns.DnsType;
import com.yy.gslbsdk.thread.ThreadPoolMgr;

import java.util.concurrent.Executor;

/**
 * Settings of the A/B-test SDK; setters chain, apply() hands them to the client.
 */
public interface IYYABTestConfig {
    void apply();

    IYYABTestConfig setProduction(boolean isProduction);

    IYYABTestConfig setTimeout(int timeout);

    IYYABTestConfig setUTFormat(boolean isUTFmt);

    IYYABTestConfig setOpt(boolean isOpt);

    IYYABTestConfig setAppId(long appId);

    IYYABTestConfig setVersion(String ver);

    IYYABTestConfig setLogger(IYYABTestLog log);

    IYYABTestConfig setResId(String resId);

    IYYABTestConfig setSubSid(String subSid);

    IYYABTestConfig setProductId(String productId);

    IYYABTestConfig setUid(String uid);

    IYYABTestConfig setToken(String token);

    IYYABTestConfig setTicket(String ticket);

    IYYABTestConfig setHttpClient(IHttpClient httpClient);

    /**
     * DnsType is the SDK's own type from its http.dns package, set alongside an optional custom
     * IHttpClient.
     */
    IYYABTestConfig setDnsType(DnsType dnsType);

    IYYABTestConfig setLayers(String layers);

    IYYABTestConfig setFormat(String format);

    IYYABTestConfig setABTestInfo(String abTestInfo);

    /**
     * Two ways to supply threads: a task executor from the gslb SDK's ThreadPoolMgr, or a plain
     * java.util.concurrent Executor.
     */
    IYYABTestConfig setTaskExecutor(ThreadPoolMgr.ITaskExecutor taskExecutor);

    IYYABTestConfig setExecutor(Executor executor);

    IYYABTestConfig setUrl(String url);

    IYYABTestConfig setReportEnabled(boolean reportEnabled);

    IYYABTestConfig setCacheExpiry(long cacheExpiry);

    IYYABTestConfig setChannel(String channel);

    IYYABTestConfig setAreaCode(String areaCode);

    /**
     * Device identifiers (IMEI, MAC, OAID, Android ID) are passed as plain strings, each with its
     * own setter.
     */
    IYYABTestConfig setImei(String imei);

    IYYABTestConfig setExtParam(String extParam);

    IYYABTestConfig setMac(String mac);

    IYYABTestConfig setOaid(String oaid);

    IYYABTestConfig setAndroidId(String androidId);

    IYYABTestConfig setSdkTestMode(boolean sdkTestMode);
}
