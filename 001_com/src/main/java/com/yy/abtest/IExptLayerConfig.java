package com.yy.abtest;

import com.yy.abtest.config.ExptConfig;

/**
 * Experiment configs of one layer: loaded from the local store by init, refreshed by fetchConfig.
 */
public interface IExptLayerConfig {
    ExptConfig getExperiment(String key);

    void init();

    void fetchConfig();
}
