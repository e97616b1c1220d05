/*
 * Offers the same download, install and listener API for the file-download path, forwarding almost
 * every call to the QBDownloadManager singleton and writing a log line on the register,
 * unregister, startDownload and installDownloadFile calls. Besides delegation it has two lookups
 * of its own: getBehaviorStatisticsKey translates a statistics key through a lazily built table,
 * and getResourceId appends a suffix to a fixed set of resource names before loading them through
 * ResourceLoader.
 */
package com.tencent.mtt.miniqb.download.business.qbdownload;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.tencent.mtt.miniqb.basemodule.log.Logger;
import com.tencent.mtt.miniqb.basemodule.resource.ResourceLoader;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class QBFileDownloadManager {
    /**
     * Created on the first getInstance call; the static synchronized method guards that first
     * creation.
     */
    private static QBFileDownloadManager instance;

    /**
     * Null until initBehaviorKeyMap first runs; after that it is filled once and never rebuilt. It
     * is package-private, so code in this package can read it directly.
     */
    Map<String, String> behaviorKeyMap = null;
    private Map<DownloadListener2, Object> qbDownloadListeners;
    private Map<DownloadSubListener, Object> qbInstallListeners;

    private QBFileDownloadManager() {
        qbDownloadListeners = new HashMap<DownloadListener2, Object>();
        qbInstallListeners = new HashMap<DownloadSubListener, Object>();    
    }

    public synchronized static QBFileDownloadManager getInstance() {
        if (null == instance) {
            instance = new QBFileDownloadManager();
        }
        return instance;
    }

    /**
     * Builds the key table once; the null check under the instance lock makes repeat and
     * concurrent calls return without rebuilding. A LinkedHashMap keeps insertion order, and
     * because put replaces on a duplicate key, a key listed twice would keep its last value.
     */
    synchronized void initBehaviorKeyMap() {
        if (behaviorKeyMap != null) {
            return;
        }
        behaviorKeyMap = new LinkedHashMap<String, String>();
        // Keys map either to a different entry or to themselves; an identity entry such as the
        // AHNG718 one returns the same string it was given.
        behaviorKeyMap.put("BMSY1108", "AHNG704");
        behaviorKeyMap.put("BMSY1112", "AHNG707");
        behaviorKeyMap.put("AHNG718", "AHNG718");
        behaviorKeyMap.put("BMSY1113", "AHNG719");
        behaviorKeyMap.put("BMSY1115", "AHNG80");
        behaviorKeyMap.put("BMSY1109", "AHNG1011");
        behaviorKeyMap.put("BMSY1156", "AHNG823");
        behaviorKeyMap.put("BMSY1157", "AHNG810");



        behaviorKeyMap.put("AHNG2054", "AHNG2054");

        behaviorKeyMap.put("AHNG2055", "AHNG2055");


        behaviorKeyMap.put("AHNG2056", "AHNG2056");


        behaviorKeyMap.put("AHNG2057", "AHNG2057");

        behaviorKeyMap.put("BMSY1160", "AHNG2058");
        behaviorKeyMap.put("BMSY1162", "AHNG2059");

        behaviorKeyMap.put("AHNG813", "AHNG813");

        behaviorKeyMap.put("BMSY1163", "AHNG824");
        behaviorKeyMap.put("BMSY1164", "AHNG814");


        behaviorKeyMap.put("AHNG2060", "AHNG2060");

        behaviorKeyMap.put("AHNG2061", "AHNG2061");


        behaviorKeyMap.put("AHNG2062", "AHNG2062");


        behaviorKeyMap.put("AHNG2063", "AHNG2063");

        behaviorKeyMap.put("BMSY1167", "AHNG2064");
        behaviorKeyMap.put("BMSY1169", "AHNG2065");

        behaviorKeyMap.put("AHNG817", "AHNG817");

        behaviorKeyMap.put("BMSY1128", "AHNG836");
        behaviorKeyMap.put("BMSY1129", "AHNG837");



        behaviorKeyMap.put("AHNG2066", "AHNG2066");

        behaviorKeyMap.put("AHNG2067", "AHNG2067");

        behaviorKeyMap.put("AHNG2068", "AHNG2068");


        behaviorKeyMap.put("AHNG2069", "AHNG2069");

        behaviorKeyMap.put("BMSY1132", "AHNG2070");
        behaviorKeyMap.put("BMSY1134", "AHNG2071");

        behaviorKeyMap.put("AHNG841", "AHNG841");

        behaviorKeyMap.put("BMSY1142", "AHNG825");
        behaviorKeyMap.put("BMSY1143", "AHNG806");


        behaviorKeyMap.put("AHNG2072", "AHNG2072");

        behaviorKeyMap.put("AHNG2073", "AHNG2073");

        behaviorKeyMap.put("AHNG2074", "AHNG2074");


        behaviorKeyMap.put("AHNG2075", "AHNG2075");

        behaviorKeyMap.put("BMSY1146", "AHNG2076");
        behaviorKeyMap.put("BMSY1148", "AHNG2077");

        behaviorKeyMap.put("AHNG809", "AHNG809");

        behaviorKeyMap.put("BMSY1149", "AHNG851");
        behaviorKeyMap.put("BMSY1150", "AHNG852");


        behaviorKeyMap.put("AHNG2082", "AHNG2082");

        behaviorKeyMap.put("AHNG2083", "AHNG2083");

        behaviorKeyMap.put("AHNG2084", "AHNG2084");


        behaviorKeyMap.put("AHNG2085", "AHNG2085");

        behaviorKeyMap.put("BMSY1153", "AHNG2086");
        behaviorKeyMap.put("BMSY1155", "AHNG2087");

        behaviorKeyMap.put("AHNG853", "AHNG853");

        behaviorKeyMap.put("BMSY1170", "AHNG854");
        behaviorKeyMap.put("BMSY1171", "AHNG855");


        behaviorKeyMap.put("AHNG2088", "AHNG2088");

        behaviorKeyMap.put("AHNG2089", "AHNG2089");

        behaviorKeyMap.put("AHNG2090", "AHNG2090");


        behaviorKeyMap.put("AHNG2091", "AHNG2091");

        behaviorKeyMap.put("BMSY1174", "AHNG2092");
        behaviorKeyMap.put("BMSY1176", "AHNG2093");

        behaviorKeyMap.put("AHNG856", "AHNG856");

        behaviorKeyMap.put("BMSY1135", "AHNG857");
        behaviorKeyMap.put("BMSY1136", "AHNG858");


        behaviorKeyMap.put("AHNG2094", "AHNG2094");

        behaviorKeyMap.put("AHNG2095", "AHNG2095");

        behaviorKeyMap.put("AHNG2096", "AHNG2096");


        behaviorKeyMap.put("AHNG2097", "AHNG2097");

        behaviorKeyMap.put("BMSY1139", "AHNG2098");
        behaviorKeyMap.put("BMSY1141", "AHNG2099");

        behaviorKeyMap.put("AHNG859", "AHNG859");

        behaviorKeyMap.put("BMSY1114", "AHNG85");
        behaviorKeyMap.put("BMSY1119", "AHNG87");
        behaviorKeyMap.put("BMSY1120", "AHNG88");
        behaviorKeyMap.put("BMSY1121", "AHNG93");
        behaviorKeyMap.put("BMSY1122", "AHNG94");
        behaviorKeyMap.put("BMSY1126", "AHNG95");
        behaviorKeyMap.put("BMSY1127", "AHNG96");
    }

    /**
     * Listener registration goes through QBDownloadManager, so the wrappers live in that manager's
     * cache, and register or unregister calls here affect the same proxy-side state as calling it
     * directly.
     */
    public void registerDownloadListener(DownloadListener2 listener) {
        Logger.log("MINIQBfile", "FileDownload:registerQBDownloadListener:");
        QBDownloadManager.getInstance().registerDownloadListener(listener);
    }

    public void unregisterDownloadListener(DownloadListener2 listener) {
        Logger.log("MINIQBfile", "FileDownload:unregisterQBDownloadListener:");
        QBDownloadManager.getInstance().unregisterDownloadListener(listener);
    }

    public void registerInstallListener(DownloadSubListener listener) {
        Logger.log("MINIQBfile", "FileDownload:registerQBInstallListener:");
        QBDownloadManager.getInstance().registerInstallListener(listener);
    }

    public void unregisterInstallListener(DownloadSubListener listener) {
        Logger.log("MINIQBfile", "FileDownload:unregisterQBInstallListener:");
        QBDownloadManager.getInstance().unregisterInstallListener(listener);
    }

    // qb is downloaded
    public synchronized boolean isQBDownloaded() {
        return QBDownloadManager.getInstance().isQBDownloaded();
    }

    // qb is downloading
    public synchronized boolean isQBDownloading() {
        return QBDownloadManager.getInstance().isQBDownloading();
    }
    
    /**
     * Always false, regardless of the backend state.
     */
    public boolean isFileDownloadSupported() {
        return false;
    }

    public int getQBDownloadProgress() {
        return QBDownloadManager.getInstance().getQBDownloadProgress();
    }

    public int startDownload(Context context, String url, String notation, String fileName, DownloadListener2 listener, Bundle extras) {
        Logger.log("MINIQBfile", "FileDownload:startDownload:");
        return QBDownloadManager.getInstance().startDownload(context, url, notation, fileName, listener, extras);
    }

    public int startDownloadWithUrlProvider(Context context, String url, String notation, String fileName, 
            DownloadListener2 listener, CurrentUrlProvider provider, Bundle extras) {
        return QBDownloadManager.getInstance().startDownload(context, url, notation, fileName, listener, extras);
    }

    public int startDownloadWithInstallListener(Context context, String url, String notation, String fileName, 
            DownloadListener2 listener, DownloadSubListener installListener, Bundle extras) {
        return QBDownloadManager.getInstance().startDownloadWithInstallListener(
                context, url, notation, fileName, listener, installListener, extras);
    }

    public int startDownloadWithIntent(Context context, String url, String notation, String fileName, 
            DownloadListener2 listener, Intent intent, Bundle extras) {
        return QBDownloadManager.getInstance().startDownloadWithIntent(
                context, url, notation, fileName, listener, intent, extras);
    }

    /**
     * Forwards to the plain installDownloadFile on QBDownloadManager, without an install listener
     * wrapper.
     */
    public void installDownloadFile(Context context, String notation, String fileName, Bundle extras) {
        Logger.log("MINIQBfile", "FileDownload:installDownloadFile:");
        QBDownloadManager.getInstance().installDownloadFile(context, notation, fileName, extras);
    }

    public void installDownloadFileWithUrlProvider(Context context, String notation, String fileName, CurrentUrlProvider provider, Bundle extras) {
        QBDownloadManager.getInstance().installDownloadFile(context, notation, fileName, extras);
    }

    public void installDownloadFileWithIntent(Context context, String notation, String fileName, Intent intent, Bundle extras) {
        QBDownloadManager.getInstance().installDownloadFileWithIntent(context, notation, fileName, intent, extras);
    }

    public void clearDownloadFile() {
        QBDownloadManager.getInstance().clearDownloadFile();
    }


    /**
     * Returns the mapped key when the table holds one and the input unchanged otherwise, building
     * the table on first use. Example: BMSY1108 becomes AHNG704, while a key absent from the
     * table, or null, comes back as given.
     */
    public String getBehaviorStatisticsKey(String key) {
        String val = key;
        initBehaviorKeyMap();
        // Both the input and the result are written to the info log on every call.
        Log.i("QBFileDownloadManager", "getBehaviorStatisticsKey,key=" + key);
        if (behaviorKeyMap.containsKey(key)) {
            val = behaviorKeyMap.get(key);
        }
        Log.i("QBFileDownloadManager", "getBehaviorStatisticsKey,val=" + val);
        return val;
    }

    /**
     * Case-insensitive membership test against a fixed list of 18 resource names; a match gets _qb
     * appended to the name as passed, and the result is loaded through ResourceLoader and cast to
     * String. Example: reader_logo_text becomes reader_logo_text_qb, and READER_LOGO_TEXT becomes
     * READER_LOGO_TEXT_qb, while an unlisted name is loaded unchanged. str must not be null, since
     * equalsIgnoreCase is called on it.
     */
    public static String getResourceId(String str) {

        boolean isBrowerReader = false;

        String [] keys = {"reader_open_qqbrowser", "reader_open_qqbrowser_txtread","reader_open_qqbrowser_xlsxedit","reader_open_qqbrowser_pdfindex","reader_open_qqbrowser_search",
                          "reader_install_qqbrowser", "reader_install_qqbrowser_txtread","reader_install_qqbrowser_xlsxedit","reader_install_qqbrowser_pdfindex","reader_install_qqbrowser_search",
                          "reader_download_qqbrowser", "reader_download_qqbrowser_txtread","reader_download_qqbrowser_xlsxedit","reader_download_qqbrowser_pdfindex","reader_download_qqbrowser_search",
                          "reader_upgrade_xls_edit_title","reader_upgrade_common_title","reader_logo_text"
        };

        for (String key: keys ) {
            if ( str.equalsIgnoreCase(key) ) {
                isBrowerReader = true;
                // Stops at the first match, so the suffix is added at most once.
                break;
            }
        }

        if ( isBrowerReader ) {
            str = str + "_qb";
        }
        Logger.log("QBFileDownloadManager", "getResId ,ret="+ str);
        // The cast needs ResourceLoader.load to return a String or null for the resulting name;
        // any other type throws ClassCastException.
        return (String) ResourceLoader.load(str);
    }

}
