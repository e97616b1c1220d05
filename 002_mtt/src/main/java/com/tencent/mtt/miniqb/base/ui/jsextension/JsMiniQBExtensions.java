/*
 * Bridges page JavaScript to native mid-page UI: each @JavascriptInterface method takes a JSON
 * string or a callback name from the page, and most hand the work to a Handler on the main looper.
 * downloadQB rebuilds the download-dialog settings in instance fields and posts a message; the
 * handler then shows the dialog and, when the banner URL is usable, starts an image load whose
 * result comes back through the same handler to swap the banner in. getMainWebViewInfo replies to
 * the page by evaluating a JavaScript callback with the main web view's URL and title. The fields
 * are shared between the bridge call and the later handler run, so what the handler sees depends
 * on the latest downloadQB call.
 */
package com.tencent.mtt.miniqb.base.ui.jsextension;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.URLUtil;

import com.tencent.mtt.miniqb.log.ErrorRecorder;
import com.tencent.mtt.miniqb.base.MidPageController;
import com.tencent.mtt.miniqb.base.ui.MidPageView;
import com.tencent.mtt.miniqb.base.ui.BaseUiManager;
import com.tencent.mtt.miniqb.base.ui.ImageLoader;
import com.tencent.mtt.miniqb.basemodule.resource.ResourceLoader;
import com.tencent.mtt.miniqb.basemodule.stat.StatReporter;
import com.tencent.mtt.miniqb.basemodule.ui.dialog.DownloadDialog;
import com.tencent.mtt.miniqb.download.business.DownloadManager;
import com.tencent.mtt.miniqb.download.business.qbdownload.CurrentUrlProvider;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Java Script接口
 *
 */
public class JsMiniQBExtensions implements CurrentUrlProvider {
    private final String TAG = "JsMiniQBExtensions";
    /**
     * Values of Message.what that select a branch in the handler below.
     */
    public static final int MSG_SHOW_DOWNLOAD_DIALOG = 0;
    public static final int MSG_REFRESH_BANNER = 1;
    public static final int MSG_SHOW_AD_PUSH_BUBBLE = 2;
    public static final int MSG_GET_MAINWEBVIEW_INFO = 3;
    private static final String KEY_TITLE = "title";
    /**
     * Defaults for the download dialog; downloadQB resets each of these to the same literal before
     * applying the page's values, so one call's settings do not carry into the next.
     */
    private String mTitle = null;
    private String mDesc = "升级最新版QQ浏览器，零流量安装。";
    private String mAct = "升级";
    private Drawable mDefaultBanner = ResourceLoader.getDrawable("x5_midpage_update_dlg_banner");
    /**
     * Set from MidPageController.cachedBitmap on the first downloadQB that finds it, then replaced
     * by every banner updateBanner receives; it is shown only when the current call's banner URL
     * is valid.
     */
    private Drawable mCachedBanner = null;
    private String mInstallingKey = "AATQB60";
    private String mInstalledKey = "AATQB61";
    private String mFunctionId = "0105";
    private String mExposureKey = "AATQB59";

    private String mTargetUrl = "qb://home";
    /**
     * Unlike the fields above, this is not reset by downloadQB, so it keeps the last non-empty
     * bannerurl across calls; the handler reads it when starting the banner load.
     */
    private String mBannerUrl = null;

    private String mCallbackId = null;

    /**
     * Read by doDownload: "0" gives needUserCheck false, "1" gives true, and any other value,
     * including empty, leaves it false.
     */
    private String mAutoString = "0";
    private static final String NEED_USER_CHECK = "0";
    private static final String NO_NEED_USER_CHECK = "1";
    private static final String KEY_DOWNLOAD_EXPOSURE_KEY = "exposurekey";
    private static final String KEY_BANNER_URL = "bannerurl";
    private static final String KEY_MESSAGE = "message";
    private static final String KEY_INSTALLING_KEY = "installingkey";
    private static final String KEY_INSTALLED_KEY = "installedkey";
    private static final String KEY_FUNCTION_ID = "functionid";
    private static final String KEY_TARGET_ID = "targetid";
    private static final String KEY_TARGET_URL = "targeturl";
    private static final String KEY_SECONDARY_URL = "secondaryurl";
    private static final String KEY_AUTO = "auto";


