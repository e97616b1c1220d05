// Stands in for the X5 web-view core API (com.tencent.smtt, the renderer the host loads; not served by any registry).
package com.tencent.smtt.export.external.extension.proxy;

import com.tencent.smtt.export.external.extension.interfaces.IX5WebChromeClientExtension;

public class ProxyWebChromeClientExtension implements IX5WebChromeClientExtension {
    @Override
    public void onBackforwardFinished(int step) {
    }
}
