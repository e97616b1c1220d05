/*
 * Static entry points for the embedded mini browser. `init` records event 20000, creates the
 * shared instance and, unless `MiniqbBootManager` already reports ready, packs the host context,
 * install path and class loader into a `BootContext` and sets boot status 0. Most other methods
 * forward their arguments directly to the `MidPageController` singleton. The two image entry
 * points first check boot readiness and return -1000 if it is not ready. Shortcut calls go to
 * `ShortcutHelper`, WUP callbacks to `WUPTaskProxy`, and version and user-agent strings come from
 * `MiniQbInfoUtils`.
 */
package com.tencent.mtt.miniqb.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.webkit.ValueCallback;

import com.tencent.mtt.miniqb.basemodule.intent.ShortcutHelper;
import com.tencent.mtt.miniqb.basemodule.log.Logger;
import com.tencent.mtt.miniqb.basemodule.wup.WUPTaskProxy;
import com.tencent.mtt.miniqb.boot.BootContext;
import com.tencent.mtt.miniqb.boot.MiniqbBootManager;
import com.tencent.mtt.miniqb.log.ErrorRecorder;
import com.tencent.mtt.miniqb.utils.MiniQbInfoUtils;

import dalvik.system.DexClassLoader;

import java.util.Map;

/**
 * MidPage外层对外接口类
 *
 */
public class MidPage {

  /**
   * Created lazily by either `getInstance` or `init`; both return this same object once it exists.
   */
  private static MidPage instance = null;

  public static synchronized MidPage getInstance() {
    if (instance == null) {
      instance = new MidPage();
    }
    return instance;
  }

  /**
   * Returns null only when `c` is null; otherwise returns the shared instance, whether or not boot
   * was started by this call.
   */
  public static MidPage init(Context c, DexClassLoader pluginClassLoader, String sdCardRootDirPath) {
    Log.e("miniqb","midpage init");
    // Recorded before the null check, so a call with a null context is recorded too.
    ErrorRecorder.record(20000,null);
    if (c == null) {
      return null;
    }
    // Callers passing the same Context object run the instance creation, the readiness check and
    // the boot start one at a time.
    synchronized (c) {
        if(instance == null){
            instance = new MidPage();
        }
        // Once boot is ready, a later call rebuilds nothing, and its class loader and path
        // arguments are ignored.
        if(MiniqbBootManager.getInstance().isCurrentStatusReady()){
            Log.e("miniqb","midpage init reload");
          //miniqb已经初始化完毕，不用再init了
          return instance;
        }
      // `MidPageManager.initMiniQB` fills the same three keys with the same kinds of values, so
      // the two setups should stay in step.
      BootContext bootContext = new BootContext();
      bootContext.put("host_context",c);
      bootContext.put("tbs_install_location",sdCardRootDirPath);
      bootContext.put("dex_class_loader",pluginClassLoader);
      MiniqbBootManager.getInstance().setBootStatus(0,bootContext);
    }
    return instance;
  }


  public static void closeMiniQB() {
    MidPageController.getInstance().closeMidPageNative();
  }

  /**
   * The reason string is passed through unchanged.
   */
  public static void closeMiniQB(String str) {
    MidPageController.getInstance().closeWithReason(str);
  }

  public static int startQBWeb(Context c, String url) {
    return MidPageController.getInstance().openUrl(c, url);
  }

  public static void useQBWebLoadUrl(String url) {
    MidPageController.getInstance().forwardToBridge(url);
  }

  /**
   * The default title and the show-title flag are passed through unchanged.
   */
  public static int startQBWeb(Context c, String url, String titleDefault, int isShowTitle) {
    return MidPageController.getInstance().openUrlWithFlag(c, url, titleDefault, isShowTitle);
  }

  public static int startQBWebWithNightFullscreenMode(Context c, String url, int isShowTitle) {
    return MidPageController.getInstance()
        .openNightModePage(c, url, isShowTitle);
  }

  /**
   * All arguments go unchanged to the controller's `showUpgradeDialog`.
   */
  public static void startDownloadFromWebPage(Context c, int type, String title, String url, String refer, Bundle data) {
    MidPageController.getInstance().showUpgradeDialog(c,type,title,url,refer,data);
  }

  public static int startMiniQB(Context c, String url, String flag, Map<String,String> map) {
    return MidPageController.getInstance().openWebPage(c,url,flag,map);
  }

  public static int startMiniQB(Context c, String url, String flag, Map<String,String> map, ValueCallback<String> cb) {
    return MidPageController.getInstance().openWebPageWithCallback(c, url, flag, map, cb);
  }

