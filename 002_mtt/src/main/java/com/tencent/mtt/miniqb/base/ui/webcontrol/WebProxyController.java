/*
 * Adjusts the web view wrapper's TBS proxy setting according to the qproxy strategy from
 * preferences. Strategy 2 saves the current proxy state and forces state 2; strategy 1 asks the
 * wrapper to let the given web view use the spdy proxy. restoreProxyState puts the saved state
 * back once, so it pairs with setupForceProxy.
 */
package com.tencent.mtt.miniqb.base.ui.webcontrol;

import com.tbscommonbasemodule.tencent.common.utils.LogUtils;
import com.tencent.mtt.miniqb.base.MidPageController;
import com.tencent.mtt.miniqb.base.MidPageWebViewWrapper;
import com.tencent.mtt.miniqb.base.MiniQbPreferenceManager;
import com.tencent.smtt.export.external.interfaces.IX5WebViewBase;

public class WebProxyController {
	
	/**
	 * A value of -999 marks that no state is saved, and restored being true means there is nothing
	 * to put back.
	 */
	private int prevProxyState = -999;
	private boolean restored = true;
	
	private WebProxyController() {
		
	}
	
	private static class Holder{
		private static final WebProxyController instance = new WebProxyController();
	}
	
	public static WebProxyController getInstance() {
		return Holder.instance;
	}
	
	public void setupForceProxy() {
		int cloudCtrl = MiniQbPreferenceManager.getInstance().getQproxyStrategy();
		LogUtils.log("MiniQBWebProxyController", "setupForceProxy: cloudCtrl=" + cloudCtrl);
		if (cloudCtrl ==2) {
			MidPageWebViewWrapper wrapper = MidPageController.getInstance().getWebViewWrapper();
			if (wrapper != null) {
				// A second call before restoreProxyState overwrites the saved value with whatever
				// state is current at that time.
				prevProxyState = wrapper.getTBSProxyState();
				restored = false;
				wrapper.setTBSProxyState(2);
			}
		}
	}
	public void setupHostUseSpdyProxy(IX5WebViewBase x5Webview, boolean flag) {
		int cloudCtrl = MiniQbPreferenceManager.getInstance().getQproxyStrategy();
		LogUtils.log("MiniQBWebProxyController", "setupHostUseSpydyProxy: cloudCtrl=" + cloudCtrl);
		if (cloudCtrl ==1) {
			MidPageWebViewWrapper wrapper = MidPageController.getInstance().getWebViewWrapper();
			if (wrapper != null) {
				wrapper.setHostUseSpydyProxy(x5Webview, true);
			}
		}
	}
	public void restoreProxyState() {
		LogUtils.log("MiniQBWebProxyController", "restoreProxyState: mHasRestoreForceProxy=" + restored + ", mPrevProxyState=" + prevProxyState);
		// The flag and saved value are reset even when the wrapper is gone, so a later call will
		// not apply the saved value.
		if (!restored) {
			MidPageWebViewWrapper wrapper = MidPageController.getInstance().getWebViewWrapper();
			if (wrapper != null) {
				wrapper.setTBSProxyState(prevProxyState);
			}
			prevProxyState = -999;
			restored = true;
		}
	}
}
