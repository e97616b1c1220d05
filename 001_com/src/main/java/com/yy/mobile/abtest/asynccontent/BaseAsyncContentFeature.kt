package com.yy.mobile.abtest.asynccontent

/**
 * Common feature handed out by IAsyncContentBridgeCore.getBaseFeature.
 */
interface BaseAsyncContentFeature
