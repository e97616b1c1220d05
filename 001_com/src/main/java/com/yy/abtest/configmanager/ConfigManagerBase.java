/*
 * Shared base for managers that keep one named set of experiment configs in memory, backed by a
 * SQLite store and refreshed over HTTP. init loads the stored map on a pool thread and installs it
 * only if nothing has filled configs yet. requestConfig fetches a URL and hands a non-empty body
 * to the subclass's parseConfig, reporting a state code to the client on each failure path.
 * saveConfigToDb writes a map back on the pool, and getExperiment and init guard configs with the
 * instance lock.
 */
package com.yy.abtest.configmanager;

import android.os.SystemClock;

import com.yy.abtest.IExptLayerConfig;
import com.yy.abtest.StateCode;
import com.yy.abtest.config.ExptConfig;
import com.yy.abtest.core.YYABTestClient;
import com.yy.abtest.http.HttpClient;
import com.yy.abtest.http.IHttpCallback;
import com.yy.abtest.http.IHttpClient;
import com.yy.abtest.http.IRequest;
import com.yy.abtest.http.IResponse;
import com.yy.abtest.utils.ProtoThreadPool;
import com.yy.abtest.utils.SQLiteABTestDao;
import com.yy.abtest.utils.YYSDKLog;

import java.net.URLEncoder;
import java.util.Map;

public abstract class ConfigManagerBase implements IExptLayerConfig {

    protected static final String TAG = "ConfigManagerBase";
    protected YYABTestClient abTestClient = null;
    protected SQLiteABTestDao dao = null;
    /**
     * Null until the first map is installed; getExperiment returns null for every key while it
     * stays null.
     */
    protected Map<String, ExptConfig> configs = null;
    private boolean initialized = false;
    private String name = "";

    public ConfigManagerBase(YYABTestClient abTestClient, String name) {
        this.name = name;
        this.abTestClient = abTestClient;
        dao = new SQLiteABTestDao(abTestClient, name);
    }

    /**
     * Returns null both before any configs are installed and when the key is absent; only the
     * second case is logged.
     */
    @Override
    public ExptConfig getExperiment(String key) {
        ExptConfig config = null;
        synchronized (this) {
            if (configs != null) {
                config = configs.get(key);
                if (config == null) {
                    YYSDKLog.debug(TAG + " config has no key " + key);
                }
            }
        }
        return config;
    }

    /**
     * Reads configs without taking the lock, so it only tells whether some map has been installed.
     */
    public boolean hasConfigs() {
        return configs != null;
    }

    /**
     * Runs the database load at most once per instance, because initialized is set right after
     * scheduling and later calls only log. The load itself is asynchronous, so configs may still
     * be null when init returns.
     */
    @Override
    public synchronized void init() {
        YYSDKLog.info(TAG + ", init " + name);
        if (!initialized) {
            ProtoThreadPool.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    Long start = SystemClock.currentThreadTimeMillis();
                    Map<String, ExptConfig> localConfig = dao.getAllExptConfig();
                    YYSDKLog.info(TAG + " " + name + ", getAllExptConfig cost=" + (SystemClock.currentThreadTimeMillis() - start));

                    // If configs was already set by another path before the load finished, the
                    // stored map is dropped rather than replacing it.
                    synchronized (ConfigManagerBase.this) {
                        if (configs == null) {
                            configs = localConfig;
                            YYSDKLog.info(TAG + ", init configs size=" + localConfig.size());
                            for (Map.Entry<String, ExptConfig> entry : localConfig.entrySet()) {
                                YYSDKLog.info(entry.getKey() + " groudValue:" + entry.getValue().value + " groudValue:" + entry.getValue().groupValue.toString());
                            }
                        }
                    }
                    YYSDKLog.info("init " + name);
                }
            });
            initialized = true;
        }

    }

    protected String buildUrl(String url, Map<String, String> params) {
        if (url != null && params != null) {
            for (String key : params.keySet()) {
                //编码、解码，避免等号等特殊字符导致一系列问题
                if (url.indexOf("?") == -1) {
                    url = url + "?";
                } else {
                    url = url + "&";
                }
                url = url + key + "=" + URLEncoder.encode(params.get(key));
            }
        }
        return url;
    }

    /**
     * Logs and persists the given map on a pool thread. The map is read only when that task runs,
     * so callers should not change it afterwards.
     */
    protected void saveConfigToDb(final Map<String, ExptConfig> configs) {
        ProtoThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                YYSDKLog.info("saveConfigToDB " + name);
                Long start = SystemClock.currentThreadTimeMillis();
                for (Map.Entry<String, ExptConfig> entry : configs.entrySet()) {
                    YYSDKLog.info(entry.getKey() + " groudValue:" + entry.getValue().value + " groudValue:" + entry.getValue().groupValue.toString());
                }
                dao.saveExptConfigs(configs);
                YYSDKLog.info(TAG + " " + name + ", saveConfigToDB cost=" + (SystemClock.currentThreadTimeMillis() - start));
            }
        });
    }

    /**
     * Uses the HTTP client set on the abtest client and falls back to the shared HttpClient. It
     * reports STATE5_SDK_ERROR2 when no client is available, STATE4_SDK_ERROR for a null or empty
     * body, and STATE3_HTTP_FAIL when the request fails.
     */
    public void requestConfig(final String url) {
        IHttpClient client;
        if (abTestClient.getHttpClient() != null) {
            client = abTestClient.getHttpClient();
        } else {
             client = HttpClient.getInstance();
        }
        if (client == null) {
            YYSDKLog.error(TAG + " get httpClient is null " + name);
            abTestClient.reportState(name, StateCode.STATE5_SDK_ERROR2.ordinal());
            return;
        }
        client.execute(new IRequest() {
            @Override
            public String getUrl() {
                return url;
            }
        }, new IHttpCallback() {
            @Override
            public void onSuccess(IResponse response) {
                if (response != null && response.getBody() != null && !(response.getBody().equals(""))) {
                    YYSDKLog.info(TAG + " onResponse: " + response.getBody());
                    parseConfig(response.getBody());
                } else {
                    YYSDKLog.error(TAG + " onResponse fail");
                    if (abTestClient != null) {
                        abTestClient.reportState(name, StateCode.STATE4_SDK_ERROR.ordinal());
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
                YYSDKLog.error(TAG + "onFailure: " + msg);
                if (abTestClient != null) {
                    abTestClient.reportState(name, StateCode.STATE3_HTTP_FAIL.ordinal());
                }
            }
        });
    }

    /**
     * Reports NORMAL under the name passed in, not under this manager's own name field.
     */
    public void setNormalState(String name) {
        if (abTestClient != null) {
            abTestClient.reportState(name, StateCode.NORMAL.ordinal());
        }
    }

    protected abstract void parseConfig(String config);

    @Override
    public abstract void fetchConfig();
}
