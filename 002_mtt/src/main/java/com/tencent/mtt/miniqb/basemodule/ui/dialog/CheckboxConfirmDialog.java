/*
 * Builds a confirm dialog in code: a title, an optional checkbox row, a divider and a two-button
 * bar, all inside a vertical root whose background comes from ResourceLoader. The constructor
 * fixes the window width and builds every view once. The setters later fill text, colours and
 * listeners into those views, and show() applies the width just before the window appears. Both
 * buttons start with one shared listener that only dismisses the dialog, so a caller that supplies
 * its own listener replaces that behaviour. Callers read the box state through isChecked(), and
 * setScrimHidden(false) makes the root paint a half-transparent dark layer over all content.
 */
package com.tencent.mtt.miniqb.basemodule.ui.dialog;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tbscommonbasemodule.tencent.common.utils.ScreenUtils;
import com.tencent.mtt.miniqb.basemodule.resource.ResourceLoader;
import com.tencent.mtt.miniqb.basemodule.ui.dialog.base.ManagedDialog;
import com.tencent.mtt.miniqb.utils.DrawableUtils;

public class CheckboxConfirmDialog extends ManagedDialog {
    private final String blockBgResName = "x5_midpage_block_dlg_bg";
    private final String checkboxOffResName = "x5_midpage_checkbox_off";
    private final String checkboxOnResName = "x5_midpage_checkbox_on";
    public final int noValue = Integer.MIN_VALUE;
    /**
     * Window width in pixels, computed once in the constructor and applied only in show().
     */
    private int dialogWidth;
    private String title;
    private String checkboxText;
    private String leftButtonText;
    private String rightButtonText;
    private LinearLayout checkboxRow;
    private TextView titleView;
    private TextView checkboxLabel;
    private CheckBoxView checkBox;
    private TextView leftButton;
    private TextView rightButton;

    private View.OnClickListener dismissListener;
    private Drawable scrimDrawable;
    /**
     * Starts true, so no dark layer is drawn until setScrimHidden(false); the root's dispatchDraw
     * reads it on every draw.
     */
    private boolean scrimHidden = true;
    private Context context;
    /**
     * Only checked for null in checkboxDrawable; when it is null the checkbox gets no images at
     * all.
     */
    private Context resourceContext;

    public CheckboxConfirmDialog(Context context, Context resourceContext) {
        this(context, resourceContext, false);
    }

    public CheckboxConfirmDialog(Context context, Context resourceContext, boolean checkBoxDefaultChecked) {
        super(context);

        this.context = context;
        this.resourceContext = resourceContext;
        final Context appContext = this.context.getApplicationContext();
        // Uses the shorter screen side so the width is the same in portrait and landscape; for a
        // 1080 x 1920 screen, 1080 * 0.84 = 907.2, cast to 907 px.
        int screenWidth = Math.min(ScreenUtils.getScreenWidth(appContext), ScreenUtils.getScreenHeight(appContext));
        dialogWidth = (int) (screenWidth * 0.84f);

        // Must run before buildLayout, because Android rejects window feature requests once
        // setContentView has added content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background leaves only the root's resource background visible, with
        // no default dialog frame behind it.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Touches outside the window do not close it; closing is left to the buttons' listeners.
        setCanceledOnTouchOutside(false);

        buildLayout(checkBoxDefaultChecked);
    }

    private void buildLayout(boolean checkBoxDefaultChecked) {
        // The anonymous root paints the scrim after drawing its children, so the dark layer covers
        // the title, checkbox and buttons alike.
        LinearLayout rootLayout = new LinearLayout(context) {
            @Override
            protected void dispatchDraw(Canvas canvas) {
                super.dispatchDraw(canvas);
                // dims the whole content when the scrim is not hidden
                if (!scrimHidden) {
                    if (scrimDrawable == null) {
                        // 0x80 alpha is 128 of 255, about half-transparent black; it is created on
                        // the first scrimmed draw and reused after that.
                        scrimDrawable = new ColorDrawable(0x80000000);
                    }
                    // Bounds are reset on each draw because the root can be laid out again at a
                    // different size.
                    scrimDrawable.setBounds(0, 0, getWidth(), getHeight());
                    scrimDrawable.draw(canvas);
                }
            }
        };
        // The real width comes from the window width
        // set in show().
        rootLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        rootLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        rootLayout.setBackgroundDrawable(ResourceLoader.getDrawable(blockBgResName));
        setContentView(rootLayout);

        titleView = new TextView(context);
        LinearLayout.LayoutParams titleLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        titleLp.topMargin = DrawableUtils.dipToPx(40.0F, context);
        titleView.setLayoutParams(titleLp);
        int titlePadding = DrawableUtils.dipToPx(24.0F, context);
        titleView.setPadding(titlePadding, 0, titlePadding, 0);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DrawableUtils.dipToPx(18.0F, context));
        titleView.setTextColor(0xFF333333);
        rootLayout.addView(titleView);

