/*
 * Builds a full-screen panel for typing a note's text and reports the outcome to an
 * ItemEditListener. The constructor fixes the colour from the given style, lays a top bar of two
 * buttons over a centred, transparent text field, and wires those buttons to cancel() and done().
 * done() hands onTextEditDone a new PenStyle made of the typed text and the fixed colour. cancel()
 * only calls onTextEditCancel. Both pass this panel itself as the editor.
 */
package com.tencent.mtt.miniqb.base.ui.ImageEdit.editor;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.mtt.miniqb.base.ui.ImageEdit.core.ItemEditListener;
import com.tencent.mtt.miniqb.base.ui.ImageEdit.model.PenStyle;

/**
 * The full-screen panel to type a text note: "cancel" and "done" over a text field that starts with
 * the note's text and colour. Done with empty text counts as cancel.
 */
public class TextEditor extends FrameLayout {
    private final ItemEditListener listener;
    private final EditText input;
    /**
     * Read once in the constructor and never changed, so done() always returns the starting
     * colour, or white when no style was given.
     */
    private final int color;

    public TextEditor(Context context, ItemEditListener listener, PenStyle style) {
        super(context);
        this.listener = listener;
        this.color = style != null ? style.getColor() : Color.WHITE;
        setBackgroundColor(0xCC000000);
        // Clickable so that touches on the dimmed background stop here instead of reaching the
        // views under the panel.
        setClickable(true);

        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        TextView cancel = button(context, "取消");
        TextView done = button(context, "完成");
        View gap = new View(context);
        bar.addView(cancel);
        // A zero-width gap with weight 1 takes the spare width, which pushes the second button to
        // the right edge.
        bar.addView(gap, new LinearLayout.LayoutParams(0, 1, 1f));
        bar.addView(done);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));

        input = new EditText(context);
        input.setTextColor(color);
        input.setBackgroundColor(Color.TRANSPARENT);
        if (style != null && style.getText() != null) {
            input.setText(style.getText());
            // Puts the cursor after the last character, so typing continues the existing text.
            input.setSelection(style.getText().length());
        }
        addView(input, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
        done.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                done();
            }
        });
    }

    private static TextView button(Context context, String text) {
        TextView b = new TextView(context);
        b.setText(text);
        b.setTextColor(Color.WHITE);
        // These paddings are raw pixels, not dp.
        b.setPadding(40, 30, 40, 30);
        return b;
    }

    public void done() {
        String text = input.getText().toString();
        // Whitespace-only text such as "   " trims to empty and is handled as cancel, so no blank
        // note is produced. Any other text is kept untrimmed.
        if (TextUtils.isEmpty(text.trim())) {
            cancel();
        } else if (listener != null) {
            listener.onTextEditDone(this, new PenStyle(text, color));
        }
    }

    public void cancel() {
        if (listener != null) {
            listener.onTextEditCancel(this);
        }
    }
}
