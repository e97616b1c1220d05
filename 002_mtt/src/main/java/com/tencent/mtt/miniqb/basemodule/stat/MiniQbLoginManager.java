/*
 * Sends a login stat packet over WUP and retries it after a connectivity change if it failed.
 * doLogin stores the CommStatData and the simple-QB info, then on the RoutineDaemon thread builds
 * an STStat, encrypts its bytes and sends a WUPRequest whose callbacks are this object.
 * onWUPTaskSuccess and onWUPTaskFail record the outcome in loginResult. A connectivity receiver
 * registered by doLogin queues a delayed retry on a main-looper handler only while the last
 * outcome is failure, and that retry resends the stored statData on RoutineDaemon. release reports
 * the final outcome, unregisters the receiver and clears the state.
 */
package com.tencent.mtt.miniqb.basemodule.stat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.tbscommonbasemodule.tencent.common.http.Apn;
import com.tbscommonbasemodule.tencent.common.utils.CryptoUtils;
import com.tencent.mtt.miniqb.base.RoutineDaemon;
import com.tencent.mtt.miniqb.basemodule.MTT.CommStatData;
import com.tencent.mtt.miniqb.basemodule.MTT.PerformanceInfo;
import com.tencent.mtt.miniqb.basemodule.MTT.STStat;
import com.tencent.mtt.miniqb.basemodule.MTT.STTime;
import com.tencent.mtt.miniqb.basemodule.MTT.UserBase;
import com.tencent.mtt.miniqb.basemodule.guid.AppContext;
import com.tencent.mtt.miniqb.basemodule.log.Logger;
import com.tencent.mtt.miniqb.basemodule.wup.IWUPRequestCallBack;
import com.tencent.mtt.miniqb.basemodule.wup.WUPRequest;
import com.tencent.mtt.miniqb.basemodule.wup.WUPResponse;
import com.tencent.mtt.miniqb.basemodule.wup.WUPTaskProxy;

import java.util.ArrayList;

public class MiniQbLoginManager extends BroadcastReceiver implements IWUPRequestCallBack {
	
	private static MiniQbLoginManager sInstance = null;
	// -1 idle, 1 request sent, 2 login succeeded, 3 login failed
	private volatile int loginResult = -1;
	/**
	 * Last login payload, kept so a network-change retry can resend it; release nulls it, after
	 * which retries send nothing.
	 */
	private CommStatData statData = null;
	/**
	 * Copied into every STStat through setForSimpleQB; each doLogin overwrites it.
	 */
	private String simpleQbInfo = "";
	/**
	 * Ensures the receiver is registered at most once; it is read and written only inside the
	 * synchronized register and release methods.
	 */
	private boolean receiverRegistered  = false;
	
	public static MiniQbLoginManager getInstance() {
        if (sInstance == null) {
            sInstance = new MiniQbLoginManager();
        }
        return sInstance;
    }
	
	private MiniQbLoginManager() {
	}
	
	/**
	 * Returns null for null input or if any step throws, and sendLoginRequest treats that as a
	 * failed send. Otherwise it returns a fresh STStat with empty lists, packet count 1, retry
	 * count 0 and the current time in milliseconds as a string, holding the given CommStatData as
	 * its single common-app info entry.
	 */
	private STStat buildStatData(CommStatData info){
		STStat statData = null;
		if(info == null)
			return statData;
		try{
			statData = new STStat();
			statData.stUB = UserBase.getInstance();
			statData.stTime = new STTime();
			statData.stTotal = new ArrayList<>();
			statData.stInnerPv = new ArrayList<>();
			statData.stOuterPv = new ArrayList<>();
			statData.vEntryPv = null;
			statData.sProtocol = "";
	        statData.vThirdUse = new ArrayList<>();
	        ArrayList<PerformanceInfo> tmpPerformanceInfo = new ArrayList<PerformanceInfo>();
	        for (int i = 0; i < tmpPerformanceInfo.size(); i++) {
	            PerformanceInfo pi = tmpPerformanceInfo.get(i);
	            pi.stat();
	        }

	        statData.vPerformanceInfo = tmpPerformanceInfo;

	        statData.vPerformanceStat = new ArrayList<>();
	        statData.iPacketNum = 1;
	        statData.sPacketTime = Long.toString(System.currentTimeMillis());
	        statData.iRetryCount = 0;
	        statData.vSTCommonAppInfo = new ArrayList<>();
            statData.vSTCommonAppInfo.add(info.toCommonAppInfo());
	        statData.sAdrID = "";
	        statData.sQIMEI = "";
	        statData.setForSimpleQB(true, simpleQbInfo);
		}catch(Exception e){
			e.printStackTrace();
			statData = null;
		}
		return statData;
	}
	
