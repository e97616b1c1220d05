/*
 * A scrollable popup container that collects item rows, then on the first ensureBuilt lays them
 * out as children. It picks a width by popupType and sums a height capped at about 90% of
 * availableHeight. Building runs only once, so items must be added before ensureBuilt; later
 * additions are never laid out. The computed sizes are returned by getMenuWidth and getMenuHeight
 * and are also written into this view's layout params. Types 210 and 211 get dividers and zero
 * item padding, and 211 also draws a border in onDraw.
 */
package com.tencent.mtt.miniqb.base.ui.popup;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.mtt.miniqb.basemodule.resource.ResourceLoader;
import com.tencent.mtt.miniqb.uifw2.base.ui.widget.BaseWidget;
import com.tencent.mtt.miniqb.uifw2.base.ui.widget.QBLinearLayout;
import com.tencent.mtt.miniqb.uifw2.base.ui.widget.QBScrollLayout;
import com.tencent.mtt.miniqb.uifw2.base.ui.widget.WebPageDrawable;

import java.util.ArrayList;

public class PopupMenu extends QBScrollLayout
{
    public final static Integer DEFAULT_TYPE = Integer.valueOf(0);
    /**
     * Pixel sizes produced by computeSize; both are zero until ensureBuilt runs.
     */
    int menuWidth;
    int menuHeight;
    /**
     * Height budget from the caller; layoutItems caps the menu at whole rows within 90% of it.
     */
    int availableHeight;
    private ArrayList<QBLinearLayout> items;
    private int reserved = 0;
    /**
     * Guards ensureBuilt, so computeSize and its removeAllViews run at most once.
     */
    private boolean built = false;
    private int popupType = 200;
    /**
     * All four padding fields are only ever assigned zero here; they are re-applied whenever a
     * background is set.
     */
    private int paddingTop = 0;
    private int paddingBottom = 0;
    private int paddingLeft = 0;
    private int paddingRight = 0;
    private boolean showDividers = true;
    Paint paint = new Paint();
    int lineColor;
    
    public PopupMenu(Context context, int availableHeight, int popupType)
    {
        super(context);
        // Read once at construction and used only for the type-211 border.
        lineColor = ResourceLoader.getColor("theme_reader_popup_item_line_normal");
        // The type must be set before init, because init decides dividers from it.
        setPopupType(popupType);
        init(availableHeight);
    }
    
    private void init(int availableHeight)
    {
        this.items = new ArrayList();
        this.availableHeight = availableHeight;
        setScrollEnabled(true);
        setOverScrollEnabled(false);
        setFadingEdgeEnabled(false);
        if ((this.popupType == 210) || (this.popupType == 211)) {
            this.paddingTop = 0;
            this.paddingBottom = 0;
            setShowDividers(true);
        } else {
            setShowDividers(false);
        }
    }
    
    public void addItem(QBLinearLayout item)
    {
        this.items.add(item);
    }
    
