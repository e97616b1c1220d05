/*
 * Paints an overscroll band: a solid background colour, then a logo icon followed by one title
 * line, centred horizontally as a group. The band sits near the top or the bottom of the bounds,
 * as chosen at construction. draw calls applyTheme every time, but colours and the logo are
 * reloaded only when the day/night mode changed or no logo is loaded yet. A subtitle row is
 * supported, but applyTheme resets subtitleText to empty on each call, so that row is never drawn.
 */
package com.tencent.mtt.filereader;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.tbscommonbasemodule.tencent.common.utils.StringUtils2;
import com.tencent.mtt.miniqb.base.ui.BaseUiManager;
import com.tencent.mtt.miniqb.basemodule.resource.ResourceLoader;

public class OverscrollLogoDrawable extends Drawable {
    private final int marginHBorder = ResourceLoader.getDimensionPixelSize("x5_overscroll_logo_margin_hborder");
    private final int marginIconTextGap = ResourceLoader.getDimensionPixelSize("x5_overscroll_logo_margin_between_icon_and_text");
    private final int marginTextGap = ResourceLoader.getDimensionPixelSize("x5_overscroll_logo_margin_between_text");
    private final int marginVBorder = ResourceLoader.getDimensionPixelSize("x5_overscroll_logo_margin_vborder");
    private final int textSize = ResourceLoader.getDimensionPixelSize("x5_overscroll_logo_text_size");
    /**
     * The logo is drawn as a square whose side equals the text size.
     */
    private final int logoSize = textSize;
    private int titleWidth = 0;
    private int subtitleWidth = 0;
    /**
     * Row height used for vertical centring; after applyTheme, when a logo is loaded, it is the
     * larger of the measured text height and logoSize.
     */
    private int textHeight = textSize;
    private String titleText;
    private String subtitleText;
    private Drawable logoDrawable;
    private Paint textPaint;
    private int bgColor;
    private int fontColor;

    /**
     * Starts in day mode, but the first applyTheme still loads resources because logoDrawable is
     * null.
     */
    private boolean dayMode = true;
    private boolean atTop;
    private int translateY = 0;

    public OverscrollLogoDrawable(boolean aTop) {
        atTop = aTop;
        titleText = "QQ浏览器提供文档打开服务";
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.LEFT);
        // The title is fixed, so its width is measured once here, from textSize rather than from
        // the paint.
        titleWidth = StringUtils2.getTextWidth(titleText, textSize);
    }

    public void applyTheme() {
        boolean theme = BaseUiManager.getInstance().isDayMode(); // 是否日间模式
        // If the logo lookup returns null, this condition stays true and the resources are fetched
        // again on every draw.
        if (dayMode != theme || logoDrawable == null) {
            dayMode = theme;
            bgColor = ResourceLoader.getColor(theme ? "x5_overscroll_logo_day_bgcolor" : "x5_overscroll_logo_night_bgcolor");
            fontColor = ResourceLoader.getColor(theme ? "x5_overscroll_logo_day_font_color" : "x5_overscroll_logo_night_font_color");
            logoDrawable = ResourceLoader.getDrawable(theme ? "x5_logo_day" : "x5_logo_night");
            textHeight = StringUtils2.getTextHeight(textSize);
            if (logoDrawable != null) {
                logoDrawable.setBounds(0, 0, logoSize, logoSize);
                // Taking the maximum keeps the text and the logo in one row that is tall enough
                // for both.
                textHeight = textHeight > logoSize ? textHeight : logoSize;
            }
        }
        subtitleText = "";
        subtitleWidth = StringUtils2.getTextWidth(subtitleText, textSize);
    }

    @Override
    public void draw(Canvas canvas) {
        applyTheme();
        // The outer save/restore undoes the translateY shift when draw finishes.
        canvas.save();
        canvas.translate(0, translateY);
        Rect bounds = getBounds();

        // Draw background
        canvas.drawColor(bgColor);
        // Draw texts
        int drawTop = computeDrawTop();
        textPaint.setColor(fontColor);
        Paint.FontMetricsInt fontMetricsInt = textPaint.getFontMetricsInt();
        // Baseline that centres the font box (bottom minus top) in a row of textHeight. With
        // textHeight 40, top -30 and bottom 8, it is drawTop + 1 + 30 = drawTop + 31.
        int titleDrawY = drawTop + (textHeight - fontMetricsInt.bottom + fontMetricsInt.top) / 2
                - fontMetricsInt.top;
        int x = (bounds.width() - subtitleWidth) / 2;
        if (!TextUtils.isEmpty(subtitleText)) {
            canvas.drawText(subtitleText, x, titleDrawY, textPaint);
            drawTop += textHeight + marginTextGap;
        }

        int subLogoSize = logoSize;
        int width = subLogoSize + marginIconTextGap + titleWidth;
        // Without a logo, left is set back by the gap that drawText adds later, so the title alone
        // ends up centred.
        int left = (bounds.width() - titleWidth) / 2 - marginIconTextGap;
        // Draw logo
        if (logoDrawable != null) {
            // The inner save/restore keeps the logo's translation from shifting the title.
            canvas.save();
            // With a logo, icon, gap and title are centred as a group. For example, width 400,
            // logo 20, gap 10 and title 200 give a group of 230 and left 85, so the logo spans 85
            // to 105 and the title runs from 115 to 315.
            left = (bounds.width() - width) / 2;
            canvas.translate(left, drawTop);
            logoDrawable.draw(canvas);
            canvas.restore();
            left += subLogoSize;
        }

        // Same centring formula as the subtitle, applied after drawTop has moved below the
        // subtitle row when one was drawn.
        int textDrawY = drawTop + (textHeight - fontMetricsInt.bottom + fontMetricsInt.top) / 2
                - fontMetricsInt.top;

        canvas.drawText(titleText, left + marginIconTextGap, textDrawY, textPaint);

        canvas.restore();

    }

    private int computeDrawTop() {
        Rect bounds = getBounds();
        int retTop = 0;
        if (atTop) {
            retTop = bounds.top + marginVBorder;

        } else {
            // Draw text bottom at bottom + marginVBorder
            retTop = bounds.height() - (textHeight * 2 + marginTextGap + marginVBorder);
        }
        return retTop;
    }

    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        return PixelFormat.UNKNOWN;
    }
}
