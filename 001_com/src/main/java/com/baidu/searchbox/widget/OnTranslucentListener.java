package com.baidu.searchbox.widget;

/**
 * Told whether the activity is translucent after a conversion attempt.
 */
public interface OnTranslucentListener {
    void onTranslucent(boolean translucent);
}
