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
  private static MttSecurityManager instance;
  private ArrayList<SecurityCheckListener> listeners = new ArrayList<>();
  private HandlerThread thread;
  private Handler workHandler;

  /**
   * Created lazily on the first call.
   */
  public static MttSecurityManager getInstance()
  {
    if (instance == null)
      instance = new MttSecurityManager();
    return instance;
  }

  private MttSecurityManager()
  {
  }

  /**
   * Removes at most one slash: "a/b//" becomes "a/b/". Null and "" are returned unchanged.
   */
  static String trimTrailingSlash(String paramString)
  {
    if (!TextUtils.isEmpty(paramString))
    {
      int i = paramString.length();
      if ('/' == paramString.charAt(i - 1))
        paramString = paramString.substring(0, i - 1);
    }
    return paramString;
  }

  /**
   * Listeners already in the list, by equals, are not added twice.
   */
  public void addListener(SecurityCheckListener paramSecurityCheckListener)
  {
    synchronized (listeners)
    {
      if (!listeners.contains(paramSecurityCheckListener))
        listeners.add(paramSecurityCheckListener);
      return;
    }
  }

  /**
   * Returns null when the bound task or its url is missing. With a null response, the result holds
   * only the url and level 0, and resultType stays 0.
   */
  public SecurityCheckResult buildResult(WUPRequest paramWUPRequest, BrokerSecurityResponse paramBrokerSecurityResponse)
  {
    CheckTask localCheckTask = (CheckTask)paramWUPRequest.getBindObject();
    SecurityCheckResult localSecurityCheckResult;
    if ((localCheckTask != null) && (!TextUtils.isEmpty(localCheckTask.url)))
    {
      String str = StringUtils2.formatUrl(StringUtils.normalizeUrl(localCheckTask.url));
      localSecurityCheckResult = new SecurityCheckResult(str, 0);
      if (paramBrokerSecurityResponse != null)
      {
        Logger.log("DownloadBussiness", "安全检测结果返回 检测url：" + str + ",rsp.iPkgType=" + paramBrokerSecurityResponse.iPkgType + ",rsp.strMarketPkgName=" + paramBrokerSecurityResponse.strMarketPkgName + ",rsp.strBackupUrl=" + paramBrokerSecurityResponse.strBackupUrl + ",rsp.iPkgSize=" + paramBrokerSecurityResponse.iPkgSize + ",rsp.strApkUrl=" + paramBrokerSecurityResponse.strApkUrl + ",iconUrl=" + paramBrokerSecurityResponse.apkIconUrl + ",fileName=" + paramBrokerSecurityResponse.appName);
        localSecurityCheckResult.securityLevel = paramBrokerSecurityResponse.iSecurityLevel;
        localSecurityCheckResult.securityType = paramBrokerSecurityResponse.strSecurityType;
        localSecurityCheckResult.description = paramBrokerSecurityResponse.vDetailDescription;
        localSecurityCheckResult.resultType = 1;
        localSecurityCheckResult.checkTime = System.currentTimeMillis();
        localSecurityCheckResult.apkUrl = paramBrokerSecurityResponse.strApkUrl;
        localSecurityCheckResult.apkCode = paramBrokerSecurityResponse.iApkCode;
        localSecurityCheckResult.yybApkName = paramBrokerSecurityResponse.strYybApkName;
        localSecurityCheckResult.appPkgName = paramBrokerSecurityResponse.strAppPkgName;
        localSecurityCheckResult.originalAppVersion = paramBrokerSecurityResponse.strOriginalAppVersion;
        localSecurityCheckResult.appVersion = paramBrokerSecurityResponse.strAppVersion;
        localSecurityCheckResult.pkgType = paramBrokerSecurityResponse.iPkgType;
        localSecurityCheckResult.pkgSwitch = paramBrokerSecurityResponse.iPkgSwitch;
        localSecurityCheckResult.marketPkgName = paramBrokerSecurityResponse.strMarketPkgName;
        localSecurityCheckResult.backupUrl = paramBrokerSecurityResponse.strBackupUrl;
        localSecurityCheckResult.iconUrl = paramBrokerSecurityResponse.apkIconUrl;
        localSecurityCheckResult.pkgSize = paramBrokerSecurityResponse.iPkgSize;
        localSecurityCheckResult.fileName = paramBrokerSecurityResponse.appName;
      }
    }
    else
    {
      localSecurityCheckResult = null;
    }
    return localSecurityCheckResult;
  }

  /**
   * Forwards with flag 0 and no rule, and the second string becomes the referer.
   */
  public void checkUrl(String paramString1, String paramString2, String paramString3, int paramInt, SecurityCheckListener paramSecurityCheckListener, boolean paramBoolean)
  {
    checkUrl(paramString1, paramSecurityCheckListener, paramInt, 0, paramBoolean, paramString2, null);
  }

  /**
   * An empty url is dropped without any callback. The url is normalized here, before it is queued.
   */
  public void checkUrl(String paramString1, SecurityCheckListener paramSecurityCheckListener, int paramInt1, int paramInt2, boolean paramBoolean, String paramString2, UrlRule paramUrlRule)
  {
    Log.d("MFLOG-security", "mttSecurityManager:checkurl [in]:" + paramString1);
    if (!TextUtils.isEmpty(paramString1))
    {
      String str = StringUtils.normalizeUrl(paramString1);
      // the worker thread is created lazily on the first check
      if ((this.workHandler == null) && (this.thread == null))
      {
        this.thread = new HandlerThread("SecurityCheck");
        try
        {
          this.thread.start();
          Looper localLooper = this.thread.getLooper();
          this.workHandler = new Handler(localLooper, this);
        }
        catch (Throwable localThrowable)
        {
        }
      }
      Message localMessage = this.workHandler.obtainMessage(1);
      // handleMessage unpacks this array by index and only accepts length 7, so the order here
      // (url, listener, mode, flag, sync, referer, rule) must stay in step with it.
      localMessage.obj = new Object[] { str, paramSecurityCheckListener, Integer.valueOf(paramInt1), Integer.valueOf(paramInt2), Boolean.valueOf(paramBoolean), paramString2, paramUrlRule };
      localMessage.sendToTarget();
    }
  }

  /**
   * Null or empty input gives null. Strings are read as UTF-8.
   */
  public SoftAnalyseInfo parseSoftAnalyseInfo(byte[] paramArrayOfByte)
  {
    SoftAnalyseInfo localObject = null;
    if ((paramArrayOfByte != null) && (paramArrayOfByte.length > 0))
    {
      DataInputReader localReader = new DataInputReader(paramArrayOfByte);
      localReader.setEncoding("UTF-8");
      localObject = new SoftAnalyseInfo();
      localObject.readFrom(localReader);
    }
    return localObject;
  }

  public void removeListener(SecurityCheckListener paramSecurityCheckListener)
  {
    synchronized (listeners)
    {
      listeners.remove(paramSecurityCheckListener);
      return;
    }
  }

  /**
   * Reports only to the task's own listener, not to registered listeners. A bind object that is
   * null or not a CheckTask throws here, and the exception is caught and printed.
   */
  private void handleFailure(WUPRequest paramWUPRequest)
  {
    if (paramWUPRequest != null)
    {
      try
      {
        CheckTask localCheckTask = (CheckTask)paramWUPRequest.getBindObject();
        if (localCheckTask.listener != null)
          localCheckTask.listener.onCheckFailed();
      }
      catch (Exception localException)
      {
        localException.printStackTrace();
      }
    }
  }

  /**
   * Masking with 0xFF stops sign extension: byte -1 gives "ff", not "ffffffff". For example,
   * {0x0A, (byte) 0xFF} gives "0a ff ", with a trailing space. Null or empty input gives null, not
   * "".
   */
  public static String toHexString(byte[] paramArrayOfByte)
  {
    StringBuilder localStringBuilder = new StringBuilder("");
    if ((paramArrayOfByte != null) && (paramArrayOfByte.length > 0))
    {
      for (int i = 0; i < paramArrayOfByte.length; i++)
      {
        String str = Integer.toHexString(0xFF & paramArrayOfByte[i]);
        if (str.length() < 2)
          localStringBuilder.append(0);
        localStringBuilder.append(str + " ");
      }
      return localStringBuilder.toString();
    }
    return null;
  }

  /**
   * True for null, or when every listed field is zero or empty. vDetailDescription and
   * sSecurityInfoUrl are not consulted, so a response holding only those still counts as empty.
   */
  private boolean isEmptyResponse(BrokerSecurityResponse paramBrokerSecurityResponse)
  {
    return (paramBrokerSecurityResponse == null) || ((paramBrokerSecurityResponse.iSecurityLevel == 0) && (TextUtils.isEmpty(paramBrokerSecurityResponse.strSecurityType)) && (paramBrokerSecurityResponse.iSecuritySubLevel == 0) && (TextUtils.isEmpty(paramBrokerSecurityResponse.strSiteDesc)) && (TextUtils.isEmpty(paramBrokerSecurityResponse.strApkUrl)) && (paramBrokerSecurityResponse.iApkCode == 0) && (TextUtils.isEmpty(paramBrokerSecurityResponse.strYybApkUrl)) && (paramBrokerSecurityResponse.iYybApkSize == 0) && (TextUtils.isEmpty(paramBrokerSecurityResponse.strYybApkName)) && (TextUtils.isEmpty(paramBrokerSecurityResponse.strAppPkgName)) && (TextUtils.isEmpty(paramBrokerSecurityResponse.strAppVersion)) && (paramBrokerSecurityResponse.iPkgType == 0) && (TextUtils.isEmpty(paramBrokerSecurityResponse.strOriginalAppVersion)) && (paramBrokerSecurityResponse.iSecurityFlag == 0));
  }

  /**
   * Runs on the SecurityCheck thread. A slot with the wrong type keeps its default (null, 0 or
   * false) rather than rejecting the message.
   */
  @Override
  public boolean handleMessage(Message paramMessage)
  {
    boolean bool = false;
    switch (paramMessage.what)
    {
    case 1:
      if ((paramMessage.obj instanceof Object[]))
      {
        Object[] arrayOfObject = (Object[])paramMessage.obj;
        if (arrayOfObject.length == 7)
        {
          try
          {
            String str1 = null;
            SecurityCheckListener localSecurityCheckListener = null;
            int i = 0;
            int j = 0;
            boolean bool3 = false;
            String str2 = null;
            UrlRule localUrlRule = null;
            if ((arrayOfObject[0] instanceof String))
              str1 = (String)arrayOfObject[0];
            if ((arrayOfObject[1] instanceof SecurityCheckListener))
              localSecurityCheckListener = (SecurityCheckListener)arrayOfObject[1];
            if ((arrayOfObject[2] instanceof Integer))
              i = ((Integer)arrayOfObject[2]).intValue();
            if ((arrayOfObject[3] instanceof Integer))
              j = ((Integer)arrayOfObject[3]).intValue();
            if ((arrayOfObject[4] instanceof Boolean))
              bool3 = ((Boolean)arrayOfObject[4]).booleanValue();
            if ((arrayOfObject[5] instanceof String))
              str2 = (String)arrayOfObject[5];
            if ((arrayOfObject[6] instanceof UrlRule))
              localUrlRule = (UrlRule)arrayOfObject[6];
            BrokerSecurityRequest localBrokerSecurityRequest;
            // With a rule, the server checks the rule's url, while the task still keeps the
            // original url for building the result.
            if (localUrlRule != null)
              localBrokerSecurityRequest = buildSecurityRequest(str2, localUrlRule.url, i, j);
            else
              localBrokerSecurityRequest = buildSecurityRequest(str2, str1, i, j);
            CheckTask localCheckTask = new CheckTask();
            localCheckTask.url = str1;
            localCheckTask.mode = i;
            localCheckTask.sync = bool3;
            localCheckTask.listener = localSecurityCheckListener;
            localCheckTask.referer = str2;
            localCheckTask.rule = localUrlRule;
            if (localBrokerSecurityRequest != null)
            {
              WUPRequest localWUPRequest = new WUPRequest("Security", "doSecurityReqest");
              localWUPRequest.put("stReq", localBrokerSecurityRequest);
              localWUPRequest.setRequestCallBack(this);
              localWUPRequest.setBindObject(localCheckTask);
              localWUPRequest.setType((byte)1);
              Log.d("MFLOG-security", "mttSecurityManager:sendRequest");
              WUPTaskProxy.send(localWUPRequest);
            }
          }
          catch (Exception localException)
          {
            localException.printStackTrace();
          }
        }
      }
      // Message 1 is reported as handled even when the payload was rejected or the send threw, so
      // the Handler never treats it further.
      bool = true;
      break;
    default:
      break;
    }
    return bool;
  }

  @Override
  public void onWUPTaskFail(WUPRequest paramWUPRequest)
  {
    handleFailure(paramWUPRequest);
  }

  @Override
  public void onWUPTaskSuccess(WUPRequest paramWUPRequest, WUPResponse paramWUPResponse)
  {
    Log.d("MFLOG-security", "mttSecurityManager:onWUPTaskSuccess: " + (int)paramWUPRequest.getType());
    handleResponse(paramWUPRequest, paramWUPResponse);
  }

  /**
   * The lock is held while callbacks run. A listener that adds or removes listeners from inside
   * onCheckCompleted changes the list during iteration. The resulting exception, like any
   * exception from one listener, is caught here and skips the remaining listeners.
   */
  public void notifyListeners(SecurityCheckResult paramSecurityCheckResult)
  {
    synchronized (listeners)
    {
      try
      {
        Iterator<SecurityCheckListener> localIterator = listeners.iterator();
        while (localIterator.hasNext())
        {
          SecurityCheckListener localSecurityCheckListener = localIterator.next();
          Log.e("MFLOG-security", "mttSecurityManager:notifySecurityUrlCheckListener: " + this.listeners);
          localSecurityCheckListener.onCheckCompleted(paramSecurityCheckResult, true);
        }
      }
      catch (Exception localException)
      {
        localException.printStackTrace();
      }
    }
  }

  /**
   * A failure to decode "stResp" is reported to the task's listener through onCheckFailed. Mode 0
   * notifies the registered listeners and the
   * task listener, and only while notify is still true. Every other mode reports to the task
   * listener alone.
   */
  private void handleResponse(WUPRequest paramWUPRequest, WUPResponse paramWUPResponse)
  {
    if ((paramWUPRequest == null) || (paramWUPResponse == null))
    {
      handleFailure(paramWUPRequest);
      return;
    }
    CheckTask localCheckTask = (CheckTask)paramWUPRequest.getBindObject();
    BrokerSecurityResponse localBrokerSecurityResponse;
    try
    {
      localBrokerSecurityResponse = (BrokerSecurityResponse)paramWUPResponse.getResponseData("stResp");
    }
    catch (Exception localException)
    {
      handleFailure(paramWUPRequest);
      return;
    }
    if (localBrokerSecurityResponse != null)
      toHexString(localBrokerSecurityResponse.vDetailDescription);
    if (localCheckTask.mode == 0)
    {
      if (localBrokerSecurityResponse != null)
      {
        SecurityCheckResult localSecurityCheckResult = createResult(localCheckTask.url, localBrokerSecurityResponse, localCheckTask);
        if (localCheckTask.notify)
        {
          Log.e("MFLOG-security", "mttSecurityManager:onCheckCompleted 1");
          notifyListeners(localSecurityCheckResult);
          if (localCheckTask.listener != null)
          {
            Log.e("MFLOG-security", "mttSecurityManager:onCheckCompleted 2");
            localCheckTask.listener.onCheckCompleted(localSecurityCheckResult, true);
          }
        }
      }
      else
      {
        handleFailure(paramWUPRequest);
      }
    }
    else if (localBrokerSecurityResponse == null)
    {
      handleFailure(paramWUPRequest);
    }
    else
    {
      SecurityCheckResult localSecurityCheckResult = buildResult(paramWUPRequest, localBrokerSecurityResponse);
      if (localCheckTask.listener != null)
        localCheckTask.listener.onCheckCompleted(localSecurityCheckResult, true);
    }
  }

  /**
   * Returns null when the task url normalizes to empty. When the response carries no data, the
   * result has level 0 and no server fields. Without a rule, all server fields are copied. With a
   * rule, they are copied only for levels 1 to 3, otherwise the level stays 0.
   */
  public SecurityCheckResult createResult(String paramString, BrokerSecurityResponse paramBrokerSecurityResponse, CheckTask paramCheckTask)
  {
    String str = StringUtils.normalizeUrl(paramCheckTask.url);
    SecurityCheckResult localSecurityCheckResult;
    if (TextUtils.isEmpty(str))
    {
      localSecurityCheckResult = null;
    }
    else if (isEmptyResponse(paramBrokerSecurityResponse))
    {
      localSecurityCheckResult = new SecurityCheckResult(str, 0);
    }
    else if (paramCheckTask.rule == null)
    {
      localSecurityCheckResult = new SecurityCheckResult(str, 0);
      localSecurityCheckResult.securityLevel = paramBrokerSecurityResponse.iSecurityLevel;
      localSecurityCheckResult.securityType = paramBrokerSecurityResponse.strSecurityType;
      localSecurityCheckResult.description = paramBrokerSecurityResponse.vDetailDescription;
      localSecurityCheckResult.securitySubLevel = paramBrokerSecurityResponse.iSecuritySubLevel;
      localSecurityCheckResult.siteDesc = paramBrokerSecurityResponse.strSiteDesc;
      localSecurityCheckResult.apkUrl = paramBrokerSecurityResponse.strApkUrl;
      localSecurityCheckResult.securityFlag = paramBrokerSecurityResponse.iSecurityFlag;
      localSecurityCheckResult.infoUrl = paramBrokerSecurityResponse.sSecurityInfoUrl;
      localSecurityCheckResult.addRule(paramCheckTask.rule);
    }
    else
    {
      localSecurityCheckResult = new SecurityCheckResult(str, 0);
      if (localSecurityCheckResult.isRisky())
        paramCheckTask.notify = false;
      if ((paramBrokerSecurityResponse.iSecurityLevel == 1) || (paramBrokerSecurityResponse.iSecurityLevel == 2) || (paramBrokerSecurityResponse.iSecurityLevel == 3))
      {
        localSecurityCheckResult.securityLevel = paramBrokerSecurityResponse.iSecurityLevel;
        localSecurityCheckResult.securityType = paramBrokerSecurityResponse.strSecurityType;
        localSecurityCheckResult.description = paramBrokerSecurityResponse.vDetailDescription;
        localSecurityCheckResult.securitySubLevel = paramBrokerSecurityResponse.iSecuritySubLevel;
        localSecurityCheckResult.siteDesc = paramBrokerSecurityResponse.strSiteDesc;
        localSecurityCheckResult.apkUrl = paramBrokerSecurityResponse.strApkUrl;
        localSecurityCheckResult.securityFlag = paramBrokerSecurityResponse.iSecurityFlag;
        localSecurityCheckResult.infoUrl = paramBrokerSecurityResponse.sSecurityInfoUrl;
        localSecurityCheckResult.addRule(paramCheckTask.rule);
      }
    }
    return localSecurityCheckResult;
  }

  private BrokerSecurityRequest buildSecurityRequest(String paramString1, String paramString2, int paramInt1, int paramInt2)
  {
    BrokerSecurityRequest localBrokerSecurityRequest = new BrokerSecurityRequest();
    localBrokerSecurityRequest.stUserInfo = buildUserInfo();
    // Modes 0, 2 and 5 pass through as cType, and any other mode is sent as 1.
    if (paramInt1 == 0)
      localBrokerSecurityRequest.cType = 0;
    else if (paramInt1 == 2)
      localBrokerSecurityRequest.cType = 2;
    else if (paramInt1 == 5)
      localBrokerSecurityRequest.cType = 5;
    else
      localBrokerSecurityRequest.cType = 1;
    localBrokerSecurityRequest.strUrl = paramString2;
    localBrokerSecurityRequest.strReferfer = paramString1;
    localBrokerSecurityRequest.iFlag = paramInt2;
    Logger.log("MttSecurityManager", "url:" + paramString2 + " refer:" + paramString1);
    return localBrokerSecurityRequest;
  }

  /**
   * Fields are filled in order, and an exception stops at that point. For example, with no host
   * activity, sChannelId, cARMV7 and sAPN keep their defaults, and the request is still sent.
   */
  private BrokerUserInfo buildUserInfo()
  {
    BrokerUserInfo localBrokerUserInfo = new BrokerUserInfo();
    try
    {
      localBrokerUserInfo.sGUID = GuidFactory.getInstance().getGuidBytes();
      localBrokerUserInfo.sQUA = QuaUtils.getQua();
      localBrokerUserInfo.sLC = QuaUtils.getLc();
      localBrokerUserInfo.sIMEI = "";
      localBrokerUserInfo.sChannelId = BaseUiManager.getInstance().getHostActivity().getApplicationContext().getPackageName();
      localBrokerUserInfo.cARMV7 = (byte)(DeviceInfo.isArmV7() ? 1 : 0);
      localBrokerUserInfo.sAPN = Apn.getApnName(Apn.getApnType());
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
    return localBrokerUserInfo;
  }

  /**
   * Bound to the WUPRequest so the callbacks can find the url, mode, listener and rule of the
   * check. notify starts true and is cleared only in createResult.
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
   * The no-argument constructor leaves securityLevel at -1, while the two-argument one sets the
   * given level and derives normalizedUrl.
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
    public ArrayList<MttSecurityManager.UrlRule> rules = new ArrayList<>();
    public int securityFlag = 0;
    public int securityLevel = -1;
    public int securitySubLevel = 0;
    public String securityType = null;
    public String siteDesc = null;
    public String extra = null;
    public String fileName = null;

    public int flags = 0;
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
     * normalizedUrl is the simplified url with one trailing slash removed.
     */
    public SecurityCheckResult(String paramString, int paramInt)
    {
      this.url = paramString;
      this.normalizedUrl = MttSecurityManager.trimTrailingSlash(StringUtils.simplifyUrl(paramString));
      this.securityLevel = paramInt;
    }

    /**
     * A null rule is ignored, and so is a rule whose url (compared ignoring case) and type are
     * already present.
     */
    public void addRule(MttSecurityManager.UrlRule paramUrlRule)
    {
      if ((paramUrlRule != null) && (!hasRule(paramUrlRule.url, paramUrlRule.type)))
        synchronized (this.rules)
        {
          this.rules.add(paramUrlRule);
        }
    }

    public boolean hasRule(String paramString, int paramInt)
    {
      synchronized (this.rules)
      {
        if (this.rules.size() > 0)
        {
          Iterator<MttSecurityManager.UrlRule> localIterator = this.rules.iterator();
          while (localIterator.hasNext())
          {
            MttSecurityManager.UrlRule localUrlRule = localIterator.next();
            // Every stored rule needs a non-null url, or this comparison throws.
            if ((localUrlRule.url.equalsIgnoreCase(paramString)) && (localUrlRule.type == paramInt))
              return true;
          }
        }
        return false;
      }
    }

    /**
     * Only levels 1, 2 and 3 count as risky. The default of -1 and the level 0 set by this file do
     * not.
     */
    public boolean isRisky()
    {
      return (this.securityLevel == 1) || (this.securityLevel == 2) || (this.securityLevel == 3);
    }

    @Override
    public String toString()
    {
      StringBuilder localStringBuilder = new StringBuilder();
      localStringBuilder.append("SecurityLevel: ").append(this.url).append(", ").append(this.securityLevel).append(", ").append(this.securityType).append(", description length: ").append(this.description != null ? this.description.length : 0).append(", fileCheckDate:").append(this.checkTime).append(",filename:").append(this.fileName).append(" siteType:").append(this.securitySubLevel).append(", ").append(" siteDesc:").append(this.siteDesc).append(this.apkUrl);
      return localStringBuilder.toString();
    }
  }

  public static abstract interface SecurityCheckListener
  {
    public abstract void onCheckCompleted(MttSecurityManager.SecurityCheckResult paramSecurityCheckResult, boolean paramBoolean);

    public abstract void onCheckFailed();
  }

  /**
   * type defaults to 1. Rules match by url, ignoring case, plus type.
   */
  public static class UrlRule
  {
    public String url;
    public int type = 1;
  }
}
