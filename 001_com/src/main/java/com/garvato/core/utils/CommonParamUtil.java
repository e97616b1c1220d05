/*
 * Builds the common request parameters attached to HTTP calls: device, OS, version, network,
 * carrier, user id, device identifiers, hdid and app id. It offers three variants that differ in
 * their container and key naming. Device details come from a lazily created DeviceInfoCache that
 * keeps each value once it is non-empty, while carrier and network type are read fresh on every
 * call. The uid parameter uses the live login state and otherwise falls back to lastLoginedUid,
 * which init restores from preferences and then keeps current by listening for login, logout and
 * kickoff events. init therefore has to run before parameters are built for the fallback uid to be
 * anything but 0.
 */
package com.garvato.core.utils;

import appinfo.AppIdUtil;

import auth.LoginSucceedEvent;
import auth.LogoutEventArgs;
import events.KickoffEvent;

import login.LoginStateHolder;

import download.DownloadInfoHolder;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.garvato.core.host.statistic.hiido.HdidUtil;
import com.yy.mobile.EventBus;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.http.DefaultRequestParams;
import com.yy.mobile.http.RequestParams;
import com.yy.mobile.pref2.PrefsProvider;
import com.yy.mobile.ui.utils.HttpParamUtil;
import com.yy.mobile.util.VersionUtil;
import com.yy.mobile.util.ChannelUtil;
import com.yy.mobile.util.DeviceUtils;
import com.yy.mobile.util.ErrorHandlers;
import com.yy.mobile.util.PhoneInfoUtil;
import com.yy.mobile.util.log.Logger;
import com.yy.mobile.util.pref.PrefManager;
import com.yy.small.pluginmanager.PhoneUtils;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

public class CommonParamUtil {

    private static final String TAG = "CommonParamUtil";

    /**
     * Uid sent when nobody is logged in. It is seeded in init, set on login and reset to 0 on
     * logout or kickoff, and being static it is shared by all three builders.
     */
    private static long lastLoginedUid;



    /**
     * Null and empty input both yield "" without calling the encoder; anything else goes through
     * HttpParamUtil.encodeParam.
     */
    public static String encodeValue(String src) {
        if (TextUtils.isEmpty(src)) {
            return "";
        }

        return HttpParamUtil.encodeParam(src);
    }

    @Deprecated
    public static RequestParams getAuthParams() {
        RequestParams params = new DefaultRequestParams();
        // Any Throwable raised while filling is caught and logged, so callers still get the params
        // put before the failure rather than an exception.
        try {
            // The cache is created by whichever builder runs first and is reused after that, so
            // each device value is looked up once per process while it stays non-empty.
            if (deviceInfo == null) {
                deviceInfo = new DeviceInfoCache();
            }

            params.put("os", deviceInfo.getOs());
            params.put("osVersion", deviceInfo.getOsVersion());
            params.put("yyVersion", deviceInfo.getYyVersion());
            params.put("ispType", String.valueOf(getIspType()));
            params.put("netType", String.valueOf(getNetType()));
            params.put("model", deviceInfo.getModel());
            params.put("channel", deviceInfo.getChannel());
            // For example, a user logged in as 42 sends "42"; logged out after init restored 42
            // with no logout flag, it still sends "42"; after a LogoutEventArgs it sends "0".
            params.put("uid", String.valueOf(LoginStateHolder.isLoggedIn() ? LoginStateHolder.getUserId() : lastLoginedUid));
            params.put("y0", encodeValue(deviceInfo.getDeviceIdPrimary()));
            params.put("sdkVersion", deviceInfo.getSdkVersion());
            params.put("y1", encodeValue(deviceInfo.getDeviceIdSecondary()));
            params.put("hdid", getHdid());
            params.put("appid", AppIdUtil.getAppId());

            // Extra parameters from HttpParamUtil are added after all the fixed keys.
            HttpParamUtil.addExtraParams(params);
        } catch (Throwable th) {
            Logger.error(TAG, "[kaede] getAuthCore null");
        }
        return params;
    }

