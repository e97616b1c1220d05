package com.yy.mobile.dreamer.baseapi.model.store;

/**
 * Start-up phase kept in YYState. No code names a phase yet, so the store only ever holds null.
 */
public enum StartUpState {
}
