package com.tencent.mtt.miniqb.base.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * The chooser for opening a downloaded file: item 0 opens it in the mid page, item 1 hands it to
 * another app. Cancelling chooses nothing.
 */
public class ActionSheet {
    public interface ActionSheetListener {
        void onItemSelected(int index);
    }

    private final AlertDialog dialog;

    public ActionSheet(Context context, final ActionSheetListener listener) {
        dialog = new AlertDialog.Builder(context)
                .setItems(new CharSequence[]{"在浏览器中打开", "用其他应用打开"},
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface d, int which) {
                                listener.onItemSelected(which);
                            }
                        })
                .setNegativeButton("取消", null)
                .create();
    }

    public void show() {
        dialog.show();
    }
}
