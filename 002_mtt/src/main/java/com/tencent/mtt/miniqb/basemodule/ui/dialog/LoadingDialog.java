/*
 * Shows a modal loading dialog: a spinning image with a percentage text drawn over it, and a
 * message line below, laid out in code inside a root with a resource background. The constructor
 * fixes the width at 84 percent of the shorter screen side and builds the views. show() starts the
 * spin and applies that width just before the window appears. setProgress and setMessage then
 * update the two text parts while the dialog is up, and the inner LoadingView redraws itself frame
 * after frame to rotate the image.
 */
package com.tencent.mtt.miniqb.basemodule.ui.dialog;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tbscommonbasemodule.tencent.common.utils.ScreenUtils;
import com.tencent.mtt.miniqb.basemodule.resource.ResourceLoader;
import com.tencent.mtt.miniqb.basemodule.ui.dialog.base.ManagedDialog;
import com.tencent.mtt.miniqb.uifw2.base.ui.widget.BaseButton;
import com.tencent.mtt.miniqb.utils.DrawableUtils;

public class LoadingDialog extends ManagedDialog {
    private final String blockBgResName = "x5_midpage_block_dlg_bg";
    private final String loadingResName = "x5_midpage_loading_normal";
    public final int noValue = Integer.MIN_VALUE;
    private int dialogWidth;

    private String messageText;

    private LoadingView progressView;
    private TextView messageView;

    private Drawable scrimDrawable;
    private boolean scrimHidden = true;
    private Context context;

    public LoadingDialog(Context context) {
        super(context);

        this.context = context;
        final Context appContext = this.context.getApplicationContext();
        int screenWidth = Math.min(ScreenUtils.getScreenWidth(appContext), ScreenUtils.getScreenHeight(appContext));
        // For a 720 x 1280 screen: 720 * 0.84 = 604.8, cast to 604 px.
        dialogWidth = (int) (screenWidth * 0.84f);

        // Must come before buildLayout's setContentView, since window features cannot be requested
        // once content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Outside touches do not close the loading dialog.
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
                    // The layer is drawn after the children so it covers them; 0x80 alpha is 128
                    // of 255.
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

        progressView = new LoadingView(getContext());
        progressView.setTextColor(0xFF248BF2);
        progressView.setTextSize(DrawableUtils.dipToPx(14.0F, getContext()));
        progressView.setGravity(Gravity.CENTER);
        // The loading image sets LoadingView's measured size, so the centred percentage text sits
        // on top of the image rather than beside it.
        progressView.setDrawable(ResourceLoader.getDrawable(loadingResName));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = DrawableUtils.dipToPx(90.0F, getContext());
        params.bottomMargin = DrawableUtils.dipToPx(44.0F, getContext());
        progressView.setLayoutParams(params);
        rootLayout.addView(progressView);

        messageView = new TextView(getContext());
        messageView.setGravity(Gravity.CENTER);
        messageView.setTextColor(0xFF333333);
        // Plain setTextSize uses sp units, unlike the pixel sizes computed with dipToPx elsewhere
        // in this layout.
        messageView.setTextSize(16);
        LinearLayout.LayoutParams messageParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        messageParams.bottomMargin = DrawableUtils.dipToPx(32.0F, getContext());
        messageView.setLayoutParams(messageParams);
        rootLayout.addView(messageView);
    }

    /**
     * No clamping is done: 42 shows "42%", and an out-of-range value such as 150 shows "150%" as
     * given.
     */
    public void setProgress(int percentage) {
        progressView.setText(percentage + "%");
    }

    @Override
    public void show() {
        // Spinning starts before the window is shown, and startSpinning resets the angle to 0, so
        // each show begins from the upright image.
        progressView.startSpinning();
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = dialogWidth;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        super.show();
    }

    public void setMessage(String message) {
        messageView.setVisibility(View.VISIBLE);
        this.messageText = message;
        if (this.messageView != null) {
            this.messageView.setText(this.messageText);
        }
    }

    /**
     * A button view that draws a drawable rotated about its centre under its inherited text and
     * keeps redrawing itself while spinning.
     */
    class LoadingView extends BaseButton {
        Paint paint = new Paint();
        Drawable drawable;
        float rotation = 0;
        boolean spinning = false;

        public LoadingView(Context context) {
            super(context);
        }

        /**
         * Only stores the drawable; the view uses it at the next measure and draw.
         */
        public void setDrawable(Drawable drawable) {
            this.drawable = drawable;
        }

        public void startSpinning() {
            spinning = true;
            rotation = 0;
            // postInvalidate can be called from any thread and schedules an onDraw, which then
            // keeps the animation going on its own.
            postInvalidate();
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int h = 0;
            int w = 0;
            if (drawable != null) {
                h = drawable.getIntrinsicHeight();
                w = drawable.getIntrinsicWidth();
            }
            if (drawable != null) {
                h = Math.max(h, drawable.getIntrinsicHeight());
                w = Math.max(w, drawable.getIntrinsicWidth());
            }
            // Falls back to the base measuring when there is no drawable or it reports a zero
            // side; otherwise the view takes exactly the drawable's intrinsic size, ignoring the
            // measure specs.
            if (h == 0 || w == 0) {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            } else {
                setMeasuredDimension(w, h);
            }
        }

        @Override
        protected void onDraw(Canvas canvas) {
            if (drawable != null) {
                // Bounds are the intrinsic size at the origin, matching the size chosen in
                // onMeasure.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                // save and restore keep the rotation from applying to the text drawn later by
                // super.onDraw.
                canvas.save();
                // The pivot is half the intrinsic size using integer division, so a 49 px wide
                // image pivots at x = 24.
                canvas.rotate(rotation, drawable.getIntrinsicWidth() / 2, drawable.getIntrinsicHeight() / 2);
                drawable.draw(canvas);
                canvas.restore();
            }
            // keeps rotating the drawable by 8 degrees per frame
            if (spinning) {
                // 8 degrees per frame gives 45 frames per full turn; the modulo keeps the angle in
                // 0 to 352.
                rotation += 8;
                rotation = rotation % 360;
                // Each draw schedules the next one, so the spin continues for as long as spinning
                // stays true and the view keeps being drawn.
                postInvalidate();
            }
            // Text from the base class is drawn last, on top of the rotated image.
            super.onDraw(canvas);
        }
    }
}
