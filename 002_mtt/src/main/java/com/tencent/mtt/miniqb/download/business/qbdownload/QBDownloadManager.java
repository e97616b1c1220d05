/*
 * Drives downloads and installs through a reflective download proxy obtained once from the
 * MidPageController web view wrapper; every public operation ends in invokeQBDownloadProxy, which
 * calls a method on that proxy by name through ReflectUtils and records the outcome. Caller-side
 * listeners and URL providers are each wrapped into a proxy-side object by an init call on the
 * proxy, and three maps cache these wrappers per caller object so repeated calls reuse the same
 * one. The start methods fetch or build the listener wrapper, unregister it, then start the
 * download; results not of the expected boxed type become false, 0 or -5.
 */
package com.tencent.mtt.miniqb.download.business.qbdownload;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.tbscommonbasemodule.tencent.common.utils.ReflectUtils;
import com.tencent.mtt.miniqb.base.MidPageController;
import com.tencent.mtt.miniqb.base.MidPageWebViewWrapper;
import com.tencent.mtt.miniqb.log.ErrorRecorder;

import java.util.HashMap;
import java.util.Map;

public class QBDownloadManager {
    /**
     * Created lazily by getInstance; the class-level lock on that method keeps concurrent first
     * calls from building two managers.
     */
    private static QBDownloadManager instance;

    /**
     * Set only in the constructor; if the web view wrapper is absent at that moment it stays null
     * for the life of the singleton, and every invokeQBDownloadProxy call just logs and returns
     * null.
     */
    private Object qbDownloadProxy;
    /**
     * Each of these three maps caches the proxy-side wrapper built for a caller object, keyed by
     * that object, and each map is used as its own lock.
     */
    private Map<DownloadListener2, Object> downloadListeners;
    private Map<DownloadSubListener, Object> installListeners;
    private Map<CurrentUrlProvider, Object> urlProviders;

    private QBDownloadManager() {
        MidPageWebViewWrapper webViewWrapper = MidPageController.getInstance().getWebViewWrapper();
        if (null != webViewWrapper) {
            qbDownloadProxy = webViewWrapper.createQBDownloadProxy();
        }

        downloadListeners = new HashMap<DownloadListener2, Object>();
        installListeners = new HashMap<DownloadSubListener, Object>();
        urlProviders = new HashMap<CurrentUrlProvider, Object>();
    }

    public synchronized static QBDownloadManager getInstance() {
        if (null == instance) {
            instance = new QBDownloadManager();
        }
        return instance;
    }

    /**
     * Returns the cached wrapper for listener, or asks the proxy to build one via
     * initQbDownloadListener and caches it. If the build fails, the null result is stored, but get
     * returns null for it again, so the next call retries; holding the map's lock stops two
     * threads from building two wrappers for the same listener.
     */
    private Object getDownloadListenerProxy(DownloadListener2 listener) {
        synchronized (downloadListeners) {
            Object proxy = downloadListeners.get(listener);
            if (null == proxy) {
                proxy = invokeQBDownloadProxy(
                        "initQbDownloadListener", 
                        new Class[]{Object.class}, 
                        listener);
                downloadListeners.put(listener, proxy);
            }
            return proxy;
        }
    }

    /**
     * Same caching as getDownloadListenerProxy, for install listeners built by
     * initQbInstallListener.
     */
    private Object getInstallListenerProxy(DownloadSubListener listener) {
        synchronized (installListeners) {
            Object proxy = installListeners.get(listener);
            if (null == proxy) {
                proxy = invokeQBDownloadProxy(
                        "initQbInstallListener", 
                        new Class[]{Object.class}, 
                        listener);
                installListeners.put(listener, proxy);
            }
            return proxy;
        }
    }

    /**
     * Same caching as getDownloadListenerProxy, for URL providers built by initCurrentUrlProvider.
     */
    private Object getUrlProviderProxy(CurrentUrlProvider urlProvider) {
        synchronized (urlProviders) {
            Object proxy = urlProviders.get(urlProvider);
            if (null == proxy) {
                proxy = invokeQBDownloadProxy(
                        "initCurrentUrlProvider",
                        new Class[]{Object.class},
                        urlProvider);
                urlProviders.put(urlProvider, proxy);
            }
            return proxy;
        }
    }