    /**
     * Uses the same keys and values as getAuthParams but in a plain HashMap. It has no try/catch,
     * so a failure in any lookup propagates to the caller.
     */
    public static Map<String, String> getCommonParams(){
        Map<String, String> params = new HashMap<>();
        if (deviceInfo == null) {
            deviceInfo = new DeviceInfoCache();
        }

        params.put("os", deviceInfo.getOs());
        params.put("osVersion", deviceInfo.getOsVersion());
        params.put("yyVersion", deviceInfo.getYyVersion());
        params.put("ispType", String.valueOf(getIspType()));
        params.put("netType", String.valueOf(getNetType()));
        params.put("model", deviceInfo.getModel());
        params.put("channel", deviceInfo.getChannel());
        params.put("uid", String.valueOf(LoginStateHolder.isLoggedIn() ? LoginStateHolder.getUserId() : lastLoginedUid));
        params.put("y0", encodeValue(deviceInfo.getDeviceIdPrimary()));
        params.put("sdkVersion", deviceInfo.getSdkVersion());
        params.put("y1", encodeValue(deviceInfo.getDeviceIdSecondary()));
        params.put("hdid", getHdid());
        params.put("appid", AppIdUtil.getAppId());

        HttpParamUtil.addExtraParamsToMap(params);
        return params;
    }

    /**
     * This variant sends os and model under the keys y12 and y11, each encoded directly through
     * HttpParamUtil.encodeParam, and adds yv=1. Otherwise it matches getAuthParams, including
     * swallowing errors.
     */
    public static RequestParams getAuthParamsWithVersion() {
        RequestParams params = new DefaultRequestParams();
        try {
            if (deviceInfo == null) {
                deviceInfo = new DeviceInfoCache();
            }

            params.put("y12", HttpParamUtil.encodeParam(deviceInfo.getOs()));
            params.put("osVersion", deviceInfo.getOsVersion());
            params.put("yyVersion", deviceInfo.getYyVersion());
            params.put("ispType", String.valueOf(getIspType()));
            params.put("netType", String.valueOf(getNetType()));
            params.put("y11", HttpParamUtil.encodeParam(deviceInfo.getModel()));
            params.put("channel", deviceInfo.getChannel());
            params.put("uid", String.valueOf(LoginStateHolder.isLoggedIn() ? LoginStateHolder.getUserId() : lastLoginedUid));
            params.put("y0", encodeValue(deviceInfo.getDeviceIdPrimary()));
            params.put("sdkVersion", deviceInfo.getSdkVersion());
            params.put("y1", encodeValue(deviceInfo.getDeviceIdSecondary()));
            params.put("hdid", getHdid());
            params.put("appid", AppIdUtil.getAppId());
            params.put("yv",  "1");

            HttpParamUtil.addExtraParams(params);
        } catch (Throwable th) {
            Logger.error(TAG, "[kaede] getAuthCore null");
        }
        return params;
    }

    /**
     * model name
     */
    public static String getDeviceModel() {
        return Build.MODEL;
    }

    /**
     * Maps the carrier name to a code: CMCC gives 1, UNICOM 2 and CTL 3, while any other name,
     * including an empty one, gives 4.
     */
    public static int getIspType() {
        int type = 0;
        String ispType = PhoneInfoUtil.getIspName(BasicConfig.getInstance().getAppContext());
        if (ispType.equals("CMCC")) {
            type = 1;
        } else if (ispType.equals("UNICOM")) {
            type = 2;
        } else if (ispType.equals("CTL")) {
            type = 3;
        } else {
            type = 4;
        }
        return type;
    }

    /**
     * Returns 2 when PhoneInfoUtil reports network type 1 and returns 1 for every other value; for
     * example, a reported 0 or 3 both give 1.
     */
    public static int getNetType() {
        int type = 1;

        int workType = PhoneInfoUtil.getNetworkType(BasicConfig.getInstance().getAppContext());
        if (workType == 1) {
            type = 2;
        }

        return type;
    }

    public static String getVersionName() {
        return PhoneInfoUtil.getVersionName(BasicConfig.getInstance().getAppContext());
    }

    public static String getHdid() {
        return HdidUtil.getHdid(BasicConfig.getInstance().getAppContext());
    }

    /**
     * 下载附加信息
     */
    public static boolean addDlInfo(RequestParams params) {
        // Adds dlInfo only when DownloadInfoHolder has a non-empty value and otherwise leaves
        // params untouched. The return tells the caller whether the key was added.
        String dlInfo = DownloadInfoHolder.getDlInfo();
        if (!TextUtils.isEmpty(dlInfo)) {
            params.put("dlInfo", dlInfo);
            return true;
        } else {
            return false;
        }
    }

