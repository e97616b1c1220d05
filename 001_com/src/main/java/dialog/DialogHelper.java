package dialog;

import com.yy.mobile.plugin.homepage.ui.utils.dialog.OkCancelDialogListener;

/**
 * Listeners of the app's dialogs.
 */
public final class DialogHelper {
    private DialogHelper() {
    }

    /** OK must be handled; cancel is optional. */
    public abstract static class OkCancelListener implements OkCancelDialogListener {
        @Override
        public void onCancel() {
        }
    }
}
