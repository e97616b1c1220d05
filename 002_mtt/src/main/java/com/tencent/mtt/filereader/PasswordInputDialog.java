/*
 * Shows a modal password prompt with one masked input box and confirm and cancel buttons, and
 * reports the user's choice to a PasswordDialogListener. The constructor builds the title and
 * content, starts with confirm disabled and turns auto-dismiss off, so every exit path calls
 * dismiss() itself. onTextChanged keeps inputText current and toggles the confirm button. Confirm
 * and cancel can come from the button click listener, the keyboard Done action or the back key.
 * show() schedules focusing the field and raising the soft keyboard half a second later.
 */
package com.tencent.mtt.filereader;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import com.tencent.mtt.miniqb.basemodule.log.Logger;
import com.tencent.mtt.miniqb.basemodule.resource.ResourceLoader;
import com.tencent.mtt.miniqb.basemodule.ui.dialog.BuiltDialog;
import com.tencent.mtt.miniqb.uifw2.base.resource.UiResources;
import com.tencent.mtt.miniqb.uifw2.base.ui.base.InputBoxView;
import com.tencent.mtt.miniqb.uifw2.base.ui.base.InputTextChangeListener;
import com.tencent.mtt.miniqb.uifw2.base.ui.edittext.EditTextViewBaseNew;
import com.tencent.mtt.miniqb.uifw2.base.ui.widget.QBFrameLayout;
import com.tencent.mtt.miniqb.uifw2.base.ui.widget.QBLinearLayout;

