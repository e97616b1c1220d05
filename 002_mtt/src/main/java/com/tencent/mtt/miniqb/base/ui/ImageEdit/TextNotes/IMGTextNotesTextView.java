/*
 * Text note whose content is a single TextView. Its text and colour come from a PenStyle, either
 * set through setNoteData or returned by a TextEditor that a tap opens. The editor is shown and
 * removed through the base class's listener, and this class gets the result as the editor's
 * ItemEditListener.
 */
package com.tencent.mtt.miniqb.base.ui.ImageEdit.TextNotes;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.tencent.mtt.miniqb.base.ui.ImageEdit.core.ItemEditListener;
import com.tencent.mtt.miniqb.base.ui.ImageEdit.model.PenStyle;
import com.tencent.mtt.miniqb.base.ui.ImageEdit.editor.TextEditor;

public class IMGTextNotesTextView extends IMGTextNotesView implements ItemEditListener {
    /**
     * Assigned in createContentView, which the base constructor calls before this class's field
     * initializers run. Adding an initializer here would overwrite the created view.
     */
    private TextView textView;
    private PenStyle noteData;
    private static float textSize = 28f;

    public IMGTextNotesTextView(Context context) {
        this(context, null);
    }

    public IMGTextNotesTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IMGTextNotesTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void init(Context context) {
        super.init(context);
    }

    @Override
    public View createContentView(Context context) {
        textView = new TextView(context);
        // The size is in dip, so the text keeps the same physical size across screen densities.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
        textView.setPadding(16,16,16,16);
        textView.setTextColor(0xfffd1b10);
        return textView;
    }

    public void setNoteData(PenStyle noteData) {
        this.noteData = noteData;
        if (this.noteData != null && textView != null) {
            this.textView.setText(this.noteData.getText());
            this.textView.setTextColor(this.noteData.getColor());
            // Resets to scale 1, so the base class re-lays out the frame around the content's
            // current measured size.
            setScale(1f, false);
            invalidate();
        }
    }

    @Override
    public void onContentTap() {
        if (canOpenEditor()) {
            Log.d("IMGTextNotesTextView", "onContentTap:" + getParent().getParent());
            // The editor gets this view as its listener and the current style, so Done or Cancel
            // comes back to onTextEditDone or onTextEditCancel.
            TextEditor editor = new TextEditor(getContext(), this, noteData);
            startEdit(editor);
        }
    }

    @Override
    public void onTextEditDone(View editor, PenStyle noteData) {
        // Unlike setNoteData, the scale and layout are left as they are.
        this.noteData = noteData;

        Log.d("IMGTextNotesTextView","textEditDone");
        if (this.noteData != null && textView != null) {
            textView.setText(this.noteData.getText());
            textView.setTextColor(this.noteData.getColor());
        }
        if (editor != null)
            finishEdit(editor);
    }

    @Override
    public void onTextEditCancel(View editor) {
        Log.d("IMGTextNotesTextView","textEditCancel");
        // A null editor skips the listener's dismissEditor call.
        if (editor != null)
            finishEdit(editor);
    }
}
