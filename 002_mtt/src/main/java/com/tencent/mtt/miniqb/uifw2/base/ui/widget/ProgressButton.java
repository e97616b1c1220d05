/*
 * A BaseButton whose look is picked by an integer style: applyStyle maps each known style to
 * background keys or images, text color keys, text size and padding. Styles 11, 14 and 15 also
 * draw a progress bar beneath the text. setProgress clamps the value to 0–100 and posts a redraw.
 * onDraw fills the done part with progressDrawable or progressPaint, then lets optional TextLabel
 * painters draw over the whole content rect and over the filled part. refreshTheme reapplies
 * padding and reloads progressDrawable from progressKey.
 */
package com.tencent.mtt.miniqb.uifw2.base.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.Gravity;
import com.tencent.mtt.miniqb.basemodule.resource.ResourceLoader;
import com.tencent.mtt.miniqb.uifw2.base.resource.UiResources;

// 支持多种样式和进度显示的按钮

public class ProgressButton extends BaseButton {
    /**
     * Starts at -1, so the constructor's setStyle runs applyStyle for any other value. Passing -1
     * skips applyStyle, and so also skips its padding.
     */
    private int style = -1;
    // 进度
    private int progress = 0;
    /**
     * Resource key that refreshTheme reloads progressDrawable from.
     */
    private String progressKey = BaseWidget.EMPTY;
    private Drawable progressDrawable;
    /**
     * Reused in onDraw: it first holds the filled progress rect, then the full content rect for
     * the background painter.
     */
    protected Rect progressBounds = new Rect();
    /**
     * Copy of the filled progress rect, passed to the foreground painter.
     */
    private Rect clipBounds = new Rect();

    /**
     * Both painters are optional. onDraw checks them for null, but drawForeground and
     * drawBackground do not.
     */
    private TextLabel foregroundPainter = null;
    private TextLabel backgroundPainter = null;

    private Paint progressPaint = new Paint();


    public ProgressButton(Context context, int style, boolean sharedTint) {
        super(context, sharedTint);
        setGravity(Gravity.CENTER);
        // This must come after super, because applyStyle calls background and text setters of the
        // base button.
        setStyle(style);
    }

    public ProgressButton(Context context, int style) {
        this(context, style, true);
    }

    public void setStyle(int style) {
        if (this.style != style) {
            this.style = style;
            applyStyle();
        }
    }

    public int getStyle() {
        return style;
    }

    public void setPainters(TextLabel fgPainter, TextLabel bgPainter) {
        this.foregroundPainter = fgPainter;
        this.backgroundPainter = bgPainter;
    }

    public void drawForeground(Canvas canvas, Rect rect) {
        // Needs a foreground painter from setPainters; with null, the call throws
        // NullPointerException.
        foregroundPainter.draw(canvas, rect);
    }

    public void drawBackground(Canvas canvas, Rect rect) {
        backgroundPainter.draw(canvas, rect);
    }


    /**
     * 设置进度 (0-100)
     */
    public void setProgress(int percent) {

        // Out-of-range input is clamped: 150 gives 100 and -5 gives 0.
        if (percent < 0) {
            this.progress = 0;
        } else if (percent > 100) {
            this.progress = 100;
        } else {
            this.progress = percent;
        }
        // postInvalidate also works when called off the UI thread.
        postInvalidate();
    }


