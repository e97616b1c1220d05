package com.yy.transvod.preference;

/**
 * Host log sink that TLog writes to instead of android.util.Log once registered.
 */
public interface OnLogCallback {
    void onVerboseLog(String tag, String msg);

    void onDebugLog(String tag, String msg);

    void onInfoLog(String tag, String msg);

    void onWarnLog(String tag, String msg);

    void onErrorLog(String tag, String msg);
}
