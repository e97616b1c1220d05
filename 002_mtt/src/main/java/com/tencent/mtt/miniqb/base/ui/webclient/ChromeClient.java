/*
 * Wraps a default chrome client from the controller's web view wrapper and routes progress, title
 * and geolocation prompts to the host web view and a permission dialog.
 */
package com.tencent.mtt.miniqb.base.ui.webclient;

import com.tencent.mtt.miniqb.base.MidPageController;
import com.tencent.mtt.miniqb.base.MidPageWebView;
import com.tencent.mtt.miniqb.base.ui.BaseUiManager;
import com.tencent.mtt.miniqb.basemodule.ui.dialog.GeolocationPermissionDialogs;
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.export.external.interfaces.IX5WebViewBase;
import com.tencent.smtt.export.external.proxy.X5ProxyWebChromeClient;

public class ChromeClient extends X5ProxyWebChromeClient{
    MidPageWebView host = null;
    public ChromeClient(MidPageWebView host) {
        // The delegate comes from MidPageController, so its wrapper must exist before this client
        // is built.
        super(MidPageController.getInstance().getWebViewWrapper()
                .createWebChromeClient());
        this.host = host;
    }

    @Override
    public void onProgressChanged(IX5WebViewBase view, int progress) {
        // host must be non-null here and in onReceivedTitle, since both dereference it directly.
        host.onProgress(view, progress);

    }

    @Override
    public void onReceivedTitle(IX5WebViewBase view, String title) {
        host.onTitleReceived(view,title);
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin,
                                                   GeolocationPermissionsCallback callback) {
        // Any Throwable thrown while building or showing the dialog is swallowed, and in that case
        // the request is denied through the callback without retaining the choice.
        try{
            // The dialog is shown on the host activity from BaseUiManager, and the callback is
            // handed to it.
            GeolocationPermissionDialogs.showGeolocationPermissionDialog(
                    BaseUiManager.getInstance().getHostActivity(),
                    origin, callback);
        }catch (Throwable e){
            callback.invoke(origin, false, false);
        }

    }
}
