/*
 * Gives the rest of the code typed access to a service object reached only by reflection. A single
 * lazily built instance asks ServiceFactory for the service, hands it the application context and
 * keeps it in a volatile field. Every public method goes through invokeSmttService, which first
 * retries creation, then calls the named method with explicit parameter types, returning null when
 * no service exists. The wrappers turn a null or wrongly typed result into a default such as an
 * empty string, the caller's default, false, an empty list or null, and the void ones swallow any
 * Throwable.
 */
package com.tencent.mtt.miniqb.base;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.tbscommonbasemodule.tencent.common.utils.ReflectUtils;
import com.tencent.mtt.miniqb.basemodule.log.Logger;
import com.tencent.mtt.miniqb.basemodule.guid.AppContext;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * QB功能及数据TBS统一接口层封装,通过反射调用SmttService
 */
public class MiniQBService {

	private static MiniQBService instance = null;
	/**
	 * Zero-length array used only as the monitor for creating the service.
	 */
	private byte[] lock = new byte[0];
	/**
	 * Volatile so that the unlocked check in initService sees a service published by another
	 * thread.
	 */
	private volatile Object smttService = null;

	/**
	 * Synchronized so two threads cannot each build an instance; construction already attempts to
	 * create the service.
	 */
	public static synchronized MiniQBService getInstance(){
		if(instance == null){
			instance = new MiniQBService();
		}
		return instance;
	}
	
	private MiniQBService(){
		initService();
	}
	
	/**
	 * 初始化SmttServiceWrapper
	 */
	private void initService(){
		// Double-checked: the unlocked test skips the lock once the service exists, and the locked
		// test keeps two threads from creating it twice. While the factory yields null the field
		// stays null, so each later call tries again.
		if(smttService == null){
			synchronized (lock) {
				if(smttService == null){
					Object service = ServiceFactory.createInstance(ServiceFactory.TYPE_SMTT_SERVICE);
					if(service != null){
						// The context is set before the service is stored in the field, so no
						// caller reaches a service that lacks it.
						ReflectUtils.invokeMethod(service, "setContext", new Class[]{Context.class}, AppContext.getContext());
						Logger.log("MiniQBSmttService", "wrapper.createSmttService() context= "+AppContext.getContext());
					}
					smttService = service;
					Logger.log("MiniQBSmttService", "wrapper.createSmttService() returned " + smttService);
				}
			}
		}
	}

	/**
	 * 获取TBS的preference
	 */
	public String getPreference(String key){
		// An empty or null key skips the reflective call and yields "", the same value returned
		// when the service is absent or returns a non-String.
		if (TextUtils.isEmpty(key)) {
			return "";
        }
		Logger.log("MiniQBSmttService", "getPreference called, key = " + key);
		String result = "";
		Object value = this.invokeSmttService("getPreference", new Class[]{String.class}, key);
		if(value instanceof String){
			Logger.log("MiniQBSmttService", "getPreference returned string =" + (String) value);
        	return (String) value;
		}
		return result;
	}
	
	/**
	 * 获取TBS的preference，int型
	 */
	public int getPreferenceInt(String key, int defValue){
		if (TextUtils.isEmpty(key)) {
            return defValue;
        }
		Logger.log("MiniQBSmttService", "getPreferenceInt called, key = " + key);
		// defValue is both passed to the service and returned for an empty key, an absent service
		// or a non-Integer result.
		Object value = this.invokeSmttService("getPreferenceInt", new Class[]{String.class, int.class}, key, defValue);
		if(value instanceof Integer){
			Logger.log("MiniQBSmttService", "getPreferenceInt returned int =" + (Integer)value);
        	return (Integer)value;
		}
		return defValue;
	}
	
	/**
	 * 获取核心的服务器IP、域名等信息
	 */
	public ArrayList<String> getDomainList(int protocol){
		ArrayList<String> list = new ArrayList<String>();
		// The result is copied into a new list, so callers never hold the service's own list; a
		// non-list result leaves it empty, and null is never returned.
		Object value = this.invokeSmttService("getDomainList", new Class[]{int.class}, protocol);
		if(value instanceof ArrayList){
			try {
				list.addAll((ArrayList<String>)value);
			} catch (Throwable e) {
				Logger.log("MiniQBSmttService", "error occured in getDomainList, " + e.getMessage());
			}
			Logger.log("MiniQBSmttService", "getDomainList returned list =" + list.toString() +", size ="+list.size());
        	return list;
		}
		return list;
	}

    /**
     * 发送数据请求
     * 核心提供的Wup请求
     * @return 调用未抛出异常时为true
     */
    public boolean sendWUPRequest(Object topic, Object url, byte[] data, Bundle callback){
        // Only a thrown Throwable makes this false, and the reflective return value is ignored.
        // With no service, invokeSmttService returns null without throwing, so the result is then
        // true.
        boolean isSuccess = true;
        try{
                this.invokeSmttService("sendWUPRequest", new Class[]{Object.class, Object.class, byte[].class, Bundle.class}, topic, url, data, callback);
        }catch (Throwable e){
            isSuccess = false;
            e.printStackTrace();
        }
        return isSuccess;
    }

