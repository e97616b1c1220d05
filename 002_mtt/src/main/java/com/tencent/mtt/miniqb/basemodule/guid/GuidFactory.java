package com.tencent.mtt.miniqb.basemodule.guid;

import android.text.TextUtils;

import com.tbscommonbasemodule.tencent.common.utils.GuidUtils;
import com.tbscommonbasemodule.tencent.common.utils.StringUtils2;
import com.tencent.mtt.miniqb.base.MiniQBService;
import com.tencent.mtt.miniqb.basemodule.log.Logger;

public class GuidFactory {
	private String guidString = null;
	public static GuidFactory instance = null;
	boolean initialized = false;
	
	
	private GuidFactory () {
	}
        
	public static GuidFactory getInstance () {
		if ( instance == null ) {
			instance = new GuidFactory ();
		}
		return instance;
	} 
	
	
	/**
	 * Returns the GUID as a string, rebuilding it from the GUID bytes when the cached value is missing or invalid.
	 */
	public String getGuidString ( ) {
		// The cached string is kept only while it is non-empty and ends in "88cb"; otherwise it is
		// rebuilt from the current bytes on every call.
		if (TextUtils.isEmpty(guidString)
				|| !guidString.endsWith("88cb")) {
			guidString = GuidUtils.toGuidString(getGuidBytes());
		}
                Logger.log("MiniQbGUIDFactory", "getStrGuid:" + guidString);
		return guidString;
	}
	
	
	/**
	 * Returns the GUID bytes, or 16 zero bytes when none are available.
	 */
	public byte [] getGuidBytes (  ) {
		byte bytesGuid [] = MiniQBService.getInstance().getByteGuid();
		// Callers always get an array. The 16-byte fallback is not cached, so a later call still
		// picks up the service's bytes once they exist.
		if (bytesGuid == null) {
			bytesGuid = new byte [16];
		}
                Logger.log("MiniQbGUIDFactory", "getByteGuid:" + StringUtils2.toHexString(bytesGuid));
		return bytesGuid;
	}
	
}
