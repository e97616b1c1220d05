package com.yy.mobile.plugin.homeapi.store;

/**
 * Lifecycle state of the home fragment, as kept by the home store.
 */
public class FragmentState {
}
