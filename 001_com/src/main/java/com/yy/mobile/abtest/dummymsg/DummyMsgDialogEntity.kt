package com.yy.mobile.abtest.dummymsg

/**
 * What the fake IM message dialog shows; the experiment arms pass it through unchanged.
 */
class DummyMsgDialogEntity