    public void registerDownloadListener(DownloadListener2 listener) {
        Object notationProxy = getDownloadListenerProxy(listener);
        if (null != notationProxy) {
            // The reflective lookup is given the wrapper's runtime class as the parameter type
            // rather than a declared interface.
            invokeQBDownloadProxy("registerQBDownloadListener", new Class[]{notationProxy.getClass()}, new Object[]{notationProxy});
        }
    }

    /**
     * Gets the wrapper through the caching getter, which builds one if none was cached, then drops
     * it from the cache before unregistering it on the proxy side; a later register for the same
     * listener therefore gets a freshly built wrapper.
     */
    public void unregisterDownloadListener(DownloadListener2 listener) {
        Object notationProxy = getDownloadListenerProxy(listener);
        if (null != notationProxy) {
            synchronized (downloadListeners) {
                downloadListeners.remove(listener);
            }
            invokeQBDownloadProxy("unregisterQBDownloadListener", new Class[]{notationProxy.getClass()}, new Object[]{notationProxy});
        }
    }

    public void registerInstallListener(DownloadSubListener listener) {
        Object notationProxy = getInstallListenerProxy(listener);
        if (null != notationProxy) {
            invokeQBDownloadProxy("registerQBInstallListener", new Class[]{notationProxy.getClass()}, new Object[]{notationProxy});
        }
    }

    public void unregisterInstallListener(DownloadSubListener listener) {
        Object notationProxy = getInstallListenerProxy(listener);
        if (null != notationProxy) {
            synchronized (installListeners) {
                installListeners.remove(listener);
            }
            invokeQBDownloadProxy("unregisterQBInstallListener", new Class[]{notationProxy.getClass()}, new Object[]{notationProxy});
        }
    }

    /**
     * Removes the provider's wrapper from the cache and tells the proxy it was dismissed, passing
     * the context along.
     */
    public void dismissCurrentUrlProvider(Context context, CurrentUrlProvider urlProvider) {
        Object notationProxy = getUrlProviderProxy(urlProvider);
        if (null != notationProxy) {
            synchronized (urlProviders) {
                urlProviders.remove(urlProvider);
            }
            invokeQBDownloadProxy("onCurrentUrlProviderDismissed",
                    new Class[]{Context.class, notationProxy.getClass()},
                    new Object[]{context, notationProxy});
        }
    }

    // qb is downloaded
    public synchronized boolean isQBDownloaded() {
        // While MidPageController reports isM66Active, the downloaded check answers false without
        // consulting the proxy.
        if (null != MidPageController.getInstance()
                && MidPageController.getInstance().isM66Active()) {
            return false;
        }
        Object result = invokeQBDownloadProxy("isQBDownloaded", null);
        // A null result from a failed reflective call, or any non-Boolean value, counts as false;
        // only a Boolean true gives true.
        boolean ret = !(result instanceof Boolean) ? false : ((Boolean) result);
        return ret;
    }

    // qb is downloading
    public synchronized boolean isQBDownloading() {
        Object result = invokeQBDownloadProxy("isQBDownloading", null);
        boolean ret = !(result instanceof Boolean) ? false : ((Boolean) result);
        return ret;
    }

    public int getQBDownloadProgress() {
        Object obj = invokeQBDownloadProxy("getQBDownloadProgress", null);
        // Non-Integer results, including null when the proxy is missing, map to 0, so callers also
        // see 0 on failure.
        int ret = !(obj instanceof Integer) ? 0 : ((Integer) obj);
        return ret;
    }

    /**
     * Does not consult the proxy; it always returns -5, the same value the start methods return on
     * failure.
     */
    public int checkDownloadState(Context context) {
        return -5;
    }

