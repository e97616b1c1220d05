package com.yy.mobile.plugin.homepage.ui.utils.dialog;

import android.app.Dialog;

/**
 * Base interface for dialogs shown through DialogManager.
 *
 */
public interface IBaseDialog {

    int getDialogType();

    /**
     * DialogManager calls this after show() with the dialog it created.
     */
    void setDialog(Dialog mDialog);

}
