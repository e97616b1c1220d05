/*
 * Keeps the mini browser's tabbed web views and one separate home window, and routes their page,
 * history, download and security callbacks into the shared MidPageView held by MidPageController.
 * The constructor must be followed by init, which stores the settings and observers and builds the
 * home window, before any open method is used. Tabs are made by createWindow, kept in the windows
 * list (at most five), and attached to windowObserver while shown and detached while hidden. Most
 * callbacks act only when the calling tab is currentWindow and not homeWindow. Static block-check
 * flags and the delayed BlockCheckTask are shared by every instance, and security results are
 * applied on the main thread.
 */
package com.tencent.mtt.miniqb.base;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.tbscommonbasemodule.tencent.common.http.Apn;
import com.tbscommonbasemodule.tencent.common.utils.LogUtils;
import com.tbscommonbasemodule.tencent.common.utils.StringUtils2;
import com.tencent.mtt.miniqb.base.ui.BaseUiManager;
import com.tencent.mtt.miniqb.base.ui.ImageLoader;
import com.tencent.mtt.miniqb.base.ui.MidPageView;
import com.tencent.mtt.miniqb.base.ui.WindowObserver;
import com.tencent.mtt.miniqb.base.ui.bubble.AdWhiteListChecker;
import com.tencent.mtt.miniqb.base.ui.webcontrol.SecondaryWebviewManager;
import com.tencent.mtt.miniqb.base.ui.webcontrol.WebProxyController;
import com.tencent.mtt.miniqb.basemodule.intent.IntentManager;
import com.tencent.mtt.miniqb.basemodule.resource.ResourceLoader;
import com.tencent.mtt.miniqb.basemodule.stat.StatReporter;
import com.tencent.mtt.miniqb.download.business.DownloadManager;
import com.tencent.mtt.miniqb.download.business.MttSecurityManager;
import com.tencent.mtt.miniqb.download.business.qbdownload.QBDownloadManager;
import com.tencent.mtt.miniqb.security.SecurityController;
import com.tencent.mtt.miniqb.utils.MidPageSettings;
import com.tencent.mtt.miniqb.utils.UrlUtils;
import com.tencent.smtt.export.external.interfaces.DownloadListener;
import com.tencent.smtt.export.external.interfaces.IX5WebHistoryItem;
import com.tencent.smtt.export.external.interfaces.IX5WebSettings;
import com.tencent.smtt.export.external.interfaces.IX5WebViewBase;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Sets itself as page and download listener on every window made by createWindow, and as a
 * security-check listener in the constructor; releaseMemory2 removes that last registration.
 */
public class BrowserWindowManager implements PageListener, TabControllerType, MttSecurityManager.SecurityCheckListener, DownloadListener {
    private Context appContext = null;

    /**
     * The tab whose callbacks drive the toolbar, title and load state; null until the first open
     * call makes a window.
     */
    private MidPageWebView currentWindow = null;
	/**
	 * Built in initHomePage and attached to secondaryObserver; it is never added to windows, so
	 * tab switching and deletion do not touch it.
	 */
	private MidPageWebView homeWindow = null;
    /**
     * Set by init; the first shouldOverrideUrlLoading from the home window loads the URL into the
     * home window itself and clears the flag, and later ones go to the current window.
     */
    private boolean homeUrlPending = false;

	private IX5WebSettings webSettings = null;
    private IntentManager externalUrlHandler = null;

    /**
     * One-shot guard so the silent download check in onPageFinished runs at most once per
     * instance.
     */
    private boolean firstPageChecked = false;

    private WindowObserver windowObserver = null, secondaryObserver = null;

    /**
     * Ids of tabs whose home page should be brought to the front on switch; created lazily by
     * getWebIdWithHomeSet, and this class only reads and removes entries.
     */
    private Set<Integer> webIdWithHomeSet;
    private int windowType;

    /**
     * Pre-incremented in createWindow, so the first window gets id 101, the next 102, and ids are
     * unique within an instance.
     */
    private volatile int windowIdCounter = 100;
    
    /**
     * Set by init; the first time the initial home URL finishes in the current or home window, the
     * home window loads homePageUrl and the flag is cleared.
     */
    private boolean homePageCachedPending = false;

    private SecurityController securityChecker = null;
    private Runnable securityCallback = null;

    Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Loaded into the current window to step back in history when a security check result matches
     * a configured level.
     */
    private String backScript = "javascript:window.history.back();";

    private HistoryListener historyListener = null;
    /**
     * True when history changed without the toolbar URL being refreshed; the next onPageFinished
     * of the current window pushes its URL and clears it.
     */
    private boolean historyDirty = false;
    
    /**
     * Tabs in display order; new foreground tabs go after the previous current one or at the tail,
     * and the list is set to null by releaseMemory2.
     */
    private List<MidPageWebView> windows = null;

    /**
     * Static, so shared across instances: pendingBlockCheck starts true, is cleared when the block
     * task is scheduled or reset, and is set true again by releaseMemory2; blockShown is set by
     * the task when isQBDownloaded is false.
     */
    public static boolean blockEnabled = true, blockShown = false, pendingBlockCheck = true;
    private static BlockCheckTask blockTask;

    /**
     * Posted on the main handler 8000 ms after a qualifying page finish; it does nothing while
     * blockEnabled is false, and it shows the mid page view only while it still holds a context.
     */
    public static class BlockCheckTask implements Runnable {
        private Context context;

