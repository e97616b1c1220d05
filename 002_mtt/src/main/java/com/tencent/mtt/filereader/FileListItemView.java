/*
 * Builds one file-list row on top of ListItemLayout: an icon slot, a title of up to two lines and
 * an optional trailing arrow, all sized from named dimension resources. Callers set fields such as
 * sizeMode or showArrow and then call build(). build() loads the dimensions first and then creates
 * the views in order, so whatever those fields control is fixed at that moment. The generic data
 * field carries the row's item, and setIconByName fills the icon through a per-row drawable cache.
 */
package com.tencent.mtt.filereader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.tencent.mtt.miniqb.basemodule.resource.ResourceLoader;
import com.tencent.mtt.miniqb.uifw2.base.ui.widget.BaseButton;
import com.tencent.mtt.miniqb.uifw2.base.ui.widget.DividerWidget;
import com.tencent.mtt.miniqb.uifw2.base.ui.widget.ListItemLayout;
import com.tencent.mtt.miniqb.uifw2.base.ui.widget.QBRelativeLayout;
import com.tencent.mtt.miniqb.uifw2.base.ui.widget.Size;
import com.tencent.mtt.miniqb.uifw2.base.ui.widget.ThemeImageView;
import com.tencent.mtt.miniqb.uifw2.base.ui.widget.UiConstants;

import java.util.HashMap;

public class FileListItemView<T> extends ListItemLayout implements Handler.Callback {

    /**
     * Static, so it is read from resources once, when the class loads, and shared by every row.
     */
    public static final int arrowMargin = ResourceLoader.getDimensionPixelSize("bookmark_loca_chioce_item_margin");
    /**
     * Shared by all rows and filled on the first getSmallIconSize call.
     */
    private static Size smallIconSize = null;

    public T data;
    protected int viewType = 1;
    public boolean showArrow = false;
    /**
     * A value of 0 sizes the inner icon to the full iconWidth by iconHeight slot, and any other
     * value uses the shared small square size; it is read only in createIconView, so changing it
     * after build() has no effect.
     */
    protected byte sizeMode = 1;

    /**
     * Bound to the main looper with this row as its callback; handleMessage returns false, so no
     * message is treated as handled here.
     */
    protected Handler handler = new Handler(Looper.getMainLooper(), this);

    protected QBRelativeLayout iconContainer;
    protected DividerWidget iconView;
    protected BaseButton titleView = null;
    protected ThemeImageView arrowView;

    protected Bitmap thumbnailBitmap = null;
    protected int thumbnailBgColor;
    protected boolean imageLoaded = false;
    protected boolean dirty = false;
    public String defaultIconName = UiConstants.DEFAULT_ICON_NAME;

    // Cache
    HashMap<String, Drawable> drawableCache = new HashMap<String, Drawable>();

    // Dimens
    protected int itemHeight;

    protected int itemIconWidth; // 右侧箭头区域的宽度

    protected int textSize;
    protected String textColor;
    protected int iconWidth;
    protected int iconHeight;
    public int iconMarginLeft;
    protected int iconMarginRight;

    public FileListItemView(Context context, int viewType) {
        super(context);

        this.viewType = viewType;
        thumbnailBgColor = ResourceLoader.getColor("theme_thumbnail_bg");
    }

    /**
     * build() calls this before creating any view, and the create methods read these fields, so an
     * override must set them all; textColor holds a resource name that setTextColorName resolves,
     * not a color value.
     */
    protected void loadDimens() {
        itemHeight = ResourceLoader.getDimensionPixelSize("file_list_item_height");
        iconWidth = ResourceLoader.getDimensionPixelSize("file_list_icon_width");
        iconHeight = ResourceLoader.getDimensionPixelSize("file_list_icon_height");
        iconMarginLeft = ResourceLoader.getDimensionPixelSize("list_item_icon_margin_left");
        iconMarginRight = ResourceLoader.getDimensionPixelSize("file_list_icon_margin_right");
        textSize = ResourceLoader.getDimensionPixelSize("common_fontsize_t3");
        textColor = "x5_midpage_theme_common_color_a1";
        itemIconWidth = ResourceLoader.getDimensionPixelSize("list_item_icon_width");
    }

