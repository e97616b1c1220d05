/*
 * Wraps one web view obtained from the MidPageController's web view wrapper and sets it up as a
 * browser page. Setup installs history, chrome, client and scroll listeners, rewrites the user
 * agent, applies zoom, storage, day/night and image settings, and registers a JavaScript bridge.
 * Kernel callbacks come back through onProgress, onPageStarted, onPageFinished and the other on-
 * methods, which update the shared PageState and forward to the PageListener given to
 * setPageListener. Most remaining methods pass straight through to the web view or its X5
 * extension and return a neutral value (null, 0, false or -1) when there is no view.
 */
package com.tencent.mtt.miniqb.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AbsoluteLayout;

import com.tencent.mtt.miniqb.base.ui.address.PageState;
import com.tencent.mtt.miniqb.base.ui.webclient.BackForwardListener;
import com.tencent.mtt.miniqb.base.ui.webclient.ChromeClient;
import com.tencent.mtt.miniqb.base.ui.webclient.ChromeClientExtension;
import com.tencent.mtt.miniqb.base.ui.webclient.WebViewClient;
import com.tencent.mtt.miniqb.base.ui.webclient.WebViewClientExtension;
import com.tencent.mtt.miniqb.base.ui.jsextension.JsMiniQBExtensions;
import com.tencent.mtt.miniqb.base.ui.menu.BrowserMenu;
import com.tencent.mtt.miniqb.base.ui.popup.LongClickOverlay;
import com.tencent.mtt.miniqb.base.ui.popup.WebViewLongClickHandler;
import com.tencent.mtt.miniqb.base.ui.webcontrol.AdvertiseBlockController;
import com.tencent.mtt.miniqb.base.ui.webcontrol.SecondaryWebviewManager;
import com.tencent.mtt.miniqb.base.ui.webcontrol.WebProxyController;
import com.tencent.mtt.miniqb.basemodule.resource.ResourceLoader;
import com.tencent.mtt.miniqb.basemodule.util.FileUtils2;
import com.tencent.mtt.miniqb.utils.MiniQbInfoUtils;
import com.tencent.smtt.export.external.extension.interfaces.IX5WebSettingsExtension;
import com.tencent.smtt.export.external.extension.interfaces.IX5WebViewExtension;
import com.tencent.smtt.export.external.extension.proxy.ProxyWebViewClientExtension;
import com.tencent.smtt.export.external.interfaces.DownloadListener;
import com.tencent.smtt.export.external.interfaces.IX5ScrollListener;
import com.tencent.smtt.export.external.interfaces.IX5WebHistoryItem;
import com.tencent.smtt.export.external.interfaces.IX5WebSettings;
import com.tencent.smtt.export.external.interfaces.IX5WebViewBase;

import java.io.InputStream;
import java.util.Map;

/**
 * Serves as the LongClickOverlay host, so the selection overlay can ask for the view size and be
 * moved to the long-press point through updateSelectionPoint.
 */
public class MidPageWebView implements LongClickOverlay.HostView
{
    /**
     * Page background drawable applied by updateBackground while the controller is active;
     * resetBackground hides it again.
     */
    com.tencent.mtt.miniqb.basemodule.ui.drawable.PageBackgroundDrawable background = new com.tencent.mtt.miniqb.basemodule.ui.drawable.PageBackgroundDrawable();

    /**
     * Only stored and returned here; both constructors start it as true.
     */
    private boolean enabled;
    /**
     * Set only by loadUrlWithStats when a main URL is given, and cleared back to null by every
     * loadUrl call.
     */
    private String currentUrl;

    /**
     * Created only when a web view exists. loadState is 1 from page start until page finish, then
     * 0; progress is written only for the controller's current window.
     */
    private PageState pageState;
    private PageListener pageListener;

    private WebViewClientExtension clientExtension;
    private ChromeClientExtension chromeClientExtension;
    private WebViewLongClickHandler longClickListener;
    private BackForwardListener historyClient;
    private IX5WebViewBase webView;

