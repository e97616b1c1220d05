/*
 * Drives a secondary web view shown alongside a main page by calling static methods, through
 * reflection, on a class loaded by the web view wrapper's DexClassLoader. It remembers which
 * secondary URL belongs to each main URL, keyed by the lower-cased main URL, and which secondary
 * URL is currently set. Window switches and history callbacks use that data to show, hide,
 * re-prepare or clear the view. The enabled state is read lazily from preferences and cached; a
 * failed reflective call turns it off until reset, and entry points that check isEnabled then
 * return early.
 */
package com.tencent.mtt.miniqb.base.ui.webcontrol;

import android.text.TextUtils;

import com.tbscommonbasemodule.tencent.common.utils.StringUtils2;
import com.tbscommonbasemodule.tencent.common.utils.UrlIdUtils;
import com.tencent.mtt.miniqb.base.MidPageController;
import com.tencent.mtt.miniqb.base.MidPageWebView;
import com.tencent.mtt.miniqb.base.MidPageWebViewWrapper;
import com.tencent.mtt.miniqb.base.MiniQbPreferenceManager;
import com.tencent.mtt.miniqb.base.HistoryListener;
import com.tencent.mtt.miniqb.basemodule.log.Logger;
import com.tencent.smtt.export.external.interfaces.IX5WebHistoryItem;

import dalvik.system.DexClassLoader;

import java.lang.reflect.Method;
import java.util.HashMap;

public class SecondaryWebviewManager implements HistoryListener {
	
	/**
	 * These names must match the class and static methods in the loaded dex; otherwise the
	 * reflective call throws and the manager disables itself.
	 */
	private String webCoreProxyClass = "com.tencent.tbs.tbsshell.WebCoreProxy";
	private String setAdInfoMethodName = "setAdWebviewInfo";
	private String clearAdInfoMethodName = "clearAdWebviewInfo";
	private String setShouldShowMethodName = "setAdWebviewShouldShow";
	
	/**
	 * Maps lower-cased main page URL to the secondary URL prepared for it.
	 * doPrepareSecondaryWebView adds entries, reset clears them, and onNewHistory removes one
	 * after a history removal.
	 */
	private HashMap<String, String> secondaryUrls = new HashMap<String, String>();
	/**
	 * Secondary URL most recently prepared, or null after removeSecondaryWebview clears it;
	 * onWindowSwitched compares it with the stored one.
	 */
	private String currentSecondaryUrl = null;
	// -1: not checked yet, 0: closed, 1: opened
	private int state = -1;
	
	private SecondaryWebviewManager() {
		
	}
	
	private static class Holder{
		private static final SecondaryWebviewManager instance = new SecondaryWebviewManager();
	}
	
	public static SecondaryWebviewManager getInstance() {
		return Holder.instance;
	}
	
	/**
	 * The hide call does not check state, so it still goes through reflection after state is set
	 * to 0.
	 */
	public void disable() {
		state = 0;
		setSecondaryWebViewShow(false);
	}
	
	/**
	 * On the first call the preference is cached as 1 or 0. Later calls use the cache until reset,
	 * disable or a failed reflective call changes it.
	 */
	public boolean isEnabled() {		
		if (state == -1) {
			state = MiniQbPreferenceManager.getInstance().isSecondaryWebviewEnabled()?
					1 : 0;
		}		
		return state == 1;
	}
	
	/**
	 * State goes back to -1 before the removal, so removeSecondaryWebview re-reads the preference.
	 * If the preference is off, the clear call is skipped and currentSecondaryUrl keeps its value.
	 */
	public void reset() {
		state = -1;
		
		secondaryUrls.clear();
		removeSecondaryWebview();
	}
		
	/**
	 * Uses showTimeMillis 0 and, going through prepareAndShowSecondaryWebView, also requests
	 * showing when preparation succeeds.
	 */
	public boolean prepareSecondaryWebView(String url, int showPosition, String mainUrl) {
		return prepareAndShowSecondaryWebView(url, 0, showPosition, mainUrl);
	}
	
	public boolean prepareAndShowSecondaryWebView(String url, int showTimeMillis, int showPosition, String mainUrl) {
		// Because of short-circuit evaluation, showing is requested only when preparation returned
		// true.
		return doPrepareSecondaryWebView(url, showTimeMillis, showPosition, mainUrl) && setSecondaryWebViewShow(true);
	}
	
