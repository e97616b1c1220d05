/*
 * Caches notification templates in a private SharedPreferences file keyed by template ID, filling
 * the cache from a template service over HTTPS. syncModleFromNet with no ID fetches the template
 * list and stores the inline content of any template not yet cached. With an ID, it finds that
 * entry, posts to its URL and caches the response body. queryModleJson reads the normal and large
 * templates from the cache, fetches only the missing ones, and passes both to a Callback on the
 * push thread pool. Every network or parse failure is logged and yields null rather than an
 * exception.
 */
package com.yy.pushsvc.template;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.yy.pushsvc.CommonHelper;
import com.yy.pushsvc.base.PushThreadPool;
import com.yy.pushsvc.http.PushHostCreator;
import com.yy.pushsvc.http.PushHttpReq;
import com.yy.pushsvc.http.PushHttpResp;
import com.yy.pushsvc.http.PushHttpUtil;
import com.yy.pushsvc.util.AppPackageUtil;
import com.yy.pushsvc.util.NetUtil;
import com.yy.pushsvc.util.PushLog;
import com.yy.pushsvc.util.StringUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

class PushNotModleUtil {
    /**
     * Created lazily with double-checked locking. It is volatile so other threads see a fully
     * built instance.
     */
    private static volatile PushNotModleUtil instance = null;
    private static final String TAG = "PushNotModleUtil";
    /**
     * The first caller's context is kept for the life of the singleton; contexts passed to later
     * getInstance calls are ignored.
     */
    private Context context;
    /**
     * Read once at construction; it selects the test host and the test HTTP mode.
     */
    private boolean isTest;

    private final static String urlPath ="/push/api/getAppTemplatesInfoForCDN";

    /**
     * Thrown only inside syncModleFromNet to jump to its catch block, where the message is logged.
     */
    public static class SyncModelException extends Exception {
        public SyncModelException(String msg){
            super(msg);
        }
    }

    private PushNotModleUtil(Context mContext) {
        context = mContext;
        isTest = CommonHelper.getTestFlag(mContext);
    }

    static PushNotModleUtil getInstance(Context mContext) {
        if (null == instance) {
            synchronized (PushNotModleUtil.class) {
                if (null == instance) {
                    instance = new PushNotModleUtil(mContext);
                }
            }
        }
        return instance;
    }

    /**
     * TAG is used as the preferences file name. Each entry maps a template ID string to its JSON
     * content.
     */
    private SharedPreferences getSP() {
        return context.getSharedPreferences(TAG, Context.MODE_PRIVATE);
    }

    /**
     * Runs the full-list sync in the background. The returned list string is discarded, so only
     * the cache writes matter.
     */
    void asyncInitModleJson() {
        PushThreadPool.getPool().execute(new Runnable() {
            @Override
            public void run() {
                syncModleFromNet(null);
            }
        });
    }

    /**
     * Returns null when the ID has never been cached.
     */
    String getFromData(String templarId) {
        return getSP().getString( templarId, null);
    }

    void queryModleJson(final int modelId, final int largeModleId, final Callback cb) {
        PushThreadPool.getPool().execute(new Runnable() {
            @Override
            public void run() {
                String modleJson = getFromData("" + modelId);
                String largeModleJson = getFromData("" + largeModleId);
                PushLog.log(TAG, "queryModleJson:" + modleJson + "/largeModleJson=" + largeModleJson);
                boolean needSync;
                // A large ID of 0 or less means only the normal template decides whether to sync.
                // For example, with modelId 3 cached and largeModleId 0, no sync runs and the
                // callback gets the cached JSON plus whatever is stored under "0".
                if(largeModleId > 0) {
                    needSync = TextUtils.isEmpty(modleJson) || TextUtils.isEmpty(largeModleJson);
                } else {
                    needSync = TextUtils.isEmpty(modleJson);
                }
                if(needSync) {
                    // Each missing template is fetched by its own call, so one query can make two
                    // list requests and two template downloads.
                    if(TextUtils.isEmpty(modleJson)) {
                        modleJson = syncModleFromNet(Integer.toString(modelId));
                    }
                    if(TextUtils.isEmpty(largeModleJson)) {
                        largeModleJson = syncModleFromNet(Integer.toString(largeModleId));
                    }
                    // Either value may be null if its fetch failed, and the callback runs on the
                    // pool thread rather than the caller's thread.
                    if (null != cb) {
                        cb.onResult(modleJson, largeModleJson);
                    }
                }else{
                    if (null != cb) {
                        cb.onResult(modleJson, largeModleJson);
                    }
                }
            }
        });
    }