	/**
	 * Sending is posted to RoutineDaemon, so this returns before the request goes out, and the
	 * receiver is registered on the caller's thread. tmpEntry must be non-null, because new
	 * String(tmpEntry) throws NullPointerException on null; a null or empty tmpEntryUrl is stored
	 * as "".
	 */
	public void doLogin(String tmpEntry,String tmpEntryUrl,String simpleQbInfo){
		final CommStatData info = new CommStatData();
		info.sAppKey = "miniqb_login_new";
		String entryUrl = tmpEntryUrl;
		
		if(TextUtils.isEmpty(entryUrl))
			entryUrl = "";
		info.addDataString("entry", new String(tmpEntry));
		info.addDataString("entry_url", entryUrl);
		this.statData = info;
		this.simpleQbInfo = simpleQbInfo;

		Logger.d("MiniQbLoginManager", "doLogin: STEP1: login CommStatData = " + info.toHashMap());
		
		StatReporter.getInstance().reportAction("BONML001");


		RoutineDaemon.getInstance().post(new Runnable() {
			@Override
			public void run() {
				if(sendLoginRequest(info)){
					// This only marks the request as sent; the WUP callbacks supply the real
					// outcome. If sending fails, loginResult is left unchanged, so a first attempt
					// that never went out is not retried, since retries need state 3.
					loginResult = 1;
					Logger.d("MiniQbLoginManager","doLogin: all works has been done, wait repsonse");
				}else{
					Logger.d("MiniQbLoginManager",
							"doLogin: prepare login request fail!!!");
				}
				
			}
		});
		registerNetworkReceiver();
	}
	
	/**
	 * Returns true only if the STStat was built, the encryption succeeded and WUPTaskProxy.send
	 * accepted the request. Any earlier failure returns false without sending.
	 */
	private boolean sendLoginRequest(CommStatData info){
		boolean ret = false;

		StatReporter.getInstance().reportAction("BONML006");

		STStat tmpData = buildStatData(info);
		Logger.d("MiniQbLoginManager", "doLogin: STEP2: get STStat is null? " + (tmpData == null));
		if (tmpData == null) {
            Logger.d("MiniQbLoginManager", "doLogin: STStat is null");
            return ret;
		}
			
		
		// Passing this object as the callback routes both the success and the failure of the send
		// to onWUPTaskSuccess and onWUPTaskFail below.
		WUPRequest wup = new WUPRequest("stat", "stat",MiniQbLoginManager.this);
		wup.setEmergencyTag(true);
		// Both callbacks check for this type byte and ignore WUP tasks of any other type.
		wup.setType((byte)0x10);
		
		try {
            // The serialized STStat goes under the "crypt" key. If it throws, the request is
            // dropped and false is returned.
            wup.put("crypt", CryptoUtils.crypt(new byte[]{0, 0, 0, 0, 0, 0, 0, 0}, tmpData.toByteArray(), 1));
            Logger.d("MiniQbLoginManager", "doLogin: STEP3: encrypt data success");
        } catch (Exception e) {
        	e.printStackTrace();
            Logger.d("MiniQbLoginManager", "doLogin: encrypt data faile, error = " + e.getMessage());
            return ret;
        }

        ret = WUPTaskProxy.send(wup);
        Logger.d("MiniQbLoginManager", "doLogin: STEP4: send WUP Request, result=" + wup);
		
		return ret;
	}

    /**
     * Listens for CONNECTIVITY_ACTION. Any exception is swallowed and leaves receiverRegistered
     * false, so a later doLogin tries to register again.
     */
    private synchronized void registerNetworkReceiver() {
        try {
            if (!receiverRegistered) {
                IntentFilter filter = new IntentFilter(
                        ConnectivityManager.CONNECTIVITY_ACTION);
                AppContext.getContext().registerReceiver(this, filter);
                receiverRegistered = true;
                Logger.d("MiniQbLoginManager", "addBroadcastObserver success");
            }
        } catch (Throwable e) {
        	e.printStackTrace();
        }
    }
    