        public BlockCheckTask(Context c) {
            this.context = c;
        }

        /**
         * After this, onPageFinished builds a new task instead of reusing this one, and a run that
         * still fires skips the view display.
         */
        public void clearContext() {
            this.context = null;
        }

        @Override
        public void run() {
            Log.d("showBlock", "run: " + blockEnabled);
            if (blockEnabled) {
                if (!QBDownloadManager.getInstance().isQBDownloaded()) {
                    blockShown = true;
                }

                // The view is shown only when the controller's view exists and already has a
                // context, so a missing view just leaves blockShown set.
                if (context != null && MidPageController.midPageView != null && MidPageController.midPageView.hasContext()) {
                    MidPageController.midPageView.showInContext(context);
                }
            }
        }
    }

    public BrowserWindowManager(Context c) {
		this.appContext = c;

        windows = new ArrayList<MidPageWebView>();

        // Paired with removeListener in releaseMemory2; without that call the security manager
        // keeps a reference to this instance.
        MttSecurityManager.getInstance().addListener(this);

        // History changes of the current tab are forwarded to this listener from the three history
        // callbacks.
        historyListener = SecondaryWebviewManager.getInstance();
	}
    /**
     * Calls pauseTimers once, on the raw web view of the first window that has one; with no
     * windows or no raw views nothing is called.
     */
    public void pauseWebViewTimers(){
        if(windows != null){
            IX5WebViewBase webViewBase = null;
            for (int i = 0; i < windows.size(); i++) {
                MidPageWebView liteWebView = windows.get(i);
                if (liteWebView != null) {
                    webViewBase = liteWebView.getRawWebView();
                }
                if(webViewBase!=null){
                    break;
                }
            }
            if(webViewBase!=null){
                try {
                    webViewBase.pauseTimers();
                    LogUtils.d("WindowManager", "pauseWebviewTimer succ");
                } catch (Throwable e) {
                    e.printStackTrace();
                    LogUtils.d("WindowManager", "pauseWebviewTimer fail, e=" + e.getMessage());
                }
            }
        }
    }
    /**
     * Mirror of pauseWebViewTimers: resumeTimers is called once, on the first window that returns
     * a raw web view.
     */
    public void resumeWebViewTimers(){
        if(windows != null){
            IX5WebViewBase webViewBase = null;
            for (int i = 0; i < windows.size(); i++) {
                MidPageWebView liteWebView = windows.get(i);
                if (liteWebView != null) {
                    webViewBase = liteWebView.getRawWebView();
                }
                if(webViewBase!=null){
                    break;
                }
            }
            if(webViewBase!=null){
                try {
                    webViewBase.resumeTimers();
                    LogUtils.d("WindowManager", "resumeWebviewTimer succ");
                } catch (Throwable e) {
                    e.printStackTrace();
                    LogUtils.d("WindowManager", "resumeWebviewTimer fail, e=" + e.getMessage());
                }
            }
        }
    }
    /**
     * Destroys every tab and the home window, then resets shared state; after this getWindows
     * returns null.
     */
    public void releaseMemory2(){
        LogUtils.d("tbs-WindowManager", "releaseMemory()");
        if(windows!=null) {
            int count = windows.size();
            for (int index=0; index<count; index++) {
                MidPageWebView win = windows.get(index);
                if(win!=null) {
                    win.destroy();
                }
            }
            windows.clear();
            windows = null;
        }
        if(homeWindow!=null) {
            homeWindow.destroy();
            homeWindow = null;
        }
        // resetBlockCheck clears pendingBlockCheck, and it is then set back to true so the next
        // session can schedule the block check again.
        resetBlockCheck();
        SecurityController.reset();
        securityChecker = null;
        MttSecurityManager.getInstance().removeListener(this);
        pendingBlockCheck = true;
        ReadInQBBubble.reset();
    }
    /**
     * The home window is created as a home view only when the controller's current URL equals
     * defaultHomeUrl or homePageUrl, ignoring case; an empty URL gives false.
     */
    private void initHomePage(Context c) {
        String url = null;
        if (MidPageController.getInstance() != null) {
            url = MidPageController.getInstance().getCurrentUrl();
        }
        boolean isHome = !TextUtils.isEmpty(url)
                && (url.equalsIgnoreCase(MidPageController.defaultHomeUrl) || url.equalsIgnoreCase(MidPageController.homePageUrl));
        homeWindow = createWindow(c, isHome);
        LogUtils.d("tbs-WindowManager", "initHomePage: " + homeWindow);
        // Requires secondaryObserver to be set, which init does just before calling this.
        secondaryObserver.attachWindow(homeWindow);
    }

    public MidPageWebView getCurrentWindow() {
        return currentWindow;
    }
    
    public MidPageWebView getHomeWindow() {
        return homeWindow;
    }

