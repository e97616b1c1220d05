package com.yy.dreamer.utils;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * Shows a dialog fragment by class: a new instance gets the arguments and is shown under the tag,
 * unless one with that tag is already added (that one is returned). Nothing is shown for a
 * finishing activity or after the state was saved.
 */
public final class FragmentUtil {

    private static final String TAG = "FragmentUtil";

    private FragmentUtil() {
    }

    public static Fragment showDialogFragment(Activity activity, FragmentManager fm, Bundle args,
                                              Class<? extends DialogFragment> clazz, String tag) {
        if (activity == null || activity.isFinishing() || fm == null || fm.isStateSaved()) {
            return null;
        }
        Fragment existing = fm.findFragmentByTag(tag);
        if (existing != null && existing.isAdded()) {
            return existing;
        }
        try {
            DialogFragment dialog = clazz.newInstance();
            dialog.setArguments(args);
            dialog.show(fm, tag);
            return dialog;
        } catch (Exception e) {
            Log.e(TAG, "showDialogFragment " + clazz.getName(), e);
            return null;
        }
    }
}
