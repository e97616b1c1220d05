// Stand-in for the Hiido statistics SDK (com.yy.hiidostatis), not available: nothing is sent to a
// statistics server; reports are written to logcat, app version and channel come from the package.
package com.yy.hiidostatis.api;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import java.util.UUID;

public class HiidoSDK {

    private static final String TAG = "HiidoSDK";
    private static final HiidoSDK INSTANCE = new HiidoSDK();

    private final String hdid = UUID.randomUUID().toString();

    public interface HdidReceiver {
        void onHdidReceived(String hdid);
    }

    public static HiidoSDK instance() {
        return INSTANCE;
    }

    /** Version name of the app package, "" when unknown. */
    public String getVersion(Context context) {
        return com.yy.mobile.util.VersionUtil.getLocalVersion(context).getVersionName();
    }

    /** Channel ("from") of the app: meta-data HIIDO_CHANNEL of the application, "" when absent. */
    public String getFrom(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            Object channel = metaData == null ? null : metaData.get("HIIDO_CHANNEL");
            return channel == null ? "" : String.valueOf(channel);
        } catch (Exception e) {
            return "";
        }
    }

    /** Device id of this install (random per process in this stand-in). */
    public String getHdid(Context context) {
        return hdid;
    }

    public void getHdid(Context context, HdidReceiver receiver) {
        if (receiver != null) {
            receiver.onHdidReceived(hdid);
        }
    }

    public void reportPushToken(String token) {
        Log.i(TAG, "reportPushToken " + token);
    }

    /** property is a com.yy.hiidostatis.defs.obj.Property; only logged here. */
    public void reportTimesEvent(long uid, String eventId, String label, Object property) {
        Log.i(TAG, "reportTimesEvent uid=" + uid + " event=" + eventId + " label=" + label + " " + property);
    }

    /** Count of an event under a return-code path (scode = statistics app id); only logged here. */
    public void reportCount(int scode, String uri, String countName, long count) {
        Log.i(TAG, "reportCount scode=" + scode + " uri=" + uri + " " + countName + "=" + count);
    }

    /** Time spent and result code of a call under a return-code path; only logged here. */
    public void reportReturnCode(int scode, String uri, long timeConsumption, String code) {
        Log.i(TAG, "reportReturnCode scode=" + scode + " uri=" + uri + " time=" + timeConsumption + " code=" + code);
    }

    /** A custom event (act) with its key/value content; only logged here. */
    public void reportStatisticContent(String act, StatisContent content) {
        Log.i(TAG, "reportStatisticContent act=" + act + " " + content);
    }
}