public class PasswordInputDialog extends BuiltDialog implements DialogInterface.OnKeyListener, InputTextChangeListener,
        EditTextViewBaseNew.OnEditorActionListener {

    /**
     * Neither callback passes the entered text; an onConfirm handler reads it from getInputText().
     */
    public interface PasswordDialogListener {
        void onConfirm();

        void onCancel();
    }

    private PasswordDialogListener listener = null;
    protected final int headerHeight = UiResources.dp2px(48.0F);
    public InputBoxView inputView = null;
    /**
     * Starts empty and is updated only by onTextChanged, so it reflects the last reported contents
     * of the box.
     */
    String inputText = "";
    private Object extra = null;
    QBLinearLayout contentLayout = null;
    QBFrameLayout inputContainer = null;

    public PasswordInputDialog(Context context, PasswordDialogListener listener) {
        super(context, ResourceLoader.getString("reader_pdf_encrpyted_title_txt"), ResourceLoader.getString("ok"),
                ResourceLoader.getString("cancel"));
        this.listener = listener;
        setButtonStyle(1, 3);
        setTitleTextSize(UiResources.dp2px(16.0F));
        setTitleTextColor(ResourceLoader.getColor("theme_dialog_title_text"));
        setupTitle();
        setupContent();
        // Stays disabled until onTextChanged sees non-empty text.
        setConfirmEnabled(false);
        // Auto-dismiss is off, and confirm() and cancelInput() each call dismiss() after notifying
        // the listener.
        setAutoDismiss(false);
    }

    @Override
    protected void initDialog(final String subject, final String text, int iconId,
            final String positive_text, int positive_id, final String negative_text,
            int negative_id, final BuiltDialog.DialogButtonListener listener_others, final boolean infinite,
            byte button_map, int init_focus_id) {
        // Sets a half-strength background dim, then passes every argument on to the base class
        // unchanged.
        setBackgroundDimAmount(0.5F);
        super.initDialog(subject, text, iconId, positive_text, positive_id, negative_text,
                negative_id, listener_others, infinite, button_map, init_focus_id);
    }

    /**
     * Enabling also reapplies button style (1, 3); disabling only clears the enabled flag.
     */
    void setConfirmEnabled(boolean f) {
        if (f) {
            this.getPositiveButton().setEnabled(true);
            setButtonStyle(1, 3);
        } else {
            this.getPositiveButton().setEnabled(false);
        }
    }

    private void setupTitle() {
        setTitleHeight(UiResources.dp2px(68.0F));
        if (titleLayout != null) {
            titleLayout.setPadding(0, 0, 0, UiResources.dp2px(13.0F));
        }
    }

    private void setupContent() {
        // The 68 dp content area holds the 33 dp input box pinned to its top, leaving the rest as
        // spacing above the buttons.
        int contentHeight = UiResources.dp2px(68.0F);
        QBFrameLayout layout = new QBFrameLayout(getContext());
        inputView = createInputView();
        inputView.setPadding(0, 0, 0, 0);
        layout.addView(inputView);
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, contentHeight));

        this.setCustomContent(layout);
        this.setCancelable(true);
        // Routes key events to onKey, which turns a back press into onCancel followed by dismiss.
        this.setOnKeyListener(this);

        setButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.debug("MINIQBfile", "MttInputTextDialog:id=" + v.getId());
                // The ids are compared as literals, so they have to match the ids BuiltDialog
                // assigns to its positive and negative buttons; any other id is ignored.
                switch (v.getId()) {
                    case 100:
                        confirm();
                        break;
                    case 101:
                        cancelInput();
                        break;
                    default:
                        break;
                }
            }
        });

        setButtonAreaHeight(UiResources.dp2px(34.0F));
    }

    // 返回true 拦截back键，不执行默认动作
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        boolean result = false;

        // Only the first ACTION_DOWN of a back press acts, because a repeat count of 0 filters
        // auto-repeat. Returning true then stops the default back handling, so onCancel fires once
        // per press.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    if (event.getRepeatCount() == 0) {
                        listener.onCancel();
                        dismiss();
                        result = true;
                    }

                    break;
            }
        }

        return result;
    }

    /**
     * setupContent calls this factory from the constructor, so an override in a subclass runs
     * before that subclass's own fields are initialized. It registers this dialog as both the
     * text-change and editor-action listener, which links the box to onTextChanged and
     * onEditorAction.
     */
    protected InputBoxView createInputView() {
        InputBoxView edtPwd = new InputBoxView(getContext());
        edtPwd.setInputTextColor(ResourceLoader.getColor("theme_common_color_item_text"));

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                UiResources.dp2px(33.0F));
        edtPwd.setInputPaddingLeft(UiResources.dp2px(15.0F));
        // The 22 dp side margins inset the box within the dialog, while the 15 dp left input
        // padding spaces the text inside the box.
        params.setMargins(UiResources.dp2px(22.0F), 0, UiResources.dp2px(22.0F), 0);
        params.gravity = Gravity.TOP;
        edtPwd.setLayoutParams(params);
        edtPwd.setEnabled(true);

        edtPwd.setInputTextSize((float) UiResources.dp2px(16.0F));
        edtPwd.setHintTextColor(ResourceLoader.getColor("miniqb_dialog_hint_text_color"));
        edtPwd.setBackgroundNames("theme_adrbar_inputbox_bkg_normal", "theme_common_color_transparent");

        edtPwd.applyBackground();
        edtPwd.setPasswordMode(true);
        edtPwd.setInputText("");
        edtPwd.setInputHint(ResourceLoader.getString("reader_encrpyted_hint_txt"));

        edtPwd.setTextChangeListener(this);
        edtPwd.getEditTextView().setOnEditorActionListener(this);
        return edtPwd;
    }

    public String getInputText() {
        return inputText;
    }

    @Override
    public void onTextChanged(InputBoxView view, String text) {
        // Example: typing "a" stores "a" and enables confirm; deleting back to "" disables it
        // again.
        inputText = text;
        if (TextUtils.isEmpty(inputText)) {
            this.setConfirmEnabled(false);
        } else {
            this.setConfirmEnabled(true);
        }
    }

    /**
     * The listener is notified before the keyboard is hidden and the dialog dismissed; hiding
     * needs the focused view's window token, so it is skipped when nothing has focus.
     */
    void confirm() {
        if (listener != null) {
            listener.onConfirm();
        }
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            if (getCurrentFocus() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        this.dismiss();
    }

    void cancelInput() {
        if (listener != null) {
            listener.onCancel();
        }
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            if (getCurrentFocus() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        this.dismiss();
    }

    /**
     * Created on the thread that builds the dialog, so showKeyboardTask runs on that thread's
     * looper.
     */
    Handler handler = new Handler();
    Runnable showKeyboardTask = new Runnable() {

        @Override
        public void run() {

            // Focus comes first so the soft input attaches to this field, and the cursor moves to
            // the end of any existing text.
            inputView.requestInputFocus();
            inputView.moveCursorToEnd();
            inputView.showSoftInput();
        }
    };

    @Override
    public void show() {
        super.show();
        // Deferred by 500 ms after super.show(), so focus and the keyboard are requested after the
        // window has been shown.
        handler.postDelayed(showKeyboardTask, 500);
    }

    @Override
    public boolean onEditorAction(EditTextViewBaseNew editText, int action, KeyEvent event) {
        // Done on the keyboard calls confirm() only when there is input, matching the button's
        // enabled state.
        if (action == EditorInfo.IME_ACTION_DONE) {
            if (!TextUtils.isEmpty(inputText)) {
                confirm();
            }
            // Done is consumed even when the input is empty, so the editor's default handling is
            // skipped; other actions return false and pass through.
            return true;
        }
        return false;
    }
}