    public void applyStyle() {
        // Styles 1–3 set only a pressed background color key. Styles 4–6 use item images with
        // disabled alpha 128. Styles 7–10 and 13 use hollow button images. Styles 11, 14 and 15
        // are progress styles, and 16 is a plain colored background. Any other value, 12 included,
        // changes only the padding.
        switch (style) {
            case 1:
            {
                setBackgroundKeys(BaseWidget.EMPTY, BaseWidget.EMPTY, BaseWidget.EMPTY, "theme_dialog_btn_pressed");
                setTextColorKeys("theme_common_color_b1", "theme_common_color_b1", "theme_common_color_a4", 128);
            }
                break;

            case 2:
            {
                setBackgroundKeys(BaseWidget.EMPTY, BaseWidget.EMPTY, BaseWidget.EMPTY, "theme_dialog_btn_pressed");
                setTextColorKeys("theme_common_color_b2", "theme_common_color_b2", "theme_common_color_a4", 128);
            }
                break;

            case 3:
            {
                setBackgroundKeys(BaseWidget.EMPTY, BaseWidget.EMPTY, BaseWidget.EMPTY, "theme_dialog_btn_pressed");
                setTextColorKeys("theme_common_color_c1", "theme_common_color_c1", "theme_common_color_a4", 128);
            }
                break;

            case 4:
            {
                this.setImages("theme_item_bg_normal", BaseWidget.EMPTY, "uifw_theme_styledbtn_bg_pressed", BaseWidget.EMPTY, "theme_item_bg_normal", 128);
                setTextColorKeys("theme_common_color_b1", "theme_common_color_b1", "theme_common_color_a4", 255);
            }
                break;

            case 5:
            {
                this.setImages("theme_item_bg_normal", BaseWidget.EMPTY, "uifw_theme_styledbtn_bg_pressed", BaseWidget.EMPTY, "theme_item_bg_normal", 128);
                setTextColorKeys("theme_common_color_b2", "theme_common_color_b2", "theme_common_color_a4", 255);
            }

                break;

            case 6:
            {
                this.setImages("theme_item_bg_normal", BaseWidget.EMPTY, "uifw_theme_styledbtn_bg_pressed", BaseWidget.EMPTY, "theme_item_bg_normal", 128);
                setTextColorKeys("theme_common_color_c2", "theme_common_color_c2", "theme_common_color_a4", 255);
            }

                break;

            case 7:
            {
                // Clears progressKey so that a later refreshTheme loads the drawable for this
                // style's empty key.
                progressKey = BaseWidget.EMPTY;
                progressDrawable = null;

                this.setImages("uifw_hollow_blue_button_bg",
                        BaseWidget.EMPTY, "uifw_hollow_blue_button_press_bg", BaseWidget.EMPTY, BaseWidget.EMPTY, 128);
                setTextColorKeys("theme_common_color_b1", "theme_common_color_a5", BaseWidget.EMPTY, 128);
                setTextSize(UiResources.Dimens.hollowButtonTextSize);
            }
                break;

            case 8:
            {

                this.setImages("uifw_hollow_grey_button_bg",
                        BaseWidget.EMPTY, "uifw_hollow_grey_button_press_bg", BaseWidget.EMPTY, BaseWidget.EMPTY, 128);
                setTextColorKeys("theme_common_color_c2", "theme_common_color_a5", BaseWidget.EMPTY, 128);
                setTextSize(UiResources.Dimens.hollowButtonTextSize);
            }
                break;

            case 9:
            {
                progressKey = BaseWidget.EMPTY;
                progressDrawable = null;
                this.setImages("uifw_hollow_yellow_button_bg",BaseWidget.EMPTY, "uifw_hollow_yellow_button_press_bg", BaseWidget.EMPTY, BaseWidget.EMPTY, 128);
                setTextColorKeys("uifw_hollow_yellow_button_text_color_normal", "theme_common_color_a5", BaseWidget.EMPTY, 128);
                setTextSize(UiResources.Dimens.hollowButtonTextSize);
            }
                break;

            case 10:
            {
                progressKey = BaseWidget.EMPTY;
                progressDrawable = null;
                this.setImages("uifw_hollow_green_button_bg",BaseWidget.EMPTY, "uifw_hollow_green_button_press_bg", BaseWidget.EMPTY, BaseWidget.EMPTY, 128);
                setTextColorKeys("theme_common_color_b3", "theme_common_color_a5", BaseWidget.EMPTY, 128);
                setTextSize(UiResources.Dimens.hollowButtonTextSize);
            }
                break;

            case 11:
            {
                // The progress image's intrinsic width is the bar's minimum length in onDraw.
                progressKey = "uifw_hollow_blue_button_progress_fg";
                progressDrawable = ResourceLoader.getDrawable(progressKey);
                setNormalBackground("uifw_hollow_blue_button_bg",BaseWidget.EMPTY);
                setTextColorKey("theme_common_color_b1");
                setTextSize(UiResources.Dimens.progressButtonTextSize);
            }
                break;

            case 13:
                progressKey = BaseWidget.EMPTY;
                progressDrawable = null;
                this.setImages("x5_midpage_uifw_hollow_blue_button_press_bg",BaseWidget.EMPTY, "x5_midpage_download_btn_press_bg", BaseWidget.EMPTY, BaseWidget.EMPTY, 255);
                setTextColorKeys("theme_common_color_a5", "theme_common_color_a5", BaseWidget.EMPTY, 255);
                setTextSize(UiResources.Dimens.midpageButtonTextSize);
                break;

            case 14:
            {
                progressKey = "x5_midpage_download_btn_progress_bg";
                progressDrawable = ResourceLoader.getDrawable(progressKey);
                setNormalBackground("uifw_hollow_blue_button_bg",BaseWidget.EMPTY);
                setTextColorKey("theme_common_color_b1");
                setTextSize(UiResources.Dimens.midpageButtonTextSize);
            }
                break;

            case 15:
            {
                // progressDrawable starts null, so onDraw fills the bar with progressPaint.
                // refreshTheme later loads progressDrawable from this key, and once that gives a
                // drawable, onDraw uses the image path instead.
                progressPaint.setColor(ResourceLoader.getColor("reader_unsupport_progress_bar_green_color"));
                progressKey = "uifw_hollow_green_button_press_bg";
                progressDrawable = null;

                setNormalBackground("uifw_hollow_green_button_bg", BaseWidget.EMPTY);
                setTextColorKey("reader_unsupport_progress_bar_green_color");
                setTextSize(UiResources.Dimens.progressButtonTextSize);
            }
            break;

            case 16:
            {
                this.setNormalBackground(BaseWidget.EMPTY,"miniqb_function_page_bg_color");
                setTextColorKeys("reader_unsupport_progress_bar_green_color", "reader_unsupport_progress_bar_green_color", "theme_common_color_a4", 128);
                setTextSize(UiResources.Dimens.progressButtonTextSize);
            }
                break;

            default:
                break;
        }

        // Padding is applied after every style, including unknown ones.
        this.setPadding(UiResources.Dimens.buttonPadding, UiResources.Dimens.buttonPadding, UiResources.Dimens.buttonPadding, UiResources.Dimens.buttonPadding);
    }


    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Logs at error level on every dispatchDraw, under the tag "mprogress".
        Log.e("mprogress"," button dispatchDraw");
        super.dispatchDraw(canvas);
    }

	@Override
    protected void onDraw(Canvas canvas) {
        // The bar is drawn only for the three progress styles and only when progress is above 0.
        if ((style == 11 || style == 14 || style == 15) && progress > 0) { //有进度百分比绘制的进度条按钮
            if (progressDrawable != null) {
                int drawableW = progressDrawable.getIntrinsicWidth();
                int maxWidth =getWidth() - drawableW - getPaddingLeft() - getPaddingRight();
                // Example: width 300, drawable width 20, padding 10 on each side gives maxWidth
                // 260. At 50% the bar is 130+20 = 150 wide, spanning 10..160 for styles 11 and 14
                // and 0..150 with full height for style 15.
                int progressWidth = (int) (maxWidth * (progress / 100.0f))+drawableW;
                progressBounds.set((style == 14 ||style == 11)?getPaddingLeft():0, (style == 14 ||style == 11)?getPaddingTop():0, (style == 14 ||style == 11)?(getPaddingLeft() + progressWidth):(progressWidth),
                        getHeight() - ((style == 14 ||style == 11)?getPaddingBottom():0));

                progressDrawable.setBounds(progressBounds);
                progressDrawable.draw(canvas);
            } else {
                int maxWidth = getWidth() - getPaddingLeft() - getPaddingRight();
                // Example: width 300 with padding 10 on each side gives 280. At 25% the rect spans
                // 10..80.
                int progressWidth = (int) (maxWidth * (progress / 100.0f));
                progressBounds.set(getPaddingLeft(), getPaddingTop(),
                        progressWidth + getPaddingLeft(),
                        getHeight() - getPaddingBottom());

                canvas.save();
                canvas.drawRect(progressBounds, progressPaint);
                canvas.restore();
            }
            // The filled rect is saved for the foreground painter before progressBounds is reset
            // to the full content rect for the background painter, which draws first.
            clipBounds.set(progressBounds);
            progressBounds.set(getPaddingLeft(), getPaddingTop(),
                    getWidth() - getPaddingRight(),
                    getHeight() - getPaddingBottom());

            if (backgroundPainter != null) {
                drawBackground(canvas, progressBounds);
            }
            if (foregroundPainter != null) {
                drawForeground(canvas, clipBounds);
            }
        }
        // The base button draws last, so its text appears above the progress bar and the painters.
        super.onDraw(canvas);
    }

    @Override
    public void refreshTheme() {
        super.refreshTheme();
        this.setPadding(UiResources.Dimens.buttonPadding, UiResources.Dimens.buttonPadding, UiResources.Dimens.buttonPadding, UiResources.Dimens.buttonPadding);
        // Picks up the progress image for the current theme; progressKey decides which resource is
        // loaded.
        progressDrawable = ResourceLoader.getDrawable(progressKey);
    }
}