	/**
	 * Accepts only a non-empty url with showPosition 1 or 2; anything else returns false with no
	 * state change. On the valid path mainUrl must be non-null, since it is lower-cased for the
	 * map key.
	 */
	private boolean doPrepareSecondaryWebView(String url, int showTimeMillis, int showPosition, String mainUrl) {
		if (!isEnabled()) {
			Logger.log("SecondaryWebviewManager", "doPrepareSecondaryWebView: checkEnabled()=false, return");
			return false;
		}
		boolean retValue = false;
		Logger.log("SecondaryWebviewManager", "doPrepareSecondaryWebView: url=" + url + ", showTimeMillis=" + showTimeMillis + ", showPostion=" + showPosition + ", mainUrl=" + mainUrl);
		
		if (!TextUtils.isEmpty(url) && (showPosition==1 || showPosition==2)) {
			// For getMethod to find the target, these types must match its signature exactly. The
			// eight values passed below line up with them in order: int, String, String, String,
			// int, String, int, int.
			Class<?>[] methodParams = {					
					Integer.TYPE,
					String.class, 
					String.class, 
					String.class, 
					Integer.TYPE,
					String.class,
					Integer.TYPE,
					Integer.TYPE
					};
			final String webviewId = UrlIdUtils.getId(url);
			final int type = 8;
			final int openStyle = 1;
			
			Logger.log("SecondaryWebviewManager", "doPrepareSecondaryWebView: type=" + type + ", openStyle=" + openStyle+", showPostion=" + showPosition);
			
    		Logger.log("SecondaryWebviewManager-switch", "doPrepareSecondaryWebView: mainUrl=" + mainUrl);
			
			retValue = invokeDexloaderMethod(webCoreProxyClass, 
					 setAdInfoMethodName, 
					 methodParams, 
					 type,
					 "",
					 url, 
					 webviewId,
					 showTimeMillis,
					 "",
					 showPosition,
					 openStyle
					);
			
			Logger.log("SecondaryWebviewManager", "doPrepareSecondaryWebView: return=" + retValue);
			// The mapping and current URL are recorded whatever the reflective call returned.
			// After a failure, though, state is 0, so the checked entry points ignore them.
			secondaryUrls.put(mainUrl.toLowerCase(), url);
			
			currentSecondaryUrl = url;
			
			
		} 
		else {
			Logger.log("SecondaryWebviewManager", "doPrepareSecondaryWebView: invalid param, ignore");
		}
		return retValue;
	}
	
	/**
	 * Does not check isEnabled. A failure here also sets state to 0.
	 */
	private boolean setSecondaryWebViewShow(boolean show) {
		Class<?>[] methodParams = {Boolean.TYPE};
		boolean retValue = invokeDexloaderMethod(webCoreProxyClass, 
				 setShouldShowMethodName, 
				 methodParams, 
				 Boolean.valueOf(show)
				);
		Logger.log("SecondaryWebviewManager", "setSecondaryWebViewShow: show=" + show+ ", return=" + retValue);
		return retValue;
	}
	
