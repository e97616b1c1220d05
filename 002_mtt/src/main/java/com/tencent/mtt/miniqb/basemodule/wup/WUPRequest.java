/*
 * Holds one remote call: its server and function names, its named parameters in insertion order,
 * and the transport flags that the sender copies out. Parameters live in two parallel lists.
 * checkParamPackage requires every parameter's class to share one package, and it records that
 * package in mClassNamePrefs, which is passed to the packet builder. getPostDataFromWUPRequest
 * encodes the names, the parameters, the prefix, the encoding and a request id into bytes. It uses
 * the caller's id when none was set on the request.
 */
package com.tencent.mtt.miniqb.basemodule.wup;

import android.text.TextUtils;

import com.tbscommonbasemodule.packet.WupRequest;
import com.tencent.mtt.miniqb.basemodule.log.Logger;

import java.util.ArrayList;
import java.util.Iterator;

public class WUPRequest {



	protected String		mServerName = "";
	protected String		mFuncName = "";
	/**
	 * Names and values are created together on the first put and kept at matching indexes.
	 */
	protected ArrayList<String>	mRequestParamNames = null;
	protected ArrayList<Object>	mRequestParams = null;
	protected byte			mType = 0;
	/**
	 * Integer.MIN_VALUE means no id has been assigned. Both getPostDataFromWUPRequest and
	 * WUPTaskProxy.send test for this value.
	 */
	protected int			mRequestID = Integer.MIN_VALUE;
	protected Object		mBindObject = null;
	protected boolean		mNeedRetry = false;    	// 如果失败，是否需要再次发送
	protected boolean		mIsFromService = false; // 是否是服务发出来的请求
	protected boolean       mNeedNotifyIfCancled = false;
    protected boolean		mNeedCloseConnection = false;
    protected boolean		mNeedEncrypt = true;
    
	protected String		mUrl = "";				// 是否直接指定url
	protected boolean		mNeedStatFlow = false;	//是否统计流量
	protected boolean		mIsPacketRequest = false; //是否使用打包请求
    
    protected byte[]		mPostData = null;
    /**
     * Defaults to 1 and is only stored and returned here.
     */
    protected int			mPacketSize = 1;
    
    protected boolean       mIsBackgroudTask = false;
    protected String        mEncodeName = "UTF-8";
    /**
     * -1 is the default until a caller sets a status.
     */
    protected int           mNetworkStatus  = -1;
    /**
     * A null value is reported as an empty string by getFailedReason.
     */
    protected String        mFailedReason = null;
    protected String        mRequestName = "";
    protected boolean       mHasReplied = false;
    public long      mRequestTime = 0;
    protected IWUPRequestCallBack mRequestCallBack = null;
    protected ClassLoader   mClassLoader = null;
    protected boolean  mIsEmergencyRequest = false; //是否加急上报请求
    /**
     * Stays empty until the first parameter whose package is not one of the three exempt names.
     */
    protected String  mClassNamePrefs = "";
    
	public WUPRequest(){
        
    }
	public WUPRequest(String serverName, String funcName){
		mServerName = serverName;
		mFuncName = funcName;
    }
	public WUPRequest(String serverName, String funcName, IWUPRequestCallBack callback){
		mServerName = serverName;
		mFuncName = funcName;
		this.mRequestCallBack = callback;
	}
	public String getServerName() {
		return mServerName;
	}

	public void setServerName(String serverName) {
		this.mServerName = serverName;
	}

	public String getFuncName() {
		return mFuncName;
	}

	public void setFuncName(String functionName) {
		this.mFuncName = functionName;
	}

	public ArrayList<String> getRequestParamNames() {
		return mRequestParamNames;
	}
	
	public ArrayList<Object> getRequestParams() {
		return mRequestParams;
	}
	
    public void put(String param_name, Object param_value) {
        putRequestParam(param_name, param_value);
    }

	public void putRequestParam(String param_name, Object param_value) {
		if (mRequestParamNames == null) {
			mRequestParamNames = new ArrayList<String>();
		}

		if (mRequestParams == null) {
			mRequestParams = new ArrayList<Object>();
		}

		// A null name, a null value or a repeated name is silently ignored, so the first value
		// wins. For example, put("a", 1) followed by put("a", 2) keeps 1.
		if (param_name != null && !mRequestParamNames.contains(param_name) && param_value != null) {
		    // The check runs before either list is changed, so a parameter rejected by its
		    // exception leaves both lists untouched.
		    checkParamPackage(param_value);
			mRequestParamNames.add(param_name);
			mRequestParams.add(param_value);
		}
	}
	
	protected String getClassNamePrefs() {
	    
	    return mClassNamePrefs;
	}
	
	private void checkParamPackage(Object param) {
	    if (param == null) {
	        return;
	    }
	    String packageName = "";
	    try {
            // If getPackage() returns null, the NullPointerException is caught and packageName
            // stays empty, so the parameter is not checked.
            packageName = param.getClass().getPackage().getName();
        } catch (Exception e) {
            e.printStackTrace();
        }
	    // Packages matching any of the three listed names, ignoring case, are exempt and never set
	    // or test the prefix.
	    if (!TextUtils.isEmpty(packageName) && !packageName.equalsIgnoreCase("MTT") && !packageName.equalsIgnoreCase("TIRI") && !packageName.equalsIgnoreCase("circle")) {
	        // The first non-exempt package becomes the prefix. A later parameter from a different
	        // package, for example x.b after x.a, throws a RuntimeException.
	        if (TextUtils.isEmpty(mClassNamePrefs)) {
	            mClassNamePrefs = packageName;
	        } else {
	            if (!mClassNamePrefs.equalsIgnoreCase(packageName)){
	                throw new RuntimeException("protocol exeption: all wup params must be in same package");
	            }
	        }
	    }
	}	
	