    /**
     * guid
     * 获取guid，byte格式
     */
	public byte[] getByteGuid(){
		Logger.log("MiniQBSmttService", "getByteGuid called");
		// Returns the service's array as is, or null when the service is absent or returns another
		// type.
		Object value = this.invokeSmttService("getByteGuid", new Class[]{}, new Object[]{});
		if(value instanceof byte[]){
			Logger.log("MiniQBSmttService", "getByteGuid returned byte[] =" + (byte[])value);
			return (byte[])value;
		}
		return null;
	}

    /**
     * 核心触发执行多个请求
     */
	public void doMultiWupRequest(){
        try {
            this.invokeSmttService("doMultiWupRequest", new Class[]{}, new Object[]{});
            Logger.log("MiniQBSmttService", "doMultiWuprequest complete");
        } catch (Throwable e) {
            e.printStackTrace();
            Logger.log("MiniQBSmttService", "doMultiWuprequest error: " + e.getMessage());
        }
    }

    /**
     * QUA2
     * 获取QUA2参数的值
     */
    public String getQUA2(){
        Logger.log("MiniQBSmttService", "getQUA2 called");
        Object value = this.invokeSmttService("getQUA2", new Class[]{}, new Object[]{});
        if(value instanceof String){
            Logger.log("MiniQBSmttService", "getQUA2 returned String =" + (String)value);
            return (String)value;
        }
        return "";
    }

    /**
     * 判断是否核心的Debug包
     */
    public boolean isDebugMiniQBEnv(){
        Logger.log("MiniQBSmttService", "isDebugMiniQBEnv called");
        Object value = this.invokeSmttService("isDebugMiniQBEnv", new Class[]{}, new Object[]{});
        if(value instanceof Boolean){
            Logger.log("MiniQBSmttService", "getQUA2 returned boolean =" + (Boolean)value);
            return (Boolean)value;
        }
        return false;
    }

    /**
     * socket
     * 获取长链的服务器IP、域名等信息
     * @return 未取到时为null
     */
    public ArrayList<String> getSocketServerList() {
        Logger.log("MiniQBSmttService", "getSocketServerList called");
        Object value = this.invokeSmttService("getSocketServerList", new Class[]{}, new Object[]{});
        // Unlike getDomainList, the service's own list is returned without copying, and null
        // rather than an empty list signals no data.
        if(value instanceof ArrayList){
            Logger.log("MiniQBSmttService", "getSocketServerList returned String =" + (ArrayList)value);
            return (ArrayList<String>)value;
        }
        return null;
    }
	
	/**
	 * beacon
	 * 用beacon来进行用户上报数据
	 */
	public void statWithBeacon(final String event, final boolean bAdd, final long durationTime, final long eventTime, final HashMap<String, String> extendParam, final boolean isCumulative){
		Logger.log("MiniQBSmttService", "statWithBeacon called");
		try {
			// Failures are logged and swallowed, so reporting never passes an exception on to the
			// caller.
			this.invokeSmttService("statWithBeacon", new Class[]{String.class, boolean.class, long.class, long.class, HashMap.class, boolean.class},
					event, bAdd, durationTime, eventTime, extendParam, isCumulative);
			Logger.log("MiniQBSmttService", "statWithBeacon complete");
		} catch (Throwable e) {
			e.printStackTrace();
			Logger.log("MiniQBSmttService", "statWithBeacon error: " + e.getMessage());
		}
	}
	
	/**
	 * 打点
	 */
	public void userBehaviorStatistics(final String event, final int scene, final boolean isMainScene){
		Logger.log("MiniQBSmttService", "userBehaviorStatistics called");
		try {
			this.invokeSmttService("userBehaviorStatistics", new Class[]{String.class, int.class, boolean.class},
					event, scene, isMainScene);
			Logger.log("MiniQBSmttService", "userBehaviorStatistics complete");
		} catch (Throwable e) {
			e.printStackTrace();
			Logger.log("MiniQBSmttService", "userBehaviorStatistics error: " + e.getMessage());
		}
	}

	/**
	 * 通过反射调用SmttService的方法，服务不可用时返回null
	 */
	private Object invokeSmttService(String method, Class<?>[] classes, Object ... values){
		Logger.log("MiniQBSmttService", "invokeSmttService called, method = " + method);
        Object result = null;
		// Creation is retried on every call, so a provider registered after this singleton was
		// built still takes effect.
		initService();
		if (smttService != null) {
			// The result is whatever ReflectUtils hands back; each caller checks its type before
			// using it.
			result = ReflectUtils.invokeMethod(smttService, method, classes, values);
			Logger.log("MiniQBSmttService", "invokeSmttService called, invoke " + method);
		}
		return result;
	}

}