    public static void init() {
        // Each login records the new uid as the fallback, while logout and kickoff both clear it
        // to 0 so a signed-out client sends uid 0.
        EventBus.getDefault().observe(LoginSucceedEvent.class).subscribe(new Consumer<LoginSucceedEvent>() {
            @Override
            public void accept(LoginSucceedEvent loginEvent) {
                lastLoginedUid = loginEvent.getUid();
            }
        }, ErrorHandlers.logOnError(TAG));
        EventBus.getDefault().observe(LogoutEventArgs.class).subscribe(new Consumer<LogoutEventArgs>() {
            @Override
            public void accept(LogoutEventArgs logoutEvent) {
                lastLoginedUid = 0;
            }
        }, ErrorHandlers.logOnError(TAG));
        EventBus.getDefault().observe(KickoffEvent.class).subscribe(new Consumer<KickoffEvent>() {
            @Override
            public void accept(KickoffEvent kickoffEvent) {
                lastLoginedUid = 0;
            }
        }, ErrorHandlers.logOnError(TAG));

        // Restores the persisted AccountInfo userId only when neither the last_state_logout nor
        // the has_been_kickoff flag is set; otherwise only the reason is logged. For example,
        // userId 42 with isLogout true leaves lastLoginedUid at 0 unless a login event has already
        // set it.
        long curr = PrefsProvider.getSharedPreferences(BasicConfig.getInstance().getAppContext(), "AccountInfo", Context.MODE_PRIVATE).getLong("userId", 0);
        boolean isLogout = PrefManager.instance().getBoolean("last_state_logout", false);
        boolean isKickoff = PrefManager.instance().getBoolean("has_been_kickoff", false);
        String log;
        if (!isLogout && !isKickoff) {
            lastLoginedUid = curr;
            log = "getLastLoginedUid: " + lastLoginedUid;
        } else {
            log = "getLastLoginedUid:" + curr + "isLogout:" + isLogout + "isKickoff:" + isKickoff;
        }
        Logger.info(TAG, log);
    }

    /**
     * Holds device values that are looked up and then reused. Each getter queries only while its
     * field is null or empty, so an empty lookup result is retried on the next call.
     */
    private static class DeviceInfoCache {
        private String os;
        private String osVersion;
        private String yyVersion;
        private String model;
        private String channel;
        private String deviceIdPrimary;
        private String deviceIdSecondary;
        private String sdkVersion;

        public String getOs() {
            if (TextUtils.isEmpty(os)) {
                os = "android";
            }
            return os;
        }

        public String getOsVersion() {
            if (TextUtils.isEmpty(osVersion)) {
                osVersion = android.os.Build.VERSION.RELEASE;
            }
            return osVersion;
        }

        public String getYyVersion() {
            if (TextUtils.isEmpty(yyVersion)) {
                yyVersion = VersionUtil.getVersion(BasicConfig.getInstance().getAppContext()).getVersionName();
            }
            return yyVersion;
        }

        public String getModel() {
            if (TextUtils.isEmpty(model)) {
                model = getDeviceModel();
            }
            return model;
        }

        public String getChannel() {
            if (TextUtils.isEmpty(channel)) {
                channel = ChannelUtil.getChannel(BasicConfig.getInstance().getAppContext());
            }
            return channel;
        }

        public String getDeviceIdPrimary() {
            if (TextUtils.isEmpty(deviceIdPrimary)) {
                deviceIdPrimary = PhoneUtils.getDeviceId(BasicConfig.getInstance().getAppContext());
            }
            return deviceIdPrimary;
        }

        public String getDeviceIdSecondary() {
            if (TextUtils.isEmpty(deviceIdSecondary)) {
                deviceIdSecondary = DeviceUtils.getInstance(BasicConfig.getInstance().getAppContext()).getDeviceId();
            }
            return deviceIdSecondary;
        }

        public String getSdkVersion() {
            if (TextUtils.isEmpty(sdkVersion)) {
                sdkVersion = VersionUtil.getVersion(BasicConfig.getInstance().getAppContext()).getVersionName();
            }
            return sdkVersion;
        }
    }

    /**
     * Shared cache that stays null until a builder first needs it.
     */
    private static DeviceInfoCache deviceInfo;
}
