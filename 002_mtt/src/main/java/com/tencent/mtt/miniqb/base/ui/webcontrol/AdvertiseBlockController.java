/*
 * Attaches an ad-block info string to X5 web views, and reacts to ad-filter results by counting
 * blocked items and, within daily and per-URL limits, showing a toast whose button opens the
 * ad-block settings page. A lazily created singleton builds the base info string and the toast
 * format once. initWithHeaders and switchAdBlockEnabled both hand the web view wrapper, through
 * setX5MiniqbInfo, either that string or null when blocking is off. onAdFilterResult reads and
 * writes counters held in PublicSettings: the running total, the toast count, the start of its
 * 24-hour window and the per-URL counts.
 */
package com.tencent.mtt.miniqb.base.ui.webcontrol;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.tencent.mtt.miniqb.base.BrowserWindowManager;
import com.tencent.mtt.miniqb.base.MidPageController;
import com.tencent.mtt.miniqb.base.MidPageWebView;
import com.tencent.mtt.miniqb.base.MidPageWebViewWrapper;
import com.tencent.mtt.miniqb.base.MiniQbPreferenceManager;
import com.tencent.mtt.miniqb.base.ui.BaseUiManager;
import com.tencent.mtt.miniqb.base.ui.page.PageDialog;
import com.tencent.mtt.miniqb.base.ui.setting.AdBlockSettingsPage;
import com.tencent.mtt.miniqb.basemodule.settings.PublicSettings;
import com.tencent.mtt.miniqb.basemodule.log.Logger;
import com.tencent.mtt.miniqb.basemodule.resource.ResourceLoader;
import com.tencent.mtt.miniqb.basemodule.ui.ToastUtils;
import com.tencent.mtt.miniqb.utils.MiniQbInfoUtils;
import com.tencent.smtt.export.external.interfaces.IX5WebViewBase;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class AdvertiseBlockController {
	/**
	 * Base string "na=miniqb&ver=<version>"; initWithHeaders appends extra headers after it as
	 * "&key=value" pairs.
	 */
	private String miniqbInfo = "";
	/**
	 * Format text loaded from resources; onAdFilterResult fills it through String.format with the
	 * combined count of blocked ads and popups.
	 */
	private String blockToastFormat = "";
	
	/**
	 * Holder idiom: the instance, and with it the constructor's version and resource lookups, is
	 * created on the first getInstance call.
	 */
	private static class Holder{
		private static final AdvertiseBlockController instance=new AdvertiseBlockController();
	}
	
	public static AdvertiseBlockController getInstance() {
		return Holder.instance;
	}
	
	private AdvertiseBlockController() {
		miniqbInfo = "na=miniqb&ver=" + MiniQbInfoUtils.getWholeMiniQbVersion();
		blockToastFormat = ResourceLoader.getText("x5_midpage_adfilter_toast", "string");
	}
		
	/**
	 * Same as initWithHeaders with no extra headers, so with blocking on the web view gets only
	 * the base string.
	 */
	public void init(IX5WebViewBase x5Webview) {
		initWithHeaders(x5Webview, null);
	}
	
	private boolean isAdBlockEnabled() {
		return PublicSettings.getInstance().isAbBlockEnabledByUser();
	}
	
	/**
	 * The user choice is saved first, so it is stored even when no window manager or wrapper
	 * exists. Only then is the current window's web view updated: the base string when enabled,
	 * null when disabled. Headers passed earlier through initWithHeaders are not added again here.
	 */
	public void switchAdBlockEnabled(boolean isEnabledByUser) {
		PublicSettings.getInstance().setAbBlockEnabledByUser(isEnabledByUser);
		BrowserWindowManager mWindowMgr = MidPageController.getInstance().getWebBridge();
		if (mWindowMgr == null) {
			return ;
		}
		Logger.log("AdvertiseBlockController", "switchAdBlockEnabled: enabled=" + isEnabledByUser);
		MidPageWebViewWrapper webViewWrapper = MidPageController.getInstance().getWebViewWrapper();
		if (webViewWrapper == null) {
			Logger.log("AdvertiseBlockController", "switchAdBlockEnabled: webViewWrapper or view is Null, ignore");
			return;
		}
		String finalHeaders = null;
		if (isEnabledByUser) {
			finalHeaders = this.miniqbInfo;
		}
		
        // This call touches only the current window's web view.
        MidPageWebView curView = mWindowMgr.getCurrentWindow();
        if (curView != null) {
        	IX5WebViewBase x5Webview = curView.getWebView();
        	webViewWrapper.setX5MiniqbInfo(x5Webview, finalHeaders);
        	Logger.log("AdvertiseBlockController", "switchAdBlockEnabled: x5Webview=" + x5Webview + ", set enabled=" + finalHeaders);
        }
		
	}
		
	/**
	 * Null or empty keys and values are skipped. Example: headerMap {ch=1, id=""} with blocking on
	 * gives "na=miniqb&ver=V&ch=1", and the id pair is dropped because its value is empty. HashMap
	 * iteration order is unspecified, so the order of several pairs is not fixed. With blocking
	 * off, null is passed instead.
	 */
	public void initWithHeaders(IX5WebViewBase x5Webview, HashMap<String, String> headerMap) {
		MidPageWebViewWrapper webViewWrapper = MidPageController.getInstance().getWebViewWrapper();
		if (webViewWrapper == null || x5Webview == null) {
			Logger.log("AdvertiseBlockController", "init: webViewWrapper or view is Null, ignore");
			return;
		}
		if (!isAdBlockEnabled()) {
			Logger.log("AdvertiseBlockController", "init: ad block is disabled");
			webViewWrapper.setX5MiniqbInfo(x5Webview, null);
			return;
		}		
		String headers = "";
		//拼接headers
		if (headerMap != null && !headerMap.isEmpty()) {
			Set<Map.Entry<String, String>> entry= headerMap.entrySet();
			if (entry != null && !entry.isEmpty()) {
				for (Map.Entry<String, String> info: entry) {
					if (info != null) {
						String headerKey = info.getKey();
						String headValue = info.getValue();
						if (!TextUtils.isEmpty(headerKey) && !TextUtils.isEmpty(headValue)) {
							headers += "&";
							headers += headerKey;
							headers += "=";
							headers +=  headValue;
						}
					}
				}
			}
		}
		// The base string always comes first, so the appended part begins with "&".
		headers = miniqbInfo + headers;
		Logger.log("AdvertiseBlockController", "init: final header = " + headers);
		webViewWrapper.setX5MiniqbInfo(x5Webview, headers);
	}
	
	/**
	 * Adds the ad and popup counts, records them in the running total, and then decides whether to
	 * show a toast.
	 */
	public void onAdFilterResult(int adBlockNum, int popupBlockNum, String url, boolean isMobileSite) {
		if (!isAdBlockEnabled()) {
			Logger.log("AdvertiseBlockController", "deletegateAdFilterResult: ad block is disabled");
			return;
		}
		Logger.log("AdvertiseBlockController", "adBlockNum:" + adBlockNum + ", popupBlockNum:" + popupBlockNum + ", url:" + url + ", isMobileSite:" + isMobileSite);
		
		final int blockNum = adBlockNum + popupBlockNum;

		// A combined count of zero or less records nothing and shows nothing.
		if (blockNum <= 0) {
			Logger.log("AdvertiseBlockController", "deletegateAdFilterResult: blockNum==0");
			return;
		}
		
		PublicSettings publicSettings = PublicSettings.getInstance();
		
		//存储本次广告过滤记录
		int preTotal = publicSettings.getAbBlockSuccessCountTotal();
		// The stored total stops growing at the cap. For example, preTotal 9995 plus 5 gives
		// 10000, which is not below 10000, so the total stays 9995.
		if (preTotal + blockNum < 10000) {
			publicSettings.setAbBlockSuccessCountTotal(preTotal + blockNum );
		}
		
		// The total above is recorded even when the user has turned off showing results.
		if (!publicSettings.isAbBlockShowResultEnabledByUser()) {
			Logger.log("AdvertiseBlockController", "deletegateAdFilterResult: isAdBlockShowResultEnableByUser==false, do not show");
			return ;
		}
		
		long now = System.currentTimeMillis();
		// The window is 86,400,000 ms and fits in an int. Once it has passed since the stored
		// first-show time, the window restarts now, and the toast count and per-URL keys are
		// reset.
		if (now - publicSettings.getAdFilterToastFirstShowTime() > 24*3600*1000) {
			publicSettings.setAdFilterToastFirstShowTime(now);
			publicSettings.setAdFilterToastShowCount(0);
			publicSettings.clearAdBlockKeys();
		}
		
		int curToastShowCount = publicSettings.getAdFilterToastShowCount();
		int threshold = MiniQbPreferenceManager.getInstance().getAdFilterToastThreshold();
		
		Logger.log("AdvertiseBlockController", "deletegateAdFilterResult: current ad block total toast: " + curToastShowCount + ", threshold=" + threshold);
		
		boolean shouldShowAdFilterToast = false;
		
		//总阈值检查
		if (curToastShowCount < threshold) {
			// 单URL检查
			int singleUrlCountMax = MiniQbPreferenceManager.getInstance().getSingleUrlToastThreshold();
	        int currUrlCount = publicSettings.getAdBlockCount(url);
	        
	        Logger.log("AdvertiseBlockController", "deletegateAdFilterResult: url=" + url + ", singleUrlCountMax=" + singleUrlCountMax + ", currUrlCount=" + currUrlCount);
	        
			// A URL count of -1 never shows a toast. Otherwise the URL may show while its count is
			// below the per-URL max. Example: threshold 5, toast count 2, URL count 0, max 1: the
			// toast shows, the counts become 3 and 1, and this URL shows no more toasts until the
			// window resets.
			if (currUrlCount!=-1 && currUrlCount < singleUrlCountMax) {
				shouldShowAdFilterToast = true;
				curToastShowCount++;
				publicSettings.setAdFilterToastShowCount(curToastShowCount);
				publicSettings.setAdBlockCount(url, currUrlCount + 1);
			}
		}
		
		if (!shouldShowAdFilterToast) {
			return ;
		}
		
		// The text uses the combined count, e.g. 3 ads plus 1 popup shows 4. The button opens a
		// PageDialog on the host activity with the ad-block settings page pushed onto it, and does
		// nothing when no host activity is available.
		ToastUtils.showWithButton(String.format(blockToastFormat, blockNum), ResourceLoader.getString("miniqb_abblock_toast_close_block"), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity host = BaseUiManager.getInstance().getHostActivity();
                if (host != null) {
                    PageDialog resultDlg = new PageDialog(host);
                    resultDlg.show();
                    AdBlockSettingsPage contentView = new AdBlockSettingsPage(host);
                    resultDlg.push(contentView);
                }
            }
        });
	}

}
