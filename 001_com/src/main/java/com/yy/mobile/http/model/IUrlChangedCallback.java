package com.yy.mobile.http.model;

/**
 * Dynamic url callback.
 */
public interface IUrlChangedCallback {

    /**
     * Receives the new URL whenever a dynamic URL changes.
     */
    void onUrlChanged(String url);

}