    private int tabIndex;
    private LongClickOverlay selectListener; // WebView 的长按选择模式，更改文字选择的mSelectListener

    /**
     * Same as the five-argument constructor with over-scroll enabled.
     */
    public MidPageWebView(Context context, IX5WebSettings vSettings, int tabIndex, boolean backGroundEnable) {
        enabled = true;
        currentUrl = null;
        webView = null;

        createWebView(context, vSettings, tabIndex, backGroundEnable, true);
    }

    public MidPageWebView(Context context, IX5WebSettings vSettings, int tabIndex, boolean backGroundEnable, boolean overScrollEnable) {
        enabled = true;
        currentUrl = null;
        webView = null;

        createWebView(context, vSettings, tabIndex, backGroundEnable, overScrollEnable);
    }

    private MidPageState getController() {
        return MidPageController.getInstance().getMidPageState();
    }

    /**
     * When the controller has no wrapper or the wrapper returns no view, webView stays null and
     * nothing else is set up. Callers of setPageListener depend on objects that exist only after
     * the full path below has run.
     */
    private void createWebView(Context context, IX5WebSettings vSettings, int tabIndex, boolean opeart, boolean overScrollEnable) {
        if (MidPageController.getInstance().getWebViewWrapper() != null) {
            webView = MidPageController.getInstance().getWebViewWrapper().creatWebView(context);
            if (webView != null) {
                this.tabIndex = tabIndex;

                // The scrollListener field is already non-null here because field initializers run
                // before the constructor body.
                setScrollListener2(scrollListener);
                pageState = new PageState();

                // 设置 webview 为qb
                MidPageController.getInstance().getWebViewWrapper().setIsMiniQB(webView);
                WebProxyController.getInstance().setupHostUseSpdyProxy(webView, true);

                AdvertiseBlockController.getInstance().init(webView);

                // Runs after proxy and ad-block setup, so those act on the same view before
                // clients and settings are installed.
                configureWebView(context, vSettings, opeart, overScrollEnable);

                View view = webView.getView();
                if (view != null) {
                    // The long-click handler is attached only when the view exists; destroy
                    // releases it before destroying the web view.
                    longClickListener = new WebViewLongClickHandler(this);
                    view.setOnLongClickListener(longClickListener);
                    view.setFocusableInTouchMode(true);
                }
            }
        }
    }

    /**
     * 设置 x5 的越界滚动监听
     */
    public void setScrollListener2(IX5ScrollListener scrollListener) {
        ((IX5WebViewExtension) webView).setScrollListener(scrollListener);
    }

