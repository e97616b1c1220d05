/*
 * Static forwarder that drops the returned fragment. The finishing-activity, saved-state and
 * existing-tag checks, and the logging of a failed construction, all happen in FragmentUtil.
 */
package com.yy.dreamer.utils;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * Same as {@link FragmentUtil#showDialogFragment} for callers that need no result.
 */
public final class DialogShower {

    private DialogShower() {
    }

    public static void show(Activity activity, FragmentManager fm, Bundle args,
                            Class<? extends DialogFragment> clazz, String tag) {
        FragmentUtil.showDialogFragment(activity, fm, args, clazz, tag);
    }
}
