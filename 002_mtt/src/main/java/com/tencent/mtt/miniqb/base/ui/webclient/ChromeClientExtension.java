/*
 * Passes the back/forward-finished page count straight to the host web view as its top offset.
 */
package com.tencent.mtt.miniqb.base.ui.webclient;

import com.tencent.mtt.miniqb.base.MidPageWebView;
import com.tencent.smtt.export.external.extension.proxy.ProxyWebChromeClientExtension;

public class ChromeClientExtension extends ProxyWebChromeClientExtension {

    /**
     * Must be non-null, since it is used unchecked.
     */
    MidPageWebView host = null;

    public ChromeClientExtension(MidPageWebView host) {
        this.host = host;
    }

    @Override
    public void onBackforwardFinished(int numberOfpage) {
        host.setTopOffset(numberOfpage);
    }
}