    /**
     * Order matters: the clients are installed first, then the user agent and settings are
     * applied, then cookies are synced. Day/night, over-scroll, background and the JavaScript
     * bridge come last, after the view and its settings extension are in place.
     */
    private void configureWebView(Context context, IX5WebSettings vSettings, boolean operate, boolean overScrollEnable) {
        // 添加前进后退监听
        historyClient = new BackForwardListener(this);
        ((IX5WebViewExtension) webView).setWebBackForwardListClient(historyClient);

        // 覆盖 IX5WebChromeClient 的处理
        webView.setWebChromeClient(new ChromeClient(this));

        // 覆盖 IX5WebViewClient 从而控制页面加载进度
        webView.setWebViewClient(new WebViewClient(this));

        webView.getX5WebViewExtension()
               .setWebViewClientExtension(new ProxyWebViewClientExtension() {
                   @Override
                   public Object onMiscCallBack(String url, Bundle info) {
                       return pageListener != null ? pageListener.onMiscCallBack(url, info, MidPageWebView.this) : null;
                   }
               });

        // Kept in a field so setPageListener can later push the page listener into it.
        clientExtension = new WebViewClientExtension(this);
        webView.getX5WebViewExtension()
               .setWebViewClientExtension(clientExtension);

        chromeClientExtension = new ChromeClientExtension(this);
        webView.getX5WebViewExtension()
               .setWebChromeClientExtension(chromeClientExtension);

        IX5WebSettings webSetting = webView.getSettings();

        String webviewUa = webSetting.getUserAgentString();

        String safeWebviewUa = null;
        String subVers = "";

        // The version tag is inserted in front of every "TBS" token when "TBS/" is present, or
        // appended otherwise. Because the tag starts and ends with a space, the result holds a
        // double space before it in the first case and a trailing space in the second. An empty
        // user agent is left as is.
        if (!TextUtils.isEmpty(webviewUa)) {
            subVers = " MiniQB/" + MiniQbInfoUtils.getWholeMiniQbVersion() + " ";
            if (webviewUa.contains("TBS/")) {
                safeWebviewUa = webviewUa.replace("TBS", subVers + "TBS");
            } else {
                safeWebviewUa = webviewUa + subVers;
            }
        }

        if (!TextUtils.isEmpty(safeWebviewUa)) {
            webSetting.setUserAgentString(safeWebviewUa);
        }

        // Records whatever user agent the settings now report, rewritten or not, for use elsewhere
        // through MiniQbInfoUtils.
        MiniQbInfoUtils.setMiniQBUA(webSetting.getUserAgentString());

        webSetting.setSupportZoom(true);
        webSetting.setBuiltInZoomControls(true);
        webSetting.setUseWideViewPort(true);
        webSetting.setSupportMultipleWindows(false);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setAppCacheEnabled(true);
        webSetting.setDatabaseEnabled(true);
        webSetting.setDomStorageEnabled(true);

        // JavaScript, file access and password saving follow the caller's settings when given, and
        // default to on without them; geolocation is turned on in both cases.
        if (vSettings != null) {
            webSetting.setJavaScriptEnabled(vSettings.getJavaScriptEnabled());
            webSetting.setAllowFileAccess(vSettings.getAllowFileAccess());
            webSetting.setGeolocationEnabled(true);
            webSetting.setSavePassword(vSettings.getSavePassword());
        } else {
            webSetting.setJavaScriptEnabled(true);
            webSetting.setAllowFileAccess(true);
            webSetting.setGeolocationEnabled(true);
            webSetting.setSavePassword(true);
        }

        // 设置缓存
        webSetting.setAppCacheMaxSize(Long.MAX_VALUE);
        webSetting.setPluginState(IX5WebSettings.PluginState.ON_DEMAND);

        // 优先加载
        webSetting.setRenderPriority(IX5WebSettings.RenderPriority.HIGH);

        CookieSyncHelper.getInstance2(context);
        CookieSyncHelper.getInstance3()
                        .sync2();

        /*
         * 夜间模式：日间默认白天（true）；夜间默认晚上（false）；
         */
        boolean cDayOrNight = true;
        // Falls back to day mode (true) when no BrowserMenu instance exists; the same rule is used
        // again in updateDayNight.
        if (BrowserMenu.getInstance() != null) {
            cDayOrNight = BrowserMenu.getInstance()
                                     .getDayOrNight();
        }

        // 设置日夜间模式
        getSettingsExtension2().setPageSolarEnableFlag(true);
        getSettingsExtension2().setDayOrNight(cDayOrNight);

        // The view colour is chosen to match the mode just sent to the kernel: white for day,
        // black for night.
        if (cDayOrNight) {
            getView().setBackgroundColor(Color.WHITE);
        } else {
            getView().setBackgroundColor(Color.BLACK);
        }

        // Image auto-loading follows the menu setting and defaults to on when no menu exists.
        boolean autoImage = true;
        if (BrowserMenu.getInstance() != null) {
            autoImage = BrowserMenu.getInstance()
                                   .getAutoImage();
        }
        webSetting.setLoadsImagesAutomatically(autoImage);

        getView().postInvalidate();

        // 设置背景图
        com.tencent.mtt.miniqb.basemodule.ui.drawable.OverScrollBackground leftBackground = new com.tencent.mtt.miniqb.basemodule.ui.drawable.OverScrollBackground(webView, true);
        com.tencent.mtt.miniqb.basemodule.ui.drawable.OverScrollBackground rightBackground = new com.tencent.mtt.miniqb.basemodule.ui.drawable.OverScrollBackground(webView, false);
        // The left and right backgrounds are built in every case, but they are handed to the
        // kernel only when over-scroll is enabled.
        if (overScrollEnable) {
            ((IX5WebViewExtension) webView).setOverScrollParams(2,
                                                                0,
                                                                0,
                                                                0,
                                                                715827882,
                                                                0,
                                                                null,
                                                                leftBackground,
                                                                rightBackground);
        }

        boolean shouldShowSplash = MiniQbPreferenceManager.getInstance(context)
                                                          .isStartLogoEnabled();
        Log.e("MFLOG-qblog", "MidPageWebView:initWebkit shouldShowSplash: " + shouldShowSplash);

        // The page background is updated only when the start logo is disabled and the entry type
        // is not 1; otherwise the view keeps the day/night colour set above.
        if (shouldShowSplash == false) {
            if (MidPageController.midPageView != null && MidPageController.midPageView.getEntryType() != 1) {
                updateBackground(operate);
            }
        }

        // Every page loaded in this view can reach JsMiniQBExtensions under the name "miniqb".
        addJsInterface();

        // 入口类型为 1 时禁用
        if (MidPageController.midPageView != null && MidPageController.midPageView.getEntryType() == 1) {
            SecondaryWebviewManager.getInstance()
                                   .disable();
        }
    }


