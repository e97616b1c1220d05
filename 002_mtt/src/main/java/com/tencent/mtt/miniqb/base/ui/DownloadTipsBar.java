/*
 * Builds a 48dp-high horizontal bar with one line of tip text and a trailing icon. Callers fill it
 * with setTipText, show or hide it, and make it clickable by giving it a listener. The constructor
 * sets the bar's size, background and orientation, then initViews adds the text and the icon as
 * children, in that order. After the children are drawn, dispatchDraw lays a half-transparent
 * black layer over the whole bar whenever no mid page exists or the mid page is not in day mode.
 */
package com.tencent.mtt.miniqb.base.ui;

import android.content.Context;
import android.graphics.Canvas;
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

import com.tencent.mtt.miniqb.basemodule.resource.ResourceLoader;
import com.tencent.mtt.miniqb.utils.CommonUtils;

/**
 * 下载提示条
 */
public class DownloadTipsBar extends LinearLayout
{
    private Context context;
    private TextView tipText;
    private ImageView tipIcon;
    private Drawable tipBackground;

    public DownloadTipsBar(final Context context)
    {
        super(context);
        this.context = context;

        // Full width, with a fixed height of 48dp converted to pixels.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                CommonUtils.dipToPx(48.0F));
        this.setBackgroundDrawable(ResourceLoader.getDrawable("x5_midpage_download_tips_bg"));
        this.setLayoutParams(params);
        this.setOrientation(LinearLayout.HORIZONTAL);

        initViews();
    }

    public void initViews()
    {
        // 文本显示
        tipText = new TextView(context);

        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // Weight 1 makes the text take whatever width the icon leaves, so the icon stays at the
        // right end.
        textParams.weight = 1;
        tipText.setLayoutParams(textParams);

        tipText.setPadding(CommonUtils.dipToPx(16.0F), 0, CommonUtils.dipToPx(16.0F), 0);
        tipText.setGravity(Gravity.CENTER_VERTICAL);
        tipText.setTextColor(0xFF333333);
        // The size is given in pixels converted from 14dp, so it does not follow the user's
        // font-scale setting the way an sp size would.
        tipText.setTextSize(TypedValue.COMPLEX_UNIT_PX, CommonUtils.dipToPx(14.0F));

        // One line with a trailing ellipsis, so long tips are cut at the end instead of wrapping
        // or stretching the 48dp bar.
        tipText.setLines(1);
        tipText.setEllipsize(TextUtils.TruncateAt.END);

        addView(tipText);

        tipIcon = new ImageView(context);

        LinearLayout.LayoutParams imgParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        imgParams.setMargins(0, 0, CommonUtils.dipToPx(16.0F), 0);
        imgParams.gravity = Gravity.CENTER_VERTICAL;
        tipIcon.setLayoutParams(imgParams);

        // CENTER draws the icon at its own size, unscaled, in the middle of its bounds.
        tipIcon.setScaleType(ImageView.ScaleType.CENTER);

        tipIcon.setImageDrawable(CommonUtils.createStateListDrawable(ResourceLoader
                .getDrawable("x5_midpage_download_tips_icon"), ResourceLoader.getDrawable("x5_midpage_download_tips_icon"),
                ResourceLoader.getDrawable("x5_midpage_download_tips_icon")));

        addView(tipIcon);

    }

    public void hideTips()
    {
        // Only a visible bar is changed, and GONE also frees its layout space. A bar that is
        // INVISIBLE stays INVISIBLE.
        if (this.getVisibility() == View.VISIBLE)
        {
            this.setVisibility(View.GONE);
        }
    }

    public void showTips()
    {
        // Shows the bar from either GONE or INVISIBLE; a bar that is already visible is left
        // untouched.
        if (this.getVisibility() != View.VISIBLE)
        {
            this.setVisibility(View.VISIBLE);
        }

    }

    public void setTipText(String tipStr)
    {
        tipText.setText(tipStr);
    }

    public void setTipClickListener(OnClickListener tipClickerListener)
    {
        if (tipClickerListener != null)
        {
            // 有监听时才可点击
            setClickable(true);
            setFocusable(true);
        }
        else
        {
            // With a null listener the bar is neither clickable nor focusable, so taps fall
            // through it instead of being consumed.
            setClickable(false);
            setFocusable(false);
        }
        
        setOnClickListener(tipClickerListener);
    }

    @Override
    protected void dispatchDraw(Canvas canvas)
    {
        super.dispatchDraw(canvas);

        // The layer is drawn after super.dispatchDraw so it also covers the text and icon. It is
        // skipped only when a mid page exists and is in day mode.
        if (BaseUiManager.getInstance().getMidPage() == null
                || !BaseUiManager.getInstance().getMidPage().isDayMode())
        {
            // Created on the first dimmed draw and reused afterwards. Its bounds are reset on
            // every draw because the bar's size can change.
            if (tipBackground == null)
            {
                tipBackground = new ColorDrawable(0x80000000);
            }

            tipBackground.setBounds(0, 0, getWidth(), getHeight());
            tipBackground.draw(canvas);
        }

    }

}