    public int startDownload(Context context, String url, String notation, String fileName, DownloadListener2 listener, Bundle extras) {
        Object notationProxy = getDownloadListenerProxy(listener);
        // Without a wrapper for the listener there is nothing to pass to the proxy, so the call
        // fails with -5 before any proxy call.
        if (null == notationProxy) {
            return -5;
        }
        
        // The cached wrapper is first unregistered on the proxy side, which also detaches it if
        // registerDownloadListener had added it earlier; the other start methods repeat this step.
        invokeQBDownloadProxy(
                "unregisterQBDownloadListener",
                new Class[]{notationProxy.getClass()},
                new Object[]{notationProxy});

        Object result = invokeQBDownloadProxy(
                "startDownload",
                new Class[]{Context.class, String.class, String.class, String.class, notationProxy.getClass(), Bundle.class},
                new Object[]{context, url, notation, fileName, notationProxy, extras});

        // Example: the proxy returning Integer 0 gives 0, while a null result from reflection
        // gives -5.
        int ret = (!(result instanceof Integer)) ? (-5) : ((Integer) result);
        return ret;
    }

    public int startDownloadWithUrlProvider(Context context, String url, String notation, String fileName, 
            DownloadListener2 listener, CurrentUrlProvider provider, Bundle extras) {
        Object notationProxy = getDownloadListenerProxy(listener);
        if (null == notationProxy) {
            return -5;
        }
        
        invokeQBDownloadProxy(
                "unregisterQBDownloadListener",
                new Class[]{notationProxy.getClass()},
                new Object[]{notationProxy});

        // The provider wrapper is fetched after the listener wrapper has already been
        // unregistered, so a failure here returns -5 with the listener left unregistered.
        Object providerProxy = getUrlProviderProxy(provider);
        if (null == providerProxy) {
            return -5;
        }

        Object result = invokeQBDownloadProxy(
                "startDownload",
                new Class[]{Context.class, String.class, String.class, String.class, notationProxy.getClass(), providerProxy.getClass(), Bundle.class},
                new Object[]{context, url, notation, fileName, notationProxy, providerProxy, extras});

        int ret = (!(result instanceof Integer)) ? (-5) : ((Integer) result);
        return ret;
    }

    public int startDownloadWithInstallListener(Context context, String url, String notation, String fileName, 
            DownloadListener2 listener, DownloadSubListener installListener, Bundle extras) {
        Object downloadListenerProxy = getDownloadListenerProxy(listener);
        if (null == downloadListenerProxy) {
            return -5;
        }
        
        invokeQBDownloadProxy(
                "unregisterQBDownloadListener",
                new Class[]{downloadListenerProxy.getClass()},
                new Object[]{downloadListenerProxy});

        // Same order as the URL-provider variant: a missing install wrapper returns -5 after the
        // download wrapper has been unregistered.
        Object installListenerProxy = getInstallListenerProxy(installListener);
        if (null == installListenerProxy) {
            return -5;
        }

        Object result = invokeQBDownloadProxy(
                "startDownload",
                new Class[]{Context.class, String.class, String.class, String.class, 
                    downloadListenerProxy.getClass(), installListenerProxy.getClass(), Bundle.class},
                new Object[]{context, url, notation, fileName, downloadListenerProxy, installListenerProxy, extras});

        int ret = (!(result instanceof Integer)) ? (-5) : ((Integer) result);
        return ret;
    }

    public int startDownloadWithIntent(Context context, String url, String notation, String fileName, 
            DownloadListener2 listener, Intent intent, Bundle extras) {
        Object notationProxy = getDownloadListenerProxy(listener);
        if (null == notationProxy) {
            return -5;
        }
        
        invokeQBDownloadProxy(
                "unregisterQBDownloadListener",
                new Class[]{notationProxy.getClass()},
                new Object[]{notationProxy});

        Object result = invokeQBDownloadProxy(
                "startDownload",
                new Class[]{Context.class, String.class, String.class, String.class, notationProxy.getClass(), Intent.class, Bundle.class},
                new Object[]{context, url, notation, fileName, notationProxy, intent, extras});

        int ret = (!(result instanceof Integer)) ? (-5) : ((Integer) result);
        return ret;
    }

