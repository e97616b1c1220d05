package com.tencent.mtt.miniqb.base.ui.dialog;

/** Shows and closes a dialog's content on its behalf (the dialog's own dismiss goes through it). */
public interface DialogHelper {
    boolean isShowing();

    void close(boolean animated);
}