	public int getRequstID() {
		return mRequestID;
	}

	public void setRequstID(int requestID) {
		this.mRequestID = requestID;
	}	
	
	public byte getType() {
		return mType;
	}

	public void setType(byte type) {
		this.mType = type;
	}
	
	public Object getBindObject() {
		return mBindObject;
	}

	public void setBindObject(Object bindObject) {
		this.mBindObject = bindObject;
	}

	public boolean getNeedRetry() {
		return mNeedRetry;
	}

	public void setNeedRetry(boolean needRetry) {
		this.mNeedRetry = needRetry;
	}
	
	public boolean getIsFromService() {
		return mIsFromService;
	}

	public void setIsFromService(boolean isFromService) {
		this.mIsFromService = isFromService;
	}
	
    public boolean getNeedCloseConnection() {
        return mNeedCloseConnection;
    }

    public void setNeedCloseConnection(boolean needCloseConnection) {
        this.mNeedCloseConnection = needCloseConnection;
    }
    
    public boolean getNeedEncrypt() {
        return mNeedEncrypt;
    }

    public void setNeedEncrypt(boolean needEncrypt) {
        this.mNeedEncrypt = needEncrypt;
    }    
    
    public String getUrl() {
        return mUrl;
    }

    public void setUrl(String mUrl) {
        this.mUrl = mUrl;
    }     	

    public boolean getNeedStatFlow() {
        return mNeedStatFlow;
    }

    public void setNeedStatFlow(boolean mNeedStatFlow) {
        this.mNeedStatFlow = mNeedStatFlow;
    }	
    
    public void setIsPacketRequest(boolean isPacket) {
        this.mIsPacketRequest = isPacket;
    }	   
    public boolean getIsPacketRequest() {
        return mIsPacketRequest;
    }	        
    
    public void setPostData(byte[] post_data) {
        mPostData = post_data;
    }	   
    
    public byte[] getPostData() {
        return mPostData;
    }
    
    public void setPackageSize(int pack_size) {
        mPacketSize = pack_size;
    }     
    
    public int getPackageSize() {
        return mPacketSize;
    }

    public void setRequestCallBack(IWUPRequestCallBack callback) {
        mRequestCallBack = callback;
    }

    public IWUPRequestCallBack getRequestCallBack() {
        return mRequestCallBack;
    }
    
    public void setIsBackgroudTask(boolean isBackGroud) {
        mIsBackgroudTask = isBackGroud;
    }     
    
    public boolean getIsBackGroudTask() {
        
        return mIsBackgroudTask;
    }

    public void setEncodeName(String encodeName) {
        mEncodeName = encodeName;
    }     
    
    public String getEncodeName() {
        
        return mEncodeName;
    }

    public void setNetworkStatus(int status) {
        mNetworkStatus = status;
    }     
    
    public int getNetworkStatus() {
        
        return mNetworkStatus;
    }

    public String getFailedReason() {
        // Never returns null, so callers such as WUPTaskProxy.send can put the value into a Bundle
        // directly.
        if (mFailedReason != null) {
            return mFailedReason;
        }
        return "";
    }
    
    public ClassLoader getClassLoader() {
        return mClassLoader;
    }    
    
    public void setClassLoader(ClassLoader loader) {
        mClassLoader = loader;
    }
    
    public void setFailedReason(String reason) {
        mFailedReason = reason;
    }    
    
    public void setRequestName(String name) {
        mRequestName = name;
    }     
    
    public String getRequestName() {
        
        return mRequestName;
    } 

    public void setHasReplied(boolean val) {
        mHasReplied = val;
    }         
    
    public boolean getHasReplied() {
        return mHasReplied;
    }     
    
    public void setEmergencyTag(boolean isEmergencyRequest) {
        mIsEmergencyRequest = isEmergencyRequest;
    }
    
    public boolean isEmergencyRequest() {
        return mIsEmergencyRequest;
    }
    
    /**
     * 获取wup build的字节，便于送到下一层
     * 
     * @param nGlobalRequestID
     *            未指定请求ID时使用的ID
     * @return 请求的字节
     */
    public byte[] getPostDataFromWUPRequest(int nGlobalRequestID) {
        
        Logger.log("TaskCenter : ","getting post data");
        byte[] requestPostData = null;
        try {
            WupRequest mRequestBuilder = new WupRequest();
            mRequestBuilder.setEncodeName(mEncodeName);
            mRequestBuilder.setClassNamePrefs(mClassNamePrefs);
            // An id set on the request overrides the caller's. For example, with no id set and
            // nGlobalRequestID 7, the packet carries 7.
            if (getRequstID() != Integer.MIN_VALUE) {
                mRequestBuilder.setRequestId(mRequestID);
            } else {
                mRequestBuilder.setRequestId(nGlobalRequestID);
            }
            mRequestBuilder.setFuncName(mFuncName);
            mRequestBuilder.setServerName(mServerName);
            Iterator<String> iter1 = null;
            Iterator<Object> iter2 = null;
            // Names and values are paired by position, and the loop stops at the shorter list.
            // putRequestParam always adds to both lists together, so the lists have the same
            // length.
            if (mRequestParamNames != null && mRequestParams != null) {
                iter1 = mRequestParamNames.iterator();
                iter2 = mRequestParams.iterator();
                while (iter1.hasNext() && iter2.hasNext()) {
                    mRequestBuilder.put(iter1.next(), iter2.next());
                }
            }
            // Any Exception or OutOfMemoryError while building or encoding is printed, and null is
            // returned, so callers must accept null post data.
            requestPostData = mRequestBuilder.encode();
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        return requestPostData;
    }    
}