    /**
     * An index past the end is clamped, e.g. index 5 with 3 items appends at position 3. A
     * negative index still throws from ArrayList.
     */
    public void addItemAt(int index, QBLinearLayout item)
    {
        int i = index;
        if (index > this.items.size()) {
            i = this.items.size();
        }
        this.items.add(i, item);
    }
    
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        if (this.popupType == 211)
        {
            int count = canvas.save();
            this.paint.setColor(this.lineColor);
            this.paint.setStrokeWidth(2.0F);
            this.paint.setStyle(Paint.Style.STROKE);
            // Translating by the scroll offset keeps the border on the visible viewport while the
            // content scrolls underneath.
            canvas.translate(0.0F, getScrollY());
            // The 2-pixel stroke is centred on the edges, so the clip starting at y=1 hides the
            // top line completely, and only the inner half of the other edges shows.
            canvas.clipRect(0, 1, getWidth(), getHeight());
            canvas.drawRect(0.0F, 0.0F, getWidth(), getHeight(), this.paint);
            canvas.restoreToCount(count);
        }
    }
    
    public void setBackgroundDrawable(Drawable background)
    {
        super.setBackgroundDrawable(background);
        // Setting a background can replace the view's padding with the drawable's own, so the
        // stored padding is restored afterwards.
        setPadding(this.paddingLeft, this.paddingTop, this.paddingRight, this.paddingBottom);
    }
    
    /**
     * A later change affects sizing, item styling and the border, but not the divider choice
     * already made in init.
     */
    public void setPopupType(int popupType)
    {
        this.popupType = popupType;
    }
    
    public void ensureBuilt()
    {
        if (!this.built)
        {
            this.built = true;
            computeSize();
        }
    }
    
    public int getMenuWidth()
    {
        return this.menuWidth;
    }
    
    public int getMenuHeight()
    {
        return this.menuHeight;
    }
    
    private void computeSize()
    {
        // Clears any earlier children before the items are re-added in layoutItems.
        removeAllViews();
        if (this.popupType == 200)
        {
            this.menuWidth = ResourceLoader.getDimensionPixelSize("center_pop_menu_width");
            this.menuHeight = (this.paddingTop + this.paddingBottom);
        }
        else if ((this.popupType == 210) || (this.popupType == 211))
        {
            this.menuWidth = ResourceLoader.getDimensionPixelSize("center_pop_menu_width_wechat");
            this.menuHeight = (this.paddingTop + this.paddingBottom);
        }
        else if (this.popupType == 203)
        {
            this.menuWidth = ResourceLoader.getDimensionPixelSize("center_pop_menu_width");
            this.menuHeight = (this.paddingTop + this.paddingBottom);
        }
        else if (this.popupType == 209)
        {
            this.menuWidth = ResourceLoader.getDimensionPixelSize("center_pop_menu_width");
            this.menuHeight = (this.paddingTop + this.paddingBottom);
        }
        else
        {
            // Types other than 200, 203, 209, 210 and 211 use the bookmark width and start their
            // height from the bookmark margins instead of the padding.
            this.menuWidth = ResourceLoader.getDimensionPixelSize("center_pop_menu_width_bookmark");
            this.menuHeight = (ResourceLoader.getDimensionPixelSize("bookmark_dialog_margin_top") + ResourceLoader.getDimensionPixelSize("bookmark_dialog_margin_bottom"));
        }
        layoutItems();
    }
    
    private void layoutItems()
    {
        // willChangeHeight is the height cap, computed from the first visible item; willdrawChange
        // goes to 0 once the cap is reached, and the height stops growing.
        int willChangeHeight = 0;
        int willdrawChange = 1;
        ResourceLoader.getDimensionPixelSize("center_pop_menu_title_line_margin");
        int line_height = ResourceLoader.getDimensionPixelSize("center_pop_menu_line_height");
        if (this.items != null)
        {
            int count = this.items.size();
            for (int i = 0; i < count; i++)
            {
                QBLinearLayout item = this.items.get(i);
                if (item.getVisibility() == View.VISIBLE)
                {
                    // Position is judged against all items, invisible ones included, so a first
                    // visible item at index 1 gets the middle background, not the top one.
                    if (count == 1)
                    {
                        item.setBackgroundIds(BaseWidget.NONE, BaseWidget.NONE, "popup_item_pressed_circular_four_bkg", BaseWidget.NONE);
                    }
                    else if (i == 0)
                    {
                        item.setBackgroundIds(BaseWidget.NONE, BaseWidget.NONE, "popup_item_pressed_circular_top_bkg", BaseWidget.NONE);
                    }
                    else if (i == count - 1)
                    {
                        item.setBackgroundIds(BaseWidget.NONE, BaseWidget.NONE, "popup_item_pressed_circular_bottom_bkg", BaseWidget.NONE);
                    }
                    else
                    {
                        item.setBackgroundIds(BaseWidget.NONE, BaseWidget.NONE, "popup_item_pressed_circular_none_bkg", BaseWidget.NONE);
                    }
                    // Types 210 and 211 then overwrite the background chosen above with their own
                    // pressed state in the fourth slot.
                    if ((this.popupType == 209) || (this.popupType == 200)) {
                        item.setPadding(ResourceLoader.getDimensionPixelSize("center_pop_menu_item_new_padding_left"), 0, 0, 0);
                    }
                    if (this.popupType == 210)
                    {
                        item.setPadding(0, 0, 0, 0);
                        item.setBackgroundIds(BaseWidget.NONE, BaseWidget.NONE, BaseWidget.NONE, "file_memu_item_pressed_wechat");
                    }
                    else if (this.popupType == 211)
                    {
                        item.setPadding(0, 0, 0, 0);
                        item.setBackgroundIds(BaseWidget.NONE, BaseWidget.NONE, BaseWidget.NONE, "file_memu_item_pressed");
                    }
                    // Each item must already carry layout params with a fixed pixel height,
                    // because that height drives the whole size calculation.
                    int ActuallyHeight = item.getLayoutParams().height;
                    if (willChangeHeight == 0)
                    {
                        if ((this.popupType == 200) || (this.popupType == 209)) {
                            willChangeHeight = (int)(this.availableHeight * 0.9D) / (ActuallyHeight + line_height) * (ActuallyHeight + line_height) + this.paddingTop + this.paddingBottom;
                        } else {
                            willChangeHeight = (int)(this.availableHeight * 0.9D) / (ActuallyHeight + line_height) * (ActuallyHeight + line_height) + ResourceLoader.getDimensionPixelSize("bookmark_dialog_margin_top") + ResourceLoader.getDimensionPixelSize("bookmark_dialog_margin_bottom");
                        }
                    }
                    if (willdrawChange != 0)
                    {
                        // When the next row would pass the cap, the divider height counted for the
                        // last row is taken back and growth stops. The remaining items are still
                        // added and can be reached by scrolling.
                        if (this.menuHeight + ActuallyHeight + line_height > willChangeHeight)
                        {
                            this.menuHeight -= line_height;
                            willdrawChange = 0;
                        }
                        else
                        {
                            this.menuHeight += ActuallyHeight + line_height;
                        }
                    }
                    addView(item);
                    // Dividers for 210 and 211 are 1 pixel tall, other types use line_height,
                    // while the height accounting above always counts line_height.
                    if ((this.showDividers) && (i < count - 1))
                    {
                        Object vsep;
                        if (this.popupType == 210)
                        {
                            vsep = new WebPageDrawable(getContext());
                            ((WebPageDrawable)vsep).setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
                            ((WebPageDrawable)vsep).setBackgroundColorIds(BaseWidget.NONE, "theme_reader_popup_item_line_normal_wechat");
                        }
                        else if (this.popupType == 211)
                        {
                            vsep = new WebPageDrawable(getContext());
                            ((WebPageDrawable)vsep).setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
                            ((WebPageDrawable)vsep).setBackgroundColorIds(BaseWidget.NONE, "theme_reader_popup_item_line_normal_white");
                        }
                        else
                        {
                            vsep = new WebPageDrawable(getContext());
                            ((WebPageDrawable)vsep).setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, line_height));
                            ((WebPageDrawable)vsep).setBackgroundColorIds(BaseWidget.NONE, "theme_popup_item_line_normal");
                        }
                        addView((View)vsep);
                    }
                }
                else if ((this.showDividers) && (i == count - 1) && (i > 0)) {
                    // drop the divider added after the previous item
                    removeViewAt(getChildCount() - 1);
                }
            }
            // The sizes are written into this view's existing layout params, so it must have been
            // given params before ensureBuilt.
            ViewGroup.LayoutParams params = getLayoutParams();
            params.width = this.menuWidth;
            params.height = this.menuHeight;
        }
    }
    
    public void setShowDividers(boolean showDividers)
    {
        this.showDividers = showDividers;
    }
}
