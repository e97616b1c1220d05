/*
 * Builds a PasswordInputDialog whose listener records each callback into calls and shows it in
 * setUp. The tests then drive it through its positive button, its negative button and
 * onEditorAction with the done key. The confirm record includes getInputText, so each test checks
 * both which callback fired and the text the dialog held at that moment.
 */
package com.tencent.mtt.filereader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.inputmethod.EditorInfo;

import com.tencent.mtt.miniqb.basemodule.resource.ResourceLoader;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The password prompt of an encrypted document. */
@RunWith(RobolectricTestRunner.class)
public class PasswordInputDialogTest {
    /**
     * JUnit makes a new test object for each method, so each test starts with an empty record.
     */
    private final List<String> calls = new ArrayList<>();
    private PasswordInputDialog dialog;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ResourceLoader.init(activity.getApplicationContext(), null);
        dialog = new PasswordInputDialog(activity, new PasswordInputDialog.PasswordDialogListener() {
            @Override
            public void onConfirm() {
                // The text is read when confirm fires, so the record shows what the field held
                // then.
                calls.add("confirm:" + dialog.getInputText());
            }

            @Override
            public void onCancel() {
                calls.add("cancel");
            }
        });
        dialog.show();
    }

    @Test
    public void typedPasswordIsConfirmedWithOk() {
        // OK stays disabled while the field is empty and becomes enabled as soon as text is set.
        assertFalse(dialog.getPositiveButton().isEnabled());
        dialog.inputView.getEditTextView().setText("pw");
        assertTrue(dialog.getPositiveButton().isEnabled());

        dialog.getPositiveButton().performClick();
        assertEquals(1, calls.size());
        assertEquals("confirm:pw", calls.get(0));
        // Confirming also dismisses the dialog.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void doneOnTheKeyboardWithNoPasswordDoesNotConfirm() {
        // Done with an empty field fires no callback and leaves the dialog open; the same key with
        // text confirms exactly once.
        dialog.onEditorAction(dialog.inputView.getEditTextView(), EditorInfo.IME_ACTION_DONE, null);
        assertTrue(calls.isEmpty());
        assertTrue(dialog.isShowing());

        dialog.inputView.getEditTextView().setText("pw");
        dialog.onEditorAction(dialog.inputView.getEditTextView(), EditorInfo.IME_ACTION_DONE, null);
        assertEquals("[confirm:pw]", calls.toString());
    }

    @Test
    public void cancelButtonCancels() {
        // Cancel fires onCancel once and dismisses the dialog.
        dialog.getNegativeButton().performClick();
        assertEquals(1, calls.size());
        assertEquals("cancel", calls.get(0));
        assertFalse(dialog.isShowing());
    }
}