    /**
     * Returns the whole templates array as a string when templateId is null or empty. When an ID
     * is given, it returns that template's downloaded body. On any failure it returns null.
     */
    public String syncModleFromNet(final String  templateId) {
        // Maps the internal failure codes to log messages; the codes are never returned to
        // callers.
        Map<Integer, String> errDesc = new HashMap<Integer, String>() {{
            put(-1, "Net work disable!");
            put(-2, "Rsp is not 200!");
            put(-3, "RespseContent is invalide!");
            put(-4, "RespseContent code is not 0!");
            put(-5, "RespseContent data is null!");
            put(-6, "RespseContent templates is invalide!");
            put(-7, "Not found modleId:");
        }};

        String res = null;
        try {
            if (!NetUtil.isNetworkAvailable(context)) {
                throw new SyncModelException(errDesc.get(-1));
            }
            String host = PushHostCreator.getTemplateHost(context.getPackageName(), isTest); // 取域名
            // Step one: GET the template list, passing the push app ID, a fixed version "1" and
            // the SDK version.
            PushHttpReq req = new PushHttpReq(PushHttpReq.HttpProtocol.HTTPS, host, urlPath).addParams("appId", AppPackageUtil.getPushEfoxAppId(context))
                    .addParams("version", "1").addParams("sdkver", CommonHelper.getSdkVersion());
            PushLog.log(TAG, "syncModleFromNet >>>" + req);
            PushHttpResp mResult = PushHttpUtil.getUseSystem(isTest, req);
            PushLog.log(TAG, "syncModleFromNet <<<" + mResult);
            if (mResult.statusCode != 200) {
                throw new SyncModelException(errDesc.get(-2));
            } else {
                String respCode = mResult.result;
                // content -- json
                PushLog.log(TAG, "syncModleFromNet, mResult.content = " + respCode);
                // From here on, each check throws with its own message, so the log shows which
                // stage rejected the response.
                if (null == respCode || respCode .isEmpty()){
                    throw new SyncModelException(errDesc.get(-3));
                }

                JSONObject response = new JSONObject(respCode );
                int errCode = response.getInt("code");
                // getString throws when "msg" is missing, so a response without it is treated as a
                // failure.
                response.getString("msg");

                if (errCode == 0) {
                    JSONObject data = response.getJSONObject("data");
                    if(data != null) {
                        JSONArray templates = data.getJSONArray("templates");
                        if(templates != null && templates.length() > 0) {
                            if (StringUtil.isNullOrEmpty(templateId)) {
                                SharedPreferences sp = getSP();
                                for(int i = 0 ; i < templates.length() ; i++){
                                    JSONObject sdk = templates.optJSONObject(i);
                                    String templateid = sdk.optString("templateId");
                                    String content = sp.getString(templateid, null);
                                    // Templates already cached are left as they are; only missing
                                    // IDs are written. An entry with empty content is skipped,
                                    // while one without a "content" field throws and ends the
                                    // sync.
                                    if(TextUtils.isEmpty(content)){
                                        PushLog.log(TAG, ".syncModleFromNet, localCache templateId = %s, will be save", templateid, content);
                                        String str = sdk.getString("content");
                                        if(!TextUtils.isEmpty(str)) {
                                            sp.edit().putString(templateid, str).apply();
                                        }
                                    }
                                }
                                res = templates.toString();
                            } else {
                                String retUrl;
                                for (int j = 0; j < templates.length(); j++) {
                                    JSONObject item = templates.getJSONObject(j);
                                    String templateid = item.getString("templateId");
                                    if (!TextUtils.isEmpty(templateId) && !TextUtils.isEmpty(templateid) && templateId.equals(templateid)) {
                                        retUrl = item.getString("url");
                                        // Step two: the template's URL becomes the path with an
                                        // empty host, and its content is fetched with a POST.
                                        PushHttpReq req2 = new PushHttpReq(PushHttpReq.HttpProtocol.HTTPS, "", retUrl );
                                        PushLog.log(TAG, "syncModleFromNet setp2 >>>" + req2);
                                        PushHttpResp result = PushHttpUtil.post(isTest, req2);
                                        PushLog.log(TAG, "syncModleFromNet setp2 <<<" + result);

                                        // The first matching entry that downloads successfully
                                        // wins. If a download fails, the loop goes on to later
                                        // entries with the same ID.
                                        if (result.isSuccess && !TextUtils.isEmpty(result.result)) {
                                            getSP().edit().putString(templateid, result.result).apply();
                                            res = result.result;
                                            return res;
                                        }
                                    }
                                }

                                // Reached when no entry matched or none downloaded, so the catch
                                // below logs it and null is returned.
                                throw new SyncModelException(errDesc.get(-7) + templateId);
                            }
                        }
                        else {
                            throw new SyncModelException(errDesc.get(-6));
                        }
                    }
                    else {
                        throw new SyncModelException(errDesc.get(-5));
                    }
                } else {
                    throw new SyncModelException(errDesc.get(-4));
                }
            }
        } catch (Throwable t) {
            PushLog.log(TAG, ".syncModleFromNet failed " + t.toString());
        }
        return res;
    }

    interface Callback{
        void onResult(String modelJson, String largeModleJson);
    }
}
