/*
 * Contract for collecting statistic models, building report JSON for an owner, posting it, and
 * reacting to success or failure.
 */
package com.yy.mobile.statistic;

public interface StatisticDataContainerInterface {
    String buildReportJson(Object owner, AbstractReportProperty reportProperty);

    void postData(Object owner, String key, String json);

    void addDataModel(StatisticDataModelBase statisticDataModel);

    void removeSent(Object owner);

    void onPostFailed(Object owner);

    void clearDataModels();
}
