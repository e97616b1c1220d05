package com.tencent.mtt.miniqb.basemodule.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A plain dialog: title, optional message or custom content, and up to two buttons. The positive
 * button has id 100 and the negative one id 101; the click listener tells them apart by id. With
 * auto-dismiss on (the default) a button click also closes the dialog.
 */
public class BuiltDialog extends Dialog {
    public static final int ID_POSITIVE = 100;
    public static final int ID_NEGATIVE = 101;

    /** Told which button (by id) was pressed. */
    public interface DialogButtonListener {
        void onButtonClick(int id);
    }

    protected LinearLayout rootLayout;
    protected FrameLayout titleLayout;
    protected TextView titleView;
    protected TextView messageView;
    protected FrameLayout contentLayout;
    protected LinearLayout buttonLayout;
    protected Button positiveButton;
    protected Button negativeButton;
    private View.OnClickListener buttonClickListener;
    private boolean autoDismiss = true;
    private int layoutWidth = ViewGroup.LayoutParams.MATCH_PARENT;
    private int layoutHeight = ViewGroup.LayoutParams.WRAP_CONTENT;

    public BuiltDialog(Context context, String title, String positive, String negative) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        initDialog(title, null, 0, positive, ID_POSITIVE, negative, TextUtils.isEmpty(negative) ? 0 : ID_NEGATIVE, null, false, (byte) 0, ID_POSITIVE);
    }

    /**
     * Builds the views. Subclasses may adjust the window before calling up. The button listener,
     * when given, is told the id of every button press.
     */
    protected void initDialog(String subject, String text, int iconId, String positiveText, int positiveId,
                              String negativeText, int negativeId, final DialogButtonListener listener,
                              boolean infinite, byte buttonMap, int initFocusId) {
        Context ctx = getContext();
        rootLayout = new LinearLayout(ctx);
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        rootLayout.setBackgroundColor(Color.WHITE);

        titleLayout = new FrameLayout(ctx);
        titleView = new TextView(ctx);
        titleView.setGravity(Gravity.CENTER);
        titleView.setText(subject);
        titleLayout.addView(titleView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        titleLayout.setVisibility(TextUtils.isEmpty(subject) ? View.GONE : View.VISIBLE);
        rootLayout.addView(titleLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        contentLayout = new FrameLayout(ctx);
        messageView = new TextView(ctx);
        messageView.setText(text);
        messageView.setPadding(40, 20, 40, 20);
        if (!TextUtils.isEmpty(text)) contentLayout.addView(messageView);
        rootLayout.addView(contentLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        buttonLayout = new LinearLayout(ctx);
        buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onButtonClick(v.getId());
                if (buttonClickListener != null) buttonClickListener.onClick(v);
                if (autoDismiss) dismiss();
            }
        };
        // A button exists for every id given, even while its label is still unknown.
        if (negativeId != 0) {
            negativeButton = addButton(ctx, negativeText, negativeId, click);
        }
        if (positiveId != 0) {
            positiveButton = addButton(ctx, positiveText, positiveId, click);
        }
        rootLayout.addView(buttonLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(rootLayout);
    }

    private Button addButton(Context ctx, String text, int id, View.OnClickListener click) {
        Button b = new Button(ctx);
        b.setText(text);
        b.setId(id);
        b.setOnClickListener(click);
        buttonLayout.addView(b, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        return b;
    }

    public Button getPositiveButton() {
        return positiveButton;
    }

    public Button getNegativeButton() {
        return negativeButton;
    }

    /** Button looks: 1 = highlighted, 3 = normal, for the positive and negative button. */
    public void setButtonStyle(int positiveStyle, int negativeStyle) {
        if (positiveButton != null) positiveButton.setTypeface(null, positiveStyle == 1 ? android.graphics.Typeface.BOLD : android.graphics.Typeface.NORMAL);
        if (negativeButton != null) negativeButton.setTypeface(null, negativeStyle == 1 ? android.graphics.Typeface.BOLD : android.graphics.Typeface.NORMAL);
    }

    /** Title text size in pixels. */
    public void setTitleTextSize(int px) {
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, px);
    }

    public void setTitleTextColor(int color) {
        titleView.setTextColor(color);
    }

    public void setTitleHeight(int px) {
        ViewGroup.LayoutParams lp = titleLayout.getLayoutParams();
        lp.height = px;
        titleLayout.setLayoutParams(lp);
    }

    /** Replaces the message with the view. */
    public void setCustomContent(View view) {
        contentLayout.removeAllViews();
        contentLayout.addView(view);
    }

    public void setButtonClickListener(View.OnClickListener listener) {
        this.buttonClickListener = listener;
    }

    public void setButtonAreaHeight(int px) {
        ViewGroup.LayoutParams lp = buttonLayout.getLayoutParams();
        lp.height = px;
        buttonLayout.setLayoutParams(lp);
    }

    /** Whether a button press also closes the dialog (default true). */
    public void setAutoDismiss(boolean autoDismiss) {
        this.autoDismiss = autoDismiss;
    }

    public void setBackgroundDimAmount(float amount) {
        Window w = getWindow();
        if (w != null) {
            w.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            w.setDimAmount(amount);
        }
    }

    /** The dialog window's width and height (layout constants or pixels), applied on show. */
    public void setLayoutSize(int width, int height) {
        this.layoutWidth = width;
        this.layoutHeight = height;
    }

    @Override
    public void show() {
        Window w = getWindow();
        if (w != null) {
            w.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            w.setLayout(layoutWidth, layoutHeight);
        }
        super.show();
    }
}
