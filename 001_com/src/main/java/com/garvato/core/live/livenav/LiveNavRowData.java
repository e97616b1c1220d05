package com.garvato.core.live.livenav;

/**
 * Row data a navigation list is loaded from (IHomepageLiveCore.loadNavRows).
 */
public class LiveNavRowData {
}
