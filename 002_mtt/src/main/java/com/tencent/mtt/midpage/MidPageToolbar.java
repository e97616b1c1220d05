/*
 * Builds the mid page's top bar: a fixed-height inner frame holding a close button on the left, an
 * optional centered title, and a share button on the right. Close asks MidPageController to close
 * the mid page. Share reports a statistic and shares through MidPageController.midPageView when
 * that view is set. Simple mode drops the white background and the title, so setTitle then changes
 * nothing. While the mid page view reports inactive, dispatchDraw paints a mask over the drawn
 * children.
 */
package com.tencent.mtt.midpage;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.mtt.miniqb.base.MidPageController;
import com.tencent.mtt.miniqb.basemodule.resource.ResourceLoader;
import com.tencent.mtt.miniqb.basemodule.stat.StatReporter;
import com.tencent.mtt.miniqb.utils.CommonUtils;
import com.tencent.mtt.miniqb.utils.DrawableUtils;

public class MidPageToolbar extends FrameLayout {

    private ImageView closeButton;

    private ImageView shareButton;

    private TextView titleView;

    private Drawable backgroundDrawable;

    /**
     * As an ARGB color, Integer.MIN_VALUE is 0x80000000: black at alpha 0x80, so the mask is
     * half-transparent black.
     */
    private int backgroundColor = Integer.MIN_VALUE;


    public MidPageToolbar(Context context, String url, String title, boolean simpleMode) {
        super(context);
        initViews(title, simpleMode);
    }

    private void initViews(String title, boolean simpleMode) {
        FrameLayout layout = new FrameLayout(getContext());
        // Full width, with height read from the x5_midpage_toolbar_height dimension resource.
        LinearLayout.LayoutParams params =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        ResourceLoader.getDimensionPixelSize("x5_midpage_toolbar_height"));
        params.gravity = Gravity.CENTER;
        if (!simpleMode) {
            layout.setBackgroundColor(Color.WHITE);
        }
        addView(layout, params);

        closeButton = new ImageView(getContext());
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                MidPageController.getInstance().closeMidPage(true);
            }
        });
        closeButton.setScaleType(ImageView.ScaleType.CENTER);
        closeButton.setImageDrawable(DrawableUtils
                .createStateListDrawable("x5_simpleqb_close_normal", "x5_simpleqb_close_press",
                        "x5_simpleqb_close_press"));
        LayoutParams closeParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        closeParams.gravity = Gravity.LEFT;
        // A 16dp left margin keeps the icon off the edge, and ScaleType.CENTER centers it within
        // the full bar height.
        closeParams.setMargins(CommonUtils.dipToPx(16.0F), 0, 0, 0);
        closeButton.setLayoutParams(closeParams);
        layout.addView(closeButton);

        if (!simpleMode) {
            titleView = new TextView(getContext());
            LayoutParams titleParams =
                    new LayoutParams(CommonUtils.dipToPx(200.0F), LayoutParams.MATCH_PARENT);
            titleParams.gravity = Gravity.CENTER;
            titleView.setLayoutParams(titleParams);
            titleView.setGravity(Gravity.CENTER);
            // A null or empty title leaves the text unset, so the view stays blank until setTitle.
            if (!TextUtils.isEmpty(title)){
                titleView.setText(title);
            }
            // Size is in pixels converted from 18dp, so it follows screen density but not the
            // user's font scale.
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, CommonUtils.dipToPx(18.0F));
            titleView.setTextColor(0xFF393A3F);
            titleView.setSingleLine();
            titleView.setEllipsize(TextUtils.TruncateAt.END);
            layout.addView(titleView);
        }

        shareButton = new ImageView(getContext());
        shareButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both the statistic report and sharing are skipped when no mid page view is
                // registered.
                if (MidPageController.midPageView != null) {
                    StatReporter.getInstance().reportAction("BDAD01");
                    MidPageController.midPageView.shareCurrentPage();
                }
            }
        });
        shareButton.setScaleType(ImageView.ScaleType.CENTER);
        shareButton.setImageDrawable(DrawableUtils
                .createStateListDrawable("x5_midpage_address_share",
                        "x5_midpage_address_share_press", "x5_midpage_address_share_press"));
        LayoutParams shareParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        shareParams.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
        shareParams.setMargins(0, 0, CommonUtils.dipToPx(16.0F), 0);
        shareButton.setLayoutParams(shareParams);
        layout.addView(shareButton);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children are drawn first so the mask lands on top of them.
        super.dispatchDraw(canvas);
        // Draw a translucent mask over the toolbar while the mid page is inactive.
        if (MidPageController.midPageView != null && !MidPageController.midPageView.isActive()) {
            // Created on the first inactive frame and reused; the bounds are reset on every draw
            // so they follow size changes.
            if (backgroundDrawable == null) {
                backgroundDrawable = new ColorDrawable(backgroundColor);
            }
            backgroundDrawable.setBounds(0, 0, getWidth(), getHeight());
            backgroundDrawable.draw(canvas);
        }
    }

    public void setTitle(String title) {
        // Null titles are ignored, and in simple mode there is no title view to update.
        if (titleView != null && title != null) {
            titleView.setText(title);
        }
    }

    public void setShareButtonHidden(boolean hidden) {
        // GONE takes the button out of layout instead of only hiding it; shareButton always exists
        // after construction.
        if (hidden) {
            shareButton.setVisibility(GONE);
        } else {
            shareButton.setVisibility(VISIBLE);
        }
    }

}
