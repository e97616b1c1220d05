/*
 * Fixed top bar for the page dialog. It shows a back button at the left edge and a centred title
 * on a white background, with a one-pixel divider along its bottom. Clicking the back button asks
 * the host to pop the top page without animation. PageContainer updates the title through setTitle
 * as pages change.
 */
package com.tencent.mtt.miniqb.base.ui.page;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.tencent.mtt.miniqb.basemodule.resource.ResourceLoader;
import com.tencent.mtt.miniqb.basemodule.ui.ripple.RippleBackground;
import com.tencent.mtt.miniqb.uifw2.base.ui.widget.BaseButton;
import com.tencent.mtt.miniqb.uifw2.base.ui.widget.QBFrameLayout;
import com.tencent.mtt.miniqb.utils.CommonUtils;
import com.tencent.mtt.miniqb.utils.DrawableUtils;

/**
 * Top bar of the page, which holds the back button and title, as well
 * as the background of the bar.
 *
 */
public class PageTitleBar extends QBFrameLayout implements View.OnClickListener
{

    private static final int padding = CommonUtils.dipToPx(24.0f);
    private static final int textColor = Color.parseColor("#ff242424");
    private static final int backgroundColor = Color.parseColor("#ffffff");
    private static final int textSize = CommonUtils.dipToPx(18.0f);
    private static final int dividerColor = Color.parseColor("#ffe5e5e5");

    private Paint dividerPaint;
    private ImageView backButton;
    private BaseButton titleView;
    private PageHost host;

    public PageTitleBar(Context context, PageHost host)
    {
        super(context);

        this.host = host;

        dividerPaint = new Paint();
        this.initViews();
    }

    private void initViews()
    {
        /* back button */
        backButton = new ImageView(this.getContext());
        backButton.setImageDrawable(DrawableUtils.createStateListDrawable("x5_midpage_update_qb_back_normal",
                "x5_midpage_update_qb_back_pressed", "x5_midpage_update_qb_back_pressed"));

        FrameLayout.LayoutParams bklp = new LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        bklp.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
        // The extra right padding, 2.5 times the left, widens the touch target. With a 24dp
        // padding that is 60dp, and the product is truncated to an int.
        backButton.setPadding(padding, 0, (int) (padding * 2.5), 0);

        RippleBackground ripple = new RippleBackground(
                ResourceLoader.getColor("x5_midpage_toolbar_item_ripple_bg"));
        // The ripple colour comes from resources, while the title colours are fixed constants.
        ripple.attachToView(backButton, false);

        backButton.setOnClickListener(this);
        this.addView(backButton, bklp);

        /* title view */
        titleView = new BaseButton(this.getContext());
        titleView.setTextColor(textColor);
        titleView.setTextSize(textSize);

        FrameLayout.LayoutParams tvlp =
                new LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
        tvlp.gravity = Gravity.CENTER;
        this.addView(titleView, tvlp);

        this.setBackgroundColor(backgroundColor);
    }

    /**
     * set title
     */
    protected void setTitle(String title) {
        // Package-level callers set the title; a null title is passed straight to the button.
        titleView.setText(title);
    }

    @Override
    public void onClick(View view) {
        if (view == backButton) {
            // The title bar's back pops without animation, unlike the dialog's back key, which
            // pops with animation.
            host.pop(false);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);

        // The stroke and colour are set again on every draw.
        dividerPaint.setStrokeWidth(1);
        dividerPaint.setColor(dividerColor);

        int width = this.getMeasuredWidth();
        int height = this.getMeasuredHeight();
        // The line is drawn on the last pixel row after the children, so it stays on top of them.
        // Measured sizes are used for the line's position.
        canvas.drawLine(0, height - 1, width, height - 1, dividerPaint);
    }

}
