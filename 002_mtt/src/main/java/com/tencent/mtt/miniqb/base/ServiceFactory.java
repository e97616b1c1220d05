/*
 * Holds one globally registered provider and forwards creation requests to it by numeric type.
 */
package com.tencent.mtt.miniqb.base;

import com.tencent.mtt.miniqb.basemodule.log.Logger;

/**
 * Service工厂,提供创建各种不同Service的函数
 */
public class ServiceFactory {
	private static InstanceProvider provider = null;

	public static void setProvider(InstanceProvider provider) {
		// A null argument is ignored, so once registered the provider can be replaced but never
		// cleared.
		if (null != provider){
			ServiceFactory.provider = provider;
		}
	}

	public static Object createInstance(int type) {
		if (null == provider) {
			// Logs a Throwable instead of throwing it, so callers get null; MiniQBService retries
			// on its next call.
			Logger.log("TbsEngineFactory", new Throwable("provider NOT SET yet!!!"+"fail to create instance!!!!!!"));
			return null;
		}
		return provider.provide(type);
	}

	/**
	 * SmttService的类型
	 */
	public static final int TYPE_SMTT_SERVICE = 0;
}
