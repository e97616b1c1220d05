/*
 * Routes page lifecycle and navigation callbacks from the web engine to the host web view, first
 * giving a private handler the chance to consume special URLs. Each onPageStarted and
 * onPageFinished overload forwards the same arguments and drops the deprecated type and flag. For
 * navigation, handleInternalUrl checks browser schemes, a home link and one download link; if it
 * returns false, the host's shouldOverrideUrl decides. Consuming a URL means opening it through
 * MidPageController or starting a download instead of letting the engine load it.
 */
package com.tencent.mtt.miniqb.base.ui.webclient;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.mtt.miniqb.base.MidPage;
import com.tencent.mtt.miniqb.base.MidPageController;
import com.tencent.mtt.miniqb.base.MidPageWebView;
import com.tencent.mtt.miniqb.basemodule.utils.LauncherChecker;
import com.tencent.mtt.miniqb.basemodule.stat.StatReporter;
import com.tencent.mtt.miniqb.utils.UrlUtils;
import com.tencent.smtt.export.external.interfaces.IX5WebSettings;
import com.tencent.smtt.export.external.interfaces.IX5WebViewBase;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.proxy.X5ProxyWebViewClient;

public class WebViewClient extends X5ProxyWebViewClient {

    MidPageWebView host = null;

    public WebViewClient(MidPageWebView host) {
        super(MidPageController.getInstance().getWebViewWrapper()
                .createWebViewClient());
        this.host = host;
    }

    @Override
    public void onPageStarted(IX5WebViewBase view, int deprecateType,
                              int deprecateFlag, String url, Bitmap favicon) {

        // deprecateType and deprecateFlag are ignored, so both overloads reach the host the same
        // way.
        host.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageStarted(IX5WebViewBase view, String url, Bitmap favicon) {
        host.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(IX5WebViewBase view, int deprecateType,
                               int deprecateFlag, String url) {

        host.onPageFinished(view, url);
    }

    @Override
    public void onPageFinished(IX5WebViewBase view, String url) {
        host.onPageFinished(view, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(IX5WebViewBase view, String url) {
        // A true from handleInternalUrl short-circuits, and the host is asked only about URLs not
        // consumed here.
        return (handleInternalUrl(view, url) ? true : host
                .shouldOverrideUrl(view, url));
    }

    @Override
    public boolean shouldOverrideUrlLoading(IX5WebViewBase view,
                                            WebResourceRequest webResourceRequest) {
        // A null request, a null URI or an empty URL returns false without consulting either
        // handler.
        if (webResourceRequest != null && webResourceRequest.getUrl() != null
                && !TextUtils.isEmpty(webResourceRequest.getUrl().toString())) {
            return (handleInternalUrl(view, webResourceRequest.getUrl()
                    .toString()) ? true : host.shouldOverrideUrl(view,
                    webResourceRequest.getUrl().toString()));
        } else {
            return false;
        }
    }

    // Handles browser schemes and download links; returns true when the URL was consumed here.
    private boolean handleInternalUrl(IX5WebViewBase view, String vurl) {
        if (vurl == null || vurl.length() == 0) {
            return false;
        }

        // The context for the launcher and package checks comes from the host's view.
        Context context = host.getView().getContext();
        boolean bOverride = false;
        try {

            if ((!LauncherChecker.isLauncherActive(context))
                    && (vurl.startsWith("qb://") || vurl.startsWith("mttbrowser://"))) {
                String targetUrl = null;
                if (UrlUtils.hasEncodedTarget(vurl)) {
                    MidPageController.getInstance().isAdUrl(vurl);
                    targetUrl = UrlUtils.extractTarget(vurl);
                }
                if (UrlUtils.isHostValid(targetUrl) && !UrlUtils.isIpAddress(targetUrl)) {
                    targetUrl = "http://" + targetUrl;

                }

                PackageInfo pi = LauncherChecker.getPackageInfo("com.tencent.mtt", context, 0);
                if (pi == null && !vurl.startsWith("qb://")) {

                    IX5WebSettings webSetting = host.getSettings();

                    MidPageController.getInstance()
                            .openUrlWithPos(host.getContext2(), webSetting,
                                    targetUrl != null ? targetUrl : vurl, false);
                    bOverride = true;
                } else {
                    bOverride = false;
                }
            } else if ((!LauncherChecker.isLauncherActive(context))
                    && vurl.equalsIgnoreCase("miniqb://home")) {

                PackageInfo pi = LauncherChecker.getPackageInfo("com.tencent.mtt", context, 0);
                // The home link is consumed only when the package is absent and isMiniQb(view) is
                // false; otherwise bOverride stays false.
                if (pi == null && !MidPageController.getInstance().getWebViewWrapper().isMiniQb(view)) {

                    IX5WebSettings webSetting = host.getSettings();

                    String targetUrl = MidPageController.homePageUrl;

                    MidPageController.getInstance()
                            .openUrlWithPos(host.getContext2(), webSetting,
                                    targetUrl, false);
                    bOverride = true;
                }
            } else if (vurl.startsWith("http://download.example/d/directdown.jsp?channel_id=23150")) {
                Uri vUri = Uri.parse(vurl);
                String openUrl = vUri.getQueryParameter("openurl");
                Log.d("QBDownloadManager", "MidPageWebViewClient.overrideUrlLoading overrideUrl=" + vurl);
                Log.d("QBDownloadManager", "MidPageWebViewClient.overrideUrlLoading openUrl=" + openUrl);
                String statKeyAdClick = vUri.getQueryParameter("statkeyclick");
                String statKeyAdDown = vUri.getQueryParameter("statkeyinstalling");
                String statKeyAdFinish = vUri.getQueryParameter("statkeyinstalled");
                String mPositionId = String.valueOf(MidPageController.getInstance().getWebBridge().getWindowType());
                String functionId = vUri.getQueryParameter("functionid");
                // All three stat keys must be non-empty; otherwise the URL is not consumed and the
                // host decides.
                if (!TextUtils.isEmpty(statKeyAdClick)
                        && !TextUtils.isEmpty(statKeyAdDown)
                        && !TextUtils.isEmpty(statKeyAdFinish)) {

                    if (TextUtils.isEmpty(openUrl)) {
                        openUrl = "qb://home";
                    }
                    // The click stat is reported before the download starts, so it is recorded
                    // even if starting throws.
                    StatReporter.getInstance().reportAction(statKeyAdClick);
                    String sensorType = vUri.getQueryParameter("from");
                    int type = 0;
                    // A missing or non-numeric from parameter becomes type 0.
                    try {
                        type = Integer.parseInt(sensorType);
                    } catch (Exception e) {
                        type = 0;
                    }
                    Log.d("QBDownloadManager", "MidPageWebViewClient.overrideUrlLoading MidPage.startDownloadFromWebPage statKeyInstalling=" + statKeyAdDown + " functionID=" + functionId);
                    Bundle bundle = new Bundle();
                    bundle.putString("param_key_positionid", mPositionId);
                    bundle.putString("param_key_featureid", "MiniQB");
                    bundle.putString("param_key_functionid", functionId);

                    MidPage.startDownloadFromWebPage(host.getContext2(), type, openUrl, statKeyAdDown,
                            statKeyAdFinish, bundle);

                    bOverride = true;

                }

            }

        } catch (Exception e) {
            // Any exception is logged and the current bOverride is returned; each true is set
            // after its open or download call, so a throw from those calls yields false.
            e.printStackTrace();
        }

        return bOverride;
    }

}
