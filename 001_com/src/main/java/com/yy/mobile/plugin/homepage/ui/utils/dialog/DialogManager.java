/*
 * Tracks one current dialog for a weakly held context. Each show call first validates the context
 * (a context must be present, the dialog must have a window, and an activity must be neither
 * finishing nor destroyed), then dismisses the dialog it holds and replaces the dialog field.
 * showOkCancelDialog builds a plain AlertDialog whose message text responds to links. showDialog
 * wraps an IBaseDialog in NormalDialog and hands the shown dialog back to it. NormalDialog hides
 * the soft keyboard and skips dismissal once its activity is finishing.
 */
package com.yy.mobile.plugin.homepage.ui.utils.dialog;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.yy.mobile.util.ImeUtil;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.log.PerfLog;

import java.lang.ref.WeakReference;

public class DialogManager {
    private static final String TAG = "DialogManager";
    /**
     * Created together with contextRef in the constructor and afterwards only replaced, never
     * cleared, so it is non-null whenever contextRef is non-null.
     */
    public Dialog dialog;
    public android.app.AlertDialog.Builder builder;
    /**
     * Weak, so the manager does not keep an activity alive; it is null only after construction
     * with a null context.
     */
    public WeakReference<Context> contextRef;
    /**
     * Set only on the null-context path, holding the constructor call's stack trace for the error
     * log and the report.
     */
    private String stackTrace;

    public DialogManager(Context context) {
        // A null context leaves contextRef, builder and dialog null, so every later validity check
        // returns false and nothing is ever shown.
        if (context == null) {
            stackTrace = Log.getStackTraceString(new Throwable());
            MLog.error(TAG, stackTrace);
            PerfLog.reportLog("Alden", stackTrace);
        } else {
            contextRef = new WeakReference<>(context);
            builder = new android.app.AlertDialog.Builder(context);
            dialog = builder.create();
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public boolean isValid() {
        Context context = contextRef != null ? contextRef.get() : null;
        return isContextValid(context);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public boolean isContextValid(Context context) {
        // Checks the contextRef field as well as the argument, so a live context passed in still
        // fails when the manager was built with null.
        if (contextRef == null || context == null) {
            MLog.warn(TAG, "Fragment " + this + " not attached to Activity");
            return false;
        } else if (dialog != null && dialog.getWindow() == null) {
            MLog.warn(TAG, "window null");
            return false;
        } else if (context instanceof Activity && ((Activity) context).isFinishing()) {
            MLog.warn(TAG, "activity is finishing");
            return false;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
                && context instanceof Activity
                && ((Activity) context).isDestroyed()) {
            MLog.warn(TAG, "activity is isDestroyed");
            return false;
        }
        return true;
    }

    public void dismissDialog() {
        if (contextRef != null && contextRef.get() != null && dialog != null && dialog.getWindow() != null) {
            // An activity context allows the dismiss only while the activity is not finishing; any
            // other kind of context dismisses whenever a window exists.
            if (contextRef.get() instanceof Activity) {
                Activity activity = (Activity) contextRef.get();
                if (activity != null && !activity.isFinishing()) {
                    dialog.dismiss();
                }
            } else {
                dialog.dismiss();
            }
        }
    }

    /**
     * An OK / cancel dialog with a title (none when empty) and a message that may hold links.
     * Nothing is shown for an invalid context; a dialog shown before is closed first.
     */
    public void showOkCancelDialog(String title, CharSequence message, String okLabel, String cancelLabel,
                                   boolean cancelable, final OkCancelDialogListener listener) {
        Context context = contextRef != null ? contextRef.get() : null;
        if (!isContextValid(context)) {
            MLog.info(TAG, "showOkCancelDialog ActivityInvalid....");
            return;
        }
        // Needs no null check, because a valid context means the constructor ran with a context
        // and dialog was set.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        // A fresh builder is made from the live context on each call; the builder field created in
        // the constructor is not reused.
        android.app.AlertDialog.Builder b = new android.app.AlertDialog.Builder(context)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(okLabel, (d, which) -> {
                    if (listener != null) listener.onOk();
                })
                .setNegativeButton(cancelLabel, (d, which) -> {
                    if (listener != null) listener.onCancel();
                });
        if (title != null && !title.isEmpty()) {
            b.setTitle(title);
        }
        dialog = b.create();
        dialog.show();
        // The message view is looked up after show, once the AlertDialog has built its layout; the
        // link movement method lets clickable spans in the message respond to taps.
        android.widget.TextView text = dialog.findViewById(android.R.id.message);
        if (text != null) {
            text.setMovementMethod(android.text.method.LinkMovementMethod.getInstance());
        }
    }

    @Nullable
    public Dialog showDialog(final IBaseDialog builder) {
        Context context = contextRef != null ? contextRef.get() : null;
        if (!isContextValid(context)) {
            MLog.info(TAG, "showTitleMessageClickableOkCancelDialog ActivityInvalid....");
            return null;
        }
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        // The parameter named builder is the IBaseDialog; it shadows the builder field.
        dialog = new NormalDialog(context, builder);
        dialog.show();
        if (builder instanceof IEditableDialog) {
            Window window = dialog.getWindow();
            if (window != null) {
                // let the soft keyboard appear for editable dialogs
                window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            }
        }
        // The IBaseDialog receives the dialog only after it has been shown and any keyboard flag
        // has been cleared.
        builder.setDialog(dialog);
        return dialog;
    }

    public static class NormalDialog extends android.app.AlertDialog {
        private final IBaseDialog baseDialog;

        NormalDialog(Context context, IBaseDialog dialog) {
            super(context);
            this.baseDialog = dialog;
        }

        @Override
        public void show() {
            super.show();
        }

        public IBaseDialog getBaseDialog() {
            return baseDialog;
        }

        @Override
        public void dismiss() {
            // The keyboard is hidden before super.dismiss, while the focused view is still
            // attached to the window.
            if (baseDialog instanceof IEditableDialog) {
                IEditableDialog editableDialog = (IEditableDialog) baseDialog;
                if (editableDialog.hasEditableInput()) {
                    View focus = getCurrentFocus();
                    if (focus instanceof TextView) {
                        ImeUtil.hideIME(getContext(), focus);
                    }
                }
            }
            if (canDismiss(getContext())) {
                super.dismiss();
            }
        }

        /**
         * Dialog.getContext() is often a ContextThemeWrapper around the activity, so a wrapper is
         * unwrapped one level; any context that is neither an activity nor a direct wrapper of one
         * blocks the dismiss.
         */
        private boolean canDismiss(Context context) {
            if (context == null) {
                return false;
            }
            if (context instanceof Activity) {
                return canDismissActivity((Activity) context);
            } else if (context instanceof ContextWrapper) {
                return canDismissFromWrapper((ContextWrapper) context);
            }
            return false;
        }

        private boolean canDismissFromWrapper(ContextWrapper wrapper) {
            Context baseContext = wrapper.getBaseContext();
            if (baseContext == null || !(baseContext instanceof Activity)) {
                return false;
            }
            return canDismissActivity((Activity) baseContext);
        }

        private boolean canDismissActivity(Activity activity) {
            // Returns true only for an activity that is not finishing, so a finishing or destroyed
            // activity leaves the dialog in place.
            if (!activity.isFinishing()) {
                return true;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed()) {
            }
            return false;
        }
    }
}
