/*
 * Reflection bridge between the host app and web core classes loaded through a DexClassLoader. The
 * constructor fills in default class and method names, then checkProxyClassNames probes the loader
 * and swaps in alternative names for each alternative class that actually loads, setting m57Blink
 * when any does. Most public methods check the loader and then call a static or instance method by
 * name through invokeStaticMethod or invokeMethod, which log and record failures and return null
 * instead of throwing. Callers turn null or wrongly typed results into fallbacks such as -1,
 * false, true or an empty value.
 */
package com.tencent.mtt.miniqb.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;

import com.tencent.mtt.miniqb.log.ErrorRecorder;
import com.tencent.mtt.miniqb.basemodule.log.Logger;
import com.tencent.smtt.export.external.extension.interfaces.IX5WebSettingsExtension;
import com.tencent.smtt.export.external.extension.interfaces.IX5WebViewClientExtension;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.IX5WebViewBase;
import com.tencent.smtt.export.external.interfaces.IX5WebViewClient;

import dalvik.system.DexClassLoader;

import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MidPageWebViewWrapper {
	/**
	 * Static, so the most recently constructed wrapper sets the loader for every instance; null
	 * means no core is available and most methods return their fallback without any reflection.
	 */
	private static DexClassLoader classLoader = null;
	private String webCoreProxyClassName;
	private String miniQbProxyClassName;
	/**
	 * The final names are alternatives that checkProxyClassNames may copy into the matching
	 * non-final fields.
	 */
	private final String tbsShellMiniQbProxyClassName;

	private String x5WebViewAdapterClassName;
	private final String coreX5WebViewAdapterClassName;
	private String webSettingsExtensionClassName;
	private String tbsStatManagerClassName;

	private String smttServiceFactoryClassName;
	private final String miniQbServiceFactoryClassName;
	private String serviceMethodName;
	private final String miniQbServiceMethodName;
	private String clipboardAdapterClassName;
	private final String coreClipboardAdapterClassName;

	private String qbDownloadProxyClassName;
	private String webViewListClassName;
	private String smttServiceProxyClassName;

	/**
	 * Becomes true as soon as any one alternative class is found in the loader.
	 */
	private boolean m57Blink = false;

	public MidPageWebViewWrapper(DexClassLoader loader) {
		// Default names; checkProxyClassNames may later replace some of them with the final
		// alternatives.
		webCoreProxyClassName = "com.tencent.tbs.tbsshell.WebCoreProxy";
		miniQbProxyClassName = "com.tencent.tbs.miniqb.TbsMiniQBProxy";
		tbsShellMiniQbProxyClassName = "com.tencent.tbs.tbsshell.partner.miniqb.TbsMiniQBProxy";

		x5WebViewAdapterClassName = "com.tencent.smtt.webkit.adapter.X5WebViewAdapter";
		coreX5WebViewAdapterClassName = "com.tencent.tbs.core.webkit.adapter.X5WebViewAdapter";
		webSettingsExtensionClassName = "com.tencent.smtt.webkit.WebSettingsExtension";
		tbsStatManagerClassName = "com.tencent.tbs.common.stat.TBSStatManager";

		smttServiceFactoryClassName = "com.tencent.tbs.x5core.SmttServiceFactory";
		miniQbServiceFactoryClassName = "com.tencent.tbs.tbsshell.partner.miniqb.TbsMiniQBServiceFactory";
		serviceMethodName = "getSmttService";
		miniQbServiceMethodName = "getTbsMiniQBService";

		clipboardAdapterClassName = "com.tencent.smtt.webkit.adapter.ClipboardMangerAdapter";
		coreClipboardAdapterClassName = "com.tencent.tbs.core.partner.clipboard.ClipboardMangerAdapter";

		qbDownloadProxyClassName = "com.tencent.tbs.common.download.qb.QBDownloadProxy";

		webViewListClassName = "com.tencent.smtt.webkit.WebViewList";

		smttServiceProxyClassName = "com.tencent.smtt.webkit.service.SmttServiceProxy";

		// Must be stored before the probe, because checkProxyClassNames and loadClassOrNull read
		// this static field.
		classLoader = loader;

		checkProxyClassNames();
	}

	/**
	 * The four probes are independent: if, for example, only the alternative clipboard adapter
	 * loads, only clipboardAdapterClassName changes and the other names keep their defaults, yet
	 * m57Blink still becomes true.
	 */
	private void checkProxyClassNames() {
		if (classLoader == null) {
			return;
		}
		// 内核中的类名可能不同，这里检查实际存在的类，选择对应的类名

		if (null != loadClassOrNull(tbsShellMiniQbProxyClassName)) {
			m57Blink = true;
			miniQbProxyClassName = tbsShellMiniQbProxyClassName;
			Logger.log("MidPageWebViewWrapper",
					"checkClassNamesForBlink57: use "
							+ tbsShellMiniQbProxyClassName);
		}

		if (null != loadClassOrNull(coreX5WebViewAdapterClassName)) {
			m57Blink = true;
			x5WebViewAdapterClassName = coreX5WebViewAdapterClassName;
			Logger.log("MidPageWebViewWrapper",
					"checkClassNamesForBlink57: use "
							+ coreX5WebViewAdapterClassName);
		}

		if (null != loadClassOrNull(coreClipboardAdapterClassName)) {
			m57Blink = true;
			clipboardAdapterClassName = coreClipboardAdapterClassName;
			Logger.log("MidPageWebViewWrapper",
					"checkClassNamesForBlink57: use "
							+ coreClipboardAdapterClassName);
		}
		// Both the factory class and its static method name are swapped, because createSmttService
		// always uses the two as a pair.
		if (null != loadClassOrNull(miniQbServiceFactoryClassName)) {
			m57Blink = true;
			smttServiceFactoryClassName = miniQbServiceFactoryClassName;
			serviceMethodName = miniQbServiceMethodName;
			Logger.log("MidPageWebViewWrapper",
					"checkClassNamesForBlink57: use "
							+ miniQbServiceFactoryClassName);
		}
	}

	public boolean isM57Blink() {
		return m57Blink;
	}

	/**
	 * Any Throwable from loading, including a missing class or a linkage error, yields null, which
	 * the probes treat as absent.
	 */
	private Class<?> loadClassOrNull(String name) {
		Class<?> clazz = null;
		try {
			clazz = classLoader.loadClass(name);
		} catch (Throwable ignored) {
		}

		return clazz;
	}

	/**
	 * @return 加载TBS内核类所用的DexClassLoader
	 */
	public DexClassLoader getDexLoader() {
		return classLoader;
	}

	/**
	 * TBS创建IX5WebViewBase对象
	 */
	public IX5WebViewBase creatWebView(Context context) {
		if (classLoader == null) {
			return null;
		}
		Class[] parameterTypes = { Context.class };
		Object x5Webview = invokeStaticMethod(webCoreProxyClassName,
				"createSDKWebview", parameterTypes, context);
		// instanceof is false for null too, so a failed reflective call and an object of an
		// unexpected type both end as null.
		if (x5Webview == null || !(x5Webview instanceof IX5WebViewBase)) {
			return null;
		} else {
			return (IX5WebViewBase) x5Webview;
		}
	}

	/**
	 * TBS创建IX5WebChromeClient对象
	 */
	public IX5WebChromeClient createWebChromeClient() {
		if (classLoader == null) {
			return null;
		}

		// An empty array selects the no-argument method; getMethod treats a null array the same
		// way, which later calls rely on.
		Class[] parameterTypes = {};
		Object returnValue = invokeStaticMethod(webCoreProxyClassName,
				"createDefaultX5WebChromeClient", parameterTypes);
		if (returnValue == null || !(returnValue instanceof IX5WebChromeClient))
			return null;
		else
			return (IX5WebChromeClient) returnValue;
	}

	/**
	 * TBS创建IX5WebViewClient对象
	 */
	public IX5WebViewClient createWebViewClient() {
		if (classLoader == null) {
			return null;
		}

		Class[] parameterTypes = {};
		Object returnValue = invokeStaticMethod(webCoreProxyClassName,
				"createDefaultX5WebViewClient", parameterTypes);
		if (returnValue == null || !(returnValue instanceof IX5WebViewClient))
			return null;
		else
			return (IX5WebViewClient) returnValue;
	}

	public IX5WebViewClientExtension createWebViewClientExtension() {
		if (classLoader == null) {
			return null;
		}

		Class[] parameterTypes = {};
		Object returnValue = invokeStaticMethod(webCoreProxyClassName,
				"createDefaultX5WebChromeClientExtension", parameterTypes);
		if (returnValue == null
				|| !(returnValue instanceof IX5WebViewClientExtension)) {
			return null;
		} else {
			return (IX5WebViewClientExtension) returnValue;
		}
	}

	/**
	 * 设置tbs的全局代理状态
	 */
	public void setTBSProxyState(int state) {
		if (classLoader == null) {
			return;
		}
		try {
			// Fetches the proxy singleton through its static getInstance, then calls setQProxyType
			// on that instance.
			Object obj = invokeStaticMethod(smttServiceProxyClassName,
					"getInstance", null);
			if (obj != null) {
				Class[] parameterTypes = { int.class };
				invokeMethod(obj, smttServiceProxyClassName, "setQProxyType",
						parameterTypes, state);
			}
		} catch (Throwable t) {
			t.printStackTrace();
		}
	}

	public int getTBSProxyState() {
		if (classLoader == null) {
			return -1;
		}
		try {
			Object obj = invokeStaticMethod(smttServiceProxyClassName,
					"getInstance", null);
			if (obj != null) {
				Object objValue = invokeMethod(obj, smttServiceProxyClassName,
						"getQProxyType", null);
				// A missing loader, a failed call and a non-Integer result all give -1.
				if (objValue instanceof Integer) {
					return (Integer) objValue;
				}
			}
		} catch (Throwable t) {
			t.printStackTrace();
		}
		return -1;
	}

	/**
	 * 设置来源id
	 */
	public void setMiniQBSourcePosID(IX5WebViewBase view, int srcId) {
		if (classLoader == null || view == null) {
			return;
		}

		Class[] parameterTypes = { int.class };
		// The method is resolved on the adapter class but invoked on the given view, so the view
		// must be an instance of that class for invoke to succeed; otherwise the failure is only
		// logged.
		invokeMethod(view, x5WebViewAdapterClassName, "setMiniQBSourcePosID",
				parameterTypes, srcId);
	}

	/**
	 * 获取当前页面的索引
	 */
	public int getCurrentHistoryItemIndex(IX5WebViewBase view) {
		if (classLoader == null || view == null) {
			return -1;
		}

		Class[] parameterTypes = {};
		Object ret = invokeMethod(view, x5WebViewAdapterClassName,
				"getCurrentHistoryItemIndex", parameterTypes);
		// A failed call or a non-Integer result gives -1, the same value as the missing-loader
		// case.
		if (ret == null || !(ret instanceof Integer)) {
			return -1;
		} else {
			return (Integer) ret;
		}
	}

	/**
	 * 设置剪贴板的文字
	 */
	public void setText(Context context, String text) {
		if (classLoader == null) {
			return;
		}
		Class[] parameterTypes = { Context.class, String.class };
		invokeStaticMethod(clipboardAdapterClassName, "setText",
				parameterTypes, context, text);
	}

	/**
	 * 获取剪切板的文字
	 */
	public String getText(Context context) {
		String ret = "";
		if (classLoader == null) {
			return ret;
		}
		Class[] parameterTypes = { Context.class };
		// The result is cast straight to String, so a failed call yields null here rather than the
		// initial empty string; ClipboardHelper.hasText accepts either.
		ret = (String) invokeStaticMethod(clipboardAdapterClassName, "getText",
				parameterTypes, context);
		return ret;
	}

	/**
	 * 将TBS内核剪切板的内容同步到系统剪切板
	 */
	public void setTextToSysClipBoard(Context context) {
		if (classLoader == null) {
			return;
		}
		Class[] parameterTypes = { Context.class };
		invokeStaticMethod(clipboardAdapterClassName, "setTextToSysClipBoard",
				parameterTypes, context);
	}

	/**
	 * 将系统剪切板的内容同步到TBS内核剪切板
	 */
	public void getTextFromSysClipBoard(Context context) {
		if (classLoader == null) {
			return;
		}
		Class[] parameterTypes = { Context.class };
		String content = (String) invokeStaticMethod(clipboardAdapterClassName,
				"getTextFromSysClipBoard", parameterTypes, context);
	}

	/**
	 * 获取来源id
	 */
	public int getMiniQBSourcePosID(IX5WebViewBase view) {
		if (classLoader == null || view == null) {
			return -1;
		}
		Class[] parameterTypes = {};
		Object ret = invokeMethod(view, x5WebViewAdapterClassName,
				"getMiniQBSourcePosID", parameterTypes);
		if (ret == null || !(ret instanceof Integer)) {
			return -1;
		} else {
			return (Integer) ret;
		}
	}

	/**
	 * 获取TBS内核缓存的资源
	 */
	public InputStream getCacheFile(IX5WebViewBase view, String url) {
		if (classLoader == null || view == null) {
			return null;
		}

		Class[] parameterTypes = { String.class };
		// The method is resolved on the proxy class and called with the view as receiver; a failed
		// invoke becomes a null stream.
		InputStream ret = (InputStream) invokeMethod(view,
				webCoreProxyClassName, "getInputStream", parameterTypes, url);
		return ret;
	}

	/**
	 * 获取iX5WebSettingsExtension对象
	 */
	public IX5WebSettingsExtension getSettingsExtension(IX5WebViewBase view) {
		// Needs no loader, since it only uses the view's own extension interface.
		if (null != view
				&& null != view.getX5WebViewExtension()) {
			return view.getX5WebViewExtension()
					.getSettingsExtension();
		}
		return null;
	}

	/**
	 * 获取TBS内核的白天黑夜模式
	 */
	public boolean getDayOrNight(IX5WebViewBase view) {
		IX5WebSettingsExtension ext = getSettingsExtension(view);
		// getSettingsExtension already returns null for a null view, so the ext check covers that
		// case; true is the fallback for each missing input or failed call.
		if (ext == null || classLoader == null || view == null) {
			return true;
		}

		Class[] parameterTypes = {};
		// Resolved on the extension implementation class and invoked on the extension object taken
		// from the view.
		Object ret = invokeMethod(ext, webSettingsExtensionClassName,
				"getDayOrNight", parameterTypes);
		if (ret == null || !(ret instanceof Boolean)) {
			return true;
		} else {
			return (Boolean) ret;
		}
	}

	public void setX5MiniqbInfo(IX5WebViewBase view, String info) {
		// Logged before any check, so the info appears in the log even when nothing is applied.
		Logger.log("setX5MiniqbInfo", "setX5MiniqbInfo: " + info);
		IX5WebSettingsExtension ext = getSettingsExtension(view);
		if (ext == null || classLoader == null || view == null) {
			return;
		}

		Class[] parameterTypes = { String.class };
		invokeMethod(ext, webSettingsExtensionClassName, "setMiniQBInfo",
				parameterTypes, info);
	}

	public void setHostUseSpydyProxy(IX5WebViewBase view, boolean use) {
		Logger.log("setHostUseSpydyProxy", "setHostUseSpydyProxy: " + use);
		IX5WebSettingsExtension ext = getSettingsExtension(view);
		if (ext == null || classLoader == null || view == null) {
			return;
		}

		Class[] parameterTypes = { boolean.class };
		invokeMethod(ext, webSettingsExtensionClassName, "setUseQProxy",
				parameterTypes, use);
	}
	public boolean isMiniQb(IX5WebViewBase view) {
		boolean ret = false;
		if (classLoader == null || view == null) {
			return ret;
		}
		Class[] parameterTypes = {};
		Object obj = invokeMethod(view, x5WebViewAdapterClassName, "isMiniQB",
				parameterTypes);
		// false covers a missing loader or view, a failed call and a non-Boolean result.
		if (obj != null && obj instanceof Boolean) {
			return (Boolean) obj;
		}
		return ret;

	}

	public void setIsMiniQB(IX5WebViewBase mView) {
		if (classLoader == null || mView == null) {
			return;
		}
		Class[] parameterTypes = { boolean.class };
		// Always passes true, so this method can only set the flag, never clear it.
		invokeMethod(mView, x5WebViewAdapterClassName,
				"setIsMiniQB", parameterTypes, true);

	}

	/**
	 * 获取所有的WebViews
	 */
	public List<WeakReference<IX5WebViewBase>> getAllWebViewIgnoreMiniQB() {
		// A new empty list is the fallback, so callers get a non-null list when there is no loader
		// or the call fails.
		List<WeakReference<IX5WebViewBase>> list = new ArrayList<WeakReference<IX5WebViewBase>>();
		if (classLoader == null) {
			return list;
		}

		Object obj = invokeStaticMethod(webViewListClassName,
				"getAllWebViewIgnoreMiniQB", new Class<?>[] {});
		if (null != obj) {
			// Unchecked cast: the element types of the returned list are not verified here.
			return (List<WeakReference<IX5WebViewBase>>) obj;
		}
		return list;
	}

	public WeakReference<IX5WebViewBase> getCurrentMainWebview() {
		try {
			if (classLoader == null) {
				return null;
			}
			Object res = invokeStaticMethod(webViewListClassName,
					"getCurrentMainWebviewJustForQQandWechat",
					new Class<?>[] {});
			// The core returns a bare web view; it is wrapped in a new WeakReference so the caller
			// holds it only weakly.
			IX5WebViewBase webview = (IX5WebViewBase) res;
			if (res != null)
				return new WeakReference<IX5WebViewBase>(webview);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		return null;
	}

	public void notifyTbsMiniQbStatus(
			WeakReference<IX5WebViewBase> weakReference, String type,
			String biz_name) {
		try {
			// Returns early when the weak reference has already been cleared.
			if (classLoader == null || weakReference == null
					|| weakReference.get() == null) {
				return;
			}
			Class[] parameterTypes = { String.class, String.class };
			invokeMethod(weakReference.get(), x5WebViewAdapterClassName,
					"notifyMiniQbStatus", parameterTypes, type, biz_name);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * Called from the CookieSyncHelper constructor; asks the core to create its own sync manager
	 * through a static factory.
	 */
	public void CookieSyncManager(Context context) {
		if (classLoader == null) {
			return;
		}
		Class[] parameterTypes = { Context.class };
		invokeStaticMethod(webCoreProxyClassName,
				"cookieSyncManager_createInstance", parameterTypes, context);
	}

	/**
	 * Reached from CookieSyncHelper.sync2.
	 */
	public void sync() {
		if (classLoader == null) {
			return;
		}
		Class[] parameterTypes = {};
		invokeStaticMethod(webCoreProxyClassName, "cookieSyncManager_Sync",
				parameterTypes);

	}

	public void stopSync() {
		if (classLoader == null) {
			return;
		}
		Class[] parameterTypes = {};
		invokeStaticMethod(webCoreProxyClassName,
				"cookieSyncManager_stopSync", parameterTypes);

	}

	public void startSync() {
		if (classLoader == null) {
			return;
		}
		Class[] parameterTypes = {};
		invokeStaticMethod(webCoreProxyClassName,
				"cookieSyncManager_startSync", parameterTypes);

	}

	/**
	 * Loads the class by name on each call and looks up a public method, inherited ones included,
	 * with exactly these parameter types; primitive types such as int.class accept boxed
	 * arguments. Any Throwable, including one thrown by the target itself, is recorded, logged and
	 * turned into null, so null stands both for failure and for a genuine null return.
	 */
	@SuppressLint("NewApi")
	public Object invokeStaticMethod(String className, String methodName,
			Class<?>[] params, Object... args) {
		try {
			Class<?> clazz = classLoader.loadClass(className);
			Method method = clazz.getMethod(methodName, params);
			// getMethod only yields public methods, but the flag still matters when the declaring
			// class itself is not public, where invoke would otherwise be refused.
			method.setAccessible(true);
			// The null receiver makes this a static call.
			return method.invoke(null, args);
		} catch (Throwable t) {
			String msg = getClass().getSimpleName() + "'" + className
					+ "' invoke method '" + methodName + "' failed" + t;
			ErrorRecorder.record(msg);
			Log.e(getClass().getSimpleName(), "'" + className
					+ "' invoke static method '" + methodName + "' failed", t);
			return null;
		}
	}

	/**
	 * 通知TBS MiniQb启动了
	 */
	public void miniQBStart() {
		if (classLoader == null) {
			return;
		}
		Class[] parameterTypes = {};
		invokeStaticMethod(miniQbProxyClassName, "miniQBStarted",
				parameterTypes);
	}

	/**
	 * 获取TbsStatManager实例
	 */
	public Object createTbsStatManager() {
		if (classLoader == null) {
			return null;
		}
		// The null parameter array selects the no-argument getInstance.
		return invokeStaticMethod(tbsStatManagerClassName, "getInstance", null);
	}

	/**
	 * TBS下载管理类
	 */
	public Object createQBDownloadProxy() {
		if (classLoader == null) {
			return null;
		}
		return invokeStaticMethod(qbDownloadProxyClassName, "getInstance", null);
	}

	/**
	 * 获取key为url的cookie
	 */
	public String getCookie(String url) {
		if (classLoader == null) {
			return null;
		}
		Object obj = invokeStaticMethod(webCoreProxyClassName, "getCookie",
				new Class<?>[] { String.class }, url);

		return obj == null ? null : (String) obj;
	}

	/**
	 * 向TBS内核添加cookie数据
	 */
	public void setCookie(String url, Map<String, List<String>> map) {
		if (classLoader == null) {
			return;
		}
		// Parameter types must match the core method's declared types exactly, so the map is
		// looked up as Map, not as its runtime class.
		invokeStaticMethod(webCoreProxyClassName, "setCookie", new Class<?>[] {
				String.class, Map.class }, url, map);
	}

	/**
	 * 获取TBS内核IServiceFactory对象
	 */
	public Object createSmttService(byte serviceType) {
		if (classLoader == null) {
			return null;
		}
		Class[] parameterTypes = { byte.class };
		// Uses the class and method names chosen by checkProxyClassNames, for example
		// getTbsMiniQBService on the alternative factory when that class loads; serviceType is
		// boxed into a Byte for the call.
		Object transFactory = invokeStaticMethod(smttServiceFactoryClassName,
				serviceMethodName, parameterTypes, serviceType);
		return transFactory;
	}

	/**
	 * 根据webview内的内容生成图片
	 */
	public void snapshotVisibleWithBitmap(IX5WebViewBase view,
			Bitmap targetBitmap, boolean autoRecycleSrc,
			boolean autoRecycleDest, final boolean randomDiskCache,
			final float diskCacheWidth, final float diskCacheRatio,
			final Runnable onSnapshotCallback) {
		try {
			if (classLoader == null || view == null) {
				return;
			}
			Class[] parameterTypes = { Bitmap.class, boolean.class,
					boolean.class, boolean.class, float.class, float.class,
					Runnable.class };

			// Seven parameter types match the seven arguments in order; the bitmap, flags, sizes
			// and callback are passed through unchanged.
			invokeMethod(view, x5WebViewAdapterClassName,
					"snapshotVisibleWithBitmap", parameterTypes, targetBitmap,
					autoRecycleSrc, autoRecycleDest, randomDiskCache,
					diskCacheWidth, diskCacheRatio, onSnapshotCallback);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * Same lookup as invokeStaticMethod but called on receiver, which must be an instance of
	 * className for invoke to succeed. Success and failure are both written to Logger; on failure
	 * obj is still null, so both returns give the same value.
	 */
	@SuppressLint("NewApi")
	private Object invokeMethod(Object receiver, String className,
			String methodName, Class<?>[] params, Object... args) {
		Object obj = null;
		try {
			Class<?> clazz = classLoader.loadClass(className);
			Method method = clazz.getMethod(methodName, params);
			method.setAccessible(true);
			obj = method.invoke(receiver, args);
			Logger.log("MidPageWebViewWrapper", "invokeMethod: " + methodName
					+ " succ");
		} catch (Throwable t) {
			Logger.log("MidPageWebViewWrapper", "invokeMethod: " + methodName
					+ " fail");
			String msg = getClass().getSimpleName() + "'" + className
					+ "' invoke method '" + methodName + "' failed" + t;
			ErrorRecorder.record(msg);
			Log.e(getClass().getSimpleName(), "'" + className
					+ "' invoke method '" + methodName + "' failed", t);
			return obj;
		}

		return obj;
	}

	/**
	 * @return com.tencent.smtt.net.QProxyStatusReporter
	 */
	public Object createQProxyStatusReporter(IX5WebViewBase webView) {
		if (classLoader == null) {
			return null;
		}
		Object reportObject = null;
		try {
			// Builds the reporter through its one-argument constructor that takes the core's
			// WebView class; if the view is not such an instance, newInstance throws
			// IllegalArgumentException, which is printed, and null is returned.
			reportObject = classLoader
					.loadClass("com.tencent.smtt.net.QProxyStatusReporter")
					.getConstructor(
							classLoader
									.loadClass("com.tencent.smtt.webkit.WebView"))
					.newInstance(webView);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}

		return reportObject;
	}

	public boolean isM66() {
		if (classLoader == null) {
			return false;
		}
		// The version code arrives as a String and is parsed: "44611" gives true and "44610" gives
		// false, while a failed call, a null result or a non-numeric string gives false.
		Object ret = invokeStaticMethod("com.tencent.tbs.tbsshell.TBSShell",
				"getTbsCoreVersionCode", new Class<?>[] {});
		if (ret != null) {
			String str = (String) ret;
			try {
				if (Integer.parseInt(str) >= 44611)
					return true;

			} catch (Exception e) {
				return false;
			}
		}

		return false;
	}
	public void startForegroundService(Context context, Intent intent) {
		if (classLoader == null) {
			return;
		}
		// Resolved at run time on android.content.Context, which is loaded through classLoader,
		// hence the early return without one; where the platform lacks this method, getMethod
		// fails and the failure is only logged.
		invokeMethod(context, "android.content.Context",
				"startForegroundService", new Class<?>[] { Intent.class },
				intent);
	}
}
