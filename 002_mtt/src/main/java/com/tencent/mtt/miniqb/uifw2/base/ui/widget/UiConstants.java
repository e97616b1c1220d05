package com.tencent.mtt.miniqb.uifw2.base.ui.widget;

/** Shared names of the widget kit. */
public class UiConstants {
    /** The icon shown for a file of unknown type. */
    public static final String DEFAULT_ICON_NAME = "x5_midpage_download_icon_default";
}
