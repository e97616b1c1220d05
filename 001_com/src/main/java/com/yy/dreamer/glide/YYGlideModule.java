/*
 * Configures Glide for the app. applyOptions sizes the memory caches from the heap limit and a
 * performance config, sets a 2 GiB internal disk cache and sets default decode options.
 * registerComponents builds the OkHttp client that all GlideUrl loads go through. A switch-config
 * event stores a simulator flag in preferences, and registerComponents reads that flag only when
 * it builds the client, so a new value affects only clients built later.
 */
package com.yy.dreamer.glide;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.NonNull;

import configapi.SwitchConfigEvent;
import configapi.WebLogService;
import httplog.HttpLogInterceptorProvider;
import service.ServiceLocator;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.ViewTarget;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.booster.httz.factory.EventListenerFactoryProvider;
import com.yy.common.util.AppEnvironment;
import com.yy.core.perf.PerformanceConfig;
import com.yy.dreamer.R;
import com.yy.dreamer.DebugLogger;
import com.yy.dreamer.splash.privacy.PrivacyManager;
import com.yy.dreamer.ssl.TLSSocketFactory;
import com.yy.mobile.http.interceptor.UnlimitedDisconnectInterceptor;
import com.yy.mobile.pref2.PrefsProvider;
import com.yy.mobile.util.FlowStatistics;
import com.yy.mobile.util.TodayShowable;
import com.yy.mobile.util.log.Logger;
import com.yy.mobile.util.taskexecutor.YYTaskExecutor;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import okhttp3.Dispatcher;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;

/**
 * Glide 后期的module中可以做一些配置的初始化操作 如网络请求的框架更改intercept配置 需要在此做处理等
 */
@SuppressLint("AvoidUsageApiCheck")
@GlideModule
public class YYGlideModule extends AppGlideModule implements EventCompat {

    private static final String TAG = "YYGlideModule";

    private static final String LOG_TAG = TAG + "#[\u5bbf\u4e3b]";

    private static final String KEY_SIMULATOR_GLIDE_IGNORE_CERTIFICATE =
        "key_simulator_glide_ignore_certificate";

    /**
     * Static, so the tag id is set at most once per process. It becomes true even when setTagId
     * throws, so a failure is logged and not retried.
     */
    private static boolean tagIdSet = false;

    @Override
    public boolean isManifestParsingEnabled() {
        // 关闭GlideModule解析
        return false;
    }

    /**
     * Created on the first onEventBind and reused afterwards; unbinding before any bind does
     * nothing.
     */
    private EventBinder eventBinder;

    @Override
    public void onEventBind() {
        if(eventBinder==null){
            eventBinder = new EventProxy__AdapterBinder();
        }
        eventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        if(eventBinder!=null){
            eventBinder.unBindEvent();
        }
    }
    /**
     * Despite its name, this initializes TLS with null key managers, trust managers and random
     * source, which in JSSE selects the platform defaults, so certificate checks still apply. Only
     * the factory wrapper changes. Errors from getInstance or init propagate to the caller.
     */
    private void trustAllCertificates(OkHttpClient.Builder builder) throws NoSuchAlgorithmException, KeyManagementException {
        final SSLContext sslContext = SSLContext.getInstance("TLS");
        sslContext.init(null, null, null);
        final SSLSocketFactory sSLSocketFactory = sslContext.getSocketFactory();
        builder.sslSocketFactory(new TLSSocketFactory(sSLSocketFactory));
    }

