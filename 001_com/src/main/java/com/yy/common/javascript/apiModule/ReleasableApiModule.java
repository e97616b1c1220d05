package com.yy.common.javascript.apiModule;

/**
 * A module that holds resources to give back when its page goes away.
 */
public interface ReleasableApiModule {
    void release();
}
