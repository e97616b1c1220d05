/*
 * Keeps a lazily created, process-wide list of shown ManagedDialogs, which add themselves on show
 * and remove themselves on cancel or dismiss. dismissAll closes the dialogs that belong to a given
 * application context, then drops the list and the singleton, so the next getInstance starts
 * empty.
 */
package com.tencent.mtt.miniqb.basemodule.ui.dialog.base;

import android.content.Context;

import java.util.Vector;

public class DialogManager {
	private static DialogManager instance = null;

	private Vector<ManagedDialog> dialogs = new Vector<ManagedDialog>();

	public static DialogManager getInstance() {
		if (instance == null) {
			instance = new DialogManager();
		}
		return instance;
	}

	public void register(ManagedDialog dialog) {
		if (dialog != null) {
			dialogs.add(dialog);
		}
	}

	public void unregister(ManagedDialog dialog) {
		if (dialog != null) {
			dialogs.remove(dialog);
		}
	}

	public void dismissAll(Context context) {
		Vector<ManagedDialog> recyles = new Vector<ManagedDialog>();
		for (ManagedDialog dialog : dialogs) {
			if (dialog != null) {
				recyles.add(dialog);
                // Only dialogs whose application context is the same object as the argument's are
                // dismissed, but every dialog is still removed from the list. dismissIfAttached
                // calls the base Dialog.dismiss, so it never calls unregister while this loop is
                // walking the vector.
                if (context != null && dialog.getContext() != null
                        && context.getApplicationContext() == dialog.getContext().getApplicationContext()) {
				    dialog.dismissIfAttached();
				}
			}
		}
		dialogs.removeAll(recyles);
		dialogs.clear();
		dialogs = null;
		instance = null;
	}
}