    @BusEvent(sync = true)
    public void onSwitchConfigUpdateEvent(SwitchConfigEvent event) {
        Logger.info(LOG_TAG, "onZwSwitchConfigUpdateEvent: " + event.getConfig());
        PrefsProvider.getInstance().edit().putBoolean(
            KEY_SIMULATOR_GLIDE_IGNORE_CERTIFICATE,
            event.getConfig().isSimulatorGlideIgnoreCertificate
        ).apply(); // 模拟器上的证书配置
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        Logger.info(LOG_TAG, "applyOptions");

        // Glide rejects changing the tag id once one is in use, hence the try/catch.
        if(!tagIdSet) {
            try {
                ViewTarget.setTagId(R.id.w_aw_bw_e);// Glide 使用独立的 view tag id 保存请求
            } catch (Exception e) {
                Logger.error(LOG_TAG, e);
            }
            tagIdSet = true;
        }

        PerformanceConfig performanceConfig = ServiceLocator.getService(WebLogService.class).getPerformanceConfig();
        // The config value is a divisor of the heap limit. A null config or a value of zero or
        // less falls back to 8, which also avoids division by zero.
        int cacheSize = performanceConfig != null ? performanceConfig.getBitmapSize() : 8;
        if (cacheSize <= 0)
            cacheSize = 8;

        long maxMemory = Runtime.getRuntime().maxMemory();
        // Example: a heap limit of 268435456 bytes with divisor 8 gives 33554432, passed to both
        // the bitmap pool and the memory cache.
        long maxCacheSize = maxMemory / cacheSize;
        DebugLogger.INSTANCE.debug(TAG, "YYGlideModule cache max size =" + maxCacheSize);
        builder.setBitmapPool(new BoundedLruArrayPool((int)maxCacheSize));
        builder.setMemoryCache(new BoundedLruMemoryCache((int)maxCacheSize));

        // 2048L keeps the math in long: 2048 * 1024 * 1024 = 2147483648, one past
        // Integer.MAX_VALUE, so int arithmetic would overflow.
        builder.setDiskCache(new InternalCacheDiskCacheFactory(context, 2048L * 1024L * 1024L));

        // Preferring RGB_565 (2 bytes per pixel versus 4) halves memory for opaque images.
        // Hardware bitmaps are disallowed.
        builder.setDefaultRequestOptions(new RequestOptions().format(DecodeFormat.PREFER_RGB_565).disallowHardwareConfig());

    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        DebugLogger.INSTANCE.info(TAG, "registerComponents");

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.dispatcher(new Dispatcher(YYTaskExecutor.getIOThreadPool())); // 使用YYTaskExecutor提供的线程池
        // Application interceptors run in the order they are added, so this one wraps the optional
        // log interceptor added below.
        builder.addInterceptor(new UnlimitedDisconnectInterceptor());
        builder.eventListenerFactory(EventListenerFactoryProvider.INSTANCE.getFactory());
        Interceptor httpLogInterceptor = HttpLogInterceptorProvider.getInterceptor();
        if (httpLogInterceptor != null) {
            builder.addInterceptor(httpLogInterceptor);
        }
        if(AppEnvironment.getInstance().isDebugMode()) {
            builder.addNetworkInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Request request = chain.request();
                    Response response = chain.proceed(request);
                    String url = request.url().toString();
                    ResponseBody body = response.body();
                    if (body != null) {
                        long contentLength = 0;
                        BufferedSource source = body.source();
                        // Requesting Long.MAX_VALUE buffers the whole body without consuming it,
                        // so buffer.size() is the full length and Glide still reads the same bytes
                        // afterwards.
                        source.request(Long.MAX_VALUE);
                        Buffer buffer = source.buffer();
                        contentLength = buffer.size();
                        FlowStatistics.addImageFlow((int)contentLength);
                    }
                    return response;
                }
            });
        }

        onEventBind();

        // A missing key reads as false, which leaves the default socket factory in place.
        boolean enabled = PrefsProvider.getInstance().getBoolean(KEY_SIMULATOR_GLIDE_IGNORE_CERTIFICATE, false);
        boolean isPrivacyAllowed = PrivacyManager.isPrivacyAllowed();
        Logger.info(LOG_TAG, "isIgnore: " + enabled + ", isAllowPrivacy: " + isPrivacyAllowed);

        // The socket factory is swapped only when the stored flag, privacy consent and a simulator
        // device all hold. isSimulator is queried only after the first two pass.
        if (enabled && isPrivacyAllowed) {
             boolean isEmulator = TodayShowable.INSTANCE.isSimulator(); //模拟器时使用默认证书校验
            Logger.info(LOG_TAG, "isSimulator: " + isEmulator);

            if (isEmulator) {
                try {
                    trustAllCertificates(builder);
                } catch (Exception e) {
                    // On failure, the builder keeps its previous socket factory.
                    e.printStackTrace();
                }
            }
        }

        // build() takes the builder's settings at this point, so every change above must come
        // first. replace makes this loader handle GlideUrl to InputStream instead of Glide's
        // default.
        registry.replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(builder.build()));
    }
}
