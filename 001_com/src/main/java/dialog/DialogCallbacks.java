package dialog;

/**
 * Answers of the app's dialogs.
 */
public interface DialogCallbacks {

    /** The two buttons of an OK / cancel dialog. */
    interface OkCancelListener {
        void onOk();

        void onCancel();
    }
}
