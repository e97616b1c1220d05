/*
 * Connects WUPRequest objects to the service process. send picks a request id, encodes the body,
 * copies the request's flags into a Bundle and hands everything to MiniQBService.
 * handleWUPCallback is the return path: it routes a reply to the fail or success method of the
 * request's callback, and the success path first decodes the bytes into a WUPResponse. Callback
 * and context arrive as Object and are cast. A callback that is not an IWUPRequestCallBack gets no
 * notification.
 */
package com.tencent.mtt.miniqb.basemodule.wup;

import android.os.Bundle;

import com.tbscommonbasemodule.packet.FeaturePacket;
import com.tbscommonbasemodule.packet.WupRequest;
import com.tencent.mtt.miniqb.base.MiniQBService;
import com.tencent.mtt.miniqb.basemodule.log.Logger;

public class WUPTaskProxy {

    /**
     * This counter is shared by all sends and advances only for requests without their own id.
     */
    private static int nextRequestId = 0;

    public static boolean send(WUPRequest request) {
        if(request == null) {
            return false;
        }

        IWUPRequestCallBack callback = request.getRequestCallBack();
        int requestId = 0;
        if (request.getRequstID() != Integer.MIN_VALUE) {
            requestId = request.getRequstID();
        } else {
            // Post-increment: with the counter at 0, this request uses 0 and the counter becomes
            // 1. The generated id is used only for encoding and is not stored on the request, so
            // the RequstID bundle entry below still holds Integer.MIN_VALUE.
            requestId = nextRequestId ++;
        }
        
        // May be null if encoding failed; it is passed on unchanged.
        byte[] postData = request.getPostDataFromWUPRequest(requestId);

        Bundle bundle = new Bundle();
        bundle.putString("EncodeName", request.getEncodeName());
        bundle.putString("FailedReason", request.getFailedReason());
        bundle.putString("FuncName", request.getFuncName());
        bundle.putString("RequestName", request.getRequestName());
        bundle.putString("ServerName", request.getServerName());
        bundle.putString("Url", request.getUrl());
        
        bundle.putBoolean("HasReplied", request.getHasReplied());
        bundle.putBoolean("IsBackGroudTask", request.getIsBackGroudTask());
        bundle.putBoolean("IsFromService", request.getIsFromService());
        bundle.putBoolean("IsPacketRequest", request.getIsPacketRequest());
        bundle.putBoolean("NeedCloseConnection", request.getNeedCloseConnection());
        bundle.putBoolean("NeedEncrypt", request.getNeedEncrypt());
        bundle.putBoolean("NeedRetry", request.getNeedRetry());
        bundle.putBoolean("NeedStatFlow", request.getNeedStatFlow());

        bundle.putInt("NetworkStatus", request.getNetworkStatus());
        bundle.putInt("PackageSize", request.getPackageSize());
        bundle.putInt("RequstID", request.getRequstID());

        bundle.putByte("Type", request.getType());

        Logger.log("MiniQBWUPTaskProxy", "MiniQB send request, serverName="+request.getServerName()+", funcName="+request.getFuncName());
        // The method's result is whatever the service reports for the hand-off.
        return MiniQBService.getInstance().sendWUPRequest(request, callback, postData, bundle);
    }

    public static void handleWUPCallback(Object context, Object callback, byte[] data, boolean bSuccess) {
        if(callback == null) {
            return;
        }

        // A null context, null data or a failure flag each take the fail path, so success also
        // requires a non-null context.
        if (context == null || data == null || !bSuccess) {
            notifyFail(context, callback);
        }else{
            notifySuccess(context, callback, data);
        }
    }

    private static void notifyFail(Object context, Object callback) {
        if(callback == null) {
            return;
        }

        try{
            IWUPRequestCallBack typeCallback = null;
            if (callback instanceof IWUPRequestCallBack) {
                typeCallback = (IWUPRequestCallBack) callback;
            }
            
            WUPRequest request = null;
            // A context that is not a WUPRequest reaches onWUPTaskFail as a null request.
            if (context instanceof WUPRequest) {
                request = (WUPRequest)context;
            }
            //如果有callback通知回去，没有就拉倒
            if (typeCallback != null) {
                typeCallback.onWUPTaskFail(request);
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    private static void notifySuccess(Object context, Object callback, byte[] data) {
        if(callback == null) {
            return;
        }

        try{
            IWUPRequestCallBack typeCallback = null;
            if (callback != null && callback instanceof IWUPRequestCallBack) {
                typeCallback = (IWUPRequestCallBack) callback;
            }

            WUPRequest request = null;
            if (context instanceof WUPRequest) {
                request = (WUPRequest)context;
            }

            // decode can return null, and the success callback then receives a null response.
            WUPResponse response = decode(data, request);

            //如果有callback通知回去，没有就拉倒
            if (typeCallback != null) {
                typeCallback.onWUPTaskSuccess(request, response);
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    public static WUPResponse decode(byte[] data, WUPRequest request) {
        // Returns null for null data, data of four bytes or fewer, or data that fails to decode.
        if (data == null || data.length <= 4) {
            return null;
        }

        Integer nRet = 0;
        WUPResponse mResponseInfo = null;
        FeaturePacket feature = null;

        WupRequest mRequestBuilder = new WupRequest();
        // Decode errors return null, so the lookups below never run on a partly decoded packet.
        try {
            mRequestBuilder.setEncodeName("UTF-8");
            // Passes the package prefix recorded by checkParamPackage, or null when there is no
            // request.
            mRequestBuilder.setClassNamePrefs(request != null ? request.getClassNamePrefs() : null);
            mRequestBuilder.decode(data);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            return null;
        }
        ClassLoader loader = request != null ? request.getClassLoader() : null;
        if (loader == null) {
            try {
                nRet = (Integer) mRequestBuilder.get("");
            } catch (Exception e) {
                e.printStackTrace();
                // Returns null here because the response has not been built yet, for example when
                // the stored value is not an Integer.
                return mResponseInfo;
            }
        } else {
            // With a class loader, the return code is read through it.
            nRet = (Integer) mRequestBuilder.getWithClassLoader("", false, loader);
        }
        // The class-loader branch above has no try block, so its exceptions reach the caller. In
        // notifySuccess they are caught and no callback is made.
        if (loader != null) {
            mResponseInfo = new WUPResponse(mRequestBuilder, loader);
        } else {
            mResponseInfo = new WUPResponse(mRequestBuilder);
        }
        // The same bytes are decoded a second time as a FeaturePacket. Failures here are only
        // printed, and the response is still returned without a feature.
        feature = new FeaturePacket();
        try {
            feature.setEncodeName("utf8");
            feature.decode(data);
            Integer featureRet = 0;
            if (loader == null) {
                featureRet = (Integer) feature.get("");
            } else {
                featureRet = (Integer) feature.getWithClassLoader("", false, loader);
            }

            // Only a value of 0 attaches the CMD_FEATURE entry; any other value, or null, leaves
            // the feature unset.
            if (featureRet != null) {
                switch (featureRet) {
                case 0:
                    mResponseInfo.setContextFeature(feature
                            .getFeature("CMD_FEATURE"));
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        // The return code is set after the feature step, so it is present on every response this
        // method returns.
        mResponseInfo.setReturnCode(nRet);
        return mResponseInfo;
    }
}
