/*
 * Sends URL security checks to a remote WUP "Security" service and hands the results to listeners.
 * checkUrl normalizes the URL and posts its arguments to a lazily started HandlerThread. There,
 * handleMessage builds a BrokerSecurityRequest carrying device and user info, binds a CheckTask to
 * the WUPRequest and sends it through WUPTaskProxy. The answer arrives through onWUPTaskSuccess or
 * onWUPTaskFail. handleResponse then decodes "stResp" and turns it into a SecurityCheckResult:
 * createResult for mode 0, buildResult for every other mode. Results go to the per-request
 * listener and, for mode 0, to the shared listener list.
 */
package com.tencent.mtt.miniqb.download.business;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.tbscommonbasemodule.io.DataInputReader;
import com.tbscommonbasemodule.tencent.common.http.Apn;
import com.tbscommonbasemodule.tencent.common.utils.StringUtils;
import com.tbscommonbasemodule.tencent.common.utils.StringUtils2;
import com.tencent.mtt.miniqb.base.ui.BaseUiManager;
import com.tencent.mtt.miniqb.basemodule.MTT.BrokerSecurityRequest;
import com.tencent.mtt.miniqb.basemodule.MTT.BrokerSecurityResponse;
import com.tencent.mtt.miniqb.basemodule.MTT.BrokerUserInfo;
import com.tencent.mtt.miniqb.basemodule.MTT.SoftAnalyseInfo;
import com.tencent.mtt.miniqb.basemodule.guid.GuidFactory;
import com.tencent.mtt.miniqb.basemodule.util.DeviceInfo;
import com.tencent.mtt.miniqb.basemodule.log.Logger;
import com.tencent.mtt.miniqb.basemodule.util.QuaUtils;
import com.tencent.mtt.miniqb.basemodule.wup.IWUPRequestCallBack;
import com.tencent.mtt.miniqb.basemodule.wup.WUPRequest;
import com.tencent.mtt.miniqb.basemodule.wup.WUPResponse;
import com.tencent.mtt.miniqb.basemodule.wup.WUPTaskProxy;

import java.util.ArrayList;
import java.util.Iterator;