    public int getTabIndex() {
        return tabIndex;
    }

    public IX5WebViewBase getWebView() {
        return webView;
    }

    /**
     * When the controller is active and enable is true, this sets the page drawable and then a
     * transparent colour, and deactivates the controller. A second call then finds the controller
     * inactive and takes the day/night colour branch instead.
     */
    public void updateBackground(boolean enable) {
        if (MidPageController.getInstance()
                             .isActive() && enable) {
            getView().setBackgroundDrawable(background);
            getView().setBackgroundColor(Color.TRANSPARENT);

            MidPageController.getInstance()
                             .deactivate();
        } else {
            if (isDayMode()) {
                getView().setBackgroundColor(Color.WHITE);
            } else {
                getView().setBackgroundColor(Color.BLACK);
            }
        }
    }

    // 日间夜间模式切换时，更新WebView白色背景
    public void applyDayNightBackground() {
        // Reads the mode from the kernel through isDayMode, not from BrowserMenu.
        if (isDayMode()) {
            getView().setBackgroundColor(Color.WHITE);
        } else {
            getView().setBackgroundColor(Color.BLACK);
        }
    }


    // 重置background颜色
    public void resetBackground() {
        // Hides the page drawable before applying the plain day/night colour.
        background.setShowing(false);
        if (isDayMode()) {
            getView().setBackgroundColor(Color.WHITE);
        } else {
            getView().setBackgroundColor(Color.BLACK);
        }
    }

    // 日夜间模式切换完成。
    public void updateDayNight() {
        /*
         * 夜间模式：日间默认白天（true）；夜间默认晚上（false）；
         */
        boolean cDayOrNight = true;
        if (BrowserMenu.getInstance() != null) {
            cDayOrNight = BrowserMenu.getInstance()
                                     .getDayOrNight();
        }

        // 设置日夜间模式
        getSettingsExtension2().setPageSolarEnableFlag(true);
        getSettingsExtension2().setDayOrNight(cDayOrNight);

        if (cDayOrNight) {
            getView().setBackgroundColor(Color.WHITE);
        } else {
            getView().setBackgroundColor(Color.BLACK);
        }

        getView().postInvalidate();
    }

    public PageState getPageState() {
        return pageState;
    }

    public void enable() {
        enabled = true;
    }

