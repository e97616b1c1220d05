/*
 * Collects statistic models and turns them into HTTP reports tied to an owner object.
 * buildReportJson claims every model not yet queued by stamping it with the owner and marking it
 * queued, then serializes the claimed models with device and app metadata; postData sends that
 * JSON. On success the claimed models are removed. On failure they are unmarked so that the next
 * buildReportJson picks them up again.
 */
package com.yy.mobile.statistic;

import android.os.Build;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.guid.GuidFactory;
import com.yy.mobile.http.DefaultRequestParam;
import com.yy.mobile.http.DefaultRetryPolicy;
import com.yy.mobile.http.RequestError;
import com.yy.mobile.http.RequestManager;
import com.yy.mobile.http.ResponseErrorListener;
import com.yy.mobile.http.ResponseListener;
import com.yy.mobile.http.StringPostRequest;
import com.yy.mobile.util.FP;
import com.yy.mobile.util.VersionUtil;
import com.yy.mobile.util.log.MLog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class StatisticNewDataContainer extends BaseStatisticDataContainer {
    private static final String TAG = "StatisticNewDataContainer";

    /**
     * build report json
     */
    @Override
    public String buildReportJson(Object owner, AbstractReportProperty reportProperty) {
        // Returns null, meaning there is nothing to send, when there is no owner or no model.
        if (owner == null || FP.empty(dataModels)) {
            return null;
        }
        try {
            Gson gson = gsonBuilder.create();
            JsonObject parent = new JsonObject();

            List<StatisticDataModelBase> localDataModels = new ArrayList<>();
            for (StatisticDataModelBase dataModel : dataModels) {
                // Models already claimed by an earlier report are skipped, so a model is never in
                // two pending reports at once.
                if (!dataModel.queued) {
                    dataModel.owner = owner;
                    dataModel.queued = true;
                    localDataModels.add(dataModel);
                }
            }

            if (localDataModels.size() > 0) {
                parent.add("playload", gson.toJsonTree(localDataModels));
            }

            String playload = gson.toJson(parent);
            // With nothing unclaimed, parent is still empty and serializes to {}, so null is
            // returned before any metadata is added.
            if (playload.equals("{}")) {
                return null;
            }

            parent.addProperty("ns", "mobperf");
            parent.addProperty("platform", "android");
            parent.addProperty("yyplatform", VersionUtil.getVersion(BasicConfig.getInstance().getAppContext()).toString());
            parent.addProperty("sid", GuidFactory.getInstance().getGuid());
            parent.addProperty("sysversion", "Android" + Build.VERSION.RELEASE);
            parent.addProperty("time", System.currentTimeMillis());
            parent.addProperty("device", android.os.Build.MANUFACTURER + "_" + android.os.Build.MODEL);

            return gson.toJson(parent);

        } catch (Exception e) {
            MLog.logThrowable(TAG, e);
        }
        return null;
    }

    @Override
    public void postData(final Object owner, String key, String json) {

        DefaultRequestParam requestParam = new DefaultRequestParam();

        // owner is captured so that both callbacks act on exactly the models this report claimed.
        ResponseListener<String> responseListener = new ResponseListener<String>() {
            @Override
            public void onResponse(String response) {
                if (MLog.isInfoEnabled()) {
                    MLog.info(TAG, "jdoe postData succeed! " + response);
                }
                removeSent(owner);
            }
        };

        ResponseErrorListener errorListener = new ResponseErrorListener() {
            @Override
            public void onErrorResponse(RequestError error) {
                if (!MLog.isLogDisabled()) {
                    MLog.warn(TAG, "jdoe reportByHttp : onErrorResponse", error.toString());
                }
                onPostFailed(owner);
            }
        };

        // json is sent as the body of a StringPostRequest created with key.
        StringPostRequest request = new StringPostRequest(key, requestParam, responseListener, errorListener);
        request.setContentType("application/json");
        request.setBody(json);
        request.setCanceled(true);

        // 超时 5000ms, 重试 1 次, 不退避
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 1, 0.0F));
        RequestManager.instance().submitRequest(request);
    }

    @Override
    public void addDataModel(StatisticDataModelBase statisticDataModel) {
        if (statisticDataModel == null) {
            return;
        }
        // Null models are ignored; adding the same model twice keeps two entries.
        dataModels.add(statisticDataModel);
    }

    @Override
    public void removeSent(Object owner) {
        StatisticDataModelBase dataModel;
        for (Iterator<StatisticDataModelBase> it = dataModels.iterator(); it.hasNext(); ) {
            dataModel = it.next();
            // Identity comparison: only models stamped with this very owner object match.
            if (dataModel.owner == owner) {
                // Removal goes through the list, not the iterator, because the copy-on-write
                // iterator walks a snapshot and does not support remove.
                dataModels.remove(dataModel);
            }
        }

    }

    @Override
    public void onPostFailed(Object owner) {
        for (StatisticDataModelBase dataModel : dataModels) {
            if (dataModel.owner == owner) {
                // owner is left in place; the next buildReportJson overwrites it when it claims
                // the model again.
                dataModel.queued = false;
            }
        }
    }

    @Override
    public void clearDataModels() {
        // Drops queued models too, so a later success callback finds nothing to remove.
        dataModels.clear();
    }
}
