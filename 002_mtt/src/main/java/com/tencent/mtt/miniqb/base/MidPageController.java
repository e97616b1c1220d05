/*
 * Singleton that opens and closes the lightweight browser's pages from a host Activity: URL pages
 * in a mid page view, local files in a file reader, images in a page frame, and a framework UI
 * chosen by entry id. The public open methods wrap their arguments in a BootParam. Most of them go
 * through openBootUrl, which sends local files to showFileReader and other URLs through
 * execHandleUrl to showMidPage; execOpenUrl handles images and execOpenBootParam handles the
 * framework. A successful open ends in notifyBootComplete, and work queued as MiniqbBootManager
 * after-boot tasks, such as loading the URL and reporting stats, hangs on that boot. State lives
 * in static fields shared by every open: the window bridge, the web view wrapper, the current UI
 * objects and the rewritten home URL. Open methods return 0 on success and 1001 when the context
 * is not an Activity or required input is missing.
 */
package com.tencent.mtt.miniqb.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.ValueCallback;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.tbscommonbasemodule.tencent.common.http.Apn;
import com.tbscommonbasemodule.tencent.common.utils.FormatUtils;
import com.tbscommonbasemodule.tencent.common.utils.LogUtils;
import com.tbscommonbasemodule.tencent.common.utils.StringUtils;
import com.tencent.mtt.filereader.AppInstallChecker;
import com.tencent.mtt.filereader.FileReaderView;
import com.tencent.mtt.midpage.SimpleQBDialog;
import com.tencent.mtt.miniqb.boot.BootParam;
import com.tencent.mtt.miniqb.boot.BootParamBuilder;
import com.tencent.mtt.miniqb.boot.MiniqbBootManager;
import com.tencent.mtt.miniqb.log.ErrorRecorder;
import com.tencent.mtt.miniqb.log.FileLogger;
import com.tencent.mtt.miniqb.base.ui.AppPollingManager;
import com.tencent.mtt.miniqb.base.ui.BaseUiManager;
import com.tencent.mtt.miniqb.base.ui.Framework.MiniqbUiController;
import com.tencent.mtt.miniqb.base.ui.MidPageView;
import com.tencent.mtt.miniqb.base.ui.MidPageWebViewFrame;
import com.tencent.mtt.miniqb.base.ui.OrientationLocker;
import com.tencent.mtt.miniqb.base.ui.PageFrame;
import com.tencent.mtt.miniqb.base.ui.address.SuggestionController;
import com.tencent.mtt.miniqb.base.ui.jsextension.JsMiniQBExtensions;
import com.tencent.mtt.miniqb.base.ui.menu.BrowserMenu;
import com.tencent.mtt.miniqb.base.ui.multiwindow.MultiWindowController;
import com.tencent.mtt.miniqb.base.ui.webcontrol.SecondaryWebviewManager;
import com.tencent.mtt.miniqb.base.ui.webcontrol.WebProxyController;
import com.tencent.mtt.miniqb.basemodule.resource.ResourceLoader;
import com.tencent.mtt.miniqb.basemodule.stat.MiniQbLoginManager;
import com.tencent.mtt.miniqb.basemodule.stat.StatReporter;
import com.tencent.mtt.miniqb.basemodule.ui.ToastUtils;
import com.tencent.mtt.miniqb.basemodule.ui.dialog.MultiButtonDialog;
import com.tencent.mtt.miniqb.basemodule.ui.helper.UiHelper;
import com.tencent.mtt.miniqb.basemodule.util.BootStatsReporter;
import com.tencent.mtt.miniqb.basemodule.utils.FileNameUtils;
import com.tencent.mtt.miniqb.basemodule.utils.LauncherChecker;
import com.tencent.mtt.miniqb.download.engine.core.file.util.FileOpener;
import com.tencent.mtt.miniqb.download.business.PartnerAppManager;
import com.tencent.mtt.miniqb.download.business.DownloadManager;
import com.tencent.mtt.miniqb.download.business.DownloadPanel;
import com.tencent.mtt.miniqb.download.business.DownloadTask;
import com.tencent.mtt.miniqb.download.business.QBDownloadSheet;
import com.tencent.mtt.miniqb.download.business.StatIds;
import com.tencent.mtt.miniqb.download.business.qbdownload.QBDownloadManager;
import com.tencent.mtt.miniqb.utils.MiniQbInfoUtils;
import com.tencent.mtt.miniqb.utils.UrlUtils;
import com.tencent.smtt.export.external.interfaces.IX5WebSettings;
import com.tencent.smtt.export.external.interfaces.IX5WebViewBase;

import dalvik.system.DexClassLoader;

import java.io.File;
import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

/**
 * 小量版Web框架启动器
 */
@SuppressLint("NewApi")
public class MidPageController
{
    /**
     * Created lazily by getInstance and set back to null by releaseMemory, so the next getInstance
     * after a release builds a fresh controller with default instance fields; the static fields
     * below are separate and keep their values unless releaseMemory clears them.
     */
    private static MidPageController instance = null;

    /**
     * Application context from the latest init or open call; the static installed-package checks
     * read it, so init or an open must run before isQbInstalled, canOpenWithQb and similar methods
     * are used.
     */
    public static Context appContext = null;

    /**
     * One window bridge shared by every page kind; showMidPage, openFileFrame and
     * execOpenBootParam create it only when it is null, and releaseMemory releases and clears it.
     */
    private static BrowserWindowManager webBridge = null;
    /**
     * Created once by init from the supplied class loader and not cleared by releaseMemory;
     * notifyBootComplete, notifyStatus and the engine checks do nothing or return false while it
     * is null.
     */
    private static MidPageWebViewWrapper webViewWrapper = null;

    public static String innerBroadcastAction = "com.tencent.qqsecure.INNER_BROCAST";
    public static String exitAction = "qqpimsecure.action.miniqb.exit";

    /**
     * Rewritten by every execHandleUrl call to carry the channel and entry position: channel 0501
     * with entry id 5 gives the same base followed by "?channlID=0501&posID=5". startDownload and
     * showMidPage compare against this current value, not the bare one.
     */
    public static String homePageUrl = "http://res.miniqb.example/tbs/miniqb/redirect.html";
    /**
     * Both constants copy the bare initial value of homePageUrl when the class loads, so they keep
     * the URL without query parameters after homePageUrl is rewritten.
     */
    public static final String initialHomeUrl = homePageUrl;
    public static final String defaultHomeUrl = homePageUrl;

    public static Bitmap cachedBitmap = null;

    /**
     * Entry position id that showFileReader reports for its login and entry stats, since file
     * opens have no BootParam entry id of their own.
     */
    public static int fileReaderPosId = 35;

    /**
     * The three kinds of UI an open can create: the mid page for URLs, the page frame for images
     * and the framework controller for entry-id opens; each close method acts only on its own
     * kind.
     */
    public static MidPageView midPageView = null;
    public static PageFrame pageFrame = null;
    public static MiniqbUiController framework = null;

    /**
     * URL of the latest mid page open; showMidPage passes the previous value to the new
     * MidPageView before replacing it, and callQBActivity hands it to the QB package.
     */
    private String currentUrl = null; // 当前的URL

    /**
     * Replaced on every URL, image or local-file open, so only the latest caller gets status
     * strings; onFileReaderClosed clears it after sending its last message.
     */
    private ValueCallback<String> statusCallback = null; // 用于回调原生的状态，如启动、关闭、文档阅读器出现或关闭等

    public boolean isEnabled = true;

    public boolean pendingFlag = false;
    public boolean visibleFlag = true;

    public FileReaderView fileReaderView = null;

    public SimpleQBDialog pendingDialog = null;

    public boolean active = true;

    private String initParam = null;

    /**
     * State for shouldIgnoreCall: the key and elapsed-realtime time of the previous checked call;
     * "" and -1 mean no call has been seen yet.
     */
    private String lastUrl = "";
    private long lastCallTime = -1;

    /**
     * Boot parameters of the latest open through openBootUrl, openFramework or openImages;
     * isQbStarted reads it.
     */
    private BootParam bootParam = null;

    /**
     * Set by openWebFromJs and cleared only by resetQbStarted.
     */
    private boolean qbWebStarted = false;

    FrameLayout containerLayout = null;

    /*
     * 冷启动入口位置ID定义
     */
    public static enum OpenPosition
    {
        /**
         * Entry ids are these constants' ordinal values, as the trailing numbers show, and code
         * compares BootParam entry ids against ordinal(); inserting or reordering constants shifts
         * every later id and the stats reported for it.
         */
        POSITION_ID_OPEN_MINIQB_NONE, // 0
        POSITION_ID_OPEN_MINIQB_SEARCH, // 1
        POSITION_ID_OPEN_MINIQB_TRANSLATE, // 2
        POSITION_ID_OPEN_MINIQB_LONGCLICK, // 3
        POSITION_ID_OPEN_MINIQB_LONGCLICK_NIGHTMODE, // 4 ，夜间模式
        POSITION_ID_OPEN_MINIQB_DOWNLOAD, // 5
        POSITION_ID_OPEN_MINIQB_SHORTICON, // 6, 快捷方式
        POSITION_ID_OPEN_MINIQB_QBLOG, // 7
        POSITION_ID_OPEN_MINIQB_LOADURL, // 8
        POSITION_ID_OPEN_MINIQB_SPLICE, // 9
        POSITION_ID_OPEN_MINIQB_BUBBLE, // 10
        POSITION_ID_OPEN_MINIQB_HEADSUP, // 11
        POSITION_ID_OPEN_MINIQB_LONGCLICK_URL, // 12 长按超链接
        POSITION_ID_OPEN_MINIQB_91DESK_HOTWORD, // 13
        POSITION_ID_OPEN_MINIQB_91DESK_SEARCH, // 14
        POSITION_ID_OPEN_MINIQB_91DESK_SECOND_PAGE, // 15
    }