    public void setData(T data) {
        this.data = data;
    }

    public final void build() {
        loadDimens();
        // The row fills the parent's width and is itemHeight tall.
        setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, itemHeight));
        // The three create methods add their views through addItemView with indexes 1, 2 and 4
        // respectively.
        createIconView();
        createTitleView();
        createArrowView();

        setLeftMargin(0);
        setRightMargin(0);
    }

    /**
     * The container takes the whole icon slot with the left and right margins and is centered
     * vertically; the inner DividerWidget is centered inside it with ScaleType.CENTER, so its
     * drawable is not scaled.
     */
    public void createIconView() {
        iconContainer = new QBRelativeLayout(getContext());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(iconWidth, iconHeight);
        lp.gravity = Gravity.CENTER_VERTICAL;
        lp.leftMargin = iconMarginLeft;
        lp.rightMargin = iconMarginRight;
        iconContainer.setLayoutParams(lp);
        iconContainer.enableThemeMask(true);
        addItemView(iconContainer, 1);

        iconView = new DividerWidget(getContext());
        iconView.setScaleType(ImageView.ScaleType.CENTER);
        iconView.enableThemeMask(true);

        // Example: with sizeMode 1, a 24 px small size inside a 40 px wide slot leaves the icon
        // centered with 8 px free on each side.
        int dw = sizeMode == 0 ? iconWidth : getSmallIconSize().width;
        int dh = sizeMode == 0 ? iconHeight : getSmallIconSize().height;
        RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(dw, dh);
        iconParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        iconView.setLayoutParams(iconParams);
        iconContainer.addView(iconView);
    }

    public void createTitleView() {
        titleView = new BaseButton(getContext());
        titleView.setThemeEnabled(true);
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        titleParams.gravity = Gravity.CENTER_VERTICAL;
        titleView.setLayoutParams(titleParams);
        titleView.setMaxLines(2);
        titleView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
        titleView.setTextSize(textSize);
        titleView.setTextColorName(textColor);
        titleView.setClickable(false);
        addItemView(titleView, 2);
    }

    public void createArrowView() {
        // The arrow exists only if showArrow was true when build() ran; otherwise arrowView stays
        // null and no fourth item is added.
        if (showArrow) {
            arrowView = new ThemeImageView(getContext(), 2);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(itemIconWidth, LinearLayout.LayoutParams.MATCH_PARENT);
            arrowView.setLayoutParams(lp);
            lp.rightMargin = arrowMargin;
            arrowView.setClickable(false);
            arrowView.setImageNames("theme_item_arrow_normal", "theme_item_arrow_normal");
            addItemView(arrowView, 4);
        }
    }

    /**
     * Lazily builds a square from one dimension resource; there is no locking, so two racing first
     * calls would each compute the same square.
     */
    public static Size getSmallIconSize() {
        if (smallIconSize == null) {
            int iconSize = ResourceLoader.getDimensionPixelOffset("list_file_icon_width_small");
            smallIconSize = new Size(iconSize, iconSize);
        }
        return smallIconSize;
    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    /**
     * Checks the per-row cache, then falls back to ResourceLoader. Only non-null drawables are
     * cached, so a name that resolves to nothing is looked up again on every call and leaves the
     * current icon unchanged. iconView must already exist, so build() has to have run.
     */
    public void setIconByName(String name) {
        Drawable drawable = drawableCache.get(name);
        if (drawable == null) {
            drawable = ResourceLoader.getDrawable(name);
            if (drawable != null) {
                drawableCache.put(name, drawable);
            }
        }
        if (drawable != null) {
            iconView.setImageDrawable(drawable);
        }
    }

}
