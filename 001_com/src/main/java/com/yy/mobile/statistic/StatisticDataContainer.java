package com.yy.mobile.statistic;

/**
 * Holds the one data container that models queue themselves into (StatisticNewDataContainer).
 */
public final class StatisticDataContainer {
    private static final StatisticDataContainerInterface INSTANCE = new StatisticNewDataContainer();

    private StatisticDataContainer() {
    }

    public static StatisticDataContainerInterface getInstance() {
        return INSTANCE;
    }
}
