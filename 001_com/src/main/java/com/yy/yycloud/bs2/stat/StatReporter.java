/*
 * Sends statistics objects to a static HiidoSDK instance. reportStat copies each declared field of
 * the stat object into a StatisContent under its lowercased name, then adds app identity from
 * ConfigAppInfo, the platform and the OS version, and hands the content to the SDK under the given
 * action name. The SDK must first be injected through setHidoSDK, and reporting must be switched
 * on in ConfigStatistic. Until both hold, reportStat returns without sending. The SDK reference is
 * static, so every caller shares it.
 */
package com.yy.yycloud.bs2.stat;

import com.yy.hiidostatis.api.HiidoSDK;
import com.yy.hiidostatis.api.StatisContent;
import com.yy.yycloud.bs2.conf.ConfigAppInfo;
import com.yy.yycloud.bs2.conf.ConfigStatistic;
import com.yy.yycloud.bs2.stat.model.BS2ClientStat;
import com.yy.yycloud.bs2.stat.model.RequestStat;
import com.yy.yycloud.bs2.stat.model.TxUploadStat;
import com.yy.yycloud.bs2.utility.Logger;

import java.lang.reflect.Field;

public class StatReporter {

    private static Logger logger = Logger.getLogger(StatReporter.class);

    /**
     * Stays null until setHidoSDK is called, and reportStat does nothing while it is null.
     */
    private static HiidoSDK hiidoSDK = null;

    public static void report(BS2ClientStat stat) {
    }

    public static void report(RequestStat stat) {
    }

    public static void report(TxUploadStat stat) {
    }

    /**
     * Replaces the shared SDK for every later report, and passing null turns reporting off again.
     */
    public static void setHidoSDK(HiidoSDK sdk) {
        hiidoSDK = sdk;
    }

    private static void reportStat(Object stat, String statAct) {
        if (hiidoSDK == null) {
            return;
        }

        // 构建上报参数
        try {
            // Checked on each call after the SDK check, so turning the switch off stops reporting
            // without clearing the SDK.
            if (!ConfigStatistic.isReportOn()) {
                return;
            }

            Class<?> classStat = stat.getClass();

            String logContent = "";

            StatisContent statisContent = new StatisContent();

            // getDeclaredFields returns only the stat class's own fields, not inherited ones, and
            // includes private fields, which is why setAccessible is needed.
            for (Field field : classStat.getDeclaredFields()) {
                field.setAccessible(true);
                String fieldvalue = null;

                try {
                    // A null field value makes toString throw NullPointerException, which is
                    // caught so the field is still sent, with value null.
                    fieldvalue = field.get(stat).toString();
                } catch (NullPointerException e) {
                    // field.get(stat) 空指针了
                }


                // Keys are lowercased field names, so a field named fileSize is sent as
                // "filesize".
                logContent += String.format("%s = %s\n", field.getName().toLowerCase(), fieldvalue);
                statisContent.put(field.getName().toLowerCase(), fieldvalue);
            }

            logger.debug("do report, stat act: %s, content: %s", statAct, logContent);

            // 公共信息
            logger.debug("app info, appid :%s , appversion :%s , deviceid :%s , network :%d",
                    ConfigAppInfo.getAppId(), ConfigAppInfo.getAppVersion(), ConfigAppInfo.getDeviceId(), ConfigAppInfo.getNetworkType());
            statisContent.put("appid", ConfigAppInfo.getAppId());
            statisContent.put("appversion", ConfigAppInfo.getAppVersion());
            statisContent.put("deviceid", ConfigAppInfo.getDeviceId());
            // network is added only when it is known, and the Integer is unboxed to int.
            if (ConfigAppInfo.getNetworkType() != null) statisContent.put("network", ConfigAppInfo.getNetworkType().intValue());

            // 系统相关信息
            String sysver;
            int platform;

            // 平台和手机系统版本检测
            if (System.getProperties().getProperty("java.vendor.url").equals("http://www.android.com/")) {
                sysver = null;
                try {
                    Class<?> android = Class.forName("android.os.Build$VERSION");
                    Object value = android.getDeclaredField("RELEASE").get(null);
                    sysver = "android:" + value.toString();
                } catch (Exception e) {
                    logger.warn("get android version failed, exception: %s", e.toString());
                }
                platform = 0;
            } else {
                // Joins OS name and version with a colon, for example "Linux:5.4".
                sysver = System.getProperties().getProperty("os.name") + ":" + System.getProperties().getProperty("os.version");
                platform = 1;
            }
            logger.debug("sys info, platform: %d, sysver: %s , sdkversion: %s",
                    platform, sysver, "1.1.8");
            statisContent.put("platform", platform);
            statisContent.put("sysver", sysver);
            statisContent.put("bs2sdkver", "1.1.8");
            hiidoSDK.reportStatisticContent(statAct, statisContent);
        } catch (Exception e){
            // Any exception from building or sending the report is logged and swallowed, so a
            // reporting failure does not reach the caller.
            e.printStackTrace();
            logger.warn("report stat failed, stat act: %s, exception: %s", statAct, e.toString());
        }


    }


}