    /**
     * Works on the manager returned by the controller, not necessarily this instance, and returns
     * early when it or its current window is missing.
     */
    public void actionHome() {
        BrowserWindowManager wndManager = MidPageController.getInstance().getWebBridge();
        if (wndManager == null) {
            LogUtils.d("WindowManager", "actionHome: but wndManager is null, ignore");
            return;
        }

        final MidPageWebView view = wndManager.getCurrentWindow();
        if (view == null) {
            LogUtils.d("WindowManager", "actionHome: but current Webview is null, ignore");
            return;
        }
        if (!MidPageController.isRedirectUrl(view.getUrl())) {
            // The index parameter carries the current millisecond time, so the home URL string
            // differs on every call.
            view.loadUrl(MidPageController.initialHomeUrl + "?index=" + System.currentTimeMillis());

            MidPageWebView homeView = wndManager.getHomeWindow();
            MidPageView miniqbView = MidPageController.midPageView;
            if (homeView != null && miniqbView != null) {
                // The home window is scrolled up and brought to the front only when both it and
                // the controller's view exist; otherwise the method logs and stops after the load.
                homeView.pageUp(true);

                miniqbView.setHomeFront(true);
            } else {
                LogUtils.d("WindowManager", "actionHome: but current homeView || miniqbView is null, ignore");
                return;
            }
        } else {
            // For a redirect URL nothing is loaded; the current view is only scrolled up.
            view.pageUp(true);
        }
    }

    public List<MidPageWebView> getWindows() {
        return this.windows;
    }
    
    /**
     * Returns the live set, so callers that change it change this manager's state.
     */
    public Set<Integer> getWebIdWithHomeSet() {
        if (webIdWithHomeSet == null) {
            webIdWithHomeSet = new HashSet<Integer>();
        }
        return webIdWithHomeSet;
    }
    
    /**
     * No-op when the set was never created or the id is absent.
     */
    public void removeWebIdFromHomeSet(int webId) {
        if (webIdWithHomeSet != null && webIdWithHomeSet.contains(webId)) {
            webIdWithHomeSet.remove(webId);
        }
    }
    
    /**
     * Only builds and wires the window; the caller must size it, attach it to an observer and add
     * it to windows.
     */
    public MidPageWebView createWindow(Context c, boolean isHomeView) {
        windowIdCounter ++;

        MidPageWebView win = new MidPageWebView(c, webSettings, windowIdCounter, isHomeView);
        win.setPageListener(this);
        win.setDownloadListener((DownloadListener) this);
        
        return win;
    }

	/**
	 * A popup open on the controller's view is dismissed and reset whenever a window change is
	 * reported.
	 */
	@Override
	public void onWindowChanged(MidPageWebView window) {
        if (MidPageController.midPageView != null && MidPageController.midPageView.isPopupShowing()) {
            MidPageController.midPageView.dismissPopup();
            MidPageController.midPageView.resetPopup();
		}
	}

	@Override
	public void onDownloadStart(String url, String userAgent,String contentDisposition, String mimetype, long contentLength) {
        // This overload has no post data or referer, so empty strings are passed for the last two
        // arguments.
        MidPageController.getInstance().startDownload(BaseUiManager.getInstance().getHostActivity(), url, null, null, userAgent, contentDisposition, mimetype, contentLength, "", "");
	}
	
	@Override
	public void onDownloadStart(String url, String userAgent,byte[] postData, String contentDisposition, String mimetype, String referer, long contentLength, String detectPageUrl, String detectTitle) {
        // Post data and referer are forwarded, while the detected page URL and title are dropped
        // and null is passed last.
        MidPageController.getInstance().startDownload(BaseUiManager.getInstance().getHostActivity(), url, null, postData, userAgent, contentDisposition, mimetype, contentLength, referer, null);
	}
	
    public void onDownloadVideo(String videoUrl, long videoSize, int videoDuration) {
    }
    

    @Override
    public void onNewHistoryItem(IX5WebHistoryItem item, MidPageWebView tab) {
        LogUtils.d("tbs-WindowManager", "onNewHistoryItem()");

        if ((tab != homeWindow) && (tab == currentWindow)) {
            if (!tab.isEnabled()) {
                tab.enable();
            } else {
                if (item != null) {
                    Log.e("destoryMini", "onMidPageNewHistoryItem: " + item.getUrl());
                }
                // historyDirty makes the next onPageFinished of the current window push its URL to
                // the toolbar. onIndexChanged and that push clear it.
                historyDirty = true;
                if (historyListener != null) {
                    historyListener.onNewHistory(item);
                }
            }
        }
    }

    @Override
    public void onRemoveHistoryItem(IX5WebHistoryItem item, MidPageWebView tab) {
        LogUtils.d("tbs-WindowManager", "onRemoveHistoryItem()");
        if ((tab != homeWindow) && (tab == currentWindow)) {
            historyDirty = true;
            if (historyListener != null) {
                historyListener.onRemoveHistory(item);
            }
        }
    }

    @Override
    public void onIndexChanged(IX5WebHistoryItem item, int index, MidPageWebView tab) {
        LogUtils.d("tbs-WindowManager", "onIndexChanged()");

        if ((tab != homeWindow) && (tab == currentWindow)) {
            if (item != null) {
                if (MidPageController.midPageView != null) {
                    MidPageController.midPageView.updateUrl(item.getUrl(), "", false);
                    historyDirty = false;
                }
                if (historyListener != null) {
                    historyListener.onIndexChange(item);
                }
            }
        }
    }

    /**
     * A null window is never blocked; otherwise the result is isDifferentDomain against the
     * window's original URL.
     */
    public boolean shouldBlockUrl(MidPageWebView window) {
        return (window == null) ? false : isDifferentDomain(window, window.getOriginalUrl());
    }