    private MidPageController()
    {

    }

    /**
     * Synchronized on the class, so two threads cannot both see null and create separate
     * controllers.
     */
    public synchronized static MidPageController getInstance()
    {
        if (instance == null)
        {
            instance = new MidPageController();
        }
        return instance;
    }

    /**
     * 根据旧的渠道号，修正为新的渠道号
     *
     */
    public static String normalizeChannelId(String id)
    {
        // The two arrays are parallel: entry i of the first maps to entry i of the second, and
        // matching ignores case. For example "0521" becomes "0501", "0522" becomes "0504", "0503"
        // maps to itself, and an id in neither list such as "0599" is returned unchanged. id must
        // not be null, because equalsIgnoreCase is called on it.
        String[] origIdList =
                { "0521", "0523", "0503", "0522", "0505",
                        "0506", "0507", "0508", "0520", "0527",
                        "0528", "0525", "0526", "0524", "0529",

                };
        String[] targetIdList = { "0501", "0502", "0503", "0504",
                "0505", "0506", "0507", "0508", "0509",
                "0510", "0511", "0512", "0513", "0514",
                "0515",

        };

        int i;
        for (i = 0; i < origIdList.length; ++i)
        {
            if (id.equalsIgnoreCase(origIdList[i]))
            {
                id = targetIdList[i];
                // Stop at the first match so the new id is not compared again against the
                // remaining source entries.
                break;
            }
        }
        return id;
    }

    public static boolean isRedirectUrl(String url)
    {
        // True only for a non-empty URL that starts with one of the two fixed prefixes; the match
        // is case-sensitive and anything after the prefix is allowed, so the rewritten homePageUrl
        // with its query also counts.
        return !TextUtils.isEmpty(url)
                && (url.startsWith("http://res.miniqb.example/tbs/miniqb/redirect.html") || url
                .startsWith("https://mini.html5.example/node/"));
    }

    public boolean isBlinkActive()
    {
        // Returns false while init has not yet created the wrapper.
        return webViewWrapper != null ? webViewWrapper.isM57Blink() : false;
    }

    public void onFileReaderClosed()
    {
        // Sends the close event once and then drops the callback, so a later open must set a new
        // callback before any further status reaches a caller.
        if (statusCallback != null)
        {
            statusCallback.onReceiveValue("fileReaderClosed");
            statusCallback = null;
        }
    }

    public void onFileReaderOpened()
    {
        // Unlike the close event, this keeps the callback so the matching close can still be
        // reported to the same caller.
        if (statusCallback != null)
        {
            statusCallback.onReceiveValue("fileReaderOpened");
        }
    }

    /**
     * Tears down everything the opens built, and locks this instance while doing so. The caller is
     * told "closeMiniQb" first, then the bridge, proxy state, mid page, bitmap cache and UI
     * singletons are released and the singleton is dropped. webViewWrapper and appContext stay
     * set, so a later init keeps the existing wrapper.
     */
    public synchronized void releaseMemory()
    {
        Log.d("MINIQBfile", "releaseMemory");
        if (statusCallback != null)
        {
            statusCallback.onReceiveValue("closeMiniQb");
        }

        if (webBridge != null)
        {
            webBridge.releaseMemory2();
            webBridge = null;
        }

        WebProxyController.getInstance().restoreProxyState();

        if (midPageView != null)
        {
            midPageView.destroy();
            midPageView = null;
        }

        cachedBitmap = null;
        // After this, getInstance builds a new controller; a reference already held to this one
        // still sees its own instance fields.
        instance = null;

        BaseUiManager.reset();

        BrowserMenu.releaseMemory();

        MultiWindowController.reset();
        SuggestionController.reset();
        OrientationLocker.reset();
        UiHelper.release();
        MidPageWebViewFrame.BitmapPool.clear();

        // The reported key depends on whether the QB package has already been downloaded.
        StatReporter.getInstance().reportAction(
                (QBDownloadManager.getInstance().isQBDownloaded() ? "AATQB74" : "AATQB75"));
    }

    public void onReset()
    {
    }

    /**
     * Must run before the opens that use the wrapper. The class loader is used only on the first
     * call, because later calls keep the existing wrapper, while appContext and initParam are
     * replaced on every call.
     */
    public void init(Context context, DexClassLoader dexLoader, String initParam)
    {
        if (webViewWrapper == null)
        {
            webViewWrapper = new MidPageWebViewWrapper(dexLoader);
        }
        appContext = context.getApplicationContext();
        this.initParam = initParam;
    }

    public MidPageWebViewWrapper getWebViewWrapper()
    {
        return webViewWrapper;
    }

    /**
     * True only when the query has an ad_params value starting with "gdt|" or "gtd,". For example
     * "?ad_params=gdt|123" gives true and "?ad_params=abc" gives false; an empty URL or a missing
     * or empty parameter gives false.
     */
    public boolean isAdUrl(String url)
    {
        if (TextUtils.isEmpty(url))
        {
            return false;
        }
        Map<String, String> urlParamMap = UrlUtils.parseQueryParams(url);
        if (TextUtils.isEmpty(urlParamMap.get("ad_params")))
        {
            return false;
        }
        String value = urlParamMap.get("ad_params");
        if (TextUtils.isEmpty(value))
        {
            return false;
        }

        return value.startsWith("gdt|") || value.startsWith("gtd,");
    }

    /**
     * 以全屏夜间模式打开页面
     *
     * @param context
     *            入口上下文
     * @param url
     *            跳转的URL
     * @param posId
     *            冷启动位置ID
     * @return 打开Web系统返回的状态值
     */
    public int openNightModePage(Context context, String url, int posId)
    {
        // 进入全屏模式
        BootParam bootParam = new BootParamBuilder().setEntryUrl(url)
                .setEntryId(posId).setFullScreenMode(true).setNightMode(true).build();

        // Goes through the normal URL path. The night flag makes showMidPage switch the menu to
        // night mode, and the toast appears only when the return value is 0, meaning the page
        // opened.
        int ret = openBootUrl(url, context, bootParam, null);
        if (ret == 0)
        {
            // 如果成功，则显示toast
            ToastUtils.showToast(ResourceLoader.getString("miniqb_enter_full_night_mode"),
                    Toast.LENGTH_SHORT);
        }
        return ret;
    }

    /**
     * Builds a DownloadTask from a web download request and passes it to handleDownload, which
     * opens the mid page first when it is not showing. The context must be an Activity, because it
     * becomes the host activity for the download UI; otherwise nothing happens.
     */
    public void startDownload(Context context, String url, String method, byte[] postData,
                              String ua, String contentDisposition, String mimeType, long contentLength,
                              String referer, String cookie)
    {
        if (context == null)
        {
            return;
        }
        if (!(context instanceof Activity))
        {
            Log.e("startminiqb", "context must be Activity");
            return;
        }
        BaseUiManager.getInstance().setHostActivity(context);
        String actualUrl = url;

        // The bare default home URL is swapped for the current homePageUrl, which carries channel
        // and position once execHandleUrl has run.
        if (defaultHomeUrl.equals(actualUrl))
        {
            actualUrl = homePageUrl;
        }

        // An empty referer or the bare home URL becomes the current homePageUrl; any other referer
        // is kept. This value is both the task's referer and the URL opened when the mid page is
        // not showing.
        String actualFrom =
                defaultHomeUrl.equals(referer) || TextUtils.isEmpty(referer) ? homePageUrl
                        : referer;

        LogUtils.logDebug("debugDowload-Dev", "onDownloadStart");

        DownloadTask downloadTask = new DownloadTask();
        downloadTask.cookie = cookie;
        downloadTask.url = actualUrl;
        // The file name is built from the URL, content disposition and mime type, then normalized
        // before it is used as the task name and in the dialog.
        String fileName = StringUtils.buildUrl(actualUrl, contentDisposition, mimeType);
        fileName = FileNameUtils.normalizeFileName(fileName);
        downloadTask.fileName = fileName;
        downloadTask.fileSize = contentLength;
        downloadTask.referer = actualFrom;
        downloadTask.mimeType = mimeType;
        downloadTask.requestFrom = 4;

        // Only a POST, in any letter case, sets the extra task flag. The body is turned into a
        // String with the platform default charset, and only when it has at least one byte.
        if (!TextUtils.isEmpty(method) && method.equalsIgnoreCase("post"))
        {
            downloadTask.flags |= 0x20000;
            if (postData != null && postData.length > 0)
            {
                downloadTask.postData = new String(postData);
            }
        }

        String fileSize = FormatUtils.formatSize(downloadTask.fileSize);

        // A content length of 0 shows the "size unknown" text instead of a formatted zero size.
        handleDownload(context, actualFrom, fileName, downloadTask,
                downloadTask.fileSize == 0 ? ResourceLoader.getText(
                        "x5_midpage_download_file_size_unknown_des", "string") : fileSize);

        // Once the task is handed off, the shared bridge's block check is reset when a bridge
        // exists.
        BrowserWindowManager bridge = MidPageController.getInstance().getWebBridge();
        if (bridge != null)
        {
            bridge.resetBlockCheck();
        }

    }

