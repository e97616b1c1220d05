/*
 * Forwards stat events to two back ends. Action counts and beacon metrics go directly to
 * MiniQBService. Common-data events are called by method name, through reflection, on a stat
 * manager object from ServiceFactory. The manager is created in the constructor and again before a
 * reflective call while it is still null; if it stays null, the call is logged and dropped.
 */
package com.tencent.mtt.miniqb.basemodule.stat;

import android.text.TextUtils;

import com.tbscommonbasemodule.tencent.common.utils.ReflectUtils;
import com.tencent.mtt.miniqb.base.MiniQBService;
import com.tencent.mtt.miniqb.base.ServiceFactory;
import com.tencent.mtt.miniqb.basemodule.log.Logger;

import java.util.HashMap;

public class StatReporter {
	
	private static StatReporter sInstance = null;
	
	private static String reportMetricsMethod = "onReportMetrics";
	private static String entryMethod = "statMiniqbEntry";
	private static String commonDataMethod = "statCommonData";
	/**
	 * A zero-length array used only as the monitor while the stat manager is created.
	 */
	private byte[] lock = new byte[0];
	/**
	 * volatile so that the outer null check in ensureStatManager sees a manager already published
	 * by another thread.
	 */
	private volatile Object statManager = null;
	
	
	private StatReporter(){
		ensureStatManager();
	}
	
	public static synchronized StatReporter getInstance() {
        if (sInstance == null) {
            sInstance = new StatReporter();
        }
        return sInstance;
    }
	
	private void ensureStatManager(){
		if(statManager == null){
			synchronized(lock){
				if(statManager == null){
					statManager = ServiceFactory.createInstance(1);
				}
			}
		}
	}
	
	/**
	 * Counts one occurrence, with accumulation on.
	 */
	public void reportAction(String action){
		reportActionValue(action, 1, true);
	}
	/**
	 * A null or empty action is ignored without logging.
	 */
	public void reportActionValue(String action,int value,boolean isAccu){
		if(TextUtils.isEmpty(action)) {
            return;
        }

        Logger.d("TBSStatManager", "userBehaviorStatistics action: " + action + " value: " + value + " isAccu: " + isAccu);
        MiniQBService.getInstance().userBehaviorStatistics(action, value, isAccu);
	}
	
	/**
	 * A null for either argument drops the event; otherwise statCommonData(String, HashMap) is
	 * invoked on the stat manager.
	 */
	public void reportCommonData(String eventName,HashMap<String,String> infoMap){
		if(eventName==null || infoMap==null){
			return;
		}
		Logger.d("TBSStatManager", "statCommonData called, event = " + eventName + ", info="+infoMap.toString());
		invokeStatManager(commonDataMethod, new Class[]{String.class,HashMap.class}, 
				eventName,infoMap);
	}
	
	

	/**
	 * Example: reportEntry("x", null) sends the event miniqb_entry_url with {entry=x,
	 * entry_url=""}. An empty entryName sends nothing.
	 */
	public void reportEntry(String entryName,String entryUrl){
		if(TextUtils.isEmpty(entryName)){
			return;
		}
		Logger.d("TBSStatManager", "statMiniqbEntryId called, id = " + entryName);
		
		HashMap<String, String> dataMap = new HashMap<String, String>();
		dataMap.put("entry", new String(entryName));
		if(!TextUtils.isEmpty(entryUrl)) {
            dataMap.put("entry_url", new String(entryUrl));
        } else {
            dataMap.put("entry_url", "");
        }
		reportCommonData("miniqb_entry_url", dataMap);
        Logger.d("TBSStatManager", "statMiniqbEntryId ends, id = " + entryName);
	}
	
	public void reportMetricsWithoutAccum(String requestUrl, HashMap<String, String> statsInfo) {
        reportMetrics(requestUrl, statsInfo, false);
    }

    /**
     * true, -1L and -1L are passed unchanged on every call; only the url, the map and the
     * accumulate flag vary.
     */
    public void reportMetrics(String requestUrl, HashMap<String, String> statsInfo, boolean accumly) {
        MiniQBService.getInstance().statWithBeacon(requestUrl, true, -1L, -1L, statsInfo, accumly);
    }

    /**
     * Returns the reflective call's result, or null when methodName is empty or no stat manager
     * could be created.
     */
    private Object invokeStatManager(String methodName,Class<?>[] paramTypes,Object... pargs) {
        Object result = null;
        if (!TextUtils.isEmpty(methodName)) {
            ensureStatManager();
            if (statManager != null) {
                result = ReflectUtils.invokeMethod(statManager, methodName, paramTypes, pargs);
                Logger.d("TBSStatManager", "invokeStatManager called, invoke " + methodName);
            } else {
                Logger.d("TBSStatManager", "invokeStatManager called, but sStatManagerInstance is still null, methodName = " + methodName);
            }
        }
        return result;
    }
    
}
