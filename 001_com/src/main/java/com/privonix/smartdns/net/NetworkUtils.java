/*
 * Builds a snapshot of the device's network: a carrier label from the SIM operator code, a coarse
 * connection class (none, Wi‑Fi, 2G, 3G, 4G or unknown) from the active network, and the SSID when
 * on Wi‑Fi. getNetworkInfo() combines the three helpers into one NetInfo and logs when collection
 * takes more than 8 ms. Each helper catches exceptions and returns an unknown or null value
 * instead of throwing.
 */
package com.privonix.smartdns.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.privonix.smartdns.SmartDnsConstants;

public class NetworkUtils {
	/**
	 * 获取运营商信息
	 */
	public static String getIspName(Context context) {
		// This value is returned when the context is null, when a lookup throws, or when the
		// operator code is in none of the listed sets.
		String isp = "ISP_UNKNWON";
		try {
			if (context != null) {
				// The SIM operator code is a numeric string, compared against three fixed sets
				// that each map to one ISP label.
				String operator = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSimOperator();
				if (operator != null) {
					if (operator.equals("46000") || operator.equals("46002") || operator.equals("46007") || operator.equals("46020"))
						isp = "ISP_YiDong"; // 中国移动
					else if (operator.equals("46001") || operator.equals("46006"))
						isp = "ISP_LianTong"; // 中国联通
					else if (operator.equals("46003") || operator.equals("46005"))
						isp = "ISP_DianXin"; // 中国电信
					else
						isp =  "ISP_UNKNWON";
				} else
					isp =  "ISP_UNKNWON";
			}
		} catch (Exception e) {
			Log.e("smartdns", "getISP() exception:" + e.getMessage());
			isp = "ISP_UNKNWON";
		}
		return isp;
	}

	/**
	 * Returns a NetworkType constant. A null context or any exception gives UNKNOWN. No active
	 * network, or one that is not both available and connected, gives NO_NETWORK.
	 */
	public static int getNetworkType2(Context context) {
		int netType = NetworkType.UNKNOWN;
		try {
			if (context != null) {
				ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
				if (cm == null) {
					return NetworkType.UNKNOWN;
				}
				NetworkInfo networkInfo = cm.getActiveNetworkInfo();
				if (networkInfo != null) {
					if (networkInfo.isAvailable() && networkInfo.isConnected()) {
						// A connected network that is neither Wi‑Fi nor mobile leaves netType at
						// UNKNOWN.
						if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
							netType = NetworkType.WIFI;
						} else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
							int extraNetworkType = networkInfo.getSubtype();
							// Mobile subtypes are grouped by generation. A subtype not listed
							// here, including any newer than LTE, falls through to UNKNOWN.
							switch (extraNetworkType) {
								case TelephonyManager.NETWORK_TYPE_GPRS:
								case TelephonyManager.NETWORK_TYPE_EDGE:
								case TelephonyManager.NETWORK_TYPE_CDMA: // 电信
								case TelephonyManager.NETWORK_TYPE_IDEN:
								case TelephonyManager.NETWORK_TYPE_1xRTT:
									netType = NetworkType.NET_2G;
									break;

								case TelephonyManager.NETWORK_TYPE_HSDPA: // 联通3g
								case TelephonyManager.NETWORK_TYPE_HSPA: // 联通3g
								case TelephonyManager.NETWORK_TYPE_HSUPA:
								case TelephonyManager.NETWORK_TYPE_UMTS:
								case TelephonyManager.NETWORK_TYPE_EVDO_0:
								case TelephonyManager.NETWORK_TYPE_EVDO_A:
								case TelephonyManager.NETWORK_TYPE_HSPAP:
									netType = NetworkType.NET_3G;
									break;

								case TelephonyManager.NETWORK_TYPE_LTE:// 4G
									netType = NetworkType.NET_4G;
									break;

								default:
									netType = NetworkType.UNKNOWN;
									break;
							}
						}
					} else {
						netType = NetworkType.NO_NETWORK;
					}
				} else {
					netType = NetworkType.NO_NETWORK;
				}
			}
		} catch (Exception e) {
			Log.e("smartdns", "getNetworkType() exception:" + e.getMessage());
			netType = NetworkType.UNKNOWN;
		}
		return netType;
	}

	/**
	 * 获得wifi SSID
	 */
	public static String getWifiSsid(Context context) {
		try {
			// A null context throws here and is caught, so the method returns null. It also
			// returns null when the Wi‑Fi service or its connection info is missing.
			WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
			if (wifi != null && wifi.getConnectionInfo() != null) {
				String ssid = wifi.getConnectionInfo().getSSID();
				return ssid;
			}
		} catch (Exception e) {
			Log.i("YYSDK", "getWiFiSsid exception, message=" + e.toString());
		}
		return null;
	}

	public static SmartDnsConstants.NetInfo getNetworkInfo(Context context) {
		long time = System.currentTimeMillis();
		// The type and ISP given to the constructor are overwritten just below. wifiSsid is set
		// only when the type is WIFI.
		SmartDnsConstants.NetInfo netinfo = new SmartDnsConstants.NetInfo("unknown", 1, "ISP_UNKNWON");
		netinfo.networkType = getNetworkType2(context);
		netinfo.ispName = getIspName(context);
		if (netinfo.networkType == NetworkType.WIFI) {
			netinfo.wifiSsid = getWifiSsid(context);
		}
		long cost = System.currentTimeMillis() - time;
		// A call taking more than 8 ms is only logged as slow; the result is returned either way.
		if (cost > 8) {
			Log.i("smartdns", "getNetworkInfo cost bigger than 8!!!!!!!!!, cost=" + cost);
		}
		return netinfo;
	}

	/**
	 * 网络类型
	 *
	 */
	public class NetworkType {
		/**
		 * Integer codes returned by getNetworkType2 and stored in NetInfo.networkType. UNKNOWN
		 * also serves as the fallback when detection throws.
		 */
		public final static int NO_NETWORK = 0;// 没有网络
		public final static int UNKNOWN = 1;// 网络类型未知
		public final static int WIFI = 2;// 无线网络
		public final static int NET_2G = 3;// 2g
		public final static int NET_3G = 4;// 3g
		public final static int NET_4G = 5;// 4g

	}
}