    public void handleDownload(Context context, String actualFrom, String fileName,
                               DownloadTask downloadTask, String fileSizeValue)
    {
        // The height value is read before any open below, so when no mid page exists yet it is 0
        // and the download goes straight to startDownloadTask; a value of 1 routes through the
        // partner-detail request first.
        int type = (midPageView != null ? midPageView.getMidPageHeight() : 0);
        if (!isMidPageShowing())
        {
            // When the mid page is not on screen it is opened at the download position with the
            // referer as its URL, so the download UI has a page behind it.
            openUrlWithPos(context, null, actualFrom, false, null,
                    OpenPosition.POSITION_ID_OPEN_MINIQB_DOWNLOAD.ordinal());
            StatReporter.getInstance().reportAction("AZTQB14");
        }

        if (type == 1)
        {
            fetchDownloadDetail(context, fileName, downloadTask, fileSizeValue);
        }
        else
        {
            startDownloadTask(context, downloadTask, fileName, fileSizeValue);
        }

    }

    private void fetchDownloadDetail(final Context context, final String fileName,
                                     final DownloadTask downloadTask, final String fileSizeValue)
    {
        LogUtils.logDebug("jsapi-detail", "fetch:" + downloadTask.url);

        StatIds statIds = new StatIds(context);
        // Both callbacks post their work to the bottom layout's thread: on success the partner URL
        // is opened in the current window, on error the plain download flow runs. If the bottom
        // layout is null when the callback arrives, neither happens.
        statIds.startPartnerRequest(fileName, downloadTask, fileSizeValue, new PartnerAppManager.PartnerAppCallback()
        {

            @Override
            public void onPartnerAppUrl(final Context context, final String url)
            {

                LogUtils.logDebug("jsapi-detail", "doSuc:" + url);
                if (BaseUiManager.getInstance().getBottomLayout() != null)
                {
                    BaseUiManager.getInstance().getBottomLayout().post(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            // The bridge is checked when the runnable runs, because releaseMemory
                            // may clear it between the post and the run.
                            if (webBridge != null)
                            {
                                webBridge.openUrlInCurrentWindow2(url, context);
                            }
                        }
                    });
                }
            }

            @Override
            public void onPartnerAppError(final Context context, final String saveFileName,
                                  final DownloadTask downloadTask, final String fileSizeValue)
            {

                LogUtils.logDebug("jsapi-detail", "doFail:" + downloadTask.url);

                if (BaseUiManager.getInstance().getBottomLayout() != null)
                {
                    BaseUiManager.getInstance().getBottomLayout().post(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            startDownloadTask(context, downloadTask, saveFileName, fileSizeValue);
                        }
                    });
                }

            }
        });

    }

    private void startDownloadTask(Context context, DownloadTask downloadTask, String fileName,
                                   String fileSizeValue)
    {
        // Derives the stat and type passed on. A file that FileOpener can open takes its stat from
        // checkCommercialValue, and stat 1 gives type 2, otherwise type 0; a file it cannot open
        // keeps stat 0 with type 1. For example an openable file whose check returns 1 is reported
        // as stat 1, type 2.
        int stat = 0;
        int type = 0;
        if (FileOpener.isOpenable(fileName))
        {
            stat = QBDownloadSheet.checkCommercialValue(downloadTask);
            if (stat == 1)
            {
                type = 2;
            }
        }
        else
        {
            type = 1;
        }

        // The panel is shown before StatIds starts the task, so it is already on screen while the
        // download begins.
        DownloadPanel dlg = new DownloadPanel(context);
        dlg.showDialog();

        StatIds statIds = new StatIds(context);
        statIds.startDownload(stat, type, downloadTask, fileSizeValue);
    }

    /**
     * Opens a URL with default boot parameters and no status callback, which clears any callback
     * set by an earlier open.
     */
    public int openUrl(Context context, String entryUrl)
    {
        return openBootUrl(entryUrl, context, new BootParam(entryUrl), null);
    }

    /**
     * Called from script: args is JSON parsed into a map that becomes the boot extras, and empty
     * args or JSON that yields no entries gives no extras. The entry URL comes from the BootParam,
     * which is built from the bare default home URL.
     */
    public int openWebFromJs(Context context, String fromPosition, String args)
    {
        LogUtils.logDebug("MINIQB_BOOT_TAG", "MidPageController startQBWeb: context=" + context
                + ", from=" + fromPosition + ", args=" + args);
        Log.e("startminiqb", "jsapi startQBWeb url: " + args);

        String entryUrl = defaultHomeUrl;

        BootParam param;
        if (TextUtils.isEmpty(args))
        {
            param = new BootParam(null, entryUrl, fromPosition);
        }
        else
        {
            HashMap<String, String> urlParamMap = BootParam.parseJsonToMap(args);

            if (urlParamMap == null || urlParamMap.isEmpty())
            {
                param = new BootParam(null, entryUrl, fromPosition);
            }
            else
            {
                param = new BootParam(urlParamMap, entryUrl, fromPosition);
            }
        }
        // Set before the open and kept whatever the open returns; isQbStarted reports it only
        // while the current boot is download-only.
        qbWebStarted = true;
        return openBootUrl(param.getEntryUrl(), context, param, null);
    }

    public int openWebPage(Context context, String entryUrl, String fromWhere,
                           Map<String, String> extParamMap)
    {
        return openBootUrl(entryUrl, context, new BootParam(extParamMap, entryUrl,
                fromWhere), null);
    }

    /**
     * 用callback方式定向返回值
     */
    public int openWebPageWithCallback(Context context, String url, String fromWhere,
                                       Map<String, String> extParamMap, ValueCallback<String> callback)
    {
        // Like openWebPage, but the callback becomes the status callback for this open, receiving
        // "openMiniQb" on success and later status strings.
        Log.e("miniqb", "midpageController::startQBWeb params = " + url + ", " + extParamMap);

        FileLogger.log("miniqb", "startQBWeb, url=%s", url);

        return openBootUrl(url, context, new BootParam(extParamMap, url, fromWhere),
                callback);
    }

    /**
     * Opens the framework UI by entry id without a URL. A context that is not an Activity gives
     * 1001 and sends -1 to the callback; other outcomes come from execOpenBootParam. The
     * after-boot stats task is queued only when that returns 0.
     */
    public int openFramework(Context context, String fromWhere, int entryId, Bundle bundle,
                             ValueCallback<Integer> callback)
    {

        if (context == null || !(context instanceof Activity))
        {
            LogUtils.logDebug("MINIQB_BOOT_TAG", "execStartQBWeb: " + "context is null, "
                    + "or not an Activity ");
            ErrorRecorder.record(28001, "context=%s",
                    context);
            if (callback != null)
            {
                callback.onReceiveValue(-1);
            }
            return 1001;
        }

        Log.d("miniqb", "startMiniQBFramework");

        final BootParam param = new BootParamBuilder().setEntryId(entryId)
                .setFromWhere(fromWhere).setBundle(bundle).build();

        appContext = context.getApplicationContext();
        bootParam = param;

        // 处理快捷方式
        if (FormatUtils.isFromSource("shorticon", param.getFromWhere()))
        {
            // 入口打点ID
            param.setEntryId(OpenPosition.POSITION_ID_OPEN_MINIQB_SHORTICON.ordinal());
        }

        // The Integer callback goes only to execOpenBootParam; statusCallback is left as it was.
        int result = execOpenBootParam(context, null, param, callback);

        if (result != 0)
        {
            LogUtils.logDebug("MINIQB_BOOT_TAG", "handleAdsUrl returns: " + result
                    + ", do not continue");
        }
        else
        {
            // Auto-destroy is configured only after a successful open.
            AppPollingManager.getInstance().setAllowAutoDestory(param.isAllowAutoDestroy());

            // Queued with runsOnMainThread false. It reports the boot's stat key when one is set,
            // a key built from the host package name for shortcut starts, and the two start keys.
            // If the package name lookup throws, "unknown" goes into the key.
            MiniqbBootManager.getInstance().addAfterBootTask(new MiniqbBootManager.BootTask()
            {

                @Override
                public void run()
                {
                    String statKey = param.getStatKey();
                    if (!TextUtils.isEmpty(statKey))
                    {
                        StatReporter.getInstance().reportAction(statKey);
                    }

                    // 处理快捷方式
                    if (FormatUtils.isFromSourceMatch("shorticon", param.getFromWhere()))
                    {
                        String pkg = "unknown";
                        try
                        {
                            pkg = appContext.getApplicationInfo().packageName;
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                        StatReporter.getInstance().reportAction("AZTQB12_" + pkg);
                    }
                    // 起流量
                    StatReporter.getInstance().reportAction("AATQB40");

                    // 安装qb流量
                    StatReporter.getInstance().reportAction(
                            (QBDownloadManager.getInstance().isQBDownloaded() ? "AWTQB37"
                                    : "AWTQB38"));
                }

                @Override
                public boolean runsOnMainThread()
                {
                    return false;
                }
            });

        }

        return result;
    }

    /**
     * Opens the image frame from bitmaps, flags and byte arrays. Unlike the other opens it passes
     * a null status callback, so any callback set by an earlier open is cleared. A context that is
     * not an Activity gives 1001.
     */
    public int openImages(Context context, Map<String, Bitmap> bitmaps,
                          Map<String, Boolean> booleanParamMap, Map<String, byte[]> byteArrays, int entryId,
                          String fromWhere)
    {
        if (context != null && context instanceof Activity)
        {
            final BootParam param = new BootParamBuilder().setEntryId(entryId).setBitmaps(bitmaps)
                    .setBooleanParams(booleanParamMap).setByteArrays(byteArrays).build();
            appContext = context.getApplicationContext();
            bootParam = param;

            // 处理快捷方式
            if (FormatUtils.isFromSource("shorticon", param.getFromWhere()))
            {
                // 入口打点ID
                param.setEntryId(OpenPosition.POSITION_ID_OPEN_MINIQB_SHORTICON.ordinal());
            }

            int result = execOpenUrl(context, null, param, null);
            if (result != 0)
            {
                LogUtils.logDebug("MINIQB_BOOT_TAG", "handleAdsUrl returns: " + result
                        + ", do not continue");
            }
            else
            {
                AppPollingManager.getInstance().setAllowAutoDestory(param.isAllowAutoDestroy());

                MiniqbBootManager.getInstance().addAfterBootTask(new MiniqbBootManager.BootTask()
                {

                    @Override
                    public void run()
                    {
                        String statKey = param.getStatKey();
                        if (!TextUtils.isEmpty(statKey))
                        {
                            StatReporter.getInstance().reportAction(statKey);
                        }

                        // 处理快捷方式
                        if (FormatUtils.isFromSourceMatch("shorticon", param.getFromWhere()))
                        {
                            String pkg = "unknown";
                            try
                            {
                                pkg = appContext.getApplicationInfo().packageName;
                            }
                            catch (Exception e)
                            {
                                e.printStackTrace();
                            }
                            StatReporter.getInstance().reportAction("AZTQB12_" + pkg);
                        }
                        // 起流量
                        StatReporter.getInstance().reportAction("AATQB40");

                        // 安装qb流量
                        StatReporter.getInstance().reportAction(
                                (QBDownloadManager.getInstance().isQBDownloaded() ? "AWTQB37"
                                        : "AWTQB38"));
                    }

                    @Override
                    public boolean runsOnMainThread()
                    {
                        return false;
                    }
                });

            }

            return result;
        }

        LogUtils.logDebug("MINIQB_BOOT_TAG", "execStartQBWeb: " + "context is null, "
                + "or not an Activity ");
        ErrorRecorder.record(28001, "context=%s", context);
        return 1001;
    }

    /**
     * For bad input the callback gets -2 and the method returns 1001. For an exception the
     * callback gets -3 and the method returns -1. On success the callback is handed to
     * the framework controller's initUi, with the entry id as the module type.
     */
    private int execOpenBootParam(Context context, Object webViewSettings, BootParam bootParam,
                                  ValueCallback<Integer> callback)
    {
        System.currentTimeMillis();
        LogUtils.logDebug("MINIQB_BOOT_TAG", "MidPageController execHandleImages: "
                + "  bootParam= [" + bootParam + "]");

        if (context == null || !(context instanceof Activity) || bootParam == null)
        {
            LogUtils.logError("MINIQB_BOOT_TAG", "execHandleUrl: "
                    + "context must be Activity");
            ErrorRecorder.record(28001, "context=%s",
                    String.valueOf(context));

            if (callback != null)
            {
                callback.onReceiveValue(-2);
            }

            return 1001;
        }

        BaseUiManager.getInstance().setHostActivity(context);

        try
        {
            // The shared bridge persists across opens; it is created here only when no earlier
            // open has built it.
            if (webBridge == null)
            {
                webBridge = new BrowserWindowManager(context);
            }

            // A new controller replaces whatever framework held, and closeFramework closes only
            // the latest one.
            framework = new MiniqbUiController(
                    context);
            framework.initUi(bootParam.getEntryId(), bootParam.getBundle(), callback);
            // Runs only when initUi did not throw; an exception skips boot completion and leads to
            // -1.
            notifyBootComplete(bootParam.getFromWhere());

        }
        catch (Exception e)
        {
            e.printStackTrace();
            if (callback != null)
            {
                callback.onReceiveValue(-3);
            }
            return -1;
        }

        return 0;
    }

    /**
     * Image path. It checks its input like execHandleUrl, stores the callback as statusCallback
     * before opening, and runs notifyBootComplete only when openFileFrame returns 0.
     */
    private int execOpenUrl(Context context, Object webViewSettings, BootParam bootParam,
                            ValueCallback<String> callback)
    {
        long start = System.currentTimeMillis();
        LogUtils.logDebug("MINIQB_BOOT_TAG", "MidPageController execHandleImages: "
                + "  bootParam= [" + bootParam + "]");

        if (context == null || !(context instanceof Activity) || bootParam == null)
        {
            LogUtils.logError("MINIQB_BOOT_TAG", "execHandleUrl: "
                    + "context must be Activity");
            ErrorRecorder.record(28001, "context=%s",
                    String.valueOf(context));
            return 1001;
        }

        // Set before openFileFrame so that notifyBootComplete can send "openMiniQb" to this
        // caller.
        statusCallback = callback;
        int ret = openFileFrame(context, bootParam, webViewSettings);
        if (ret == 0)
        {
            notifyBootComplete(bootParam.getFromWhere());
        }
        LogUtils.logDebug("MINIQB_BOOT_TAG",
                "MidPageController execHandleUrl: cost=" + (System.currentTimeMillis() - start));
        return ret;

    }

    /**
     * Builds a new PageFrame on each call and stores it in pageFrame for closeFileFrame, reusing
     * the shared bridge or creating it when absent.
     */
    private int openFileFrame(Context context, BootParam param, Object webViewSettings)
    {
        BaseUiManager.getInstance().setHostActivity(context);

        try
        {
            if (webBridge == null)
            {
                webBridge = new BrowserWindowManager(context);
            }

            pageFrame = new PageFrame(context);

            pageFrame.open(param.getExtraParams(), param.getFromWhere(), param.getBitmaps(),
                    param.getBooleanParams(), param.getByteArrays(), param.getEntryId(),
                    param.getWindowType(), param.isWithAnimation());
        }
        catch (Exception e)
        {
        }
        return 0;
    }

    public int openUrlWithFlag(Context context, String entryUrl, String fromWhere, int posId)
    {
        // Same as openUrl, but the BootParam also carries the source and entry position used for
        // stats and the home URL.
        return openBootUrl(entryUrl, context, new BootParamBuilder().setEntryId(posId)
                .setFromWhere(fromWhere).setEntryUrl(entryUrl).build(), null);
    }

    /**
     * Common path for URL and local-file opens, and the order matters. A local-file boot carrying
     * a query or menu-update extra is answered at once through handleParams and returns 0 without
     * touching appContext, bootParam or any UI. Otherwise the boot becomes current, local files go
     * to showFileReader and other URLs to execHandleUrl. It returns 1001 for a bad context, a null
     * param or a URL without a valid protocol, and otherwise the reader's or mid page's result.
     */
    private int openBootUrl(String url, Context context, BootParam bootParam,
                            ValueCallback<String> callback)
    {

        BootStatsReporter.report("MINIQB_BOOT_TAG");

        if (context == null || !(context instanceof Activity))
        {
            LogUtils.logDebug("MINIQB_BOOT_TAG", "execStartQBWeb: " + "context is null, "
                    + "or not an Activity ");
            ErrorRecorder.record(28001, "context=%s",
                    context);
            return 1001;
        }

        if (bootParam == null)
        {
            LogUtils.logDebug("MINIQB_BOOT_TAG", "boot param is NULL, ignore");
            return 1001;
        }

        if (bootParam.isLocalFile())
        {
            Map<String, String> extras = bootParam.getExtraParams();

            if (shouldHandleParams(extras))
            {
                handleParams(extras, callback);
                return 0;
            }
        }

        appContext = context.getApplicationContext();
        this.bootParam = bootParam;

        // 处理快捷方式
        if (FormatUtils.isFromSource("shorticon", bootParam.getFromWhere()))
        {
            // 入口打点ID
            bootParam.setEntryId(OpenPosition.POSITION_ID_OPEN_MINIQB_SHORTICON.ordinal());
        }

        int result = 0;

        if (bootParam.isLocalFile())
        {
            // The file path is passed in as url. The callback receives "open success" and becomes
            // statusCallback whatever code showFileReader returned.
            result = showFileReader(context, url, bootParam.getExtraParams());
            if (callback != null)
            {
                callback.onReceiveValue("open success");
            }
            statusCallback = callback;

            Log.e("filereader", "midpageController::showFileReaderView ret = " + result);
        }
        else
        {

            LogUtils.logDebug(
                    "MINIQB_BOOT_TAG",
                    "posId: " + bootParam.getEntryId() + ", windowType:"
                            + bootParam.getWindowType());
            // Unlike execHandleUrl, which rewrites a URL without a valid protocol to the home
            // page, this path rejects it with 1001 and records error 28003.
            if (!StringUtils.hasValidProtocol(url))
            {
                LogUtils.logDebug("MINIQB_BOOT_TAG", "url: " + url + ", has no valid protocal, ignore");
                ErrorRecorder.record(28003, "URL=%s", url);
                return 1001;
            }
            String actualUrl = !TextUtils.isEmpty(url) && !"qb://home".equals(url) ? url
                    : defaultHomeUrl;

            result = execHandleUrl(actualUrl, context, null, bootParam, callback);

            if (result != 0)
            {
                LogUtils.logDebug("MINIQB_BOOT_TAG", "handleAdsUrl returns: " + result
                        + ", do not continue");
            }
            else
            {
                AppPollingManager.getInstance().setAllowAutoDestory(
                        bootParam.isAllowAutoDestroy());

                // Queued only after a successful open, and run off the main thread.
                MiniqbBootManager.getInstance().addAfterBootTask(new MiniqbBootManager.BootTask()
                {

                    @Override
                    public void run()
                    {
                        String statKey = bootParam.getStatKey();
                        if (!TextUtils.isEmpty(statKey))
                        {
                            StatReporter.getInstance().reportAction(statKey);
                        }

                        // 处理快捷方式
                        if (FormatUtils.isFromSourceMatch("shorticon", bootParam.getFromWhere()))
                        {
                            String pkg = "unknown";
                            try
                            {
                                pkg = appContext.getApplicationInfo().packageName;
                            }
                            catch (Exception e)
                            {
                                e.printStackTrace();
                            }
                            StatReporter.getInstance().reportAction("AZTQB12_" + pkg);
                        }
                        // 起流量
                        StatReporter.getInstance().reportAction("AATQB40");

                        // 安装qb流量
                        StatReporter.getInstance().reportAction(
                                (QBDownloadManager.getInstance().isQBDownloaded() ? "AWTQB37"
                                        : "AWTQB38"));
                    }

                    @Override
                    public boolean runsOnMainThread()
                    {
                        return false;
                    }
                });

            }
        }

        return result;
    }

    /**
     * True only while a mid page exists and its dialog is showing; a view that is still referenced
     * but closed gives false.
     */
    public boolean isMidPageShowing()
    {
        return midPageView != null && midPageView.isDialogShowing();
    }

    /**
     * Opens with no entry id or source, so the BootParam defaults apply, and with no status
     * callback, which clears any previous one.
     */
    public void openUrlWithPos(Context context, Object webviewSettings, String url,
                               boolean fullScreen)
    {
        BootParam bootParam = new BootParamBuilder().setEntryUrl(url)
                .setFullScreenMode(fullScreen).build();

        execHandleUrl(url, context, webviewSettings, bootParam, null);
    }

    public void openUrlWithPos(Context context, Object webviewSettings, String url,
                               boolean fullScreen, String fromWhere, int posId)
    {
        BootParam bootParam = new BootParamBuilder().setEntryUrl(url).setFromWhere(fromWhere)
                .setEntryId(posId).setFullScreenMode(fullScreen).build();

        execHandleUrl(url, context, webviewSettings, bootParam, null);
    }

    /**
     * Shared checks and hand-off for every mid-page open. It returns 1001 for a non-Activity
     * context, a null param or an empty URL, and 0 without opening when shouldIgnoreCall flags a
     * repeat or the showing page handles a download link; otherwise it returns showMidPage's
     * result. A page already showing is closed before the new one is built.
     */
    private int execHandleUrl(String url, Context context, Object webViewSetting, BootParam bootParam,
                              ValueCallback<String> callback)
    {
        int result = 1001;
        long start = System.currentTimeMillis();
        LogUtils.logDebug("MINIQB_BOOT_TAG", "MidPageController execHandleUrl: " + " url=" + url
                + ", bootParam= [" + bootParam + "]");

        if (context == null || !(context instanceof Activity) || bootParam == null)
        {
            LogUtils.logError("MINIQB_BOOT_TAG", "execHandleUrl: "
                    + "context must be Activity");
            ErrorRecorder.record(28001, "context=%s",
                    String.valueOf(context));
            return result;
        }

        if (TextUtils.isEmpty(url))
        {
            LogUtils.logError("MINIQB_BOOT_TAG", "execHandleUrl: url is NULL");
            ErrorRecorder.record(28002, "URL=%s", url);
            return result;
        }

        // The key joins the context's toString with the URL, so a repeat counts only for the same
        // context object and the same URL.
        if (shouldIgnoreCall(context, context + url))
        {
            LogUtils.logDebug("MINIQB_BOOT_TAG", "shouldIgnoreCall = true");
            return 0;
        }

        // Rebuilt from the launcher channel and this boot's entry id before the checks below, so
        // the home rewrite and showMidPage's notHome test use this open's values. Example: channel
        // 0505 and entry id 6 give the redirect base followed by "?channlID=0505&posID=6".
        homePageUrl = "http://res.miniqb.example/tbs/miniqb/redirect.html?channlID="
                + LauncherChecker.getChannelId(context) + "&posID=" + bootParam.getEntryId();

        // A URL with no valid protocol, or one StringUtils treats as the home page, loads the
        // rebuilt home URL instead.
        if (!StringUtils.hasValidProtocol(url) || StringUtils.isHomePageUrl(url))
        {
            LogUtils.logDebug("MINIQB_BOOT_TAG", "change origin url: " + url + " to homepage");
            url = homePageUrl;
        }

        // When a mid page or window is showing, a download-link URL is consumed by
        // handleJsDownload; any other URL closes the current page with needClose false, which
        // always calls close with closeAsap false and this open's source as the reason.
        if (midPageView != null
                && (midPageView.isDialogShowing() || BaseUiManager.getInstance().isWindowShowing()))
        {
            if (handleJsDownload(url, context))
            {
                return 0;
            }
            LogUtils.logDebug("MINIQB_BOOT_TAG", "midpage is showing, close first !!mMidPage="
                    + midPageView + ", mMidPage.isDialogShow()=" + midPageView.isDialogShowing());
            closeMidPageWithReason(false, bootParam.getFromWhere(), false);
        }
        else
        {
            LogUtils.logDebug("MINIQB_BOOT_TAG", "midpage NOT showing!!mMidPage=" + midPageView);
        }

        // Set before showMidPage so that notifyBootComplete reports "openMiniQb" to this caller; a
        // null callback here clears the previous one.
        statusCallback = callback;
        result = showMidPage(url, context, bootParam, webViewSetting);
        if (result == 0)
        {
            notifyBootComplete(bootParam.getFromWhere());
        }
        LogUtils.logDebug("MINIQB_BOOT_TAG",
                "MidPageController execHandleUrl: cost=" + (System.currentTimeMillis() - start));
        return result;
    }

    /**
     * Marks an open as finished. It starts the wrapper, tells the current main web view
     * "openMiniQb" with the source, or "fromNativeCall" when the source is empty, sends
     * "openMiniQb" to statusCallback, then ends the boot in MiniqbBootManager. Callers set
     * statusCallback first and run this only on a 0 result.
     */
    private void notifyBootComplete(String fromWhere)
    {
        long start = System.currentTimeMillis();
        if (webViewWrapper != null)
        {
            webViewWrapper.miniQBStart();
        }

        if (TextUtils.isEmpty(fromWhere))
        {
            notifyStatus("openMiniQb", "fromNativeCall");
        }
        else
        {
            notifyStatus("openMiniQb", fromWhere);
        }

        if (statusCallback != null)
        {
            statusCallback.onReceiveValue("openMiniQb");
        }
        // This open is booted: the work it queued (loading the entry URL) runs now.
        MiniqbBootManager.getInstance().resetAfterBootDone();
        MiniqbBootManager.getInstance().onBootComplete();
        LogUtils.logDebug("MINIQB_BOOT_TAG",
                "MidPageController notifyMiniqbBootComplete: cost=" + (System.currentTimeMillis() - start));
    }

    /**
     * 显示浮层页面
     */
    private int showMidPage(final String entryUrl, final Context context, final BootParam bootParam,
                            Object webViewSettings)
    {
        BaseUiManager.getInstance().setHostActivity(context);

        int result = 0;
        try
        {
            if (webBridge == null)
            {
                webBridge = new BrowserWindowManager(context);
            }

            // 构造时传入的是上一次打开的URL
            final MidPageView midPage = new MidPageView(context, currentUrl);
            // The static field and BaseUiManager both point to the new view. No older view is
            // closed here; execHandleUrl closes it first when it is showing.
            midPageView = midPage;
            // currentUrl changes only after the new view has received the previous value.
            currentUrl = entryUrl;

            BaseUiManager.getInstance().setMidPage(midPage);

            midPage.setup(bootParam.getExtraParams(), bootParam.getFromWhere(),
                    bootParam.getWindowType(), bootParam.isWithAnimation());

            // Night mode is applied through the shared menu before the bridge is initialised.
            if (bootParam.isNightMode())
            {
                // 如果是夜间模式，则修改ui
                BrowserMenu.getInstance().switchNightMode(false);
            }

            // Video boots start with the bars hidden and the content shown.
            if (bootParam.isVideoType())
            {
                // 如果是视频类型，则隐藏bar，显示内容区
                midPage.hideBars();
                midPage.showContent();
            }

            // webViewSettings must be null or an IX5WebSettings because it is cast here; any other
            // type throws ClassCastException, which is caught below and gives result 1002.
            webBridge.init((IX5WebSettings) webViewSettings, bootParam.getEntryId(),
                    midPage.topContainer, midPage.bottomContainer, entryUrl);

            FontSettingManager.getInstance().resetFontSize();
            SecondaryWebviewManager.getInstance().reset();

            // Compared against the homePageUrl rebuilt for this open, and window type 1 always
            // counts as home. For example any other URL with window type 0 gives true, while the
            // rebuilt home URL, or any URL with type 1, gives false.
            final boolean notHome =
                    !homePageUrl.equalsIgnoreCase(currentUrl)
                            && (bootParam.getWindowType() != 1);

            // The URL load is queued as an after-boot task on the main thread, so it runs when
            // MiniqbBootManager runs its queued tasks, not during this method.
            MiniqbBootManager.getInstance().addAfterBootTask(new MiniqbBootManager.BootTask()
            {
                @Override
                public void run()
                {
                    if (webBridge != null)
                    {
                        webBridge.openUrl2(entryUrl, context, notHome);
                    }
                }

                @Override
                public boolean runsOnMainThread()
                {
                    return true;
                }
            });

            // This reads the bootParam argument, so the reported position is the one of this open,
            // including opens made through openUrlWithPos.
            final int positionId = bootParam.getEntryId();

            // Stats and login run on the background executor. The runnable reads the currentUrl
            // field when it runs, not entryUrl, so another open before it runs changes what is
            // reported.
            BackgroundExecutor.getInstance().post(new Runnable()
            {
                @Override
                public void run()
                {
                    String relatedPacakgeName = null;

                    // The related name is the URL itself. It is set only for a non-home URL opened
                    // from a position other than search (1), translate (2), download (5) or
                    // heads-up (11). For example position 6 with a non-home URL reports that URL,
                    // while position 1 reports null.
                    if (!currentUrl.equalsIgnoreCase(homePageUrl)
                            && (positionId != OpenPosition.POSITION_ID_OPEN_MINIQB_SEARCH
                            .ordinal())
                            && (positionId != OpenPosition.POSITION_ID_OPEN_MINIQB_TRANSLATE
                            .ordinal())
                            && (positionId != OpenPosition.POSITION_ID_OPEN_MINIQB_HEADSUP
                            .ordinal())
                            && (positionId != OpenPosition.POSITION_ID_OPEN_MINIQB_DOWNLOAD
                            .ordinal()))
                    {
                        relatedPacakgeName = currentUrl;
                    }

                    if (!currentUrl.equalsIgnoreCase(homePageUrl))
                    {
                        StatReporter.getInstance().reportAction("AATQB67");
                        StatReporter.getInstance().reportAction("AWTQB31");
                    }

                    StatReporter.getInstance().reportAction("AATZ2");

                    // A failure in login or entry reporting is only logged, because the page is
                    // already open by then.
                    try
                    {
                        MiniQbLoginManager.getInstance().doLogin(
                                Integer.toString(positionId), relatedPacakgeName,
                                MiniQbInfoUtils.getWholeMiniQbVersion());

                        StatReporter.getInstance().reportEntry(
                                Integer.toString(positionId), relatedPacakgeName);

                    }
                    catch (Exception e)
                    {
                        LogUtils.logError("MINIQB_BOOT_TAG",
                                "midpageController::handleAdsUrl exception 1: " + e.getMessage());
                        e.printStackTrace();
                    }
                }
            });

        }
        catch (Exception ex)
        {
            LogUtils.logError("MINIQB_BOOT_TAG",
                    "midpageController::handleAdsUrl exception 2: " + ex.getMessage());
            ErrorRecorder.record(28004, "error=%s",
                    ex.getMessage());
            ex.printStackTrace();

            // Any exception while building the page gives 1002 and records error 28004; fields
            // already set, such as midPageView and currentUrl, keep their new values.
            result = 1002;
        }
        return result;
    }

    /**
     * Filters only calls whose context belongs to one host package: such a call is ignored when it
     * arrives within 1000 ms of the previous one with the same key. Time and key are updated on
     * every checked call, ignored or not, so calls at t, t+800 and t+1600 with one key ignore the
     * last two, while a gap of 1000 ms or more lets the call through. Any exception gives false.
     */
    private boolean shouldIgnoreCall(Context context, String entryUrl)
    {
        try
        {
            if (context == null)
            {
                return false;
            }

            // 同一来源一秒内的重复调用直接忽略
            else if ("com.nd.android.pandahome2".equals(context.getPackageName()))
            {
                long now = SystemClock.elapsedRealtime();
                boolean ret = (now - lastCallTime < 1000) && lastUrl.equals(entryUrl);
                lastCallTime = now;
                lastUrl = entryUrl;
                return ret;
            }

        }
        catch (Exception e)
        {

        }

        return false;
    }

    public void closeWithReason(String reason)
    {
        // Closes with the given reason and needClose true, so an active download makes the mid
        // page close directly.
        closeMidPageWithReason(false, reason, true);
    }

    public void closeMidPageNative()
    {
        closeMidPageWithReason(false, "fromNativeCall", true);
    }

    public void closeMidPage(boolean closeAsap)
    {
        closeMidPageWithReason(closeAsap, "fromNativeCall", true);
    }

    /**
     * With needClose true, closeDirectly is used while DownloadManager has an active task and
     * close is used otherwise; with needClose false, close is always used. The host activity is
     * cleared in every case, even when no mid page exists, and midPageView itself is not cleared
     * here.
     */
    public void closeMidPageWithReason(boolean closeAsap, String reason, boolean needClose)
    {
        LogUtils.logDebug("MINIQBfile", "closeMiddlePage:");
        if (midPageView != null)
        {
            if (needClose)
            {
                if (DownloadManager.getInstance().hasActiveTask())
                {
                    midPageView.closeDirectly();
                }
                else
                {
                    midPageView.close(reason, closeAsap);
                }
            }
            else
            {
                midPageView.close(reason, closeAsap);
            }

        }
        BaseUiManager.getInstance().clearHostActivity();
    }

    public void closeFileFrame(boolean closeAsap, String reason, boolean needClose)
    {
        // Closes the image frame with the reason and closeAsap, then drops it, so a second call
        // does nothing.
        if (pageFrame != null)
        {
            pageFrame.close(reason, closeAsap);
            pageFrame = null;
        }
    }

    public void closeFramework(boolean closeAsap, String reason, boolean needClose)
    {
        // Closes the framework controller and drops it, so a second call does nothing.
        if (framework != null)
        {
            framework.doClose();
            framework = null;
        }
    }

    /**
     * Sends a type and status pair to the wrapper's current main web view; it does nothing before
     * init or when the wrapper holds no current view reference.
     */
    public void notifyStatus(String type, String status)
    {
        if (webViewWrapper != null)
        {
            WeakReference<IX5WebViewBase> wb = webViewWrapper.getCurrentMainWebview();
            if (wb != null)
            {
                webViewWrapper.notifyTbsMiniQbStatus(wb, type, status);
            }
        }
    }

    public BrowserWindowManager getWebBridge()
    {
        return webBridge;
    }

    public void forwardToBridge(String url)
    {
        // Loads the URL in the bridge's current window with no context; nothing happens when no
        // bridge exists.
        if (webBridge != null)
        {
            webBridge.openUrlInCurrentWindow2(url, null);
        }
    }

    public void startIntent(Context context, Intent intent)
    {
        context.startActivity(intent);
    }

    /**
     * Reopens the current page in the QB package's main activity through a VIEW intent. The
     * condition passes only for a non-null, non-empty currentUrl, and any failure to start the
     * activity is caught and logged.
     */
    @SuppressLint("NewApi")
    public void callQBActivity(Context context)
    {
        try
        {
            LogUtils.logDebug("MINIQBfile", "callQBActivity:into");
            if (currentUrl != null && (currentUrl == null || !TextUtils.isEmpty(currentUrl)))
            {
                LogUtils.logDebug("MINIQBfile", "callQBActivity");
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(currentUrl));
                intent.setClassName("com.tencent.mtt", "com.tencent.mtt.MainActivity");
                context.startActivity(intent);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    /**
     * When QB is not downloaded yet and the network is not Wi-Fi, a two-button dialog asks first;
     * otherwise the download starts at once. upgradeType 2 uses the non-Wi-Fi "continue" caption
     * and button text, while 1 and any other value use the upgrade caption. The first button
     * dismisses the dialog and starts the download, and the second is labelled cancel.
     */
    public void showUpgradeDialog(final Context context, int upgradeType, final String page,
                                  final String url, final String filename, final Bundle bundle)
    {

        final String title =
                ResourceLoader.getText("x5_qb_download_upgrade_to_qqbrowser", "string");
        if (!QBDownloadManager.getInstance().isQBDownloaded() && !Apn.isWifiMode())
        {
            String caption = "升级专业版,查看更多精彩";
            String titleStr = "下载";
            switch (upgradeType)
            {
                case 1:
                {
                    caption = "升级专业版,查看更多精彩";
                    titleStr = "下载";
                    break;
                }

                case 2:
                {
                    caption = "您当前处于非wifi环境,是否继续下载?";
                    titleStr = "继续";
                    break;
                }
            }

            final MultiButtonDialog dialog = new MultiButtonDialog(context, 2);
            dialog.setTitleText(caption);
            dialog.setMessageVisible(false);

            final int btnColor = -11756806;
            dialog.setButtonStyled(0, titleStr, btnColor, new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    dialog.dismiss();
                    QBDownloadManager.getInstance().startDownloadWithDefaultListener(context, url,
                            filename, title, page, bundle);
                }
            });

            dialog.setButtonText(1, "取消");

            // Whether the scrim is hidden follows whether the mid page may be closed.
            dialog.setScrimHidden(BaseUiManager.getInstance().canMidPageClose());

            dialog.show();
        }
        else
        {
            QBDownloadManager.getInstance().startDownloadWithDefaultListener(context, url,
                    filename, title, page, bundle);
        }

    }

    public MidPageState getMidPageState()
    {
        // Null when no mid page exists.
        return midPageView != null ? midPageView.getView() : null;
    }

    /**
     * 显示文件阅读器
     */
    public int showFileReader(Context context, String path, Map<String, String> extraParams)
    {
        // Result codes: 0 opened, 2002 bad context or empty path, 2003 type not openable here,
        // 2005 reader disabled by preference, 2004 exception while showing. Login and entry stats
        // are sent before any check, so they are reported even for calls that then fail.
        int result = 2002;
        StatReporter.getInstance().reportAction("AHNG700");
        LogUtils.logDebug("fileReaderKey", "key=AHNG700");

        FileLogger.log("FileReaderView", "showFileReaderView:%s", path);
        ErrorRecorder.record(20002, "file=%s, args=%s",
                path, String.valueOf(extraParams));

        try
        {
            MiniQbLoginManager.getInstance().doLogin(Integer.toString(fileReaderPosId), null,
                    MiniQbInfoUtils.getWholeMiniQbVersion());
            StatReporter.getInstance().reportEntry(Integer.toString(fileReaderPosId), (String) null);
        }
        catch (Exception e)
        {

            e.printStackTrace();
        }

        // Only one reader exists at a time: an open reader is closed, and the event logged, before
        // the new request is checked.
        if (fileReaderView != null)
        {
            closeFileReader();
            FileLogger.log("FileReaderView", "show error");
            StatReporter.getInstance().reportAction("AHNG710");
        }

        if (context == null || !(context instanceof Activity))
        {
            String errMsg = "context must be Activity";
            Log.e("FileReaderView", errMsg);
            ErrorRecorder.record(28005, "context=%s",
                    String.valueOf(context));

            return result;
        }

        if (TextUtils.isEmpty(path))
        {
            ErrorRecorder.record(28006, "filepath=%s", path);
            return result;
        }

        // A type the reader cannot open by itself is still accepted only when QB supports it,
        // upgrades are enabled, the plugin supports it and QB is not installed; every other case
        // returns 2003.
        if (!FileReaderView.isSupportedFile(context, path)) // 判断类型是否可以无QB打开
        {
            ErrorRecorder.record(28007, "filepath=%s", path);
            if (!FileReaderView.isSupportedByQb(context, path)
                    || !MiniQbPreferenceManager.getInstance(context).isUpgradeEnabled()
                    || !FileReaderView.isSupportedByPlugin(context, path)
                    || AppInstallChecker.getInstance().isQbInstalled())
            {
                return 2003;
            }
        }

        boolean allowPreference = true;
        if (context != null)
        {
            allowPreference =
                    MiniQbPreferenceManager.getInstance(context).isCanOpenFileReaderEnabled();
        }

        LogUtils.logDebug("filereader",
                "showFileReaderView prefrence[allowopenfilereader]: " + allowPreference);
        if (!allowPreference)
        {
            ErrorRecorder.record(28008, "config=false");
            return 2005;
        }

        LogUtils.logDebug("MINIQBfile", "showFileReaderView:into");

        try
        {
            // With the QB check enabled and QB installed, the file is handed to QB first. On
            // success the reader counts as opened and the host Activity may be finished; if
            // openWithQb returns false, the in-app reader is used.
            if (MiniQbPreferenceManager.getInstance().isCheckQbEnabled()
                    && isQbInstalled())
            {
                LogUtils.logDebug("MINIQBfile", "showFileReaderView:into startQbForThisDocument");
                if (FileReaderView.openWithQb(context, path))
                {
                    onFileReaderOpened();

                    if (MiniQbPreferenceManager.getInstance().isQuitActivityEnabled()
                            && context instanceof Activity)
                    {
                        ((Activity) context).finish();
                    }

                    return 0;
                }
            }
            fileReaderView = new FileReaderView(context, path, extraParams);
            // Dismissing the reader clears the field and sends the final "fileReaderClosed", which
            // also drops statusCallback.
            fileReaderView.setOnDismissListener(new DialogInterface.OnDismissListener()
            {
                @Override
                public void onDismiss(DialogInterface dialog)
                {
                    Log.d("FileReaderView", "showFileReaderView recover");
                    FileLogger.log("FileReaderView", "showFileReaderView::recover");
                    fileReaderView = null;
                    onFileReaderClosed();
                }
            });

            fileReaderView.setSnapshot((Bitmap) null);

            // The opened event goes out before show, so the caller hears about it even if show
            // throws, and that case still returns 2004.
            onFileReaderOpened();
            fileReaderView.show();
            result = 0;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            FileLogger.log("FileReaderView", "showFileReaderView with exception: " + e);
            fileReaderView = null;

            ErrorRecorder.record(28009, "error=%s",
                    e.getMessage());
            result = 2004;
        }

        return result;
    }

    /**
     * Check made before opening a file. It returns false for a null context or empty path;
     * otherwise it returns the reader preference, forced to false when the type is not supported
     * natively and any of these holds: upgrades are disabled, QB is installed, or the plugin
     * cannot open the file.
     */
    public boolean canOpenFile(Context context, String path)
    {
        if (context == null || TextUtils.isEmpty(path))
        {
            return false;
        }

        boolean allowPreference =
                MiniQbPreferenceManager.getInstance(context).isCanOpenFileReaderEnabled();

        LogUtils.logDebug("filereader",
                "canOpenFile prefrence[allowopenfilereader]: " + allowPreference);

        if (!FileReaderView.isSupportedFile(context, path)
                && (!MiniQbPreferenceManager.getInstance(context).isUpgradeEnabled()
                || AppInstallChecker.getInstance().isQbInstalled()
                || !FileReaderView.isSupportedByPlugin(context, path)))
        {
            allowPreference = false;
        }
        return allowPreference;
    }

    public void closeFileReader()
    {
        // Only logs when no reader is open; otherwise it closes the reader and clears the field.
        Log.e("FileReaderView", "closeFileReaderView: "
                + (fileReaderView == null ? "null" : fileReaderView));
        if (fileReaderView != null)
        {
            fileReaderView.close();
            fileReaderView = null;
        }
    }

    /**
     * True only when the current boot is download-only and openWebFromJs has run since the last
     * resetQbStarted.
     */
    public boolean isQbStarted()
    {
        if (bootParam == null)
        {
            return false;
        }
        return bootParam.isDownloadOnly() ? qbWebStarted : false;
    }

    public void resetQbStarted()
    {
        qbWebStarted = false;
    }

    public boolean isActive()
    {
        return active;
    }

    public void deactivate()
    {
        // Nothing in this class sets active back to true; the new instance created after
        // releaseMemory starts active.
        active = false;
    }

    public String getCurrentUrl()
    {
        return currentUrl;
    }

    /**
     * Lets a showing page handle a QB download link instead of being replaced. It applies only
     * when the context is the current host activity and the URL starts with the downloadQB scheme
     * prefix; the query parameters become a JSON object, skipping empty keys, which is passed to
     * downloadQB. A URL with no parameters returns false, so the page is closed and reopened as
     * usual.
     */
    private boolean handleJsDownload(final String url, Context context)
    {
        if (BaseUiManager.getInstance().getHostActivity() != context)
        {
            return false;
        }

        if (!TextUtils.isEmpty(url) && url.startsWith("miniqb://javascript/downloadQB"))
        {
            JsMiniQBExtensions ext = new JsMiniQBExtensions();
            HashMap<String, String> params = StringUtils.parseUrlParams(url);
            if (params != null && !params.isEmpty())
            {
                Set<String> keys = params.keySet();
                JSONObject obj = new JSONObject();
                for (String key : keys)
                {
                    if (!TextUtils.isEmpty(key))
                    {
                        String value = params.get(key);
                        try
                        {
                            obj.put(key, value);
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }
                }

                String jsonObj = obj.toString();
                if (!TextUtils.isEmpty(jsonObj))
                {
                    ext.downloadQB(jsonObj, null);
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean isQbInstalledForFiles()
    {
        // Gives the same result as isQbInstalled: true when the package is installed and
        // QbLaunchState does not mark it disabled. appContext must already be set.
        PackageInfo p = LauncherChecker.getPackageInfo("com.tencent.mtt", appContext, 0);
        LogUtils.logDebug("MINIQBfile", "isFileAppInstalled:isQb=" + true);
        return p != null
                && !QbLaunchState.getInstance().isDisabled();
    }

    public static boolean isQbInstalled()
    {
        PackageInfo p = LauncherChecker.getPackageInfo("com.tencent.mtt", appContext, 0);
        return (p != null)
                && !QbLaunchState.getInstance().isDisabled();
    }

    /**
     * True when the extension's flag bit is set and either QB is not installed or its versionCode
     * is at least the extension's minimum. Example: "doc" with bit 2 set and an installed
     * versionCode of 8900000 falls below 8954610, so the result is false; with QB absent the same
     * call gives true.
     */
    public static boolean canOpenWithQb(String ext)
    {
        boolean ret = false;
        if (isExtEnabled(ext))
        {
            PackageInfo p = LauncherChecker.getPackageInfo("com.tencent.mtt", appContext, 0);
            if (p != null && (p.versionCode < getMinQbVersion(ext)))
            {
                LogUtils.logDebug("MINIQBfile",
                        "version:" + p.versionCode + " is lower then target version:"
                                + getMinQbVersion(ext));
            }
            else
            {
                ret = true;
            }
        }
        return ret;
    }

    /**
     * Minimum QB version code for each extension, matched ignoring case; xlsx, ppt and unknown
     * extensions need 0, so any installed version passes for them.
     */
    private static int getMinQbVersion(String ext)
    {
        int target = 0;

        if (ext.equalsIgnoreCase("docx"))
        {
            target = 8800001;
        }
        else if (ext.equalsIgnoreCase("doc"))
        {
            target = 8954610;
        }
        else if (ext.equalsIgnoreCase("xlsx"))
        {
            target = 0;
        }
        else if (ext.equalsIgnoreCase("xls"))
        {
            target = 8954610;
        }
        else if (ext.equalsIgnoreCase("pptx"))
        {
            target = 8800001;
        }
        else if (ext.equalsIgnoreCase("ppt"))
        {
            target = 0;
        }
        return target;
    }

    /**
     * Reads one bit of the preference flags per extension: docx 1, doc 2, xlsx 4, xls 8, pptx 16,
     * ppt 32, matched ignoring case. Flags 5 enable only docx and xlsx; an empty or unlisted
     * extension gives false.
     */
    private static boolean isExtEnabled(String ext)
    {
        boolean ret = false;
        if (!TextUtils.isEmpty(ext))
        {
            int publicFlag = 0;

            publicFlag = MiniQbPreferenceManager.getInstance().getQbFileTypeFlags();
            if (ext.equalsIgnoreCase("docx"))
            {
                ret = ((publicFlag & 1) != 0);
            }
            else if (ext.equalsIgnoreCase("doc"))
            {
                ret = ((publicFlag & 2) != 0);
            }
            else if (ext.equalsIgnoreCase("xlsx"))
            {
                ret = (publicFlag & 4) != 0;
            }
            else if (ext.equalsIgnoreCase("xls"))
            {
                ret = (publicFlag & 8) != 0;
            }
            else if (ext.equalsIgnoreCase("pptx"))
            {
                ret = (publicFlag & 16) != 0;
            }
            else if (ext.equalsIgnoreCase("ppt"))
            {
                ret = (publicFlag & 32) != 0;
            }
            LogUtils.logDebug("MINIQBfile", "Ext:" + ext + " ret:" + ret + " flag:" + publicFlag);
        }
        return ret;
    }

    /**
     * From Android N on, tries a content Uri from this app's FileProvider: the provider's
     * authority is looked up by component name, then getUriForFile is called through reflection,
     * so the class only needs to be present at run time. If either step fails, or before N, a file
     * Uri is returned. The read-grant flag is added to the intent before the reflective call and
     * stays even when the file Uri is used.
     */
    public static Uri getFileUri(Context ctx, File file, Intent intent)
    {
        Uri uri = null;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
        {
            String authority = "";
            try
            {
                // The provider must be declared in this app's own package under that class name;
                // otherwise getProviderInfo throws and the authority stays empty.
                ComponentName cn = new ComponentName(ctx.getPackageName(),
                        "androidx.core.content.FileProvider");
                PackageManager pm = ctx.getPackageManager();
                ProviderInfo info = pm.getProviderInfo(cn, 0);
                authority = info.authority;
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

            if (!TextUtils.isEmpty(authority))
            {
                try
                {
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); //添加这一句表示对目标应用临时授权该Uri所代表的文件
                    Class<?> fileProviderClass = Class.forName("androidx.core.content.FileProvider");
                    if (fileProviderClass != null)
                    {
                        Method method =
                                fileProviderClass.getDeclaredMethod("getUriForFile", Context.class, String.class, File.class);
                        if (method != null)
                        {
                            Object ret = method.invoke(null, ctx, authority, file);
                            if (ret instanceof Uri)
                            {
                                uri = (Uri) ret;
                                return uri;
                            }
                        }
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }

        if (uri == null)
        {
            uri = Uri.fromFile(file);
        }

        return uri;

    }

    /**
     * Uses the same lookup as getFileUri but sets the intent's data and type directly; isSet
     * records whether the content Uri was applied, and otherwise a file Uri with the same type is
     * set.
     */
    public static void setFileDataAndType(Context ctx, Intent intent, File file, String type)
    {
        LogUtils.logDebug("setDataAndType", "setDataAndType:");
        boolean isSet = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
        {
            String authority = "";
            try
            {
                ComponentName cn = new ComponentName(ctx.getPackageName(),
                        "androidx.core.content.FileProvider");
                PackageManager pm = ctx.getPackageManager();
                ProviderInfo info = pm.getProviderInfo(cn, 0);
                authority = info.authority;
                LogUtils.logDebug("setDataAndType", "setDataAndType,authority:" + authority);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

            if (!TextUtils.isEmpty(authority))
            {
                try
                {
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); //添加这一句表示对目标应用临时授权该Uri所代表的文件
                    Class<?> fileProviderClass = Class.forName("androidx.core.content.FileProvider");
                    if (fileProviderClass != null)
                    {
                        Method method =
                                fileProviderClass.getDeclaredMethod("getUriForFile", Context.class,
                                        String.class, File.class);
                        if (method != null)
                        {
                            Object ret = method.invoke(null, ctx, authority, file);
                            if (ret instanceof Uri)
                            {
                                intent.setDataAndType((Uri) ret, type);
                                isSet = true;
                                LogUtils.logDebug("setDataAndType", "setDataAndType11");
                            }
                        }
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }

        if (!isSet)
        {
            intent.setDataAndType(Uri.fromFile(file), type);
            LogUtils.logDebug("setDataAndType", "setDataAndType22");
        }

    }

    public boolean isM66Active()
    {
        // Returns false while init has not yet created the wrapper.
        return webViewWrapper != null ? webViewWrapper.isM66() : false;
    }

    /**
     * Decides whether openBootUrl answers a local-file boot without opening anything: a query
     * extra always qualifies, and a menu-update extra qualifies only while a reader is open. Null
     * params give false.
     */
    boolean shouldHandleParams(Map<String, String> params)
    {
        boolean ret = false;

        if (params != null)
        {
            if (params.containsKey("query_param"))
            {
                ret = true;
            }
            if (params.containsKey("update_menu_param") && fileReaderView != null)
            {
                ret = true;
            }
        }

        return ret;
    }

    /**
     * Only one branch runs. A query extra with a callback gets a reply only when its value is
     * "feature_wx_float_window", ignoring case, and otherwise nothing is sent; when the callback
     * is null, the menu-update branch is tried instead. For example query and menu-update extras
     * with no callback update the open reader's menu.
     */
    void handleParams(Map<String, String> params, ValueCallback<String> callback)
    {
        if (params != null)
        {
            if (params.containsKey("query_param") && callback != null)
            {
                String value = params.get("query_param");
                boolean isFloatWxWin = "feature_wx_float_window".equalsIgnoreCase(value);
                if (isFloatWxWin)
                {
                    callback.onReceiveValue("query for feature_wx_float_window successfully");
                    return;
                }
            }
            else if (params.containsKey("update_menu_param") && fileReaderView != null)
            {
                fileReaderView.updateMenu(params.get("update_menu_param"));
            }
        }
    }
}