    /**
     * Needs no caller listener, so no wrapper is built; the proxy's
     * startDownloadWithDefaultDownloadListener is called directly with the extra info string.
     */
    public int startDownloadWithDefaultListener(Context context, String url, String notation, String fileName, String extraInfo, Bundle extras) {
        Object result = invokeQBDownloadProxy(
                "startDownloadWithDefaultDownloadListener",
                new Class[]{Context.class, String.class, String.class, String.class, String.class, Bundle.class},
                new Object[]{context, url, notation, fileName, extraInfo, extras});

        int ret = (!(result instanceof Integer)) ? (-5) : ((Integer) result);
        return ret;
    }

    public void installDownloadFile(Context context, String notation, String fileName, Bundle extras) {
        invokeQBDownloadProxy("installDownloadFile", new Class[]{Context.class, String.class, String.class, Bundle.class},
                new Object[]{context, notation, fileName, extras});
    }

    /**
     * Passes the install listener's wrapper into installDownloadFile; if no wrapper can be built,
     * nothing is called and the caller gets no signal.
     */
    public void installDownloadFileWithInstallListener(Context context, String notation, String fileName, DownloadSubListener installListener, Bundle extras) {

       Object notationProxy = getInstallListenerProxy(installListener);
       if (null != notationProxy) {
           invokeQBDownloadProxy(
                   "installDownloadFile",
                   new Class[]{Context.class, String.class, String.class, notationProxy.getClass(), Bundle.class}, 
                   new Object[]{context, notation, fileName, notationProxy, extras});
       }
    }

    public void installDownloadFileWithUrlProvider(Context context, String notation, String fileName, CurrentUrlProvider provider, Bundle extras) {
        Object providerProxy =  getUrlProviderProxy(provider);
        if (null != providerProxy) {
            invokeQBDownloadProxy(
                    "installDownloadFile",
                    new Class[]{Context.class, String.class, String.class, providerProxy.getClass(), Bundle.class},
                    new Object[]{context, notation, fileName, providerProxy, extras});
        }
    }

    public void installDownloadFileWithIntent(Context context, String notation, String fileName, Intent intent, Bundle extras) {
        invokeQBDownloadProxy("installDownloadFile", new Class[]{Context.class, String.class, String.class, Intent.class, Bundle.class}, 
                new Object[]{context, notation, fileName, intent, extras});
    }

    public void clearDownloadFile() {
        invokeQBDownloadProxy("clearDownloadFile", null);
    }

    /**
     * Single path for all proxy calls: an empty or null method name returns null at once;
     * otherwise ReflectUtils invokes the named method on the proxy, and the outcome is recorded
     * and logged. Null is returned both when the proxy is absent and when the reflective call
     * yields null.
     */
    private Object invokeQBDownloadProxy(
            String method,
            Class<?>[] argsClass,
            Object... argsObj) {
        Object ret = null;
        if (TextUtils.isEmpty(method)) {
            return ret;
        }

        if (null != qbDownloadProxy) {
            ret = ReflectUtils.invoke(qbDownloadProxy, method, argsClass, argsObj);
            
            // The record labels a null return as failed and anything else as success.
            ErrorRecorder.record(
                    'm', 
                    2000, 
                    "invokeQBDownloadProxy called, invoke: %s, result:%s", 
                    new Object[]{method, null == ret ? "failed" : "success"}
                    );
            Log.d("QBDownloadManager", "invokeQBDownloadProxy called, invoke " + method);
        } else {
            ErrorRecorder.record(
                    'm', 
                    2000, 
                    "invokeQBDownloadProxy called, but mQBDownloadProxyInstance is still null, methodName = %s ", 
                    new Object[]{method}
                    );
            Log.d("QBDownloadManager", "invokeQBDownloadProxy called, but mQBDownloadProxyInstance is still null, methodName = " + method);
        }

        return ret;
    }

}