  /**
   * If boot is not ready this returns -1000 without touching the controller; otherwise it passes
   * null as the raw image bytes.
   */
  public static int startMiniQBWithImages(Context context, Map<String, Bitmap> bmpMap, Map<String, Boolean> displyModeMap, int startIndex, String flag) {
    android.util.Log.d("MidPage", "startMiniQBWithImages:"+startIndex);
    if(!MiniqbBootManager.getInstance().isCurrentStatusReady()){
      //miniqb未初始化完成
      return  -1000;
    }
    return MidPageController.getInstance().openImages(context,bmpMap,displyModeMap,null,startIndex,flag);
  }

  /**
   * Same readiness gate and -1000 result as the shorter overload, but forwards `imgBytes`.
   */
  public static int startMiniQBWithImages(Context context, Map<String, Bitmap> bmpMap, Map<String, Boolean> displyModeMap, Map<String, byte[]> imgBytes, int startIndex, String flag) {
    android.util.Log.d("MidPage", "startMiniQBWithImages:"+startIndex);
    if(!MiniqbBootManager.getInstance().isCurrentStatusReady()){
      //miniqb未初始化完成
      return  -1000;
    }
    return MidPageController.getInstance().openImages(context,bmpMap,displyModeMap,imgBytes, startIndex,flag);
  }

  public static int startMiniQBFramework(Context c, String frameWorkName, int initialPage, Bundle extraData, ValueCallback<Integer> cb) {
    return MidPageController.getInstance().openFramework(c,frameWorkName,initialPage,extraData,cb);
  }

  /**
   * The three-string overload goes to `openWebFromJs`, unlike the two- and four-argument
   * overloads.
   */
  public static int startQBWeb(Context c, String url, String from) {
    return MidPageController.getInstance().openWebFromJs(c,url,from);
  }

  public static void handleAdsUrl(Context c, Object url, String query, boolean buildPage) {
    MidPageController.getInstance().openUrlWithPos(c, url,query,buildPage);
  }

  /**
   * Adds `refer` and `entryId` to the shorter overload's forwarded arguments.
   */
  public static void handleAdsUrl(Context c, Object url, String query, boolean buildPage, String refer, int entryId) {
    MidPageController.getInstance().openUrlWithPos(c, url, query, buildPage, refer, entryId);
  }

  public static void handleWupCallback(Object urlIsObject, Object url, byte[] bytes, boolean result) {
    WUPTaskProxy.handleWUPCallback(urlIsObject,url,bytes,result);
  }

  public static void createMiniQBShortCut(Context c, String url, String flag, Bitmap iconBm) {
    // `ShortcutHelper` takes `flag` before `url`; a null `url` throws `NullPointerException` at
    // `toString`.
    ShortcutHelper.createShortcut(c,flag,url.toString(),iconBm);
  }

  public static boolean isMiniQBShortCutExist(Context c, String url, String overFlow) {
    StringBuilder intentString = new StringBuilder();
    intentString.append("mttbrowser://miniqb/ch=icon?").append("url=" + url);
    return ShortcutHelper.isShortcutExist(c,intentString.toString());
  }

  public static void onDownloadStart(Context context, String url, String useragent,
      byte[] postData, String mimetype, String filename, String referer, long size, String cookie,
      String qbDownloadExtraInfo) {
    // The controller's argument order differs: null comes third, `postData` precedes `useragent`,
    // and `filename` precedes `mimetype`.
    MidPageController.getInstance().startDownload(context,url,null,postData,useragent,filename,mimetype,size,referer,cookie);
  }

  public static String getMiniQBVC() {
    return MiniQbInfoUtils.getWholeMiniQbVersion();
  }

  /**
   * 判断本地文件能否打开
   * @param context 上下文
   * @param filePath 文件路径，这里没有对filePath进行合法检查
   */
  public static boolean canOpenFile(Context context, String filePath) {
    boolean b1 = MidPageController.getInstance().canOpenFile(context, filePath);
    // The result is logged together with the path before it is returned.
    Logger.log("filereader","midpage::canOpenFile ret = " + b1 + ",filePath:= " + filePath);
    return b1;
  }

  public static void closeFileReader() {
    Logger.log("filereader","midpage::closeFileReader");
    MidPageController.getInstance().closeFileReader();
  }

  public static String getMiniQBUA(){
    return MiniQbInfoUtils.getMiniQBUA();
  }

}