    /**
     * Starts from true and becomes false only when the secondary web view manager is enabled, both
     * URLs are non-empty and they share a domain; for example, a disabled manager makes every URL
     * count as different.
     */
    private boolean isDifferentDomain(MidPageWebView window, String url) {
        boolean different = true;
        if (SecondaryWebviewManager.getInstance().isEnabled() && window != null && !TextUtils.isEmpty(url)) {
            String currentUrl = window.getCurrentUrl();
            if (!TextUtils.isEmpty(currentUrl) && StringUtils2.isSameDomain(currentUrl, url)) {
                different = false;
            }
        }
        return different;
    }

	@Override
    public void onProgressChanged(IX5WebViewBase view, int progress, MidPageWebView tab) {
		if (tab != homeWindow && tab == currentWindow) {
			MidPageView miniqbView = MidPageController.midPageView;
			if (miniqbView != null) {
				if (view != null) {
					String url = view.getOriginalUrl();
					if (!TextUtils.isEmpty(url)) {
						if (!url.equalsIgnoreCase(MidPageController.initialHomeUrl) && !url.equalsIgnoreCase(MidPageController.homePageUrl)) {
                            miniqbView.bindWebView(tab);

                            if (-1 != progress && null != miniqbView.getLoadState() && 0 == miniqbView.getLoadState().getStage()) {
                                LogUtils.d("progress", "BasePageFrame.onProgressChanges() for commit load");
                                miniqbView.getLoadState().setStage((byte) 2);
                            }
						}
					}
				}
			}
		}
	}

	@Override
	public void onReceivedTitle(IX5WebViewBase view, String title, MidPageWebView tab) {
        Log.d("devuser", "onReceivedTitle:         " + title);

		if(tab == currentWindow && MidPageController.midPageView != null) {
			MidPageController.midPageView.setTitle(title);
		}
	}

	@Override
    public Object onMiscCallBack(String url, Bundle params, Object b1, Object b2, Object b3, Object b4, MidPageWebView tab) {
		if ("onReportSecurityLevel".equals(url)) {
			Log.d("MFLOG-security", "windowManager:onMiscCallBack params: " + params + " ,arg1: " + b1 + " ,arg2: " + b2 + " ,arg3:  " + b3 + " ,arg4: " + b4);
			SecurityController.getInstance().setSecurityInfo(b1);
		}
		return null;
	}

	@Override
	public Object onMiscCallBack(String url, Bundle params, MidPageWebView tab) {
		return onMiscCallBack(url, params, null, null, null, null, tab);
	}

	@Override
	public Object onOpenBrowserList(String url, Bundle params, MidPageWebView tab) {
		if (tab == homeWindow) {
			return null;
		}
        
		if (tab == currentWindow) {
			if ("openBrowserList".equals(url)) {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.addCategory(Intent.CATEGORY_BROWSABLE);

				String strUrl = null;
				// A null or failing params lookup leaves strUrl null, and the intent is then sent
				// without data.
				try {
					strUrl = params.getString("url");
				} catch (Exception e) {
				}
				if (!TextUtils.isEmpty(strUrl)) {
					intent.setData(Uri.parse(strUrl));
				}
				// Creates a hidden folder named by a dot and the package name in the public
				// downloads directory; any failure here is ignored and does not stop the intent.
				File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
				try {
					File f = new File(folder, "." + tab.getContext2().getPackageName());
					if (!f.exists()) {
						f.mkdir();
					}
				} catch (Throwable e) {
				}
				try {
					// NEW_TASK is added because the tab's context need not be an activity; a start
					// failure, such as no matching activity, is swallowed.
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					tab.getContext2().startActivity(intent);
				} catch (Throwable e) {
				}
			}
		}

		return null;
	}
	
	@Override
	public boolean shouldOverrideUrlLoading(IX5WebViewBase view, String url, MidPageWebView tab) {
		boolean handled = true;

        Log.d("tbs-WindowManager", "ShouldOverrideUrlLoading url-->:" + url + ", view-->: "+view);

		if (tab == homeWindow) {
            if (homeUrlPending) {
                homeWindow.loadUrl(url);
                homeUrlPending = false;
            } else {
    			openUrlInCurrentWindow2(url, appContext);
            }
		} else {            
			if (!TextUtils.isEmpty(url)) {
				// Special URLs and non-web schemes are handed off and reported as handled; a web
				// URL or an empty one returns false so the web view loads it normally.
				if (externalUrlHandler.handleSpecialUrl(url)) {
					return handled;
				}
				if (!UrlUtils.isWebUrl(url)) {
					externalUrlHandler.openExternalUrl(appContext, view.getUrl(), url, 2);
					return handled;
				}
			}
			handled = false;
		}

		return handled;
	}

    public int getWindowType() {
        return windowType;
    }

