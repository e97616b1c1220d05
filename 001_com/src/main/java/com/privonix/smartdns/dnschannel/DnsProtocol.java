/*
 * Defines the JSON wire format shared by the HTTP and UDP DNS channels. DnsRequest serialises a
 * sequence id and a list of names into bytes. DnsResponse parses a reply into a map from domain to
 * DnsDomainResult, then DnsRecordList, then DnsRecord, with each level parsing its own JSON object
 * or array. Any missing or mistyped required key throws JSONException up to DnsResponse.parseJson,
 * which turns it into a false return.
 */
package com.privonix.smartdns.dnschannel;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DnsProtocol {
	public static class DnsRequest {
		public long seqId;
		public ArrayList<String> dnsNames = new ArrayList<String>();
		
		public DnsRequest(long seqId, ArrayList<String> dnsNames) {
			this.seqId = seqId;
			this.dnsNames = dnsNames;
		}
		
		/**
		 * Produces {"seq_id":n,"dns_name":[...]}; the dns_name key is left out when the list is
		 * empty. The string is encoded with the platform default charset, and null is returned if
		 * JSON building fails.
		 */
		public byte[] toBytes() {
			JSONObject jsonReq = new JSONObject();
			try {
				jsonReq.put("seq_id", seqId);
				if (dnsNames.size() > 0) {
					JSONArray jsonDnsNames = new JSONArray();
					for (String name : dnsNames) {
						jsonDnsNames.put(name);
					}
					jsonReq.put("dns_name", jsonDnsNames);
				}
				return jsonReq.toString().getBytes();
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return null;
		}
	}
	
	public static class DnsResponse {
		public long seqId = -1;
		public int status;
		
		public String userIp = null;
		public String userIsp = null;
		
		public HashMap<String, DnsDomainResult> resultMap = new HashMap<String, DnsDomainResult>();
		
		/**
		 * Fields are set in order, so on failure seqId may already hold the parsed value while
		 * later fields keep their defaults. UdpDnsChannel.onData relies on this to route a partly
		 * parsed reply to its task.
		 */
		public boolean parseJson(String strRes) {
			try {
				JSONObject jsonRes = new JSONObject(strRes);
				seqId = jsonRes.getLong("seq_id");
				status = jsonRes.getInt("status");
				userIp = jsonRes.getString("user_ip");
				userIsp = jsonRes.getString("user_isp");
				// All of seq_id, status, user_ip, user_isp and result_set must be present; each
				// domain entry is parsed and stored under its key, and a repeated key would
				// overwrite the earlier entry.
				JSONObject jsonResultSet = jsonRes.getJSONObject("result_set");
				Iterator<String> keysIterator = jsonResultSet.keys();
				while (keysIterator.hasNext()) {
					String domainName = keysIterator.next();
					JSONObject jsonDomainResult = jsonResultSet.getJSONObject(domainName);
					DnsDomainResult domainResult = new DnsDomainResult();
					domainResult.parseResult(jsonDomainResult);
					resultMap.put(domainName, domainResult);
					// any successful domain result marks the whole response as successful
					if (status != 0 && domainResult.status == 0) {
						status = 0;
					}
				}
				return true;
			} catch (JSONException e) {
				Log.i("smartdns", "YYDnsResponse parse error!!, json exception=" + e.toString());
				e.printStackTrace();
			} catch (Exception e) {
				Log.i("smartdns", "YYDnsResponse parse error!!, exception=" + e.toString());
				e.printStackTrace();
			}
			return false;
		}
	}
	
	public static class DnsDomainResult {
		public int status = 0;
		public HashMap<String, DnsRecordList> dataMap = new HashMap<String, DnsRecordList>();
		
		/**
		 * The data object maps names to record arrays; its keys may differ from the outer domain
		 * key, so each one gets its own record list.
		 */
		public void parseResult(JSONObject jsonResult) throws JSONException {
			status = jsonResult.getInt("status");
			JSONObject jsonData = jsonResult.getJSONObject("data");
			Iterator<String> keysIterator = jsonData.keys();
			while (keysIterator.hasNext()) {
				String domainName = keysIterator.next();
				JSONArray jsonRecords = jsonData.getJSONArray(domainName);
				DnsRecordList recordList = new DnsRecordList();
				recordList.parseRecords(jsonRecords);
				dataMap.put(domainName, recordList);
			}
		}
	}
	
	public static class DnsRecordList {
		public ArrayList<DnsRecord> records = new ArrayList<DnsRecord>();
		
		public void parseRecords(JSONArray jsonRecords) throws JSONException {
			for (int i = 0; i < jsonRecords.length(); i++) {
				JSONObject jsonRecord = jsonRecords.getJSONObject(i);
				DnsRecord record = new DnsRecord();
				record.parseRecord(jsonRecord);
				records.add(record);
			}
		}
	}
	
	public static class DnsRecord {
		public int recordType = 0;
		public String recordData = null;
		public long ttl = 0;
		public int weight = 0;
		
		/**
		 * All four keys are required; a record missing any of them aborts the whole response
		 * parse.
		 */
		public void parseRecord(JSONObject jsonRecord) throws JSONException {
			recordType = jsonRecord.getInt("rtype");
			recordData = jsonRecord.getString("data");
			ttl = jsonRecord.getLong("ttl");
			weight = jsonRecord.getInt("weight");
		}
	}
}