    /**
     * Reports only the outcomes 2 and 3; states -1 and 1 report nothing. It then unregisters,
     * returns to idle and drops a queued retry message. A retry already posted to RoutineDaemon
     * finds statData null and does not send.
     */
    public synchronized void release(){
    	if(loginResult == 2){
			///TBS_登录成功
			StatReporter.getInstance().reportAction("BONML003");

		}else if(loginResult == 3){
			///TBS_登录失败
			StatReporter.getInstance().reportAction("BONML002");

		}
    	Logger.d("MiniQbLoginManager", "login manager release, final result = " + loginResult);
    	
        try {
            if (receiverRegistered) {
                AppContext.getContext().unregisterReceiver(this);
                receiverRegistered = false;
                Logger.d("MiniQbLoginManager", "unregisterReceiver success");
            }
        } catch (Throwable e) {
        	e.printStackTrace();
        }
    	loginResult = -1;
    	statData = null;
    	retryHandler.removeMessages(2017);
    	Logger.d("MiniQbLoginManager", "loginManager release succ");
    }
    
	
	@Override
	public void onReceive(Context context, Intent intent) {
        // Only connectivity broadcasts are handled, and the retry check is moved off the main
        // thread onto RoutineDaemon.
        if (intent != null && ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            Logger.d("MiniQbLoginManager","onReceive network changed");
            RoutineDaemon d=RoutineDaemon.getInstance();
            d.post(new Runnable() {
				@Override
				public void run() {
					retryOnNetworkChange();
				}
			});
            return;
        }
  	}
  	
  	// Message 2017 retries the login request after a network change.
  	private Handler retryHandler = new Handler(Looper.getMainLooper()){

		@Override
		public void handleMessage(Message msg) {

			if(msg.what == 2017)
			{
				Logger.d("MiniQbLoginManager","doLogin: retry login");
				RoutineDaemon.getInstance().post(new Runnable() {
					@Override
					public void run() {
						// statData is read when the retry runs, so a release between scheduling
						// and running prevents the resend. A successful send sets the state back
						// to 1 until the new response arrives.
						if(statData != null && sendLoginRequest(statData)){
							loginResult = 1;
							Logger.d("MiniQbLoginManager","retry login : all works has been done, wait repsonse");
							
						}else{
							Logger.d("MiniQbLoginManager","retry login : prepare login request fail!!!");
						}
						
					}
				});
				
			}
		}
  		
  	};
  	
  	/**
  	 * Example: the login fails (state 3) and the network comes back. Any pending retry is removed
  	 * and a new one is queued 3000 ms out, so a burst of broadcasts yields one retry 3 s after the
  	 * last. Any other state, or no connection according to Apn, queues nothing.
  	 */
  	private void retryOnNetworkChange(){
  		if(loginResult == 3 && Apn.isNetworkConnected()){
  			retryHandler.removeMessages(2017);
  			retryHandler.sendEmptyMessageDelayed(2017, 3000);
  			Logger.d("MiniQbLoginManager", "onNetworkChanged: prepare retry msg finished");
  		}else{
  			Logger.d("MiniQbLoginManager", "onNetworkChanged: but retry condition not satisfied");
  		}
  	}

	@Override
	public void onWUPTaskSuccess(WUPRequest request, WUPResponse response) {
		// A transport-level success counts as login success only when the return code is 0. A null
		// response or a non-zero code sets state 3, which makes a retry possible.
		if(request != null && request.getType() == 0x10){
			if(response != null && response.getReturnCode() == 0){
				loginResult = 2;
				StatReporter.getInstance().reportAction("BONML004");
				Logger.d("MiniQbLoginManager","doLogin: login success!!" + response.getReturnCode());
			}else{
				loginResult = 3;
				Logger.d("MiniQbLoginManager","doLogin: login wup task succ, but return code Not 0, fail!!, return=" + (response == null ? null : response.getReturnCode()));
			}
		}else{
			Logger.d("MiniQbLoginManager","doLogin: wup task success, but this is not my login");
		}
	}

	@Override
	public void onWUPTaskFail(WUPRequest request) {
		// A transport failure sets state 3, which lets the next connectivity change queue a retry.
		if(request != null && request.getType() == 0x10){
			loginResult = 3;
			StatReporter.getInstance().reportAction("BONML005");

			Logger.d("MiniQbLoginManager","doLogin: login fail!!");
		}else{
			Logger.d("MiniQbLoginManager","doLogin: wup task FAIL, but this is not my login");
		}
	}

}
