/*
 * Fetches search-suggestion lists for a keyword, either from an in-memory cache of earlier
 * responses or by sending a "getAssociationalWords" request through a connection engine, and
 * reports the outcome to a SuggestListener. reset builds and starts the engine chosen from
 * persisted settings: SuggestEngineLocal for type 0, WupKeepAliveConnection for type 1.
 * requestSuggest then sends the request, and the engine calls back onResponse, onEngineFailed,
 * onNetworkFailed or onError. Errors can switch between the two engine types, and the chosen type
 * is stored in PublicSettings. A pending switch record is saved by recycle and read back, then
 * cleared, by the constructor; engine access is guarded by mLock.
 */
package com.tencent.mtt.miniqb.base.ui.address;

import android.content.Context;
import android.text.TextUtils;

import com.tbscommonbasemodule.wup.PacketException;
import com.tbscommonbasemodule.wup.WupRequest;
import com.tbscommonbasemodule.tencent.common.http.Apn;
import com.tbscommonbasemodule.tencent.common.utils.GuidUtils;
import com.tbscommonbasemodule.tencent.common.utils.StringUtils2;
import com.tencent.mtt.miniqb.base.ui.wup.Connection;
import com.tencent.mtt.miniqb.base.ui.wup.ResponseListener;
import com.tencent.mtt.miniqb.base.ui.wup.SuggestEngineLocal;
import com.tencent.mtt.miniqb.base.ui.wup.WupKeepAliveConnection;
import com.tencent.mtt.miniqb.basemodule.MTT.AssociationalReq;
import com.tencent.mtt.miniqb.basemodule.MTT.AssociationalRsp;
import com.tencent.mtt.miniqb.basemodule.MTT.AssociationalWordInfo;
import com.tencent.mtt.miniqb.basemodule.settings.PublicSettings;
import com.tencent.mtt.miniqb.basemodule.utils.DeviceInfo2;
import com.tencent.mtt.miniqb.basemodule.log.Logger;
import com.tencent.mtt.miniqb.basemodule.guid.GuidFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

