// Stands in for the maker's common base module context holder (com.tbscommonbasemodule, no registry serves it).
package com.tbscommonbasemodule.tencent.base;

import android.content.Context;

public class ContextHolder {
    private static Context sContext;

    public static void init(Context context) { sContext = context; }

    public static Context getContext() { return sContext; }
}
