package com.tencent.mtt.miniqb.basemodule.ui.dialog.base;

import android.app.Dialog;
import android.content.Context;
import android.view.WindowManager;

/**
 * Dialog that registers itself with DialogManager when shown and unregisters on cancel or dismiss.
 * It tracks window attachment, counted from show since the window is added there, so dismiss is
 * only attempted while attached.
 */
public class ManagedDialog  extends Dialog {
    protected boolean attached = false;
	
	public ManagedDialog(Context context) {
		super(context);
	}

	public ManagedDialog(Context context, int theme) {
		super(context, theme);
	}

    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
    }

    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attached = false;
    }

    public boolean isAttached() {
        return attached;
    }

	public void show() {
		try {
			super.show();
			attached = true;
			DialogManager.getInstance().register(this);
		} catch (WindowManager.BadTokenException e) {
			e.printStackTrace();
		}
	}
	
	public void cancel() {
		super.cancel();
		DialogManager.getInstance().unregister(this);
	}
	
	public void dismiss() {
        // Dismissal is skipped when detached, but the manager entry is dropped either way.
        if (isAttached()) {
            try {
                super.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
		DialogManager.getInstance().unregister(this);
	}

    public void dismissIfAttached() {
        if (isAttached()) {
            super.dismiss();
        }
    }
}