	/**
	 * There are four cases, depending on whether the new window's URL has a stored secondary URL
	 * and whether one is currently set. With neither, nothing happens. With only a current one, it
	 * is cleared and the page reloaded. With only a stored one, it is shown, prepared and the page
	 * reloaded. With both, it is re-prepared and reloaded only if the two differ.
	 */
	public void onWindowSwitched(MidPageWebView currentView) {
		if (!isEnabled()) {
			Logger.log("SecondaryWebviewManager", "onWindowSwitched: checkEnabled()=false, return");
			return;
		}
				
		if (currentView == null) {
			return;
		}
		String currentUrl = currentView.getUrl();
		if (TextUtils.isEmpty(currentUrl)) {
			return;
		}
		
		Logger.log("SecondaryWebviewManager", "[onWindowSwitched]: currentUrl=" + currentUrl);
		
		// The lookup is case-insensitive on the main URL because keys are stored lower-cased.
		String storedSecondUrl = secondaryUrls.get(currentUrl.toLowerCase());
				
		if (TextUtils.isEmpty(storedSecondUrl) && TextUtils.isEmpty(this.currentSecondaryUrl)) {
			Logger.log("SecondaryWebviewManager", "onWindowSwitched: current NO secondary, and prev no secondary, ignore!!");
			
		} else if (TextUtils.isEmpty(storedSecondUrl) && !TextUtils.isEmpty(this.currentSecondaryUrl)) {
			Logger.log("SecondaryWebviewManager", "onWindowSwitched: current NO secondary, BUT prev shows secondary, remove and reload");
			removeSecondaryWebview();
			currentView.reload();
			
		} else if (!TextUtils.isEmpty(storedSecondUrl) && TextUtils.isEmpty(this.currentSecondaryUrl)) {
			Logger.log("SecondaryWebviewManager", "onWindowSwitched: current SHOULD show secondary, and prev no secondary, prepare and reload");
			
			// The second argument is showPosition 1, so validation passes whenever the stored URL
			// is non-empty. The call also sets currentSecondaryUrl and re-adds the mapping.
			setSecondaryWebViewShow(true);			
			prepareSecondaryWebView(storedSecondUrl, 1, currentUrl);
			currentView.reload();
			
		} else {			
			Logger.log("SecondaryWebviewManager", "onWindowSwitched: current SHOULD show secondary, and prev SHOULD show secondary, prepare and reload");
			// When the URLs are equal, the current setup already matches the stored one, so
			// nothing is sent again.
			if (StringUtils2.isEqual(currentSecondaryUrl, storedSecondUrl)) {
				Logger.log("SecondaryWebviewManager", "onWindowSwitched: current and prev secondary url equals, do nothing");
				
			} else {
				Logger.log("SecondaryWebviewManager", "onWindowSwitched: current and prev secondary url NOT equals, prepare and reload");

				setSecondaryWebViewShow(true);			
				prepareSecondaryWebView(storedSecondUrl, 1, currentUrl);
				currentView.reload();
			}			
		}
		
	}
	
	/**
	 * Calls the clear method with no arguments and then sets currentSecondaryUrl to null even if
	 * the call failed. The map is left untouched, so onWindowSwitched can prepare the view again
	 * for that page.
	 */
	public boolean removeSecondaryWebview(){
		if (!isEnabled()) {
			Logger.log("SecondaryWebviewManager", "disableDoubleWebview: checkEnabled()=false, return");
			return false;
		}
		
		boolean retValue = false;
		Logger.log("SecondaryWebviewManager", "disableDoubleWebview: url=");
				
		retValue = invokeDexloaderMethod(webCoreProxyClass, clearAdInfoMethodName, new Class<?>[]{});
		
		Logger.log("SecondaryWebviewManager", "disableDoubleWebview: return=" + retValue);
		Logger.log("SecondaryWebviewManager-switch", "removeSecondaryWebview");
		currentSecondaryUrl = null;
		
		return retValue;
	}
	
	/**
	 * Resolves className through the wrapper's dex loader and invokes methodName statically, with
	 * a null receiver, passing methodValues, which reflection unboxes to the primitive parameter
	 * types. Returns true only when the invocation completes without throwing. A missing wrapper
	 * or loader returns false without touching state. Any Throwable, including a missing class or
	 * method or an exception inside the target, sets state to 0 so the feature stays off until
	 * reset.
	 */
	private boolean invokeDexloaderMethod(String className, String methodName, Class<?>[] methodParams, Object... methodValues) {
		boolean result = false;
		
		MidPageWebViewWrapper webViewWrapper = MidPageController.getInstance().getWebViewWrapper();
		if (webViewWrapper ==null) {
			Logger.log("SecondaryWebviewManager", "invokeBaseDexloaderMethods: FAIL, webviewWrapper is NULL: className=" + className + ", methodName=" + methodName);
			return result;
		}
		
		DexClassLoader classLoader = webViewWrapper.getDexLoader();
        if (classLoader==null) {
        	Logger.log("SecondaryWebviewManager", "invokeBaseDexloaderMethods: FAIL, classLoader is NULL: className=" + className + ", methodName=" + methodName);
			return result;
		}
		
		Class<?> webCoreProxyCls = null;
        Method loadMethod = null;
		try {
			webCoreProxyCls = classLoader.loadClass(className);
			loadMethod = webCoreProxyCls.getMethod(methodName, methodParams);
			loadMethod.setAccessible(true);
		    loadMethod.invoke(null, methodValues);
		    
			result = true;
		} catch (Throwable e) {
			String info = getClass().getSimpleName()+"'"+ className +"' invoke method '"+ methodName +"' failed" + e ;
			e.printStackTrace();
			Logger.log("SecondaryWebviewManager", "invokeBaseDexloaderMethods: ERROR = " +e.getMessage() +", INFO=" + info);
			Logger.log("SecondaryWebviewManager", "fail to invoke secondary webview related methods, it is not supported, close it!!!!");
			state = 0;
		}

		return result;
	}

