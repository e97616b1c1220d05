/*
 * Puts a PopupMenu inside a transparent dialog with no title and places the window's corner at an
 * anchor point. The constructor sets the window flags. initMenuLayout creates the menu and makes
 * it the content. addItem and addCustomItem build numMenuButton rows, and show completes the menu
 * and positions the window before it appears. initMenuLayout must run before any add or show,
 * because menu is null until it does.
 */
package com.tencent.mtt.miniqb.base.ui.popup;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.tencent.mtt.miniqb.basemodule.resource.ResourceLoader;
import com.tencent.mtt.miniqb.basemodule.util.DeviceInfo;
import com.tencent.mtt.miniqb.uifw2.base.resource.UiResources;
import com.tencent.mtt.miniqb.uifw2.base.ui.widget.numMenuButton;

/**
 * A popup menu window: a PopupMenu list of icon-and-label rows, shown with its top left corner at
 * the anchor point. Rows are added between initMenuLayout and the first show; a tap on a row goes
 * to the row's listener with the row's id as the view id.
 */
public class PopupMenuDialog extends Dialog {
    /**
     * Passed unchanged to the PopupMenu that initMenuLayout creates.
     */
    private final int popupType;
    /**
     * Kept so that a background set before initMenuLayout is still applied once the menu exists.
     */
    private Drawable menuBackground;
    private PopupMenu menu;
    /**
     * While null, show leaves the window at its default position.
     */
    private Point anchor;

    public PopupMenuDialog(Context context, boolean fullScreen, boolean dimBehind, int popupType) {
        super(context);
        this.popupType = popupType;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background means only the menu's own drawable is visible.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        if (!dimBehind) {
            // Clearing the dim flag leaves the content behind the menu at full brightness.
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        if (fullScreen) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // A tap outside the menu cancels the dialog.
        setCanceledOnTouchOutside(true);
    }

    public void setMenuBackground(Drawable background) {
        menuBackground = background;
        if (menu != null) {
            menu.setBackgroundDrawable(background);
        }
    }

    public void initMenuLayout() {
        // Each call builds a new menu and replaces the content, so rows added to an earlier menu
        // are lost.
        menu = new PopupMenu(getContext(), DeviceInfo.getScreenHeight(getContext()), popupType);
        if (menuBackground != null) {
            menu.setBackgroundDrawable(menuBackground);
        }
        FrameLayout frame = new FrameLayout(getContext());
        // WRAP_CONTENT inside the frame keeps the menu at its own size instead of filling the
        // window.
        frame.addView(menu, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(frame);
    }

    public numMenuButton addItem(int id, String iconName, View.OnClickListener listener, boolean nightMode) {
        // An icon-only row with no label, appended at the end.
        numMenuButton item = createItem(id, ResourceLoader.getDrawable(iconName), listener, nightMode);
        menu.addItem(item);
        return item;
    }

    public numMenuButton addCustomItem(int id, Drawable icon, String text, View.OnClickListener listener, int pos,
                                       boolean nightMode) {
        numMenuButton item = createItem(id, icon, listener, nightMode);
        item.setLabel(text);
        // Inserted at pos rather than appended.
        menu.addItemAt(pos, item);
        return item;
    }

    private numMenuButton createItem(int id, Drawable icon, View.OnClickListener listener, boolean nightMode) {
        numMenuButton item = new numMenuButton(getContext());
        item.setId(id);
        item.iconView.setImageDrawable(icon);
        if (nightMode) {
            // 0x7f000000 is black at about half opacity; SRC_ATOP darkens only the icon's drawn
            // pixels in night mode.
            item.iconView.setColorFilter(0x7f000000, PorterDuff.Mode.SRC_ATOP);
        }
        item.setOnClickListener(listener);
        // Each row is 48 dp high and as wide as its parent.
        item.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UiResources.dp2px(48.0f)));
        return item;
    }

    public void setAnchorPoint(Point point) {
        anchor = point;
    }

    @Override
    public void show() {
        // Completes the rows before the window appears, so items must be added before show.
        menu.ensureBuilt();
        if (anchor != null) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            // With TOP|LEFT gravity, x and y are offsets from the top-left corner. For example,
            // anchor (100, 300) puts the menu's corner 100 px right and 300 px down.
            lp.gravity = Gravity.TOP | Gravity.LEFT;
            lp.x = anchor.x;
            lp.y = anchor.y;
            getWindow().setAttributes(lp);
        }
        // The attributes are set before super.show, so the window appears in place at once.
        super.show();
    }

    public View getMenuView() {
        return menu;
    }
}
