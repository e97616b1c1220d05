package com.yy.mobile.plugin.homepage.ui.utils.dialog;

/**
 * This callback is called when an OkCancelDialog is manipulated.
 *
 */
public interface OkCancelDialogListener {

    /**
     * Both callbacks take no arguments, so any needed state lives in the listener.
     */
    void onOk();

    void onCancel();
}
