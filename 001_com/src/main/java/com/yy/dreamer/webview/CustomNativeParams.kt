package com.yy.dreamer.webview

/**
 * The "custom_native" part of an open-window request: native parts a page asks its window for.
 * The app's web windows add none, so no field is read.
 */
class CustomNativeParams