    public void setEnabled(boolean enable) {
        enabled = enable;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * One listener serves the history client, the client extension and this wrapper's own
     * callbacks; a later call replaces it in all three places. Needs a created web view, because
     * historyClient and clientExtension are set only during configuration.
     */
    public void setPageListener(PageListener pageListener) {
        this.pageListener = pageListener;
        historyClient.setListener(pageListener);
        clientExtension.setListener(pageListener);
    }

    public PageListener getPageListener() {
        return pageListener;
    }

    /**
     * Releases the long-click handler first, then the kernel view; the webView reference itself is
     * kept.
     */
    public void destroy() {
        if (webView != null) {
            if (longClickListener != null) {
                longClickListener.destroy2();
                longClickListener = null;
            }

            webView.destroy();
        }
    }

    /**
     * Only updates from the window the controller reports as current are recorded and forwarded.
     * If looking that window up throws, it counts as no current window. Progress from a background
     * tab is dropped, so its PageState keeps the last value it received.
     */
    public void onProgress(IX5WebViewBase webView, int progress) {
        IX5WebViewBase currentWebView = null;
        try {
            currentWebView = MidPageController.getInstance()
                                              .getWebBridge()
                                              .getCurrentWindow()
                                              .getWebView();
        } catch (Exception e) {
            currentWebView = null;
        }

        // Compares references, because several wrappers may route callbacks through different
        // views.
        if (currentWebView == webView) {
            if (pageState != null) {
                pageState.progress = progress;
            }

            if (pageListener != null) {
                pageListener.onProgressChanged(webView, progress, this);
            }
        }
    }

    public void onTitleReceived(IX5WebViewBase webView, String title) {
        if (pageListener != null) {
            pageListener.onReceivedTitle(webView, title, this);
        }
    }

    public void onPageStarted(IX5WebViewBase webView, String url, Bitmap favicon) {
        // Set before the listener runs, so the listener sees the page as loading.
        pageState.loadState = 1;

        if (pageListener != null) {
            pageListener.onPageStarted(webView, url, favicon, this);
        }
    }

    public void onPageFinished(IX5WebViewBase webView, String url) {
        // Set before the listener runs, so the listener sees the load as finished.
        pageState.loadState = 0;

        if (pageListener != null) {
            pageListener.onPageFinished(webView, url, this);
        }
    }

    /**
     * Returns the listener's decision; with no listener set it returns true.
     */
    public boolean shouldOverrideUrl(IX5WebViewBase webView, String url) {
        if (pageListener != null) {
            return pageListener.shouldOverrideUrlLoading(webView, url, this);
        }

        return true;
    }

    public View getView() {
        if (webView != null) {
            return webView.getView();
        }

        return null;
    }

    /**
     * 获得webpage 页面高度
     */
    public int getContentHeight() {
        if (webView != null) {
            return webView.getContentHeight();
        }

        return 0;
    }

    /**
     * A URL starting with the debug host prefix is not fetched. A proxy status reporter is exposed
     * under "ProxyStatus", and the bundled debug page is loaded as UTF-8 HTML with the debug
     * address as both base and history URL. If the page stream is missing, nothing is loaded. Any
     * other URL, including null, goes straight to the web view.
     */
    public void loadUrl(String url) {
        if (webView != null) {
            // 判断是否是DEBUG模式
            if (url != null && url.startsWith("http://debug.miniqb.example")) {
                Object instance = MidPageController.getInstance()
                                         .getWebViewWrapper()
                                         .createQProxyStatusReporter(webView);
                webView.addJavascriptInterface(instance, "ProxyStatus");
                InputStream data = ResourceLoader.getDebugPageStream();
                if (data != null) {
                    String content = FileUtils2.readString(data, "UTF-8");
                    webView.loadDataWithBaseURL("http://debug.miniqb.example", content, "text/html", "UTF-8", "http://debug.miniqb.example");
                }
            } else {
                webView.loadUrl(url);
            }

            // Cleared on both branches, so getCurrentUrl returns null until the next
            // loadUrlWithStats with a main URL.
            currentUrl = null;
        }
    }

    public String getCurrentUrl() {
        return currentUrl;
    }

    /**
     * With a non-empty mainUrl, the secondary web view is prepared with mainUrl, type 1 and url
     * before loading, and url is remembered as currentUrl. An empty mainUrl only loads url and
     * leaves currentUrl unchanged.
     */
    public void loadUrlWithStats(String url, String mainUrl) {
        if (webView != null) {
            if (!TextUtils.isEmpty(mainUrl)) {
                SecondaryWebviewManager.getInstance().prepareSecondaryWebView(mainUrl, 1, url);
                currentUrl = url;
            }

            webView.loadUrl(url);
        }
    }


    public void loadUrlWithHeaders(String url, Map<String, String> exAdditionalHttpHeaders) {
        if (webView != null) {
            webView.loadUrl(url, exAdditionalHttpHeaders);
        }
    }

    /**
     * 获取当前url
     */
    public String getUrl() {
        if (webView != null) {
            return webView.getUrl();
        }

        return null;
    }

    /**
     * 获取原始url
     */
    public String getOriginalUrl() {
        if (webView != null) {
            return webView.getOriginalUrl();
        }

        return null;
    }

    /**
     * 获取 IX5WebViewBase所在的上下文，即创建webview时传入的context参数
     */
    public Context getContext2() {
        // The context comes from the kernel's view, so it is whatever context was passed to
        // createWebView.
        if (webView != null && webView.getView() != null) {
            return webView.getView()
                          .getContext();
        }

        return null;
    }

    /**
     * 获得页面title
     */
    public String getTitle() {
        if (webView != null) {
            return webView.getTitle();
        }

        return null;
    }

    /**
     * 获取焦点
     */
    public void requestFocus2() {
        if (webView != null) {
            webView.getView()
                   .requestFocus();
        }
    }


    /**
     * 获取webview的settings
     */
    public IX5WebSettings getSettings() {
        if (webView != null) {
            return webView.getSettings();
        }

        return null;
    }

    /**
     * 返回上一页的history
     */
    public void goBack() {
        if (webView != null) {
            webView.goBack();
        }
    }

    //隐藏底部控制栏
    public void hideController() {
        if (getController() != null) {
            getController().hideController(false);
        }
    }


    //显示底部控制栏
    public void showController() {
        if (getController() != null) {
            getController().showController();
        }
    }

    /**
     * 向前一页的history
     */
    public void goForward() {
        if (webView != null) {
            webView.goForward();
        }
    }

    /**
     * 重新加载当前页面
     */
    public void reload() {
        if (webView != null) {
            webView.reload();
        }
    }

    /**
     * 返回当前页面的hitTest
     */
    public IX5WebViewBase.HitTestResult getHitTestResult() {
        if (webView != null) {
            return webView.getHitTestResult();
        }

        return null;
    }

    /**
     * 添加系统下载接口和下载监听器
     */
    public void setDownloadListener(DownloadListener listener) {
        if (webView != null) {
            webView.setDownloadListener(listener);
        }
    }

    /**
     * 获取WebView的WebSettingsExtension
     */
    public IX5WebSettingsExtension getSettingsExtension2() {
        // Unlike isDayMode, this does not check for a missing wrapper, so a wrapper is required
        // whenever it is called.
        return MidPageController.getInstance()
                                .getWebViewWrapper()
                                .getSettingsExtension(getWebView());
    }

    /**
     * 是否可以返回
     *
     * @return true 可以； false 不可以
     */
    public boolean canGoBack() {
        if (webView != null) {
            return webView.canGoBack();
        }

        return false;
    }

    /**
     * 是否可以前进
     *
     * @return true 可以； false 不可以
     */
    public boolean canGoForward() {
        if (webView != null) {
            return webView.canGoForward();
        }

        return false;
    }

    /**
     * 是否是密码输入框
     */
    public boolean isPasswordInput() {
        if (webView != null && webView.getX5WebViewExtension() != null) {
            return webView.getX5WebViewExtension()
                          .inputNodeIsPasswordType();
        }

        return false;
    }

    /**
     * 获取文本匹配内容
     */
    public String getFocusCandidateText2() {
        if (webView != null && webView.getX5WebViewExtension() != null) {
            return webView.getX5WebViewExtension()
                          .getFocusCandidateText();
        }

        return null;
    }

    /**
     * 粘贴内容
     */
    public void pasteText2(CharSequence text) {
        if (webView != null && webView.getX5WebViewExtension() != null) {
            webView.getX5WebViewExtension()
                   .pasteText(text);
        }
    }

    /**
     * 进入内核选择模式
     */
    public void enterSelectionMode2(boolean is) {
        if (webView != null && webView.getX5WebViewExtension() != null) {
            webView.getX5WebViewExtension()
                   .enterSelectionMode(is);
        }
    }

    /**
     * 获得长按点坐标
     */
    public Point getSinglePressPoint2() {
        // Returns (0, 0) when there is no view or extension, or when the kernel call throws, so
        // callers always get a point.
        if (webView != null && webView.getX5WebViewExtension() != null) {
            try {
                return webView.getX5WebViewExtension()
                              .getSinglePressPoint();
            } catch (Exception e) {

            }
        }

        return new Point(0, 0);
    }

    /**
     * 根据指定的索引从历史列表中获取历史
     */
    public IX5WebHistoryItem getHistoryItem2(int index) {
        // A failing kernel call is logged and yields null, the same as having no view.
        if (webView != null && webView.getX5WebViewExtension() != null) {
            try {
                return webView.getX5WebViewExtension()
                              .getHistoryItem(index);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 设置垂直Track Drawable
     */
    public void setVerticalTrackDrawable2(Drawable drawable) {
        if (webView != null && webView.getX5WebViewExtension() != null) {
            webView.getX5WebViewExtension()
                   .setVerticalTrackDrawable(drawable);
        }
    }

    /**
     * Activate
     */
    public void activate() {
        if (webView != null && webView.getX5WebViewExtension() != null) {
            webView.getX5WebViewExtension()
                   .active();
        }
    }

    /**
     * 是否Activate
     */
    public boolean isActive2() {
        if (webView != null && webView.getX5WebViewExtension() != null) {
            return webView.getX5WebViewExtension()
                          .isActive();
        }

        return false;
    }

    /**
     * 获取原始的 WebView 对象
     */
    public IX5WebViewBase getRawWebView() {
        return webView;
    }

    /**
     * Deactivate
     */
    public void deactivate() {
        if (webView != null && webView.getX5WebViewExtension() != null) {
            webView.getX5WebViewExtension()
                   .deactive();
        }
    }

    /**
     * 上翻页
     */
    public void pageUp(boolean param) {
        // The current view height is passed as the page amount, so with no view the height used is
        // 0.
        if (webView != null) {
            webView.pageUp(param, getHeight());
        }
    }

    /**
     * 获取日夜间模式
     */
    public boolean isDayMode() {
        // Defaults to day when the controller has no wrapper; otherwise it uses the kernel's own
        // per-view mode.
        boolean cDayOrNight = true;

        if (MidPageController.getInstance()
                             .getWebViewWrapper() != null) {
            cDayOrNight = MidPageController.getInstance()
                                           .getWebViewWrapper()
                                           .getDayOrNight(getWebView());
        }

        return cDayOrNight;
    }

    /**
     * 获取本地缓存
     */
    public InputStream getCacheFile2(String url, boolean b) {
        // Delegates only the URL to the wrapper and returns null when the wrapper is absent.
        if (MidPageController.getInstance()
                             .getWebViewWrapper() != null) {
            return MidPageController.getInstance()
                                    .getWebViewWrapper()
                                    .getCacheFile(getWebView(), url);
        }

        return null;
    }

    /**
     * 获取当前历史记录的索引
     */
    public int getCurrentHistoryIndex() {
        // Returns -1 when the wrapper is absent, so callers can tell this apart from a real first
        // index of 0.
        if (MidPageController.getInstance()
                             .getWebViewWrapper() != null) {
            return MidPageController.getInstance()
                                    .getWebViewWrapper()
                                    .getCurrentHistoryItemIndex(getWebView());
        }

        return -1;
    }

    /**
     * 设置source posID
     */
    public void setSourcePosId(int sourcePosId) {
        if (MidPageController.getInstance()
                             .getWebViewWrapper() != null) {
            MidPageController.getInstance()
                            .getWebViewWrapper()
                            .setMiniQBSourcePosID(getWebView(), sourcePosId);
        }
    }

    /**
     * 设置文字选择模式的 mSelectListener
     *
     * @param selectListener LongClickOverlay实例对象
     */
    public void setSelectListener2(LongClickOverlay selectListener) {
        // The overlay is stored even when the view lacks the extension interface, so
        // getSelectListener still returns it; the kernel is told about it only when the cast is
        // possible.
        this.selectListener = selectListener;

        if (webView instanceof IX5WebViewExtension) {
            ((IX5WebViewExtension) webView).setSelectListener(this.selectListener);
        }
    }

    /**
     * 获取文字选择模式的 mSelectListener
     */
    public LongClickOverlay getSelectListener() {
        return this.selectListener;
    }

    /**
     * 设置文字选择模式的初始坐标（长按时鼠标指针所在位置）
     *
     * @param point 鼠标点击的坐标(相对于 x5 WebView)
     */
    @Override
    public void updateSelectionPoint(Point point) {
        // Turns a point relative to the visible view into overlay coordinates by adding the view's
        // scroll offsets. For example, a press at (100, 40) with the page scrolled to (0, 500)
        // places the overlay at (100, 540). This requires an overlay from setSelectListener2 that
        // uses AbsoluteLayout parameters.
        if (null == webView) {
            return;
        }

        View webViewView = webView.getView();
        if (null != webViewView) {
            AbsoluteLayout.LayoutParams lp = (AbsoluteLayout.LayoutParams) selectListener.getLayoutParams();

            lp.x = webViewView.getScrollX() + point.x;
            lp.y = webViewView.getScrollY() + point.y;
        }
    }

    /**
     * Returns 0 when there is no web view or kernel view; pageUp uses this value as its page
     * amount.
     */
    @Override
    public int getHeight() {
        int ret = 0;
        if (null == webView) {
            return ret;
        }

        View view = webView.getView();
        if (view != null) {
            ret = view.getHeight();
        }

        return ret;
    }

    @Override
    public int getWidth() {
        int ret = 0;
        if (null == webView) {
            return ret;
        }

        View view = webView.getView();
        if (view != null) {
            ret = view.getWidth();
        }

        return ret;
    }

    /**
     * Forwards over-scroll to the controller only for horizontal pushes past an edge with no
     * vertical movement. That means scrollX at 0 with deltaX below 0, or scrollX at scrollRangeX
     * with deltaX above 0. For example, scrollX 0, deltaX -12, deltaY 0 is forwarded, but the same
     * with deltaY 3 is not. Every path returns true.
     */
    private IX5ScrollListener scrollListener = new IX5ScrollListener() {
        @Override
        public boolean onOverScroll(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX,
                final int maxOverScrollY, boolean isTouchEvent) {
            if (deltaX != 0 || deltaY != 0) {
                if (getView() != null) {
                    // 水平方向已滚动到边界后继续越界滚动（且无垂直滚动）时通知控制器
                    if ((scrollX == 0 && deltaX < 0 || scrollX == scrollRangeX && deltaX > 0) && (deltaY == 0)) {
                        if (getController() != null) {
                            getController().onOverScroll(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);
                        }
                    }
                }
            }

            return true;
        }
    };

    /*
     * 处理webview滚动过程中的需求
     */
    public void notifyScrollPosition(final int l, final int t, final int oldl, final int oldt, final View view) {
        // Passes the old position before the new one, the order the controller's onScrollChanged
        // takes.
        if (getController() != null) {
            getController().onScrollChanged(oldl, oldt, l, t);
        }
    }

    public void setTopOffset(int offset) {
        if (getController() != null) {
            getController().setTopOffset(offset);
        }
    }

    /**
     * Called at the end of configureWebView, after the clients and settings are in place.
     */
    private void addJsInterface() {
        JsMiniQBExtensions jsExt = new JsMiniQBExtensions();
        webView.addJavascriptInterface(jsExt, "miniqb");
    }
}