    /**
     * The dialog most recently returned by showUpdateDialogWithExtra; it is also the key that tags
     * a banner load, so updateBanner can tell whether a loaded image still belongs to the open
     * dialog.
     */
    private DownloadDialog mDownDialog = null;
    /**
     * JavascriptInterface methods are called on a WebView background thread, so dialog, bubble and
     * script work is posted here to run on the main thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_REFRESH_BANNER: {
                    // The array comes from doUpdateBanner: slot 0 holds the loaded drawable and
                    // slot 1 the key passed to the image loader.
                    Object[] objs = (Object[]) msg.obj;
                    updateBanner((Drawable) objs[0], objs[1]);
                }
                break;

                case MSG_SHOW_DOWNLOAD_DIALOG: {
                    if (msg.obj != null) {
                        ErrorRecorder.log('m', 2000, "receive download message", new Object[0]);
                        Bundle data = msg.getData();
                        // The bundle keys match those written by downloadQB; the "callbackid"
                        // value reaches doDownload as its final args parameter.
                        doDownload((Drawable) msg.obj, data.getString(KEY_TITLE), data.getString(KEY_MESSAGE), data.getString("act"),
                                data.getString(KEY_FUNCTION_ID), data.getString(KEY_INSTALLING_KEY), data.getString(KEY_INSTALLED_KEY),
                                data.getString(KEY_DOWNLOAD_EXPOSURE_KEY), data.getString("callbackid"));
                    }

                    // arg1 0 means downloadQB found a valid banner URL; this runs after doDownload
                    // so the key is the dialog that was just shown.
                    if (msg.arg1 == 0) {
                        doUpdateBanner(mBannerUrl, mDownDialog);
                    }
                }
                break;

                case MSG_SHOW_AD_PUSH_BUBBLE: {
                    String message = null;
                    if (msg.obj != null) {
                        message = (String) msg.obj;
                    }
                    // The page view is read from a static field; when it is null the bubble
                    // request is dropped without any log.
                    MidPageView midPageView = MidPageController.midPageView;
                    if (midPageView != null) {
                        if (midPageView.canShowBubble()) {
                            Log.e("MessageBubbleView", "js call show push bubble: " + message);
                            ErrorRecorder.logEvent(20001, "[JsShowBubble] url: %s ", message);
                            midPageView.showBubble(12, message);
                            StatReporter.getInstance().reportAction("AWTQB100");
                        }
                    }
                }
                 break;

                case MSG_GET_MAINWEBVIEW_INFO: {
                    String callback = null;
                    if (msg.obj != null) {
                        callback = (String) msg.obj;
                    }
                    // Nothing is answered when the page gave no callback name or no page view
                    // exists.
                    if (!TextUtils.isEmpty(callback) && MidPageController.midPageView != null) {
                        String url = MidPageController.midPageView.getMainWebViewUrl();
                        String title = MidPageController.midPageView.getMainWebViewTitle();
                        notifyToWeb(callback, url, title);
                    }
                }
                break;
                default:
                    break;
            }
        }
    };

    @JavascriptInterface
    public void showADPushBubble(final String args) {
        Log.d("MFLOG-AD", "[showADPushBubble] args: " + args);
        ErrorRecorder.log('m', 2000, "showADPushBubble %s", new Object[]{args});
        if (!TextUtils.isEmpty(args)) {
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(args);
            }
            catch (JSONException e) {
                ErrorRecorder.record(Log.getStackTraceString(e));
            }

            if (jsonObject != null) {
                // push值
                String targetUrl = jsonObject.optString(KEY_TARGET_URL);

                Message msg = new Message();
                msg.what = MSG_SHOW_AD_PUSH_BUBBLE;
                msg.obj = targetUrl;

                handler.sendMessage(msg);
            }
        }
    }

    @JavascriptInterface
    public void openADPushUrl(final String args) {
        ErrorRecorder.log('m', 2000, "openADPushUrl %s", new Object[]{args});
        if (!TextUtils.isEmpty(args)) {
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(args);
            }
            catch (JSONException e) {
                ErrorRecorder.record(Log.getStackTraceString(e));
            }

            if (jsonObject != null) {
                // push值
                String targetUrl = jsonObject.optString(KEY_TARGET_URL);
                String targetIdStr = jsonObject.optString(KEY_TARGET_ID);
                // opt returns null for an absent key, so secondaryUrl may be null when passed to
                // openPushUrl.
                String secondaryUrl = (String) jsonObject.opt(KEY_SECONDARY_URL);

                // Nothing is opened or reported without a target URL.
                if (!TextUtils.isEmpty(targetUrl)) {
                    if (TextUtils.isEmpty(targetIdStr)) {
                        targetIdStr = "0";
                    }

                    StatReporter.getInstance().reportAction("AWTQB101");

                    // A missing targetid becomes "0"; a non-numeric one such as "abc" is logged
                    // and targetId stays 0.
                    int targetId = 0;
                    try {
                        targetId = Integer.parseInt(targetIdStr);
                    } catch (NumberFormatException e) {
                        ErrorRecorder.log('m', 2000, "openADPushUrl bad targetid %s", new Object[]{targetIdStr});
                    }

                    if (MidPageController.midPageView != null) {
                        MidPageController.midPageView.openPushUrl(targetUrl, secondaryUrl, targetId);
                    }
                }
            }
        }
    }

    @JavascriptInterface
    public void getMainWebViewInfo(String args) {
        Log.d("MFLOG-AD", "[getMainWebViewInfo] callback: " + args);
        ErrorRecorder.log('m', 2000, "getMainWebViewInfo %s", new Object[]{args});

        Message msg1 = new Message();
        msg1.what = MSG_GET_MAINWEBVIEW_INFO;
        msg1.obj = args;
        handler.sendMessage(msg1);
    }

    @JavascriptInterface
    public void downloadQB(String args, String callbackId) {
        ErrorRecorder.log('m', 2000, "%s", new Object[]{"JS downloadQB"});
        String bannerUrl = null;
        mTitle = null;
        mDesc = "升级最新版QQ浏览器，零流量安装。";
        mAct = "升级";
        mInstallingKey = "AATQB60";
        mInstalledKey = "AATQB61";
        mFunctionId = "0105";
        mExposureKey = "AATQB59";
        mTargetUrl = "qb://home";
        mAutoString = "0";
        mCallbackId = callbackId;

        if (!TextUtils.isEmpty(args)) {
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(args);
            } catch (JSONException e) {
                ErrorRecorder.record(Log.getStackTraceString(e));
            }

            if (jsonObject != null) {
                bannerUrl = jsonObject.optString(KEY_BANNER_URL);
                String _title = jsonObject.optString(KEY_TITLE);
                String message = jsonObject.optString(KEY_MESSAGE);
                String installingKey = jsonObject.optString(KEY_INSTALLING_KEY);
                String installedKey = jsonObject.optString(KEY_INSTALLED_KEY);
                String functionId = jsonObject.optString(KEY_FUNCTION_ID);
                String exposureKey = jsonObject.optString(KEY_DOWNLOAD_EXPOSURE_KEY);
                String targetUrl = jsonObject.optString(KEY_TARGET_URL);
                String auto = jsonObject.optString(KEY_AUTO);

                if (!TextUtils.isEmpty(bannerUrl)) {
                    mBannerUrl = bannerUrl;
                }
                if (!TextUtils.isEmpty(_title)) {
                    mTitle = _title;
                }
                if (!TextUtils.isEmpty(message)) {
                    mDesc = message;
                }
                if (!TextUtils.isEmpty(installingKey)) {
                    mInstallingKey = installingKey;
                }
                if (!TextUtils.isEmpty(installedKey)) {
                    mInstalledKey = installedKey;
                }
                if (!TextUtils.isEmpty(functionId)) {
                    mFunctionId = functionId;
                }
                if (!TextUtils.isEmpty(exposureKey)) {
                    mExposureKey = exposureKey;
                }
                if (!TextUtils.isEmpty(targetUrl)) {
                    mTargetUrl = targetUrl;
                }
                if (!TextUtils.isEmpty(auto)) {
                    mAutoString = auto;
                }
            }
        }

        // The cached bitmap is wrapped once; later calls keep whatever drawable mCachedBanner
        // already holds.
        if (MidPageController.cachedBitmap != null && mCachedBanner == null) {
            mCachedBanner = new BitmapDrawable(MidPageController.cachedBitmap);
        }

        boolean bannerUrlIsValid = true;
        if (TextUtils.isEmpty(bannerUrl) || !URLUtil.isValidUrl(bannerUrl) || !(URLUtil.isHttpsUrl(bannerUrl) || URLUtil.isHttpUrl(bannerUrl))) {
            bannerUrlIsValid = false;
        }

        ErrorRecorder.log('m', 2000, "download init bannerurl is valid: %s", new Object[]{Boolean.valueOf(bannerUrlIsValid)});

        Message msg = new Message();
        msg.what = MSG_SHOW_DOWNLOAD_DIALOG;
        // A cached banner appears only when a fresh load will also follow; otherwise the packaged
        // default is shown.
        if (bannerUrlIsValid && mCachedBanner != null) {
            msg.obj = mCachedBanner;
        } else {
            msg.obj = mDefaultBanner;
        }

        // arg1 0 tells the handler to load mBannerUrl for the new dialog; 1 skips the load.
        if (bannerUrlIsValid) {
            msg.arg1 = 0;
        } else {
            msg.arg1 = 1;
        }
        // Snapshot of the dialog texts and keys; mAutoString and mTargetUrl are not included and
        // are read from the fields when doDownload and getCurrentUrl run.
        Bundle data = new Bundle();
        data.putString(KEY_TITLE, mTitle);
        data.putString(KEY_MESSAGE, mDesc);
        data.putString("act", mAct);
        data.putString(KEY_FUNCTION_ID, mFunctionId);
        data.putString(KEY_INSTALLING_KEY, mInstallingKey);
        data.putString(KEY_INSTALLED_KEY, mInstalledKey);
        data.putString(KEY_DOWNLOAD_EXPOSURE_KEY, mExposureKey);
        data.putString("callbackid", mCallbackId);
        msg.setData(data);
        handler.sendMessage(msg);
    }

    private void doUpdateBanner(final String url, Object key) {
        // The key is handed to the loader and returned in onLoaded, which posts the result to the
        // handler so updateBanner touches the dialog only on the main thread.
        ImageLoader.loadBitmap(url, key, new ImageLoader.ImageCallback() {
            @Override
            public void onLoaded(Bitmap bitmap, Object key) {

                Log.d("timeline", "send message updatebanner: " + key);
                Object[] keys = new Object[2];
                keys[0] = null;
                keys[1] = null;
                Message msg = new Message();
                msg.what = MSG_REFRESH_BANNER;
                // Wraps whatever bitmap the loader returned; updateBanner ignores only a null
                // drawable, not a null bitmap inside one.
                keys[0] = new BitmapDrawable(bitmap);
                keys[1] = key;
                msg.obj = keys;
                handler.sendMessage(msg);
            }
        });
    }

    private void doDownload(Drawable bannerBitmap, String title, String message, String actText, String functionId, String installingKey, String installedKey,
                            String exposureKey, String args) {
        Bundle coreArgs = new Bundle();
        // The position id is the web bridge's window type as text, or "-1" when there is no
        // bridge.
        coreArgs.putString("param_key_positionid", Integer.toString(MidPageController.getInstance().getWebBridge() != null ? MidPageController.getInstance().getWebBridge().getWindowType() : -1));
        coreArgs.putString("param_key_featureid", "MiniQB");
        coreArgs.putString("param_key_functionid", functionId);
        boolean needUserCheck = false;
        // needUserCheck starts false, so only "1" (case-insensitive) changes it.
        if (!TextUtils.isEmpty(mAutoString)) {
            if (mAutoString.equalsIgnoreCase(NEED_USER_CHECK)) {
                needUserCheck = false;
            }
            else if (mAutoString.equalsIgnoreCase(NO_NEED_USER_CHECK)) {
                needUserCheck = true;
            }
        }
        // Passes this as the CurrentUrlProvider argument, whose getCurrentUrl returns mTargetUrl,
        // and keeps the returned dialog as the key for later banner updates.
        mDownDialog = DownloadManager.getInstance().showUpdateDialogWithExtra(
                BaseUiManager.getInstance().getHostActivity(),
            title, message, actText, bannerBitmap,
            true, false,
            installingKey, installedKey,
            null,
            coreArgs, this, null, needUserCheck, args, null);
        ErrorRecorder.log('m', 2000, "doDownload", new Object[0]);
        // The exposure key is reported each time a dialog is shown, after the dialog call returns.
        StatReporter.getInstance().reportAction(exposureKey);
    }

    private void updateBanner(Drawable bitmap, Object key) {
        // A loaded banner is cached whenever a dialog exists, even when it was requested for an
        // older dialog; it is shown only if its key is the same object as the current dialog.
        if (mDownDialog != null && bitmap != null) {
            mCachedBanner = bitmap;
            if ((DownloadDialog) key == mDownDialog) {
                mDownDialog.setBanner(mCachedBanner);
            }
        }
    }

    @Override
    public String getCurrentUrl() {
        return mTargetUrl;
    }

    /**
     * Builds {"url": ..., "title": ...} and passes the JSONObject to callJs, which inserts its
     * JSON text as the single argument; a JSONException aborts without calling the page.
     */
    private void notifyToWeb(String callback, final String url, final String title) {
        if (TextUtils.isEmpty(callback)) {
            return;
        }
        JSONObject result = new JSONObject();
        try {
            result.put("url", url);
            result.put("title", title);
        } catch (JSONException e) {
            return;
        }

        Log.d("MFLOG-AD", "notifyToWeb: " + result.toString());
        ErrorRecorder.log('m', 2000, "notifyToWeb %s", new Object[]{result.toString()});

        callJs(callback, result);
    }

    /**
     * Builds a javascript: URL that invokes the callback with this as receiver; for callback "f"
     * and one JSONObject the text is javascript:(f).call(this,{"url":"u","title":"t"}). Strings
     * are wrapped in single quotes; other objects are inserted through their toString.
     */
    private void callJs(String callbackName, Object... args) {
        StringBuilder func = new StringBuilder();
        func.append("javascript:").append("(")
                .append(callbackName).append(")")
                .append(".call(this");
        for (Object o : args) {
            func.append(",");
            if (o instanceof String) {
                func.append("'").append(((String) o).replaceAll("\'", "\'")).append("'");
            } else {
                func.append(o);
            }
        }
        func.append(")");

        Log.d("MFLOG-AD", "callJs 1: " + func.toString());

        // The script runs only if the page view still exists when the handler reaches it;
        // otherwise the reply is dropped.
        MidPageView midPageView = MidPageController.midPageView;
        if (midPageView != null) {
            midPageView.evaluateJs(func.toString());
        }
    }
}
