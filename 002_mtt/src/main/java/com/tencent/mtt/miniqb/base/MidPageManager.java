/*
 * Instance-based `IMiniQBManager` implementation that repeats the boot setup of `MidPage.init`,
 * but returns nothing and never creates a `MidPage` instance. `openMiniQB` forwards to the
 * controller's callback-taking page open, and `closeMiniQB` returns 0 without doing anything else.
 */
package com.tencent.mtt.miniqb.base;

import android.content.Context;
import android.util.Log;
import android.webkit.ValueCallback;

import com.tencent.mtt.miniqb.basemodule.log.Logger;
import com.tencent.mtt.miniqb.boot.BootContext;
import com.tencent.mtt.miniqb.boot.MiniqbBootManager;
import com.tencent.mtt.miniqb.export.IMiniQBManager;
import com.tencent.mtt.miniqb.log.ErrorRecorder;

import dalvik.system.DexClassLoader;

import java.util.Map;

/**
 * MidPage外层对外接口类
 *
 */
public class MidPageManager implements IMiniQBManager {

  private static MidPageManager instance = null;

  public static synchronized MidPageManager getInstance() {
    if (instance == null) {
      instance = new MidPageManager();
    }
    return instance;
  }

  /**
   * Unlike `MidPage.init`, a null context returns before event 20000 is recorded.
   */
  public void initMiniQB(Context context, DexClassLoader pcl, String filesDir) {
    if (context == null) {
      return;
    }
    ErrorRecorder.record(20000,null);
    Logger.log("miniqb","initMiniQB:into");
    // The readiness check and boot start run under the lock of the passed Context, so callers
    // sharing that object are serialised; on reload the end log line is skipped.
    synchronized(context){
        if(MiniqbBootManager.getInstance().isCurrentStatusReady()){
            Log.e("miniqb","initMiniQB reload");
          //miniqb已经初始化完毕，不用再init了
          return;
        }
      BootContext bootContext = new BootContext();
      bootContext.put("host_context",context);
      bootContext.put("tbs_install_location",filesDir);
      bootContext.put("dex_class_loader",pcl);
      MiniqbBootManager.getInstance().setBootStatus(0,bootContext);
    }
    Logger.log("miniqb","initMiniQB:end");
  }

  @Override
  public int openMiniQB(Context context, String url, String srcText, Map<String, String> map, ValueCallback<String> valueCallback){
    return MidPageController.getInstance().openWebPageWithCallback(context,url,srcText,map,valueCallback);
  }
  /**
   * Returns 0 and ignores the callback.
   */
  public int closeMiniQB(ValueCallback<String> valueCallback){
    return 0;
  }
}
