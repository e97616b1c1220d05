/*
 * Singleton that sets up cookie syncing. getInstance2 creates the platform CookieSyncManager and,
 * on first use, builds the helper, whose constructor asks the wrapper to create the core's own
 * sync manager with the application context. getInstance3 only returns an existing helper, so
 * getInstance2 must run first; sync2 forwards a sync request to the wrapper.
 */
package com.tencent.mtt.miniqb.base;

import android.content.Context;
import android.webkit.CookieSyncManager;

public class CookieSyncHelper {

	/**
	 * CookieSyncManager的单例
	 */
	private static CookieSyncManager syncManager;
	private static CookieSyncHelper instance;

	/**
	 * 创建同步管理单例
	 */
	public synchronized static CookieSyncHelper getInstance2(Context context) {
		// This sits outside the null check, so it runs on every getInstance2 call, not only the
		// first.
		syncManager = android.webkit.CookieSyncManager
				.createInstance(context);
		if (instance == null) {
			instance = new CookieSyncHelper(context.getApplicationContext());
		}
		return instance;
	}

	/**
	 * 获取已创建的同步管理单例
	 */
	public synchronized static CookieSyncHelper getInstance3() {
		if (instance == null) {
			throw new IllegalStateException(
					"CookieSyncManager::createInstance() needs to be called "
							+ "before CookieSyncManager::getInstance()");
		}
		return instance;
	}

	private CookieSyncHelper(Context context) {
		MidPageController.getInstance().getWebViewWrapper()
				.CookieSyncManager(context);
	}

	/**
	 * 立即同步
	 */
	public void sync2() {
		MidPageController.getInstance().getWebViewWrapper().sync();
	}

}
