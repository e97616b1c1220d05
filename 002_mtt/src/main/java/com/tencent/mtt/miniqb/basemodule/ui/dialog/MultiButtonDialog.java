/*
 * Builds a dialog in code with a title, a message and a vertical stack of full-width buttons whose
 * count is fixed at construction. The constructor sets the window width to 84 percent of the
 * shorter screen side, builds every view once and gives each button a shared listener that only
 * dismisses. setButtonText and setButtonStyled later fill buttons by index and may swap that
 * listener. Thin grey separator lines are painted by each button itself, chosen by its position in
 * the stack, and setScrimHidden(false) makes the root paint a half-transparent dark layer over all
 * content.
 */
package com.tencent.mtt.miniqb.basemodule.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tbscommonbasemodule.tencent.common.utils.ScreenUtils;
import com.tencent.mtt.miniqb.basemodule.resource.ResourceLoader;
import com.tencent.mtt.miniqb.utils.DrawableUtils;

import java.util.ArrayList;
import java.util.List;

public class MultiButtonDialog extends Dialog {
    private final String blockBgResName = "x5_midpage_block_dlg_bg";
    public final int noValue = Integer.MIN_VALUE;
    private int dialogWidth;
    /**
     * Number of buttons built in buildLayout; zero or a negative value builds none and leaves
     * buttons null.
     */
    private int buttonCount;
    private String titleText;

    private TextView titleView;
    private TextView messageView;
    /**
     * Entry i is the i-th button from the top; null when buttonCount is not positive.
     */
    private List<TextView> buttons;

    private View.OnClickListener dismissListener;
    private Drawable scrimDrawable;
    private boolean scrimHidden = true;
    private Context context;
    /**
     * One paint shared by every button's separator drawing, created on first use.
     */
    private Paint dividerPaint;

    public MultiButtonDialog(Context context, int buttonCount) {
        super(context);

        this.context = context;
        this.buttonCount = buttonCount;
        final Context appContext = this.context.getApplicationContext();
        int screenWidth = Math.min(ScreenUtils.getScreenWidth(appContext), ScreenUtils.getScreenHeight(appContext));
        // For a 1440 x 2560 screen: 1440 * 0.84 = 1209.6, cast to 1209 px.
        dialogWidth = (int) (screenWidth * 0.84f);

        // Has to come before buildLayout, which calls setContentView, because window features
        // cannot be requested once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        setCanceledOnTouchOutside(false);

        buildLayout();
    }

    private void buildLayout() {
        LinearLayout rootLayout = new LinearLayout(context) {
            @Override
            protected void dispatchDraw(Canvas canvas) {
                super.dispatchDraw(canvas);
                // dims the whole content when the scrim is not hidden
                if (!scrimHidden) {
                    // Created once as 0x80-alpha (128 of 255) black and drawn after the children,
                    // so it dims all of them.
                    if (scrimDrawable == null) {
                        scrimDrawable = new ColorDrawable(0x80000000);
                    }
                    scrimDrawable.setBounds(0, 0, getWidth(), getHeight());
                    scrimDrawable.draw(canvas);
                }
            }
        };
        rootLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        rootLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        rootLayout.setBackgroundDrawable(ResourceLoader.getDrawable(blockBgResName));
        setContentView(rootLayout);

        // Shared side padding for title and message so that their text edges line up.
        int padding24 = DrawableUtils.dipToPx(24.0F, context);

        titleView = new TextView(context);
        LinearLayout.LayoutParams titleLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        titleLp.topMargin = DrawableUtils.dipToPx(24.0F, context);
        titleView.setLayoutParams(titleLp);
        // The 8dp bottom padding plus the message's 8dp top margin gives 16dp between title text
        // and message text.
        titleView.setPadding(padding24, 0, padding24, DrawableUtils.dipToPx(8.0F, context));
        titleView.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DrawableUtils.dipToPx(18.0F, context));
        titleView.setTextColor(0xFF333333);
        rootLayout.addView(titleView);