        // checkbox and checkbox label
        checkboxRow = new LinearLayout(context);
        LinearLayout.LayoutParams checkBoxRowLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        checkBoxRowLp.topMargin = DrawableUtils.dipToPx(24.0F, context);
        checkboxRow.setLayoutParams(checkBoxRowLp);
        checkboxRow.setOrientation(LinearLayout.HORIZONTAL);
        checkboxRow.setGravity(Gravity.CENTER);
        rootLayout.addView(checkboxRow);

        // Clicking the box flips its state; the label beside it has no listener, so taps on the
        // text do not toggle it.
        checkBox = new CheckBoxView(context);
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkBox.setChecked(!checkBox.isChecked());
            }
        });
        LinearLayout.LayoutParams checkBoxLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        checkBoxLp.rightMargin = DrawableUtils.dipToPx(6.0F, context);
        checkBox.setLayoutParams(checkBoxLp);
        // Drawables are set before setChecked so the first setImageDrawable call already has both
        // images; with a null resource context both are null and the box stays blank.
        checkBox.setCheckedDrawables(checkboxDrawable(false), checkboxDrawable(true));
        checkBox.setPadding(0, 0, 0, 0);
        checkBox.setChecked(checkBoxDefaultChecked);
        checkboxRow.addView(checkBox);

        checkboxLabel = new TextView(context);
        checkboxLabel.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        checkboxLabel.setGravity(Gravity.CENTER_VERTICAL);
        checkboxLabel.setLines(1);
        checkboxLabel.setEllipsize(TextUtils.TruncateAt.END);
        // Together with one line and end ellipsizing, horizontal scrolling keeps a long label from
        // wrapping and cuts it with an ellipsis instead.
        checkboxLabel.setHorizontallyScrolling(true);
        checkboxLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, DrawableUtils.dipToPx(16.0F, context));
        checkboxLabel.setTextColor(0xFF333333);
        checkboxRow.addView(checkboxLabel);
        // The row stays GONE, taking no space, until setCheckboxText makes it visible.
        checkboxRow.setVisibility(View.GONE);

        // a divider above the button bar
        LinearLayout divider = new LinearLayout(context);
        // A height of 1 is raw pixels, not dp, so the line is one physical pixel thick on any
        // density.
        LinearLayout.LayoutParams dividerLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
        dividerLp.topMargin = DrawableUtils.dipToPx(40.0F, context);
        divider.setLayoutParams(dividerLp);
        divider.setBackgroundColor(0xFFDBDBDB);
        rootLayout.addView(divider);

        // a horizontal button bar
        LinearLayout buttonColumn = new LinearLayout(context);
        buttonColumn.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DrawableUtils.dipToPx(56.0F, context)));
        buttonColumn.setOrientation(LinearLayout.HORIZONTAL);
        rootLayout.addView(buttonColumn);
        // Zero width with weight 0.5 on each button splits the bar width left after the 1 px
        // middle divider evenly; the same params object is shared by both buttons.
        LinearLayout.LayoutParams buttonLp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 0.5f);
        // This 18dp value is used below as the buttons' text size in pixels.
        int buttonPadding = DrawableUtils.dipToPx(18.0F, context);

        leftButton = new TextView(context);
        leftButton.setLayoutParams(buttonLp);
        leftButton.setGravity(Gravity.CENTER);
        // Each button gets its own buttonBackground instance, since one state drawable shared
        // between views would show one view's pressed state on the other.
        leftButton.setBackgroundDrawable(buttonBackground());
        leftButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonPadding);
        leftButton.setTextColor(0xFF333333);
        leftButton.setClickable(true);
        leftButton.setFocusable(true);
        // Both buttons start with the same lazily created listener, which only dismisses the
        // dialog.
        leftButton.setOnClickListener(getDismissListener());
        buttonColumn.addView(leftButton);

        LinearLayout buttonMidDivider = new LinearLayout(context);
        buttonMidDivider.setLayoutParams(new ViewGroup.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
        buttonMidDivider.setBackgroundColor(0xFFDBDBDB);
        buttonColumn.addView(buttonMidDivider);

        rightButton = new TextView(context);
        rightButton.setLayoutParams(buttonLp);
        rightButton.setGravity(Gravity.CENTER);
        rightButton.setBackgroundDrawable(buttonBackground());
        rightButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonPadding);
        // The right button starts with a red-orange text colour; setRightButtonStyled replaces it
        // with whatever colour is passed.
        rightButton.setTextColor(0xFFF44837);
        rightButton.setClickable(true);
        rightButton.setFocusable(true);
        rightButton.setOnClickListener(getDismissListener());
        buttonColumn.addView(rightButton);
    }

    /**
     * Picks the on or off image by resource name through ResourceLoader; resourceContext only
     * decides whether any image is loaded.
     */
    private Drawable checkboxDrawable(boolean isChecked) {
        Drawable drawable = null;
        if (resourceContext != null) {
            resourceContext.getPackageName();
            if (isChecked) {
                drawable = ResourceLoader.getDrawable(checkboxOnResName);
            } else {
                drawable = ResourceLoader.getDrawable(checkboxOffResName);
            }
        }
        return drawable;
    }

    private Drawable buttonBackground() {
        // StateListDrawable uses the first entry whose states all match, so order matters: any
        // pressed or focused state gives the grey fill, and the empty set last catches every other
        // state with transparency.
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

    @Override
    public void show() {
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Width is applied here, right before super.show(), so the window is laid out at 84
        // percent of the shorter screen side.
        layoutParams.width = dialogWidth;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        super.show();
    }

    /**
     * With a String argument Java picks this overload over Dialog.setTitle(CharSequence), so the
     * text goes to titleView rather than to a system title bar.
     */
    public void setTitle(String title) {
        this.title = title;
        if (titleView != null) {
            titleView.setText(CheckboxConfirmDialog.this.title);
        }
    }

    public void setCheckboxText(String check) {
        // Showing the row here means the dialog only gets a checkbox once a label is supplied.
        checkboxRow.setVisibility(View.VISIBLE);
        this.checkboxText = check;
        if (checkboxLabel != null) {
            checkboxLabel.setText(CheckboxConfirmDialog.this.checkboxText);
        }
    }

    public void setLeftButtonText(String button) {
        // Keeps the default dark text and passes no listener, so the current listener (dismiss by
        // default) stays in place.
        setLeftButtonStyled(button, 0xFF333333, null);
    }

    public void setLeftButton(String button, View.OnClickListener listener) {
        setLeftButtonStyled(button, 0xFF333333, listener);
    }

    /**
     * A null listener keeps the current click behaviour; a non-null one replaces the dismiss
     * listener, so it must call dismiss() itself if the dialog should close.
     */
    public void setLeftButtonStyled(String button, int textColor, View.OnClickListener listener) {
        this.leftButtonText = button;
        if (leftButton != null) {
            leftButton.setTextColor(textColor);
            leftButton.setText(leftButtonText);
            if (listener != null) {
                leftButton.setOnClickListener(listener);
            }
        }
    }

    /**
     * Same rules as setLeftButtonStyled, but with no default colour: callers must pass one, for
     * example 0xFFF44837 to keep the initial look.
     */
    public void setRightButtonStyled(String button, int textColor, View.OnClickListener listener) {
        this.rightButtonText = button;
        if (rightButton != null) {
            rightButton.setTextColor(textColor);
            rightButton.setText(rightButtonText);
            if (listener != null) {
                rightButton.setOnClickListener(listener);
            }
        }
    }

    /**
     * Returns false when the checkbox view does not exist; otherwise reports the flag kept by
     * CheckBoxView, which starts at the constructor's default.
     */
    public boolean isChecked() {
        if (checkBox != null) {
            return checkBox.isChecked();
        }
        return false;
    }

    /**
     * An ImageView that stores its own checked flag and swaps between two drawables; it has no
     * change callback, so callers read isChecked() when they need the state.
     */
    private class CheckBoxView extends ImageView {
        private Drawable unchecked;
        private Drawable checked;
        private boolean isChecked = false;

        public CheckBoxView(Context context) {
            super(context);
        }

        public void setCheckedDrawables(Drawable unchecked, Drawable checked) {
            this.unchecked = unchecked;
            this.checked = checked;
            // Re-applies the current state so that setting drawables after setChecked still shows
            // the right image.
            setImageDrawable(isChecked ? this.checked : this.unchecked);
        }

        public void setChecked(boolean isChecked) {
            this.isChecked = isChecked;
            setImageDrawable(this.isChecked ? checked : unchecked);
        }

        public boolean isChecked() {
            return isChecked;
        }
    }

    /**
     * Created once and reused, so every button holding it calls the same dismiss().
     */
    private View.OnClickListener getDismissListener() {
        if (dismissListener == null) {
            dismissListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CheckboxConfirmDialog.this.dismiss();
                }
            };
        }
        return dismissListener;
    }

    /**
     * Only stores the flag; the root picks it up the next time it draws.
     */
    public void setScrimHidden(boolean scrimHidden) {
        this.scrimHidden = scrimHidden;
    }
}
