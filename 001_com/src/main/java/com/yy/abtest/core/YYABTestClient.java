/*
 * Keeps the SDK's shared state in one mutable holder: request settings pushed in through setters,
 * layers registered by name, fetch parameters, and the last reported state of each layer. The
 * three maps are ConcurrentHashMaps, so they can be read and written from several threads. Layers
 * have to be added before applyConfig, which only walks the layers present when it runs.
 * getLayerConfig searches layers in the map's iteration order, and ConcurrentHashMap does not tie
 * that order to registration order.
 */
package com.yy.abtest.core;

import android.content.Context;

import com.yy.abtest.IExptLayerConfig;
import com.yy.abtest.config.ExptConfig;
import com.yy.abtest.http.IHttpClient;
import com.yy.abtest.utils.YYSDKLog;
import com.yy.gslbsdk.thread.ThreadPoolMgr;

import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

/**
 * State of the A/B-test SDK: request settings from IYYABTestConfig, the registered layers and
 * the last reported state of each layer. applyConfig initialises every layer and fetches its
 * configs.
 */
public class YYABTestClient {

    private Context context;
    private boolean production = true;
    private int timeout;
    private boolean utFormat;
    private boolean opt;
    private long appId;
    private String version;
    private String resId;
    private String subSid;
    private String productId;
    private String uid;
    private String token;
    private String ticket;
    private IHttpClient httpClient;
    private String layers;
    private String format;
    private String abTestInfo;
    private ThreadPoolMgr.ITaskExecutor taskExecutor;
    private Executor executor;

    private final Map<String, IExptLayerConfig> layerConfigs = new ConcurrentHashMap<>();
    private final Map<String, Integer> states = new ConcurrentHashMap<>();
    /** Request parameters of the config fetch (url, channel, device ids, ...), by name. */
    private final Map<String, Object> params = new ConcurrentHashMap<>();

    public void setContext(Context context) {
        // Keeps only the application context, so this process-wide holder does not hold on to an
        // activity. A null clears the context, and SQLiteABTestDao then stores nothing.
        this.context = context == null ? null : context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }

    public void applyConfig() {
        YYSDKLog.info("applyConfig appId=" + appId + ", production=" + production + ", layers=" + layers);
        // Each layer is initialised and then fetches before the next layer starts. A layer added
        // while this loop runs may or may not be visited, because ConcurrentHashMap's iterator is
        // weakly consistent.
        for (IExptLayerConfig layer : layerConfigs.values()) {
            layer.init();
            layer.fetchConfig();
        }
    }

    public void addLayer(String name, IExptLayerConfig layer) {
        // Adding a second layer under the same name replaces the first.
        layerConfigs.put(name, layer);
    }

    /**
     * Group values of the experiment with this key (e.g. {"action": 0}) from the first layer that
     * has it; empty when none has.
     */
    public JSONObject getLayerConfig(String key) {
        // With two layers holding the same key, the one that wins depends on the map's iteration
        // order, not on registration order. An experiment that is present but has a null
        // groupValue is skipped, and the next layer is tried.
        for (IExptLayerConfig layer : layerConfigs.values()) {
            ExptConfig config = layer.getExperiment(key);
            if (config != null && config.groupValue != null) {
                return config.groupValue;
            }
        }
        // A new empty object on every miss, so a caller that fills it changes nothing shared.
        return new JSONObject();
    }

    public void putParam(String name, Object value) {
        // ConcurrentHashMap rejects null values, so a null is dropped, and any earlier value under
        // that name stays.
        if (value != null) params.put(name, value);
    }

    public Object getParam(String name) {
        return params.get(name);
    }

    public void reportState(String name, int state) {
        YYSDKLog.info("reportState " + name + " = " + state);
        // Only the latest state per name is kept, and getState returns null for a name that never
        // reported.
        states.put(name, state);
    }

    public Integer getState(String name) {
        return states.get(name);
    }

    public void setProduction(boolean production) { this.production = production; }

    public void setTimeout(int timeout) { this.timeout = timeout; }

    public int getTimeout() { return timeout; }

    public void setUTFormat(boolean utFormat) { this.utFormat = utFormat; }

    public void setOpt(boolean opt) { this.opt = opt; }

    public void setAppId(long appId) { this.appId = appId; }

    public long getAppId() { return appId; }

    public void setVersion(String version) { this.version = version; }

    public void setResId(String resId) { this.resId = resId; }

    public void setSubSid(String subSid) { this.subSid = subSid; }

    public void setProductId(String productId) { this.productId = productId; }

    public void setUid(String uid) { this.uid = uid; }

    public void setToken(String token) { this.token = token; }

    public void setTicket(String ticket) { this.ticket = ticket; }

    public void setHttpClient(IHttpClient httpClient) { this.httpClient = httpClient; }

    public IHttpClient getHttpClient() { return httpClient; }

    public void setLayers(String layers) { this.layers = layers; }

    public void setFormat(String format) { this.format = format; }

    public void setABTestInfo(String abTestInfo) { this.abTestInfo = abTestInfo; }

    public void setTaskExecutor(ThreadPoolMgr.ITaskExecutor taskExecutor) { this.taskExecutor = taskExecutor; }

    public void setExecutor(Executor executor) { this.executor = executor; }
}
