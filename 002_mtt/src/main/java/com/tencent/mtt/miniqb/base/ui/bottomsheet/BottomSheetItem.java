/*
 * A grid cell for the bottom sheet menu that shows an icon above a title and carries the id
 * reported when it is picked. The constructors set the id and text, keep the icon without showing
 * it, then apply fixed sizes. refreshIcon, which the menu calls when it binds items, puts the icon
 * into the image view, tinted through tintDrawable when a tint is set.
 */
package com.tencent.mtt.miniqb.base.ui.bottomsheet;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.tencent.mtt.miniqb.basemodule.resource.ResourceLoader;
import com.tencent.mtt.miniqb.uifw2.base.resource.UiResources;
import com.tencent.mtt.miniqb.uifw2.base.ui.util.TintDrawable;
import com.tencent.mtt.miniqb.uifw2.base.ui.widget.BaseWidget;
import com.tencent.mtt.miniqb.uifw2.base.ui.widget.ImageTextView;

public class BottomSheetItem extends ImageTextView {
    /**
     * Id passed to the menu listener on click; -1 skips the title setup.
     */
    public int itemId;
    public int position = 0;
    private int padding = 0;
    private Drawable icon;
    private int alpha = 255;
    int tint = 0;

    public BottomSheetItem(Context context, int id, String title, int iconId) {
        super(context, 3);

        applyItem(id, title);
        // An iconId of 0 means no icon.
        if (iconId != 0) {
            icon = context.getResources().getDrawable(iconId, null);
        }
        layoutItem();
    }

    public BottomSheetItem(Context context, int id, String title, Drawable iconDrawable) {
        super(context, 3);

        applyItem(id, title);
        if (iconDrawable != null) {
            icon = iconDrawable;
        }
        layoutItem();
    }

    /**
     * Returns true only for id -1, and the constructors ignore the result. layoutItem runs
     * afterwards and sets the spacing and text colour keys again, replacing the values set here.
     */
    private boolean applyItem(int id, String str) {
        boolean ret = true;

        itemId = id;
        setFocusable(true);

        if (id != -1) {
            ret = false;

            if (!TextUtils.isEmpty(str)) {
                setText((CharSequence) str);
                setTextColorKey("theme_common_color_a1");
                setImageTextSpacing(ResourceLoader.getDimensionPixelSize("dp_4"));
                setTextSize((float) ResourceLoader.getDimensionPixelSize("common_fontsize_t1"));
                setContentDescription(str);
            }
        }

        return ret;
    }

    /**
     * The icon is set through a constructor or setIcon. A tint of 0 shows the icon as it is;
     * any other value shows a tinted copy.
     */
    public void refreshIcon() {
        if (icon != null) {
            if (tint != 0) {
                imageView.setImageDrawable(tintDrawable(icon, tint));
            } else {
                imageView.setImageDrawable(icon);
            }
        }
    }

    /** The icon by resource name (state: BaseWidget.DEFAULT_STATE); shown by refreshIcon. */
    public void setIcon(String name, int state) {
        icon = ResourceLoader.getDrawable(name);
    }

    /** The icon tint by colour name. */
    public void setIconTint(String colorName) {
        // A colour name that resolves to 0 ends up the same as no tint, because refreshIcon treats
        // 0 as untinted.
        tint = ResourceLoader.getColor(colorName);
    }

    public void clearTint() {
        tint = 0;
    }

    protected void layoutItem() {
        // Each item is 96 dp tall, matching the menu's itemHeight, with a 40 dp square icon.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UiResources.dp2px(96.0f)));
        setPadding(0, UiResources.dp2px(5.0f), 0, 0);
        setImageTextSpacing(UiResources.dp2px(4.0f));
        setTextColorKeys("theme_common_color_a1", BaseWidget.NONE, BaseWidget.NONE, 127);
        setTextSize((float) ResourceLoader.getDimensionPixelSize("common_fontsize_t1"));
        setImageSize(UiResources.dp2px(40.0f), UiResources.dp2px(40.0f));
    }

    /**
     * Returns null for a null drawable. With a constant state, the tint wraps a fresh mutated copy
     * so other users of the drawable keep their look; without one, the original itself is mutated
     * and wrapped.
     */
    public static Drawable tintDrawable(Drawable drawable, int color) {
        TintDrawable newDrawable = null;

        if (drawable != null) {
            if (drawable.getConstantState() == null) {
                Drawable temp = drawable.mutate();
                if (temp != null) {
                    newDrawable = new TintDrawable(temp, color);
                }
            } else {
                Drawable temp = drawable.getConstantState().newDrawable().mutate();
                if (temp != null) {
                    newDrawable = new TintDrawable(temp, color);
                }
            }
        }

        return newDrawable;
    }
}
