/*
 * Looks up a partner app for a download's URL through a WUP call and reports either a built
 * detail-page URL or a failure through a callback the caller supplies. getInstance lazily creates
 * one shared manager that holds the first caller's context. fetchPartnerApp moves each lookup onto
 * TaskExecutor, where a fresh PartnerAppRequest keeps the call's arguments so the failure callback
 * can hand them back.
 */
package com.tencent.mtt.miniqb.download.business;

import android.content.Context;
import android.text.TextUtils;

import com.tbscommonbasemodule.tencent.common.task.TaskExecutor;
import com.tencent.mtt.miniqb.basemodule.MTT.PartnerAppReq;
import com.tencent.mtt.miniqb.basemodule.MTT.PartnerAppRsp;
import com.tencent.mtt.miniqb.basemodule.wup.IWUPRequestCallBack;
import com.tencent.mtt.miniqb.basemodule.wup.WUPRequest;
import com.tencent.mtt.miniqb.basemodule.wup.WUPResponse;
import com.tencent.mtt.miniqb.basemodule.wup.WUPTaskProxy;

public class PartnerAppManager {

  private static PartnerAppManager sInstance = null;
  private Context context;

  /**
   * Synchronized so that concurrent first calls create only one instance; later calls ignore their
   * context argument.
   */
  public static final synchronized PartnerAppManager getInstance(Context context) {
    if (sInstance == null) {
      sInstance = new PartnerAppManager(context);
    }
    return sInstance;
  }

  private PartnerAppManager(Context context) {
    this.context = context;
  }

  public void fetchPartnerApp(final String fileName, final DownloadTask info, final String tag, final PartnerAppCallback callback) {
    TaskExecutor.getExecutor().execute(new Runnable() {
      @Override
      public void run() {
        PartnerAppRequest request = new PartnerAppRequest();
        request.start(fileName, info, tag, callback);
      }
    });
  }

  public interface PartnerAppCallback {
    void onPartnerAppUrl(Context ctx, String url);

    void onPartnerAppError(Context ctx, String fileName, DownloadTask info, String tag);
  }

  /**
   * Inner rather than static, so results reach the callbacks together with the manager's stored
   * context.
   */
  public class PartnerAppRequest implements IWUPRequestCallBack {

    private String fileName;
    private DownloadTask info;
    private String tag;
    private PartnerAppCallback callback;

    void start(String fileName, DownloadTask info, String tag, PartnerAppCallback callback) {
      this.fileName = fileName;
      this.info = info;
      this.tag = tag;
      this.callback = callback;

      WUPRequest request = new WUPRequest("appdistribution", "getPartnerAppInfo");
      PartnerAppReq req = new PartnerAppReq();
      // The download URL is the lookup key; info must be non-null here or this line throws a
      // NullPointerException.
      req.sKey = info.url;
      req.sPartner = "";
      request.put("req", req);
      request.setRequestCallBack(this);
      // A send that is refused reports failure at once.
      if (!WUPTaskProxy.send(request)) {
        notifyFailure();
      }
    }

    @Override
    public void onWUPTaskSuccess(WUPRequest request, WUPResponse response) {
      if (response == null) {
        notifyFailure();
      } else {
        Integer returnCode = response.getReturnCode();
        // A missing or negative return code counts as failure; zero and positive codes go on to
        // read rsp.
        if (returnCode == null || returnCode < 0) {
          notifyFailure();
        } else {
          PartnerAppRsp rsp = (PartnerAppRsp) response.get("rsp");
          if (rsp == null) {
            notifyFailure();
          } else {
            handleResponse(rsp);
          }
        }
      }
    }

    @Override
    public void onWUPTaskFail(WUPRequest request) {
      notifyFailure();
    }

    private void handleResponse(PartnerAppRsp rsp) {

      String sPackage = rsp.sPackage;
      String sParam = rsp.sParam;

      // Both fields must be non-empty; if either is empty the caller gets a failure instead of a
      // URL.
      if (!TextUtils.isEmpty(sPackage) && !TextUtils.isEmpty(sParam)) {
        String url = "http://partner-games.example/detail?gameId=" + sPackage + "&ch=" + sParam;

        if (callback != null) {
          callback.onPartnerAppUrl(context, url);
        }
      } else {
        notifyFailure();
      }

    }

    private void notifyFailure() {
      if (callback != null) {
        callback.onPartnerAppError(context, fileName, info, tag);
      }
    }
  }
}