        messageView = new TextView(context);
        LinearLayout.LayoutParams descLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        descLp.topMargin = DrawableUtils.dipToPx(8.0F, context);
        messageView.setLayoutParams(descLp);
        messageView.setPadding(padding24, 0, padding24, 0);
        // Message text is left aligned, unlike the centred title.
        messageView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DrawableUtils.dipToPx(14.0F, getContext()));
        messageView.setTextColor(0xFF777777);
        rootLayout.addView(messageView);

        // Separator placement for three buttons: the first gets top and bottom lines, the second
        // only a bottom line, the third none, so there is a line above the first and between each
        // pair but none under the last. With one button the loop does not run and that button has
        // lines on both edges.
        if (buttonCount > 0) {
            buttons = new ArrayList<TextView>(buttonCount);

            TextView firstButton = createButton(true, true);
            ViewGroup.LayoutParams lp = firstButton.getLayoutParams();
            // createButton always sets LinearLayout.LayoutParams, so this branch is taken and adds
            // a 24dp gap between the message and the first button.
            if (lp instanceof LinearLayout.LayoutParams) {
                ((LinearLayout.LayoutParams)lp).topMargin = DrawableUtils.dipToPx(24.0F, getContext());
            }
            buttons.add(firstButton);
            rootLayout.addView(firstButton);

            TextView b;
            for (int i = 1; i < buttonCount; ++i) {
                if (i == buttonCount - 1) {
                    b = createButton(false, false);
                } else {
                    b = createButton(false, true);
                }
                buttons.add(b);
                rootLayout.addView(b);
            }
        }
    }

    private TextView createButton(final boolean topDivider, final boolean bottomDivider) {
        // Separators are drawn in dispatchDraw after the text, 1 px thick and full width, on the
        // button's very top and bottom pixel rows.
        TextView button = new TextView(getContext()) {
            @Override
            protected void dispatchDraw(Canvas canvas) {
                super.dispatchDraw(canvas);
                if (topDivider || bottomDivider) {
                    if (dividerPaint == null) {
                        dividerPaint = new Paint();
                        dividerPaint.setColor(0xFFE5E5E5);
                    }

                    int w = getWidth();
                    int h = getHeight();

                    // Requiring a height over one pixel keeps the bottom line at h - 1 off the top
                    // line's row, and skips drawing before layout has given the button a size.
                    if (w > 0 && h > 1) {
                        if (topDivider) {
                            canvas.drawRect(0, 0, w, 1, dividerPaint);
                        }
                        if (bottomDivider) {
                            canvas.drawRect(0, h - 1, w, h, dividerPaint);
                        }
                    }
                }
            }
        };
        // Each button is a fixed 48dp tall; its width follows the dialog width.
        button.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DrawableUtils.dipToPx(48.0F, context)));
        // A fresh state drawable per button, so one button's pressed state does not show on the
        // others.
        button.setBackgroundDrawable(buttonBackground());
        button.setGravity(Gravity.CENTER);
        button.setTextSize(TypedValue.COMPLEX_UNIT_PX, DrawableUtils.dipToPx(18.0F, getContext()));
        button.setTextColor(0xFF333333);
        button.setClickable(true);
        button.setFocusable(true);
        button.setOnClickListener(getDismissListener());
        return button;
    }

    /**
     * The first matching entry wins: pressed or focused states give grey, and the final empty
     * state set makes every other state transparent.
     */
    private Drawable buttonBackground() {
        StateListDrawable drawable = new StateListDrawable();
        Drawable transparent = new ColorDrawable(Color.TRANSPARENT);
        Drawable currentPressedDrawable = new ColorDrawable(0xFFCFD2D7);
        drawable.addState(new int[]{android.R.attr.state_enabled, android.R.attr.state_focused}, currentPressedDrawable);
        drawable.addState(new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled}, currentPressedDrawable);
        drawable.addState(new int[]{android.R.attr.state_focused}, currentPressedDrawable);
        drawable.addState(new int[]{android.R.attr.state_pressed}, currentPressedDrawable);
        drawable.addState(new int[]{android.R.attr.state_enabled}, transparent);
        drawable.addState(new int[]{}, transparent);
        return drawable;
    }

    /**
     * GONE also removes the message's space, so the buttons move up under the title.
     */
    public void setMessageVisible(boolean visible) {
        if (visible) {
            messageView.setVisibility(View.VISIBLE);
        } else {
            messageView.setVisibility(View.GONE);
        }
    }

    public void setTitleText(String title) {
        // Centred horizontally and left multi-line.
        setTitleStyled(title, Gravity.CENTER_HORIZONTAL, false);
    }

    /**
     * alignment is OR-ed with TOP, so only horizontal gravity should be passed; singleLine false
     * leaves any earlier single-line and ellipsis setting in place.
     */
    public void setTitleStyled(String title, int alignment, boolean singleLine) {
        this.titleText = title;
        titleView.setGravity(Gravity.TOP | alignment);
        titleView.setText(MultiButtonDialog.this.titleText);
        if (singleLine) {
            titleView.setSingleLine(true);
            titleView.setLines(1);
            // Middle ellipsis keeps both the start and the end of a long title and cuts its
            // centre.
            titleView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
        }
    }

    public void setButtonText(int index, String text) {
        // Dark default colour and a null listener, so the current listener, dismiss by default,
        // stays.
        setButtonStyled(index, text, 0xFF333333, null);
    }

    public void setButtonStyled(int index, String text, int textColor, View.OnClickListener listener) {
        // Out-of-range indexes, and any call when no buttons were built, are ignored without an
        // error.
        if (buttons == null || index < 0 || index >= buttons.size()) {
            return;
        }
        TextView button = buttons.get(index);
        if (button == null) {
            return;
        }
        button.setTextColor(textColor);
        button.setText(text);
        // A non-null listener replaces the dismiss listener, so it must dismiss the dialog itself
        // if the dialog should close.
        if (listener != null) {
            button.setOnClickListener(listener);
        }
    }

    @Override
    public void show() {
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Width is set here, just before super.show(), so the window lays out at the width
        // computed in the constructor.
        layoutParams.width = dialogWidth;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        super.show();
    }

    /**
     * Built once and shared by all buttons, so each default click calls the same dismiss().
     */
    private View.OnClickListener getDismissListener() {
        if (dismissListener == null) {
            dismissListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MultiButtonDialog.this.dismiss();
                }
            };
        }
        return dismissListener;
    }

    /**
     * Only stores the flag; the root reads it on its next draw.
     */
    public void setScrimHidden(boolean scrimHidden) {
        this.scrimHidden = scrimHidden;
    }
}
