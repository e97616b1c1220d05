package com.yy.mobile.perf.collect.controllers;

import java.util.HashMap;

/**
 * Receives what a monitor task measured: the result of a start..stop run, a one-off sample, and
 * an alarm when a figure passes its limit. result may be null when nothing could be measured.
 */
public interface ICollectListener {

    void onResult(String taskId, HashMap<String, String> configs, HashMap<String, String> result);

    void onCollectOnce(String taskId, HashMap<String, String> configs, HashMap<String, String> result);

    void onOverflow(String taskId, HashMap<String, String> configs, HashMap<String, String> result);
}
