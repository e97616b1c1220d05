/*
 * Base container whose interface methods do nothing, leaving subclasses to override them; it sets
 * up the shared Gson builder and model list.
 */
package com.yy.mobile.statistic;

import com.google.gson.GsonBuilder;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class BaseStatisticDataContainer implements StatisticDataContainerInterface {

    protected GsonBuilder gsonBuilder;
    protected List<StatisticDataModelBase> dataModels;

    public BaseStatisticDataContainer() {
        super();
        gsonBuilder = new GsonBuilder();
        // Only fields marked with @Expose are written, and those fields appear even when null.
        gsonBuilder.serializeNulls().excludeFieldsWithoutExposeAnnotation();
        // Copy-on-write, so iterating while models are added or removed works on a snapshot.
        dataModels = new CopyOnWriteArrayList<>();
    }

    @Override
    public String buildReportJson(Object owner, AbstractReportProperty reportProperty) {
        return null;
    }

    @Override
    public void postData(Object owner, String key, String json) {

    }

    @Override
    public void addDataModel(StatisticDataModelBase statisticDataModel) {

    }

    @Override
    public void removeSent(Object owner) {

    }

    @Override
    public void onPostFailed(Object owner) {

    }

    @Override
    public void clearDataModels() {

    }
}