	@Override
	public void onPageFinished(IX5WebViewBase view, String url, MidPageWebView tab) {
        Log.d("tbs-WindowManager", "pagefinished url-->:" + url+ ", view-->: "+view);
        LogUtils.d("SecondaryWebviewManager", "onMidPagePageFinished: " + url);

        // The first finish of a non-home tab whose URL is not the initial home URL sets the guard,
        // even if the download check below is skipped.
        if (!firstPageChecked && tab != homeWindow && !MidPageController.initialHomeUrl.equals(url)) {
            firstPageChecked = true;

            boolean downloadShowMsg = MidPageSettings.getUpdateQbWifiControlStatus(appContext);

            // The check runs only on Wi-Fi, with silent download enabled in preferences and the
            // wifi control setting on.
            if (Apn.isWifiMode() && MiniQbPreferenceManager.getInstance().isSilentDownloadQbEnabled() && downloadShowMsg) {
                QBDownloadManager.getInstance().checkDownloadState(appContext);
            }
        }

		if (tab == currentWindow || tab == homeWindow) {
            MidPageView miniqbView = MidPageController.midPageView;
			if (miniqbView != null) {
                // The dirty URL is pushed only for the current tab, so a home window finish cannot
                // clear a pending update.
                if (historyDirty && tab == currentWindow) {
                    miniqbView.updateUrl(url, "", false);
                    historyDirty = false;
                }

                miniqbView.setReady(true);

                // Because homeWindow.loadUrl is called here, this step requires the home window to
                // exist whenever init has set the pending flag.
                if (homePageCachedPending && MidPageController.initialHomeUrl.equals(url)) {
                    Log.d("tbs-WindowManager", "onPageFinished cached home:" + url);
                    homeWindow.loadUrl(MidPageController.homePageUrl);
                    homePageCachedPending = false;
                }
                
                // Stage 1 is set on every finish, after onPageStarted set 0 and onProgressChanged
                // set 2.
                if (null != miniqbView.getLoadState()) {
                    miniqbView.getLoadState().setStage((byte) 1);
				}

                // Scheduled at most once until pendingBlockCheck is set again, and skipped
                // entirely when the view's mode is 1, though the flag is still cleared.
                if (pendingBlockCheck && blockEnabled && MiniQbPreferenceManager.getInstance().isInstBlockDlgEnabled()) {
                    pendingBlockCheck = false;

                    if (miniqbView.getMode() != 1) {
                        // The existing task is reused unless it was never made or had its context
                        // cleared by resetBlockCheck.
                        if (blockTask == null || blockTask.context == null) {
                            blockTask = new BlockCheckTask(appContext);
                        }
                        mainHandler.postDelayed(blockTask, 8000);
                    }
                }

                // Event 14 is reported with the current URL when the read bubble rule accepts its
                // URL and content height.
                if (currentWindow != null && ReadInQBBubble.getInstance().shouldShowBubble(currentWindow.getUrl(), currentWindow.getContentHeight())) {
                    MidPageController.midPageView.reportEvent(14, currentWindow.getUrl());
                }
			}
		}

	}

    /**
     * The callback is cancelled and its context dropped, but the static task object is kept. The
     * next scheduling replaces it with a new task that holds a context.
     */
    public void resetBlockCheck() {
        // Clearing the flag also stops onPageFinished from scheduling a new task until
        // releaseMemory2 sets it true again.
        pendingBlockCheck = false;
        if (blockTask != null) {
            mainHandler.removeCallbacks(blockTask);
            blockTask.clearContext();
        }
    }

	@Override
	public void onPageStarted(IX5WebViewBase view, String url, Bitmap favicon, MidPageWebView tab) {
        LogUtils.d("tbs-WindowManager", "onMidPagePageStarted: " + url);

        Log.d("MFLOG-security", "windowManager:page started url-->:" + url);
		if (tab == currentWindow) {
			 if (MidPageController.midPageView != null){
				 MidPageController.midPageView.bindWebView(tab);

                 if (null != MidPageController.midPageView.getLoadState() && 0 != MidPageController.midPageView.getLoadState().getSubStage()) {
                     MidPageController.midPageView.getLoadState().setStage((byte) 0);
                 }
			 }
		}
	}
	/**
	 * Must run before any open call: createWindow reads webSettings, the open methods use
	 * windowObserver, and shouldOverrideUrlLoading uses externalUrlHandler.
	 */
	public void init(IX5WebSettings settings, int windowType, WindowObserver windowObserver, WindowObserver secondaryObserver, String historyPolymStr) {
		this.webSettings = settings;
        this.windowType = windowType;
        this.windowObserver = windowObserver;
        this.secondaryObserver = secondaryObserver;

        // Both pending flags are set before initHomePage, so the home window's first link and its
        // first initial home finish are caught.
        this.homePageCachedPending = true;
        this.homeUrlPending = true;

        this.externalUrlHandler = new IntentManager(appContext);

        WebProxyController.getInstance().setupForceProxy();

        initHomePage(appContext);
    }