public class MttSecurityManager
  implements Handler.Callback, IWUPRequestCallBack
{
  /**
   * Single shared instance, created on the first getInstance call and reused afterwards.
   */
  private static MttSecurityManager instance;
  /**
   * Listeners notified of every completed mode-0 check, on top of the listener passed with each
   * request; add, remove and notify all lock on this list itself.
   */
  private ArrayList<SecurityCheckListener> listeners = new ArrayList<>();
  /**
   * Worker thread and its handler are created together in checkUrl, so both stay null until the
   * first non-empty URL is checked.
   */
  private HandlerThread thread;
  private Handler workHandler;

  public static MttSecurityManager getInstance()
  {
    if (instance == null)
      instance = new MttSecurityManager();
    return instance;
  }

  /**
   * Private so that getInstance is the only way to obtain the manager.
   */
  private MttSecurityManager()
  {
  }

  /**
   * Removes at most one trailing slash, e.g. "a.com/" becomes "a.com" and "a.com//" becomes
   * "a.com/"; null or empty input comes back unchanged.
   */
  static String trimTrailingSlash(String url)
  {
    if (!TextUtils.isEmpty(url))
    {
      int length = url.length();
      // The isEmpty check above guarantees length is at least 1, so charAt(length - 1) is in
      // range.
      if ('/' == url.charAt(length - 1))
        url = url.substring(0, length - 1);
    }
    return url;
  }

  public void addListener(SecurityCheckListener listener)
  {
    synchronized (listeners)
    {
      // A listener already in the list (by equals) is not added twice, so it is notified once per
      // result.
      if (!listeners.contains(listener))
        listeners.add(listener);
      return;
    }
  }

  /**
   * Builds the result for non-zero modes from the CheckTask bound to the request; the URL is
   * normalized and then formatted before it becomes the result URL. With a null response, only the
   * URL fields and level 0 are set; otherwise the server fields are copied, resultType becomes 1
   * and checkTime is stamped with the current time.
   */
  public SecurityCheckResult buildResult(WUPRequest wupRequest, BrokerSecurityResponse securityResponse)
  {
    CheckTask checkTask = (CheckTask)wupRequest.getBindObject();
    SecurityCheckResult result;
    // A missing task or empty task URL yields null, and handleResponse still passes that null to
    // the task listener.
    if ((checkTask != null) && (!TextUtils.isEmpty(checkTask.url)))
    {
      String url = StringUtils2.formatUrl(StringUtils.normalizeUrl(checkTask.url));
      result = new SecurityCheckResult(url, 0);
      if (securityResponse != null)
      {
        Logger.log("DownloadBussiness", "安全检测结果返回 检测url：" + url + ",rsp.iPkgType=" + securityResponse.iPkgType + ",rsp.strMarketPkgName=" + securityResponse.strMarketPkgName + ",rsp.strBackupUrl=" + securityResponse.strBackupUrl + ",rsp.iPkgSize=" + securityResponse.iPkgSize + ",rsp.strApkUrl=" + securityResponse.strApkUrl + ",iconUrl=" + securityResponse.apkIconUrl + ",fileName=" + securityResponse.appName);
        result.securityLevel = securityResponse.iSecurityLevel;
        result.securityType = securityResponse.strSecurityType;
        result.description = securityResponse.vDetailDescription;
        result.resultType = 1;
        result.checkTime = System.currentTimeMillis();
        result.apkUrl = securityResponse.strApkUrl;
        result.apkCode = securityResponse.iApkCode;
        result.yybApkName = securityResponse.strYybApkName;
        result.appPkgName = securityResponse.strAppPkgName;
        result.originalAppVersion = securityResponse.strOriginalAppVersion;
        result.appVersion = securityResponse.strAppVersion;
        result.pkgType = securityResponse.iPkgType;
        result.pkgSwitch = securityResponse.iPkgSwitch;
        result.marketPkgName = securityResponse.strMarketPkgName;
        result.backupUrl = securityResponse.strBackupUrl;
        result.iconUrl = securityResponse.apkIconUrl;
        result.pkgSize = securityResponse.iPkgSize;
        result.fileName = securityResponse.appName;
      }
    }
    else
    {
      result = null;
    }
    return result;
  }

  /**
   * Convenience overload that delegates with flag 0 and no rule.
   */
  public void checkUrl(String url, String referer, String fileName, int mode, SecurityCheckListener listener, boolean sync)
  {
    checkUrl(url, listener, mode, 0, sync, referer, null);
  }

  /**
   * Queues a check on the worker thread; a null or empty URL is dropped without any callback to
   * the listener.
   */
  public void checkUrl(String url, SecurityCheckListener listener, int mode, int flag, boolean sync, String referer, UrlRule rule)
  {
    Log.d("MFLOG-security", "mttSecurityManager:checkurl [in]:" + url);
    if (!TextUtils.isEmpty(url))
    {
      String normalizedUrl = StringUtils.normalizeUrl(url);
      // the worker thread is created lazily on the first check
      if ((this.workHandler == null) && (this.thread == null))
      {
        this.thread = new HandlerThread("SecurityCheck");
        try
        {
          // HandlerThread.getLooper waits until the started thread has prepared its looper, so the
          // handler below is bound to a live loop.
          this.thread.start();
          Looper looper = this.thread.getLooper();
          this.workHandler = new Handler(looper, this);
        }
        catch (Throwable throwable)
        {
        }
      }
      Message message = this.workHandler.obtainMessage(1);
      // The slot order and the count of seven must match what handleMessage reads back by index.
      message.obj = new Object[] { normalizedUrl, listener, Integer.valueOf(mode), Integer.valueOf(flag), Boolean.valueOf(sync), referer, rule };
      message.sendToTarget();
    }
  }

  /**
   * Returns null for null or empty data; otherwise a reader set to UTF-8 decodes a new
   * SoftAnalyseInfo from the bytes.
   */
  public SoftAnalyseInfo parseSoftAnalyseInfo(byte[] data)
  {
    SoftAnalyseInfo info = null;
    if ((data != null) && (data.length > 0))
    {
      DataInputReader reader = new DataInputReader(data);
      reader.setEncoding("UTF-8");
      info = new SoftAnalyseInfo();
      info.readFrom(reader);
    }
    return info;
  }

  public void removeListener(SecurityCheckListener listener)
  {
    synchronized (listeners)
    {
      listeners.remove(listener);
      return;
    }
  }

  /**
   * Reports failure only to the listener bound to this request, not to the registered listeners. A
   * null request is ignored, and an exception such as a missing bind object is printed and
   * swallowed.
   */
  private void handleFailure(WUPRequest wupRequest)
  {
    if (wupRequest != null)
    {
      try
      {
        CheckTask checkTask = (CheckTask)wupRequest.getBindObject();
        if (checkTask.listener != null)
          checkTask.listener.onCheckFailed();
      }
      catch (Exception exception)
      {
        exception.printStackTrace();
      }
    }
  }

  /**
   * Renders each byte as two lowercase hex digits followed by a space, e.g. {0x0A, 0xFF} gives "0a
   * ff "; null or empty input gives null.
   */
  public static String toHexString(byte[] bytes)
  {
    StringBuilder builder = new StringBuilder("");
    if ((bytes != null) && (bytes.length > 0))
    {
      for (int i = 0; i < bytes.length; i++)
      {
        // Masking with 0xFF stops sign extension: the byte 0xFF would otherwise print as
        // "ffffffff".
        String hex = Integer.toHexString(0xFF & bytes[i]);
        if (hex.length() < 2)
          builder.append(0);
        builder.append(hex + " ");
      }
      return builder.toString();
    }
    return null;
  }

  /**
   * True for a null response or when every listed field is zero or empty; createResult then
   * produces a bare level-0 result.
   */
  private boolean isEmptyResponse(BrokerSecurityResponse securityResponse)
  {
    return (securityResponse == null) || ((securityResponse.iSecurityLevel == 0) && (TextUtils.isEmpty(securityResponse.strSecurityType)) && (securityResponse.iSecuritySubLevel == 0) && (TextUtils.isEmpty(securityResponse.strSiteDesc)) && (TextUtils.isEmpty(securityResponse.strApkUrl)) && (securityResponse.iApkCode == 0) && (TextUtils.isEmpty(securityResponse.strYybApkUrl)) && (securityResponse.iYybApkSize == 0) && (TextUtils.isEmpty(securityResponse.strYybApkName)) && (TextUtils.isEmpty(securityResponse.strAppPkgName)) && (TextUtils.isEmpty(securityResponse.strAppVersion)) && (securityResponse.iPkgType == 0) && (TextUtils.isEmpty(securityResponse.strOriginalAppVersion)) && (securityResponse.iSecurityFlag == 0));
  }

  /**
   * Handles only message 1 and returns true for it even when the arguments are malformed or
   * sending fails.
   */
  @Override
  public boolean handleMessage(Message message)
  {
    boolean handled = false;
    switch (message.what)
    {
    case 1:
      if ((message.obj instanceof Object[]))
      {
        Object[] args = (Object[])message.obj;
        // An array of any other length is skipped without notifying anyone.
        if (args.length == 7)
        {
          try
          {
            String url = null;
            SecurityCheckListener listener = null;
            int mode = 0;
            int flag = 0;
            boolean sync = false;
            String referer = null;
            UrlRule rule = null;
            // Each slot is type-checked separately; a slot of the wrong type keeps its default of
            // null, 0 or false.
            if ((args[0] instanceof String))
              url = (String)args[0];
            if ((args[1] instanceof SecurityCheckListener))
              listener = (SecurityCheckListener)args[1];
            if ((args[2] instanceof Integer))
              mode = ((Integer)args[2]).intValue();
            if ((args[3] instanceof Integer))
              flag = ((Integer)args[3]).intValue();
            if ((args[4] instanceof Boolean))
              sync = ((Boolean)args[4]).booleanValue();
            if ((args[5] instanceof String))
              referer = (String)args[5];
            if ((args[6] instanceof UrlRule))
              rule = (UrlRule)args[6];
            BrokerSecurityRequest securityRequest;
            // When a rule is attached, the server checks the rule's URL, while the CheckTask below
            // keeps the original URL for building the result.
            if (rule != null)
              securityRequest = buildSecurityRequest(referer, rule.url, mode, flag);
            else
              securityRequest = buildSecurityRequest(referer, url, mode, flag);
            CheckTask checkTask = new CheckTask();
            checkTask.url = url;
            checkTask.mode = mode;
            checkTask.sync = sync;
            checkTask.listener = listener;
            checkTask.referer = referer;
            checkTask.rule = rule;
            if (securityRequest != null)
            {
              WUPRequest wupRequest = new WUPRequest("Security", "doSecurityReqest");
              wupRequest.put("stReq", securityRequest);
              // The bound CheckTask comes back in the callbacks, where handleResponse, buildResult
              // and handleFailure cast getBindObject back to it.
              wupRequest.setRequestCallBack(this);
              wupRequest.setBindObject(checkTask);
              wupRequest.setType((byte)1);
              Log.d("MFLOG-security", "mttSecurityManager:sendRequest");
              WUPTaskProxy.send(wupRequest);
            }
          }
          catch (Exception exception)
          {
            exception.printStackTrace();
          }
        }
      }
      handled = true;
      break;
    default:
      break;
    }
    return handled;
  }

  @Override
  public void onWUPTaskFail(WUPRequest wupRequest)
  {
    handleFailure(wupRequest);
  }

  @Override
  public void onWUPTaskSuccess(WUPRequest wupRequest, WUPResponse wupResponse)
  {
    Log.d("MFLOG-security", "mttSecurityManager:onWUPTaskSuccess: " + (int)wupRequest.getType());
    handleResponse(wupRequest, wupResponse);
  }

  /**
   * Calls every registered listener with true under the list lock. The try wraps the whole loop,
   * so an exception from one listener ends notification for the ones after it.
   */
  public void notifyListeners(SecurityCheckResult result)
  {
    synchronized (listeners)
    {
      try
      {
        Iterator<SecurityCheckListener> iterator = listeners.iterator();
        while (iterator.hasNext())
        {
          SecurityCheckListener listener = iterator.next();
          Log.e("MFLOG-security", "mttSecurityManager:notifySecurityUrlCheckListener: " + this.listeners);
          listener.onCheckCompleted(result, true);
        }
      }
      catch (Exception exception)
      {
        exception.printStackTrace();
      }
    }
  }

  /**
   * A failure to decode "stResp" is reported to the task's listener through onCheckFailed. Mode 0
   * notifies the registered listeners and the
   * task listener, and only while notify is still true. Every other mode reports to the task
   * listener alone.
   */
  private void handleResponse(WUPRequest wupRequest, WUPResponse wupResponse)
  {
    // A missing request or response goes down the failure path; handleFailure itself ignores a
    // null request.
    if ((wupRequest == null) || (wupResponse == null))
    {
      handleFailure(wupRequest);
      return;
    }
    CheckTask checkTask = (CheckTask)wupRequest.getBindObject();
    BrokerSecurityResponse securityResponse;
    try
    {
      securityResponse = (BrokerSecurityResponse)wupResponse.getResponseData("stResp");
    }
    catch (Exception exception)
    {
      handleFailure(wupRequest);
      return;
    }
    if (securityResponse != null)
      toHexString(securityResponse.vDetailDescription);
    // Mode 0 goes through createResult, which handles rules and the notify flag; every other mode
    // uses buildResult.
    if (checkTask.mode == 0)
    {
      if (securityResponse != null)
      {
        SecurityCheckResult result = createResult(checkTask.url, securityResponse, checkTask);
        // createResult on the line above may clear notify, so it must run before this check.
        if (checkTask.notify)
        {
          Log.e("MFLOG-security", "mttSecurityManager:onCheckCompleted 1");
          notifyListeners(result);
          if (checkTask.listener != null)
          {
            Log.e("MFLOG-security", "mttSecurityManager:onCheckCompleted 2");
            checkTask.listener.onCheckCompleted(result, true);
          }
        }
      }
      else
      {
        handleFailure(wupRequest);
      }
    }
    else if (securityResponse == null)
    {
      handleFailure(wupRequest);
    }
    else
    {
      // buildResult can return null, and that null is still delivered to the task listener.
      SecurityCheckResult result = buildResult(wupRequest, securityResponse);
      if (checkTask.listener != null)
        checkTask.listener.onCheckCompleted(result, true);
    }
  }

  /**
   * Builds the mode-0 result from the task URL. An empty normalized URL gives null, and an empty
   * response gives a bare level-0 result. Without a rule, all server fields are copied. With a
   * rule, the fields are copied only for levels 1 to 3.
   */
  public SecurityCheckResult createResult(String url, BrokerSecurityResponse securityResponse, CheckTask checkTask)
  {
    String normalizedUrl = StringUtils.normalizeUrl(checkTask.url);
    SecurityCheckResult result;
    if (TextUtils.isEmpty(normalizedUrl))
    {
      result = null;
    }
    else if (isEmptyResponse(securityResponse))
    {
      result = new SecurityCheckResult(normalizedUrl, 0);
    }
    else if (checkTask.rule == null)
    {
      result = new SecurityCheckResult(normalizedUrl, 0);
      result.securityLevel = securityResponse.iSecurityLevel;
      result.securityType = securityResponse.strSecurityType;
      result.description = securityResponse.vDetailDescription;
      result.securitySubLevel = securityResponse.iSecuritySubLevel;
      result.siteDesc = securityResponse.strSiteDesc;
      result.apkUrl = securityResponse.strApkUrl;
      result.securityFlag = securityResponse.iSecurityFlag;
      result.infoUrl = securityResponse.sSecurityInfoUrl;
      result.addRule(checkTask.rule);
    }
    else
    {
      result = new SecurityCheckResult(normalizedUrl, 0);
      if (result.isRisky())
        checkTask.notify = false;
      // Levels 1, 2 and 3 are the same set isRisky tests. For any other level, the result keeps
      // level 0 and the rule is not attached.
      if ((securityResponse.iSecurityLevel == 1) || (securityResponse.iSecurityLevel == 2) || (securityResponse.iSecurityLevel == 3))
      {
        result.securityLevel = securityResponse.iSecurityLevel;
        result.securityType = securityResponse.strSecurityType;
        result.description = securityResponse.vDetailDescription;
        result.securitySubLevel = securityResponse.iSecuritySubLevel;
        result.siteDesc = securityResponse.strSiteDesc;
        result.apkUrl = securityResponse.strApkUrl;
        result.securityFlag = securityResponse.iSecurityFlag;
        result.infoUrl = securityResponse.sSecurityInfoUrl;
        result.addRule(checkTask.rule);
      }
    }
    return result;
  }

  /**
   * Modes 0, 2 and 5 pass through as cType, and any other mode becomes 1, e.g. mode 3 gives cType
   * 1. The request never comes back null.
   */
  private BrokerSecurityRequest buildSecurityRequest(String referer, String url, int mode, int flag)
  {
    BrokerSecurityRequest securityRequest = new BrokerSecurityRequest();
    securityRequest.stUserInfo = buildUserInfo();
    if (mode == 0)
      securityRequest.cType = 0;
    else if (mode == 2)
      securityRequest.cType = 2;
    else if (mode == 5)
      securityRequest.cType = 5;
    else
      securityRequest.cType = 1;
    securityRequest.strUrl = url;
    securityRequest.strReferfer = referer;
    securityRequest.iFlag = flag;
    Logger.log("MttSecurityManager", "url:" + url + " refer:" + referer);
    return securityRequest;
  }

  /**
   * Fills the fields in order; an exception stops filling at that point, and the partly filled
   * object is still returned, e.g. a failed host-activity lookup leaves cARMV7 and sAPN unset.
   */
  private BrokerUserInfo buildUserInfo()
  {
    BrokerUserInfo userInfo = new BrokerUserInfo();
    try
    {
      userInfo.sGUID = GuidFactory.getInstance().getGuidBytes();
      userInfo.sQUA = QuaUtils.getQua();
      userInfo.sLC = QuaUtils.getLc();
      userInfo.sIMEI = "";
      // The channel id is the host application's package name, reached through the BaseUiManager
      // host activity.
      userInfo.sChannelId = BaseUiManager.getInstance().getHostActivity().getApplicationContext().getPackageName();
      userInfo.cARMV7 = (byte)(DeviceInfo.isArmV7() ? 1 : 0);
      userInfo.sAPN = Apn.getApnName(Apn.getApnType());
    }
    catch (Exception exception)
    {
      exception.printStackTrace();
    }
    return userInfo;
  }

  /**
   * Per-request state carried through the WUP call as the bind object. notify starts true and only
   * createResult clears it.
   */
  private class CheckTask
  {
    public boolean notify = true;
    public String referer = null;
    public UrlRule rule = null;
    public int status = 0;
    public SecurityCheckListener listener = null;
    public int mode = 0;
    public boolean sync = false;
    public String url;
  }

  /**
   * Outcome of one check. The no-argument constructor leaves securityLevel at -1, while the
   * two-argument one sets it to the given level, which is 0 in every call here; levels 1 to 3
   * count as risky.
   */
  public static class SecurityCheckResult
  {
    public String apkUrl = null;
    public int apkCode = 0;
    public String appPkgName = null;
    public String appVersion = null;
    public String originalAppVersion = null;
    public long checkTime;
    public byte[] description = null;
    public boolean needsCheck = true;
    public String normalizedUrl = null;
    public int resultType = 0;
    /**
     * Rules attached to this result, kept unique by URL (ignoring case) plus type; reads and
     * writes lock on the list.
     */
    public ArrayList<MttSecurityManager.UrlRule> rules = new ArrayList<>();
    public int securityFlag = 0;
    public int securityLevel = -1;
    public int securitySubLevel = 0;
    public String securityType = null;
    public String siteDesc = null;
    public String extra = null;
    public String fileName = null;

    public int flags = 0;
    /**
     * createTime is stamped at construction, while checkTime is set only by buildResult.
     */
    public long createTime = System.currentTimeMillis();
    public String infoUrl = null;

    public int pkgType = 0;
    public int pkgSwitch = 0;
    public String marketPkgName = null;
    public String backupUrl = null;
    public long pkgSize = 0L;
    public String iconUrl = null;
    public String yybApkName = null;

    public String url = null;

    public SecurityCheckResult()
    {
    }

    /**
     * normalizedUrl is the simplified URL with one trailing slash removed, e.g. a simplified
     * "a.com/" is stored as "a.com".
     */
    public SecurityCheckResult(String url, int level)
    {
      this.url = url;
      this.normalizedUrl = MttSecurityManager.trimTrailingSlash(StringUtils.simplifyUrl(url));
      this.securityLevel = level;
    }

    /**
     * A null rule is ignored, and so is a rule whose URL (ignoring case) and type match one
     * already held.
     */
    public void addRule(MttSecurityManager.UrlRule rule)
    {
      if ((rule != null) && (!hasRule(rule.url, rule.type)))
        synchronized (this.rules)
        {
          this.rules.add(rule);
        }
    }

    /**
     * Matches the URL case-insensitively and the type exactly; an empty list returns false
     * straight away.
     */
    public boolean hasRule(String ruleUrl, int ruleType)
    {
      synchronized (this.rules)
      {
        if (this.rules.size() > 0)
        {
          Iterator<MttSecurityManager.UrlRule> iterator = this.rules.iterator();
          while (iterator.hasNext())
          {
            MttSecurityManager.UrlRule rule = iterator.next();
            if ((rule.url.equalsIgnoreCase(ruleUrl)) && (rule.type == ruleType))
              return true;
          }
        }
        return false;
      }
    }

    /**
     * Only levels 1, 2 and 3 count as risky; the defaults of 0 and -1 do not.
     */
    public boolean isRisky()
    {
      return (this.securityLevel == 1) || (this.securityLevel == 2) || (this.securityLevel == 3);
    }

    @Override
    public String toString()
    {
      StringBuilder builder = new StringBuilder();
      builder.append("SecurityLevel: ").append(this.url).append(", ").append(this.securityLevel).append(", ").append(this.securityType).append(", description length: ").append(this.description != null ? this.description.length : 0).append(", fileCheckDate:").append(this.checkTime).append(",filename:").append(this.fileName).append(" siteType:").append(this.securitySubLevel).append(", ").append(" siteDesc:").append(this.siteDesc).append(this.apkUrl);
      return builder.toString();
    }
  }

  /**
   * Every call in this class passes true as the second argument of onCheckCompleted. onCheckFailed
   * reaches only the listener bound to the failing request.
   */
  public static abstract interface SecurityCheckListener
  {
    public abstract void onCheckCompleted(MttSecurityManager.SecurityCheckResult result, boolean paramBoolean);

    public abstract void onCheckFailed();
  }

  /**
   * A rule's URL is sent to the server in place of the checked URL, and url plus type identify the
   * rule in hasRule; type starts at 1.
   */
  public static class UrlRule
  {
    public String url;
    public int type = 1;
  }
}
