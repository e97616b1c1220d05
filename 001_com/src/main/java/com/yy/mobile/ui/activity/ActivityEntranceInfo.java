package com.yy.mobile.ui.activity;

/**
 * The activity entrances shown on the home page, as kept by the home store.
 */
public class ActivityEntranceInfo {
}
