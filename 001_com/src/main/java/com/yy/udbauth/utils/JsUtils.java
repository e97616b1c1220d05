/*
 * Removes three fixed, named JavaScript interfaces from a WebView; a null view is ignored.
 */
package com.yy.udbauth.utils;

import android.webkit.WebView;

public class JsUtils {

    private static final String[] bridgeNames = {
            "searchBoxJavaBridge_",
            "accessibility",
            "accessibilityTraversal"
    };

    public static void removeJsBridges(WebView wv) {
        if (wv == null) return;
        for (String name : bridgeNames) {
            wv.removeJavascriptInterface(name);
        }
    }
}
