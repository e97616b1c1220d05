/*
 * Fluent facade for configuring a YYABTestClient: each setter forwards its value and returns this
 * so calls can be chained, and apply then calls the client's applyConfig. Most setters use a
 * dedicated client setter. URL, reporting, cache expiry, channel, area code and device identifiers
 * go into the client's generic parameter store under fixed string keys. The logger and DNS type
 * bypass the client and are set on process-wide singletons.
 */
package com.yy.abtest.core;

import com.yy.abtest.IYYABTestConfig;
import com.yy.abtest.IYYABTestLog;
import com.yy.abtest.http.IHttpClient;
import com.yy.abtest.http.dns.DnsType;
import com.yy.abtest.http.dns.GslbDns;
import com.yy.abtest.utils.YYSDKLog;
import com.yy.gslbsdk.thread.ThreadPoolMgr;

import java.util.concurrent.Executor;

public class YYABTestConfig implements IYYABTestConfig {
    /**
     * Target of every setter except setLogger and setDnsType; this wrapper keeps no values of its
     * own.
     */
    private YYABTestClient client = null;

    public YYABTestConfig(YYABTestClient client){
        this.client = client;
    }

    /**
     * Only forwards to applyConfig, so the values set on the client beforehand are the ones in
     * place when it runs.
     */
    @Override
    public void apply() {
        client.applyConfig();
    }

    @Override
    public IYYABTestConfig setProduction(boolean isProduction) {
        client.setProduction(isProduction);
        return this;
    }

    @Override
    public IYYABTestConfig setTimeout(int timeout){
        client.setTimeout(timeout);
        return this;
    }

    @Override
    public IYYABTestConfig setUTFormat(boolean isUTFmt) {
        client.setUTFormat(isUTFmt);
        return this;
    }

    @Override
    public IYYABTestConfig setOpt(boolean isOpt) {
        client.setOpt(isOpt);
        return this;
    }

    @Override
    public IYYABTestConfig setAppId(long appId) {
        client.setAppId(appId);
        return this;
    }

    @Override
    public IYYABTestConfig setVersion(String ver){
        client.setVersion(ver);
        return this;
    }
    /**
     * Sets the logger on the static YYSDKLog, so it applies to all logging through that class, not
     * just this client.
     */
    @Override
    public IYYABTestConfig setLogger(IYYABTestLog log) {
        YYSDKLog.setLogger(log);
        return this;
    }

    @Override
    public IYYABTestConfig setResId(String resId){
        client.setResId(resId);
        return this;
    }

    @Override
    public IYYABTestConfig setSubSid(String subSid) {
        client.setSubSid(subSid);
        return this;
    }

    @Override
    public IYYABTestConfig setProductId(String productId) {
        client.setProductId(productId);
        return this;
    }

    @Override
    public IYYABTestConfig setUid(String uid) {
        client.setUid(uid);
        return this;
    }

    @Override
    public IYYABTestConfig setToken(String token) {
        client.setToken(token);
        return this;
    }

    @Override
    public IYYABTestConfig setTicket(String ticket) {
        client.setTicket(ticket);
        return this;
    }

    /**
     * ConfigManagerBase.requestConfig uses the client's getHttpClient when it is non-null and the
     * shared HttpClient otherwise.
     */
    @Override
    public IYYABTestConfig setHttpClient(IHttpClient httpClient) {
        client.setHttpClient(httpClient);
        return this;
    }

    /**
     * Changes the DNS type on the GslbDns singleton, which is shared across clients rather than
     * stored on this one.
     */
    @Override
    public IYYABTestConfig setDnsType(DnsType dnsType) {
        GslbDns.getInstance().setDnsType(dnsType);
        return this;
    }

    @Override
    public IYYABTestConfig setLayers(String layers) {
        client.setLayers(layers);
        return this;
    }

    @Override
    public IYYABTestConfig setFormat(String format){
        client.setFormat(format);
        return this;
    }

    @Override
    public IYYABTestConfig setABTestInfo(String abTestInfo) {
        client.setABTestInfo(abTestInfo);
        return this;
    }

    @Override
    public IYYABTestConfig setTaskExecutor(ThreadPoolMgr.ITaskExecutor taskExecutor) {
        client.setTaskExecutor(taskExecutor);
        return this;
    }

    @Override
    public IYYABTestConfig setExecutor(Executor executor) {
        client.setExecutor(executor);
        return this;
    }

    /**
     * From here on each value goes through putParam under a fixed string key, with strings,
     * booleans and longs all passed to the same method.
     */
    @Override
    public IYYABTestConfig setUrl(String url) {
        client.putParam("url", url);
        return this;
    }

    @Override
    public IYYABTestConfig setReportEnabled(boolean reportEnabled) {
        client.putParam("reportEnabled", reportEnabled);
        return this;
    }

    @Override
    public IYYABTestConfig setCacheExpiry(long cacheExpiry) {
        client.putParam("cacheExpiry", cacheExpiry);
        return this;
    }

    @Override
    public IYYABTestConfig setChannel(String channel) {
        client.putParam("channel", channel);
        return this;
    }

    @Override
    public IYYABTestConfig setAreaCode(String areaCode) {
        client.putParam("areaCode", areaCode);
        return this;
    }

    @Override
    public IYYABTestConfig setImei(String imei) {
        client.putParam("imei", imei);
        return this;
    }

    @Override
    public IYYABTestConfig setExtParam(String extParam) {
        client.putParam("extParam", extParam);
        return this;
    }

    @Override
    public IYYABTestConfig setMac(String mac) {
        client.putParam("mac", mac);
        return this;
    }

    @Override
    public IYYABTestConfig setOaid(String oaid) {
        client.putParam("oaid", oaid);
        return this;
    }

    @Override
    public IYYABTestConfig setAndroidId(String androidId) {
        client.putParam("androidId", androidId);
        return this;
    }

    @Override
    public IYYABTestConfig setSdkTestMode(boolean sdkTestMode) {
        client.putParam("sdkTestMode", sdkTestMode);
        return this;
    }
}