    /**
     * Loads into the existing current window and creates a window only when none exists yet;
     * isWithHome pushes the initial home URL first for any other URL.
     */
    public void openUrl2(String url, Context c, boolean isWithHome) {
        // At the window limit an upgrade prompt is shown instead
        if (windows.size() == 5) {
            showUpgradeDialog();
        } else {
            if (MidPageController.midPageView != null) {
                MidPageController.midPageView.clearSuggestions();
            }

            LogUtils.d("tbs-WindowManager", "openUrl() url = " + url + ", isWithHome: " + isWithHome);

            try {
                // The first window is created as a home view and sized to match its parent.
                if (currentWindow == null) {
                    MidPageWebView win = createWindow(c, true);
                    win.getView().setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                    win.setSourcePosId(windowType);

                    FontSettingManager.getInstance().applyFontSize(win);

                    windowObserver.attachWindow(win);
                    windows.add(win);
                    currentWindow = win;
                }

                // The window is disabled after the home push, so onNewHistoryItem re-enables it on
                // the next entry instead of reporting it.
                if (!MidPageController.initialHomeUrl.equals(url) && isWithHome) {
                    LogUtils.d("tbs-WindowManager", "openUrl() 先让qb://home入栈");
                    currentWindow.loadUrl(MidPageController.initialHomeUrl);
                    currentWindow.setEnabled(false);

                    // The banner bitmap is fetched asynchronously and stored on the controller
                    // only when it loads as non-null.
                    ImageLoader.loadBitmap("http://res.cdn.example/tbs/miniqb/portal/img/banner.png", null, new ImageLoader.ImageCallback() {
                        @Override
                        public void onLoaded(Bitmap bitmap, Object extra) {
                            if (bitmap != null) {
                                MidPageController.cachedBitmap = bitmap;
                            }
                        }
                    });
                }

                // Window type 7 sends an X-Q-ICON header with every URL except the initial home
                // URL.
                if (!url.equalsIgnoreCase(MidPageController.initialHomeUrl) && windowType == 7) {
                    Map<String, String> headers = new HashMap<String, String>();
                    headers.put("X-Q-ICON", "1");
                    currentWindow.loadUrlWithHeaders(url, headers);
                } else {
                    currentWindow.loadUrl(url);
                }

                if (MidPageController.midPageView != null) {
                    // Loading the initial home URL while home is shown removes the tab from the
                    // home set; any other case binds the tab to the view.
                    if (MidPageController.initialHomeUrl.equals(url) && MidPageController.midPageView.isHomeShowing()) {
                        int webId = currentWindow.getTabIndex();
                        LogUtils.d("tbs-WindowManager", "openUrl() webId = " + webId);
                        getWebIdWithHomeSet().remove(webId);
                    } else {
                        MidPageController.midPageView.bindWebView(currentWindow);
                    }
                }

                // Runs only when nothing above threw, since it sits inside the try.
                refreshToolbarIcon();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

	}


	/**
	 * A null context falls back to the home window's context; with neither, nothing happens.
	 */
	public void openUrlInCurrentWindow2(String url, Context c) {
        if (c == null && homeWindow != null) c = homeWindow.getContext2();

        if (c != null) {
            LogUtils.d("tbs-WindowManager", "openUrlInCurrentWindow() url = " + url);
            try {
                // With no tabs a new home tab is opened and the given URL is not loaded; with tabs
                // but no current window nothing is loaded either.
                if (windows.size() == 0) {
                    openHome(c);
                } else {
                    if (currentWindow != null) {
                        currentWindow.getView().setVisibility(View.VISIBLE);
                        currentWindow.activate();
                        currentWindow.loadUrl(url);

                        if (MidPageController.midPageView != null) {
                            if (MidPageController.initialHomeUrl.equals(url) && MidPageController.midPageView.isHomeShowing()) {
                                int webId = currentWindow.getTabIndex();
                                LogUtils.d("tbs-WindowManager", "openUrlInCurrentWindow() webId = " + webId);
                                getWebIdWithHomeSet().remove(webId);
                            } else {
                                MidPageController.midPageView.bindWebView(currentWindow);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            LogUtils.d("tbs-WindowManager", "openUrlInCurrentWindow() mWebIdWithHomeSet = " + getWebIdWithHomeSet());
        }
	}

    /**
     * Creates a tab after the current one and loads it while hidden, leaving currentWindow
     * unchanged; at five tabs the upgrade prompt is shown instead.
     */
    public void openUrlInNewWindowBg2(String url, Context c) {
        if (windows.size() == 5) {
            showUpgradeDialog();
        } else {
            if (MidPageController.midPageView != null) {
                MidPageController.midPageView.clearSuggestions();
            }

            LogUtils.d("tbs-WindowManager", "openUrlInNewWindowBg() url = " + url);

            try {
                MidPageWebView wv = createWindow(c, false);

                wv.getView().setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

                wv.setSourcePosId(windowType);

                FontSettingManager.getInstance().applyFontSize(wv);

                // The tab is activated and attached only while its loads are issued, then
                // deactivated and detached at the end.
                wv.activate();

                windowObserver.attachWindow(wv);

                wv.getView().setVisibility(View.INVISIBLE);
                if (currentWindow != null) {
                    // If the current window is not in the list, the new tab goes to the tail.
                    int index = windows.indexOf(currentWindow);
                    if (index >= 0) {
                        windows.add(index + 1, wv);
                    } else {
                        windows.add(wv);
                    }
                } else {
                    windows.add(wv);
                }

                // A URL other than the initial home URL gets the home page pushed first, so going
                // back from it reaches home.
                if (!MidPageController.initialHomeUrl.equals(url)) {
                    LogUtils.d("tbs-WindowManager", "openUrlInNewWindowBg() 先让qb://home入栈");
                    wv.loadUrl(MidPageController.initialHomeUrl);
                }

                wv.loadUrl(url);
                wv.deactivate();

                windowObserver.detachWindow(wv);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

	/**
	 * Creates a tab, makes it current and hides the previous one; isTailWindow appends it at the
	 * end, otherwise it goes right after the previous current tab.
	 */
	public void openUrlInNewWindow2(String url, Context c, boolean isTailWindow) {
		if (windows.size() == 5) {
			showUpgradeDialog();
		} else {
            if (MidPageController.midPageView != null) {
                MidPageController.midPageView.clearSuggestions();
            }

            MidPageWebView tempLast = currentWindow;

            LogUtils.d("tbs-WindowManager", "openUrlInNewWindow() url = " + url + ", oriUrl: " + MidPageController.getInstance().getCurrentUrl() + ", lastwebview: " + currentWindow);

			try {
                String oriUrl = null;
                if (MidPageController.getInstance() != null) {
                    oriUrl = MidPageController.getInstance().getCurrentUrl();
                }
                // needHome is true when the controller URL is empty or is neither home URL; for
                // example, a current URL equal to homePageUrl gives false.
                boolean needHome = TextUtils.isEmpty(oriUrl)
                        ? true
                        : (oriUrl.equalsIgnoreCase(MidPageController.defaultHomeUrl) || oriUrl.equalsIgnoreCase(MidPageController.homePageUrl)) ? false : true;
                
                MidPageWebView win = createWindow(c, needHome);
                win.getView().setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

                win.setSourcePosId(windowType);

                FontSettingManager.getInstance().applyFontSize(win);

                windowObserver.attachWindow(win);

                if (!isTailWindow && tempLast != null) {
                    int index = windows.indexOf(tempLast);
                    if (index >= 0) {
                        windows.add(index + 1, win);
                    } else {
                        windows.add(win);
                    }
                } else {
                    windows.add(win);
                }
                currentWindow = win;

                if (!MidPageController.initialHomeUrl.equals(url)) {
                    LogUtils.d("tbs-WindowManager", "openUrlInNewWindow() 先让qb://home入栈");
                    currentWindow.loadUrl(MidPageController.initialHomeUrl);
                    // The tab is left enabled while the controller reports blink active, so the
                    // home entry then reaches the history listener.
                    if (!MidPageController.getInstance().isBlinkActive()) currentWindow.setEnabled(false);
                }
                currentWindow.loadUrl(url);

                // The previous tab is hidden, deactivated and detached only after the new tab has
                // its loads issued.
                if (tempLast != null) {
                    tempLast.getView().setVisibility(View.INVISIBLE);
                    tempLast.deactivate();

                    windowObserver.detachWindow(tempLast);
                }

                if (null != MidPageController.midPageView) {
                    if (MidPageController.initialHomeUrl.equals(url) && MidPageController.midPageView.isHomeShowing()) {
                        int webId = currentWindow.getTabIndex();
                        LogUtils.d("tbs-WindowManager", "openUrlInNewWindow() webId = " + webId);
                        getWebIdWithHomeSet().remove(webId);
                    } else {
                        MidPageController.midPageView.bindWebView(currentWindow);
                    }
                }
			} catch (Exception e) {
				e.printStackTrace();
			}

            // Runs even after an exception in the try, unlike in openUrl2.
            refreshToolbarIcon();

            LogUtils.d("tbs-WindowManager", "openUrlInNewWindow() mWebIdWithHomeSet = " + getWebIdWithHomeSet());
		}
	}
    
    public void openHome(Context c) {
        // Since the URL is the initial home URL, no home page is pushed first and the tab is not
        // disabled.
        openUrlInNewWindow2(MidPageController.initialHomeUrl, c, true);
    }

    /**
     * The night icon is used only when the tab is not in day mode and has a settings extension
     * with the solar flag on; the same icon also goes to the home window.
     */
    private void refreshToolbarIcon() {
        if (null != currentWindow) {
            Drawable icon = null;

            if (currentWindow.isDayMode() ||
                    null == currentWindow.getSettingsExtension2() ||
                    !currentWindow.getSettingsExtension2().getPageSolarEnableFlag()) {
                icon = ResourceLoader.getDrawable("x5_fast_scroller");
            } else {
                icon = ResourceLoader.getDrawable("x5_fast_scroller_nightmode");
            }

            if (currentWindow != null && icon != null) {
                currentWindow.setVerticalTrackDrawable2(icon);
                if (null != homeWindow) {
                    homeWindow.setVerticalTrackDrawable2(icon);
                }
            }
        }
    }

    private void showUpgradeDialog() {
        Bundle extraDatas = new Bundle();

        BrowserWindowManager ctrl = MidPageController.getInstance().getWebBridge();
        // The position id comes from the controller's manager, not necessarily this instance.
        extraDatas.putString("param_key_positionid", Integer.toString(ctrl.getWindowType()));
        extraDatas.putString("param_key_featureid", "MiniQB");
        extraDatas.putString("param_key_functionid", "0106");

        DownloadManager.getInstance().showUpdateDialog(appContext, "升级最新版QQ浏览器", "1、支持新建更多窗口；\n2、支持多种手势操作；\n3、窗口切换速度更快，更流畅。", "立即升级", ResourceLoader.getDrawable("x5_midpage_update_dlg_banner"), false, false, "AATQB72", "AATQB73", null, extraDatas, MidPageController.midPageView.getHostContext(), null, false, null);

        StatReporter.getInstance().reportAction("AATQB71");
    }

	public boolean canGoBack() {
		if (currentWindow != null) {
			return currentWindow.canGoBack();
		}
		return false;
	}

	public boolean canGoForward() {
		if (currentWindow != null) {
			return currentWindow.canGoForward();
		}
		return false;
	}

    /**
     * Shows the tab with the given id and hides, deactivates and detaches every other tab; if no
     * id matches, all tabs are hidden and currentWindow stays as it was.
     */
    public void switchWindow2(int id, boolean showMiniBar) {
        LogUtils.d("tbs-WindowManager", "switchWindow() id = " + id);

        Iterator<MidPageWebView> it = this.getWindows().iterator();

        MidPageView miniHost = MidPageController.midPageView;
        
        while (it.hasNext()) {
            MidPageWebView win = it.next();
            if (win != null) {
                if (win.getTabIndex() == id) {
                    // An already current tab is re-activated only when showMiniBar is true, which
                    // deleteWindow2 relies on after setting currentWindow itself.
                    if (win != currentWindow || showMiniBar) {
                        win.getView().setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                        win.getView().setVisibility(View.VISIBLE);
                        win.activate();
                        windowObserver.attachWindow(win);

                        currentWindow = win;
                        if (miniHost != null) {
                            miniHost.refreshLayout();

                            LogUtils.d("tbs-WindowManager", "switchWindow() set: " + getWebIdWithHomeSet());
                            // Tabs in the home set bring the home page to the front; others bring
                            // the web page forward and bind the tab.
                            if (getWebIdWithHomeSet().contains(currentWindow.getTabIndex())) {
                                LogUtils.d("tbs-WindowManager", "switchWindow() 把home页拉到前面");
                                MidPageController.midPageView.setHomeFront(false);
                            } else {
                                LogUtils.d("tbs-WindowManager", "switchWindow() 把web页拉到前面");
                                miniHost.setWebFront(false);
                                miniHost.bindWebView(currentWindow);
                            }
                        }

                        // Visibility and activation are applied again after the view's layout
                        // refresh.
                        win.getView().setVisibility(View.VISIBLE);
                        win.activate();
                    }
                } else {
                    win.getView().setVisibility(View.INVISIBLE);
                    win.deactivate();
                    windowObserver.detachWindow(win);
                }

                // Applied to every tab in the loop, shown or hidden.
                win.applyDayNightBackground();
            }
        }

		if (miniHost != null) {
            miniHost.clearSuggestions();

            // When the current tab counts as cross-domain and its URL needs an ad request, the
            // toolbar gets the bubble URL, or the test bubble URL in the debug environment.
            if (currentWindow != null && shouldBlockUrl(currentWindow)) {
                if (AdWhiteListChecker.isNeedRequestAD(currentWindow.getUrl())) {
                    String adUrl = AdWhiteListChecker.bubbleUrl;
                    if (MiniQBService.getInstance().isDebugMiniQBEnv())
                        adUrl = AdWhiteListChecker.bubbleTestUrl;
                    miniHost.setToolbarUrl(adUrl);
                }
            }

            SecondaryWebviewManager.getInstance().onWindowSwitched(currentWindow);
		}

        // Precondition: currentWindow must be non-null here, since its URL is read without a
        // check.
        SecurityController.getInstance().checkSecurityInfo(currentWindow.getUrl(), SecurityController.triggerType);
	}

	/**
	 * Removes and destroys the first tab with the id, then makes the last remaining tab current,
	 * or opens a new home tab when none remain; for example, with ids 101, 102 and 103, deleting
	 * 102 makes 103 current.
	 */
	public void deleteWindow2(int id) {   
        LogUtils.d("tbs-WindowManager", "deleteWindow() id = " + id);
    	
        final Iterator<MidPageWebView> it = windows.iterator();        
		while (it.hasNext()) {
			MidPageWebView win = it.next();
			if (win != null) {
				if (win.getTabIndex() == id) {
                    // The tab is detached from the observer and removed from the list before it is
                    // destroyed.
                    windowObserver.detachWindow(win);
                    it.remove();

                    win.destroy();
                    
                    removeWebIdFromHomeSet(id);
                    
                    break;
				}
			}
        }

        if (windows.size() == 0) {
            openHome(appContext);
        }
        else {
            currentWindow = windows.get(windows.size() - 1);
            LogUtils.d("tbs-WindowManager", "deleteWindow() set: " + getWebIdWithHomeSet());
            // showMiniBar is true because currentWindow already points at this tab, and false
            // would skip its activation.
            switchWindow2(currentWindow.getTabIndex(), true);
        }
	}

    @Override
    public void onCheckCompleted(final MttSecurityManager.SecurityCheckResult result, boolean isCached) {
        if (securityCallback != null) {
            mainHandler.removeCallbacks(securityCallback);
        }

        Log.e("tbs-security1", "windowManager:onSecurityCheckCompleted: " + result.url + ", = " + result.securityLevel);

        securityCallback = new Runnable() {
            @Override
            public void run() {
                // For a configured level, the back script runs at once and the safe tips page
                // loads 200 ms later; the result is cached in every case.
                if (result != null && SecurityController.getInstance().isLevelConfigured(result)) {
                    if (currentWindow != null) {
                        Log.e("tbs-security1", "windowManager:onSecurityCheckCompleted back history ");
                        currentWindow.loadUrl(backScript);
                    }

                    mainHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (currentWindow != null) {
                                Log.e("tbs-security1", "windowManager:onSecurityCheckCompleted load safe tips url!");
                                currentWindow.loadUrl(SecurityController.safePageUrl);
                            }
                        }
                    }, 200);
                }

                SecurityController.getInstance().cacheSecurityInfo(result);
            }
        };

        mainHandler.post(securityCallback);
    }

	@Override
	public void onCheckFailed() {
		Log.e("MFLOG-security",  "windowManager:onSecurityCheckFail");
	}
	
}
