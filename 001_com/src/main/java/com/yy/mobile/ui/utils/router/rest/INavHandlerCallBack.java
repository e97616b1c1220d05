/*
 * Declares one callback that receives the activity, a string key and an arbitrary object.
 */
package com.yy.mobile.ui.utils.router.rest;

import android.app.Activity;

/**
 * 页面跳转的额外操作的回调。
 */
public interface INavHandlerCallBack {
    void onNavigate(Activity activity, String key, Object obj);
}