	/**
	 * URL reported by onRemoveHistory, held until the next onNewHistory decides whether to drop
	 * its mapping.
	 */
	private String removedUrl = null;
	@Override
	public void onNewHistory(IX5WebHistoryItem item) {
		if (!isEnabled()) {
			Logger.log("SecondaryWebviewManager", "onNewHistory: checkEnabled()=false, return");
			return;
		}
		
		if (item == null) {
			return;
		}
		String currentUrl = item.getOriginalUrl();
		if (TextUtils.isEmpty(currentUrl)) {
			Logger.log("SecondaryWebviewManager-switch", "onNewHistory: currentUrl=null");
			return;
		}
		Logger.log("SecondaryWebviewManager-switch", "[onNewHistory]: currentUrl=" + currentUrl + ", mTobeRemoved=" + removedUrl);
		if (!TextUtils.isEmpty(removedUrl)) {
			if (!StringUtils2.isEqual( removedUrl, currentUrl)) {
				secondaryUrls.remove(removedUrl.toLowerCase());
			}
		}
		// Cleared on every path past the early returns, so a removal affects only the next new
		// entry.
		removedUrl = null;		
		
		String storedSecondUrl = secondaryUrls.get(currentUrl.toLowerCase());				
		if (TextUtils.isEmpty(storedSecondUrl)) {
			Logger.log("SecondaryWebviewManager-switch", "[onNewHistory]: storedSecondUrl is null, should hide");
			setSecondaryWebViewShow(false);
			
		} else {
			Logger.log("SecondaryWebviewManager-switch", "[onNewHistory]: storedSecondUrl=" + storedSecondUrl + ", do nothting");
		}		
	}
	@Override
	public void onIndexChange(IX5WebHistoryItem item) {
		if (!isEnabled()) {
			Logger.log("SecondaryWebviewManager", "onIndexChange: checkEnabled()=false, return");
			return;
		}
		
		if (item == null) {
			return;
		}
		String currentUrl = item.getOriginalUrl();
		if (TextUtils.isEmpty(currentUrl)) {
			Logger.log("SecondaryWebviewManager-switch", "onIndexChange: currentUrl=null");
			return;
		}
		Logger.log("SecondaryWebviewManager-switch", "[onIndexChange]: currentUrl=" + currentUrl);
		
		String storedSecondUrl = secondaryUrls.get(currentUrl.toLowerCase());				
		if (TextUtils.isEmpty(storedSecondUrl)) {
			Logger.log("SecondaryWebviewManager-switch", "[onIndexChange]: storedSecondUrl is null, should HIDE!!!!");
			setSecondaryWebViewShow(false);
			
		} else {
			Logger.log("SecondaryWebviewManager-switch", "[onIndexChange]: storedSecondUrl=" + storedSecondUrl+", should SHOW!!!");
			setSecondaryWebViewShow(true);
		}
	}
	@Override
	public void onRemoveHistory(IX5WebHistoryItem item) {
		if (!isEnabled()) {
			Logger.log("SecondaryWebviewManager", "onRemoveHistory: checkEnabled()=false, return");
			return;
		}
		
		if (item == null) {
			return;
		}
		String currentUrl = item.getOriginalUrl();
		if (TextUtils.isEmpty(currentUrl)) {
			Logger.log("SecondaryWebviewManager-switch", "onRemoveHistory: currentUrl=null");
			return;
		}
		Logger.log("SecondaryWebviewManager-switch", "[onRemoveHistory]: currentUrl=" + currentUrl);
		
		removedUrl = currentUrl;
	}
	
	/**
	 * Case-insensitive check that returns false whenever the feature is off, even if mappings
	 * exist.
	 */
	public boolean hasSecondaryUrl(String url) {
		if (TextUtils.isEmpty(url) || !isEnabled()) {
			return false;
		}
		return secondaryUrls.containsKey(url.toLowerCase());
	}
}