public class SmartBoxManager
  implements ResponseListener
{
  /**
   * Static, so every instance shares it: each constructor overwrites it, releaseContext clears it,
   * and getEngineType and saveEngineType read it.
   */
  private static Context mContext = null;
  /**
   * Holds the requestNum of the most recent network request; decodeData reports every response
   * with this value, not with the count of the request that produced it.
   */
  private static int sRequestNum = 10;
  private SuggestListener mListener;
  private Object mLock = new Object();
  private Connection mEngine = null;
  private byte mEngineType = 0;
  /**
   * State copied from a SuggestEngineLocal just before a switch and handed to the next engine that
   * reset starts.
   */
  private int mEngineState = 0;
  /**
   * Only the latest request made while no engine existed is kept here; mPendingRequestNum actually
   * stores the item-room value, which reset passes back as iItemRoom.
   */
  private String mPendingKeyword = null;
  private int mPendingRequestNum = 1;
  private int mPendingFrom = 0;
  private int mPendingSeqNo = (int)System.currentTimeMillis();
  /**
   * Keyed by the keyword echoed in each response; set to null by recycle, after which lookups and
   * inserts are skipped.
   */
  HashMap<String, AssociationalRsp> mCache = null;
  /**
   * When both this flag and mFallbackDone are true, requestSuggest fails at once without sending;
   * stopEngine clears both.
   */
  private boolean mNetworkFailed = false;
  private boolean mFallbackDone = false;
  private boolean mNeedSave = false;
  private String mPendingSwitch = null;
  private int mPendingSwitchType = -1;
  /**
   * Every request that misses the cache is added with its creation time; only reportFailStats
   * reads the list.
   */
  private Vector<PendingRequest> mPendingRequests = new Vector();

  public SmartBoxManager(Context context)
  {
    this.mCache = new HashMap();
    mContext = context;
    try
    {
      // The saved text has the form "needSave&type&info", as written by recycle; for example
      // "true&1&x" sets mNeedSave true, type 1 and info "x". A parse error is swallowed before the
      // clear below, leaving the defaults and the stored text.
      String lastInfo = PublicSettings.getInstance(context).getSmartboxConnectLastInfo();
      if (!TextUtils.isEmpty(lastInfo)) {
        String[] smartboxconnectinfo = lastInfo.split("&");
        if (smartboxconnectinfo.length >= 2){
            this.mNeedSave = Boolean.parseBoolean(smartboxconnectinfo[0]);
            this.mPendingSwitchType = Integer.parseInt(smartboxconnectinfo[1]);
        }
        if(smartboxconnectinfo.length >= 3){
            this.mPendingSwitch = smartboxconnectinfo[2];
        }
        // Clearing the stored record makes it apply to one start only.
        PublicSettings.getInstance(context).setSmartboxConnectLastInfo("");
      }
    }
    catch (Exception exception)
    {
    }
  }

  public void reset()
  {
    Logger.debug("SmartBoxManager", "reset...");
    synchronized (this.mLock)
    {
      if (this.mEngine == null)
      {
        // getEngineType may also drop the pending switch record and persist type 0 when the
        // network type has changed.
        if (getEngineType() == 0)
        {
          this.mEngine = new SuggestEngineLocal();
          this.mEngineType = 0;
        }
        else
        {
          this.mEngine = new WupKeepAliveConnection();
          this.mEngineType = 1;
        }
        this.mEngine.setType((byte)1);
        this.mEngine.setResponseListener(this);
        this.mEngine.setKeepAlive(false);
      }
      // An engine that is already running is left alone, so a queued keyword is replayed only when
      // the engine is started here.
      if (!this.mEngine.isStarted())
      {
        this.mEngine.setState(this.mEngineState);
        try
        {
          this.mEngine.start(0L);
        }
        catch (OutOfMemoryError e)
        {
          e.printStackTrace();
          Logger.debug("SmartBoxManager", "catch到OOM，可能由pthread_create返回非零导致，详细分析参考单号49564482，原OOM如下：\n" + e);
          // Dropping the engine lets the next reset build a new one; any queued keyword stays
          // queued.
          this.mEngine = null;
          return;
        }
        if (!TextUtils.isEmpty(this.mPendingKeyword)) {
          // The replay asks for 5 results, whatever count the original call used.
          requestSuggest(this.mPendingKeyword, this.mPendingRequestNum, 5, this.mPendingFrom, this.mPendingSeqNo);
        }
      }
      return;
    }
  }

  public void setListener(SuggestListener listener)
  {
    this.mListener = listener;
  }

  public SuggestListener getListener()
  {
    return this.mListener;
  }

  /**
   * Stops the engine, logs failure stats, and drops the cache and listener. A pending switch is
   * saved only when mNeedSave is set and a type is recorded; null info becomes "", so the stored
   * text always has three parts, e.g. "true&0&".
   */
  public void recycle()
  {
    Logger.debug("SmartBoxManager", "recyle...");
    stopEngine();
    reportFailStats();
    if (this.mCache != null)
    {
      this.mCache.clear();
      this.mCache = null;
    }
    this.mListener = null;
    if ((this.mNeedSave) && (this.mPendingSwitchType != -1))
    {
      if (TextUtils.isEmpty(this.mPendingSwitch)) {
        this.mPendingSwitch = "";
      }
      PublicSettings.getInstance(mContext).setSmartboxConnectLastInfo(this.mNeedSave + "&" + this.mPendingSwitchType + "&" + this.mPendingSwitch);
    }
  }

  public void releaseContext()
  {
    // The context is static, so this clears it for every instance.
    mContext = null;
  }

  public void stopEngine()
  {
    synchronized (this.mLock)
    {
      if (this.mEngine != null)
      {
        this.mEngine.close();
        this.mEngine = null;
      }
      // Clearing both failure flags lets a freshly built engine be tried again.
      this.mNetworkFailed = false;
      this.mFallbackDone = false;
      return;
    }
  }

  /**
   * A cached response with a non-empty word list is reported synchronously with this call's
   * requestNum. An empty keyword, or both failure flags being set, reports an error at once.
   */
  public void requestSuggest(String sKeyWord, int iItemRoom, int requestNum, int iFrom, int iSeqNo)
  {
    Logger.debug("SmartBoxManager", "request: " + sKeyWord + " iItemRoom: " + iItemRoom + ", requestNum: " + requestNum);
    if ((TextUtils.isEmpty(sKeyWord)) || ((this.mNetworkFailed) && (this.mFallbackDone)))
    {
      onSuggestFail();
      return;
    }
    AssociationalRsp rsp = getCachedRsp(sKeyWord);
    if ((rsp == null) || (rsp.vAssociationalWordsList == null) || (rsp.vAssociationalWordsList.size() <= 0))
    {
      sRequestNum = requestNum;
      String qua = DeviceInfo2.getQua();
      AssociationalReq req = new AssociationalReq();
      req.sKeyWord = sKeyWord;
      req.sQua = qua;
      req.iNum = requestNum;
      String guid = GuidFactory.getInstance().getGuidString();
      req.sGUID = GuidUtils.parseGuid(guid);
      req.iItemRoom = iItemRoom;
      req.iFrom = iFrom;
      req.sQua2 = DeviceInfo2.getQua2();
      req.iSeqNo = iSeqNo;
      Logger.debug("SmartBoxManager", "qua:" + qua + ",  sGUID:" + guid);
      WupRequest wup = new WupRequest();
      wup.setEncoding("UTF-8");
      wup.setServerName("hotword");
      wup.setFuncName("getAssociationalWords");
      wup.setPackageName("com.tencent.mtt.miniqb.basemodule.MTT");
      wup.put("req", req);
      // With no engine the request is not sent but kept for reset to resend, and it is still
      // recorded as pending below.
      synchronized (this.mLock)
      {
        if (this.mEngine != null) {
          // Sending directly cancels any queued keyword so reset will not replay it.
          this.mPendingKeyword = null;
          try
          {
            this.mEngine.send(wup);
          }
          catch (OutOfMemoryError e)
          {
            e.printStackTrace();
            // Returning here skips both the pending-request record and any listener callback.
            return;
          }
        } else {
          this.mPendingKeyword = sKeyWord;
          this.mPendingRequestNum = iItemRoom;
          this.mPendingFrom = iFrom;
          this.mPendingSeqNo = iSeqNo;
        }
      }
      synchronized (this.mPendingRequests)
      {
        PendingRequest req1 = new PendingRequest();
        req1.keyword = sKeyWord;
        this.mPendingRequests.add(req1);
      }
      return;
    }

    Logger.debug("SmartBoxManager", "onGetKeyWordListSuccess form cache");
    onSuggestSuccess(sKeyWord, rsp, requestNum);
  }

  private void onSuggestSuccess(String keyWord, AssociationalRsp rsp, int requestNum)
  {
    Logger.debug("SmartBoxManager", "onGetKeyWordListSuccess: " + keyWord);
    // A null response reports an error; the null check below keeps the success callback from also
    // running.
    if (rsp == null)
    {
        onSuggestFail();
    }
    if (this.mListener != null && rsp != null) {
        this.mListener.onSuggestList(keyWord, rsp.vAssociationalWordsList, rsp.vAssociationalBottomList, requestNum);
    }
  }

  private void onSuggestFail()
  {
    Logger.debug("SmartBoxManager", "onGetKeyWordListFail: ");
    if (this.mListener != null) {
        this.mListener.onSuggestError();
    }
  }

  private void addCache(String sKeyWord, AssociationalRsp rsp)
  {
    Logger.debug("SmartBoxManager", "addCache...");
    if (this.mCache != null) {
        this.mCache.put(sKeyWord, rsp);
    }
  }

  /**
   * Success needs a non-null packet whose return code, stored under the empty key, is 0, and a
   * decodable "rsp"; each other case, including a PacketException, reports an error. A good
   * response is cached under its own keyword before the listener is told.
   */
  private void decodeData(WupRequest wup)
  {
    Logger.debug("SmartBoxManager", "decodeData: ");
    if (wup == null) {
        onSuggestFail();
    } else {
      Integer ret = (Integer)wup.get("");
      if ((ret == null) || (ret.intValue() != 0)) {
          onSuggestFail();
      } else {
        AssociationalRsp rsp = null;
        try
        {
          rsp = (AssociationalRsp)wup.get("rsp");
        }
        catch (PacketException e)
        {
          e.printStackTrace();
        }
        if (rsp != null)
        {
          String sKeyWord = rsp.sKeyWord;
          long st = System.currentTimeMillis();
          addCache(sKeyWord, rsp);
          Logger.debug("SmartBoxTimeTest", "AddCacheTime" + (System.currentTimeMillis() - st));
          onSuggestSuccess(sKeyWord, rsp, sRequestNum);
        }
        else
        {
            onSuggestFail();
        }
      }
    }
  }

  public AssociationalRsp getCachedRsp(String sKeyWord)
  {
    // Returns null for an empty keyword or once recycle has dropped the cache.
    if ((!StringUtils2.isEmpty(sKeyWord)) && (this.mCache != null)) {
        return this.mCache.get(sKeyWord);
    }
    return null;
  }

  private void resetState() {}

  /**
   * Runs only while a network is connected. It counts recorded requests that have no cached
   * response and are older than 300 ms; the result is only logged. For example, with 4 recorded
   * requests of which one is uncached and 500 ms old, it logs failNum 1 and requestNum 4.
   */
  private void reportFailStats()
  {
    try
    {
      if (Apn.isNetworkConnected())
      {
        int failNum = 0;
        int requestNum;
        synchronized (this.mPendingRequests)
        {
          long now = System.currentTimeMillis();
          requestNum = this.mPendingRequests.size();
          for (PendingRequest pr : this.mPendingRequests) {
            if ((getCachedRsp(pr.keyword) == null) && (now - pr.timestamp > 300L)) {
                failNum++;
            }
          }
        }
        Logger.debug("SmartBoxManager", "OnSearchWordRequest FailNum:" + failNum + "requestNum:" + requestNum);
      }
    }
    catch (Exception exception)
    {
      exception.printStackTrace();
    }
  }

  @Override
  public void onResponse(WupRequest wup)
  {
    decodeData(wup);
    // Once any response arrives, the pending switch record is cleared so recycle does not persist
    // it.
    if ((this.mNeedSave) && (this.mPendingSwitchType != -1))
    {
      try
      {
        if ((this.mPendingSwitchType == 0) && (!TextUtils.isEmpty(this.mPendingSwitch)))
        {
          HashMap hashmap = new HashMap();
          hashmap.put("SmartBoxSwich", this.mPendingSwitchType + "_" + this.mPendingSwitch);
        }
      }
      catch (Exception exception) {}
      this.mPendingSwitchType = -1;
      this.mPendingSwitch = null;
      this.mNeedSave = false;
    }
  }

  @Override
  public void onEngineFailed()
  {
    // The persisted type is checked, not mEngineType; moving from type 1 to 0 marks the fallback
    // as done, which later blocks a switch back to 1. The listener is told of the failure in
    // either case.
    if (getEngineType() == 1)
    {
      this.mFallbackDone = true;
      switchEngine((byte)0);
    }
    onSuggestFail();
  }

  @Override
  public void onNetworkFailed()
  {
    // With mFallbackDone also set, this makes requestSuggest fail at once until stopEngine clears
    // the flags.
    this.mNetworkFailed = true;
    resetState();
    onSuggestFail();
  }

  // Uses the saved engine type, or falls back to the local engine when the network type differs from the saved one
  private byte getEngineType()
  {
    byte type = 0;
    PublicSettings settings = PublicSettings.getInstance(mContext);
    byte aType = settings.getSmartboxConnectMode();
    int netType = 0;
    byte curType = settings.getSmartboxConnectApnType();
    boolean networkChanged = false;
    // Maps the network to a code: Wi-Fi 2, 3G 1, 2G 3, other 4. For example, a saved code of 2
    // while on 3G gives 1, so the record is cleared, type 0 is saved and 0 is returned.
    if (Apn.isWifiMode()) {
        netType = 2;
    } else if (Apn.is3GMode()) {
        netType = 1;
    } else if (Apn.is2GMode()) {
        netType = 3;
    } else {
        netType = 4;
    }
    if (curType != netType)
    {
      SuggestEngineLocal.sRetryCount = 0;
      settings.setSmartboxConnectLastInfo("");
      networkChanged = true;
      this.mPendingSwitchType = -1;
      this.mPendingSwitch = null;
      this.mNeedSave = false;
    }
    if (networkChanged) {
        saveEngineType((byte)0);
    } else {
        type = aType;
    }
    return type;
  }

  public static void saveEngineType(byte type)
  {
    PublicSettings.getInstance(mContext).setSmartboxConnectMode(type);
  }

  /**
   * Does nothing if the requested type is already the running engine type. Otherwise it records
   * the persisted type as the pending switch and marks it for saving even when the switch is then
   * refused. A switch to 0 is refused after a network failure, and a switch to 1 after a fallback.
   * The type must be saved before reset, because reset picks the engine from the persisted type.
   */
  public void switchEngine(byte type)
  {
    synchronized (this.mLock)
    {
      if (this.mEngineType == type) {
          return;
      }
    }
    this.mPendingSwitchType = getEngineType();
    this.mNeedSave = true;
    if (((type != 0) || (!this.mNetworkFailed)) && ((type != 1) || (!this.mFallbackDone)))
    {
      synchronized (this.mLock)
      {
        if ((this.mEngine instanceof SuggestEngineLocal)) {
            this.mEngineState = ((SuggestEngineLocal)this.mEngine).mState;
        }
      }
      stopEngine();
      saveEngineType(type);
      reset();
    }
  }

  @Override
  public void onError(Throwable t, int reason)
  {
    // A null throwable is ignored entirely. Otherwise the error info becomes the pending switch
    // info; reason 0 toggles the engine based on the persisted type, and the listener is always
    // told.
    if (t != null)
    {
      this.mPendingSwitch = SuggestEngineLocal.getErrorInfo(t);
      if (reason == 0)
      {
        if (getEngineType() == 1) {
            switchEngine((byte)0);
        } else {
            switchEngine((byte)1);
        }
      }
      onSuggestFail();
    }
  }

  /**
   * The timestamp is taken when the record is built, which reportFailStats uses to judge age.
   */
  public class PendingRequest
  {
    public String keyword;
    public long timestamp = System.currentTimeMillis();

    public PendingRequest()
    {
    }
  }

  /**
   * onSuggestList receives the keyword, the main and bottom word lists from the response, and the
   * result count.
   */
  public static abstract interface SuggestListener
  {
      public abstract void onSuggestList(String keyword, ArrayList<AssociationalWordInfo> associationalWords, ArrayList<AssociationalWordInfo> associationalBottomWords, int requestNum);

      public abstract void onSuggestError();
  }
}
