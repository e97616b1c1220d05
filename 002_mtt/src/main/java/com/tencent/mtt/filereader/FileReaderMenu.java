/*
 * Builds and shows a popup menu for the file reader. It combines fixed entries, which are gated by
 * preferences and a bit mask, with custom entries read from a JSON array. A caller stores the
 * entries and the mask through setItems, can call setMode and setBackgroundColor, then calls
 * buildMenu to create a fresh PopupMenuDialog and showAt to place it. The dialog reference in menu
 * is shared state: buildMenu sets it, and dismiss and the onDismiss callback clear it, so showAt
 * and isShowing do nothing until the next buildMenu. Each entry is added with the listener passed
 * to buildMenu.
 */
package com.tencent.mtt.filereader;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;

import com.tencent.mtt.miniqb.base.MiniQbPreferenceManager;
import com.tencent.mtt.miniqb.base.ui.popup.PopupMenuDialog;
import com.tencent.mtt.miniqb.basemodule.resource.ResourceLoader;
import com.tencent.mtt.miniqb.basemodule.log.Logger;
import com.tencent.mtt.miniqb.uifw2.base.ui.widget.BaseWidget;
import com.tencent.mtt.miniqb.uifw2.base.ui.widget.numMenuButton;
import com.tencent.mtt.miniqb.utils.CommonUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class FileReaderMenu implements DialogInterface.OnDismissListener {
    /**
     * Custom entry descriptors. Each object needs int "id", int "iconResId" and string "text", and
     * may have "isShow" and "idx". Null means there are no custom entries.
     */
    JSONArray items = null;
    /**
     * The current dialog, or null before buildMenu and after any dismissal. showAt, isShowing,
     * dismiss and addItems check it for null; getWidth2 does not.
     */
    private PopupMenuDialog menu = null;
    Context context = null;
    /**
     * Mode 101 builds only the single finish-play entry. Any other value, including the default
     * 100, builds the regular list.
     */
    int mode = 100;
    /**
     * Read only when buildMenu runs, so a change made after building shows up only on the next
     * build.
     */
    int backgroundColor = Color.WHITE;
    // Bit mask of the menu entries that may be shown
    int flags = -1;

    public FileReaderMenu(Context context) {
        this.context = context;
    }

    /**
     * The argument is used directly as the ARGB color of a ColorDrawable; it is not resolved as a
     * resource.
     */
    public void setBackgroundColor(int colorId) {
        backgroundColor = colorId;
    }

    /**
     * Creates a new dialog on each call. It then adds entries in a fixed order: recent list, send,
     * third-party open, upgrade, feedback, the JSON entries, then debug entries. Registering this
     * object as the dismiss listener is what lets onDismiss clear menu.
     */
    public void buildMenu(View.OnClickListener listener, boolean isNightMode) {
        menu = new PopupMenuDialog(context, false, false, 211);
        menu.setMenuBackground(new ColorDrawable(backgroundColor));
        menu.initMenuLayout();
        menu.setOnDismissListener(this);

        // One params object, 25dp square with 12dp side margins, is shared by the icon of every
        // fixed entry. addItems builds its own copy for each entry.
        LinearLayout.LayoutParams iconParam =
            new LinearLayout.LayoutParams(CommonUtils.dipToPx(25.0F), CommonUtils.dipToPx(25.0F));
        iconParam.leftMargin = CommonUtils.dipToPx(12.0F);
        iconParam.rightMargin = CommonUtils.dipToPx(12.0F);

        // currentStyle holds an ordinal, so the enum constant is compared through ordinal().
        boolean isWechatStyle =
            ReaderStyleConfig.currentStyle == ReaderStyleConfig.ReaderStyle.MINIQB_FILEREADER_WECHAT_STYLE
                .ordinal();

        String normalTextStyle = "frequent_visit_text_normal";
        if (isWechatStyle) {
            normalTextStyle = "frequent_visit_text_normal_wechat";
        }

        // Night mode overrides the style choice, so the MINIQB_FILEREADER_WECHAT_STYLE text style
        // is used only in day mode.
        if (isNightMode) {
            normalTextStyle = "frequent_visit_text_normal";
        }

        // In mode 101 the menu holds only this entry; flags, preferences and the JSON items are
        // not consulted.
        if (mode == 101) {
            String bgRes = "reader_popup_finish_play";
            if (isWechatStyle) {
                bgRes = "reader_popup_finish_play_wechat";
            }
            numMenuButton item =
                menu.addItem(262144, bgRes, listener,
                    isNightMode);
            item.iconView.setLayoutParams(iconParam);
            item.setTextStyle(normalTextStyle, normalTextStyle, BaseWidget.NONE,
                255);
            item.setLabel(ResourceLoader.getText("reader_finish_play"));
        } else {
            // Most regular entries need both a preference switch and their bit in flags. With
            // flags set to 131072, for instance, 131072 & 1048576 is 0, so this entry is skipped.
            // Of the fixed entries, only the third-party one, which checks no preference, is then
            // added.
            if (MiniQbPreferenceManager.getInstance(context).isRecentListMenuEnabled()
                    && hasFlag(1048576)) {
                String bgRes = "reader_popup_recent";
                if (isWechatStyle) {
                    bgRes = "reader_popup_recent_wechat";
                }
                numMenuButton item =
                    menu.addItem(1048576, bgRes, listener,
                        isNightMode);
                item.iconView.setLayoutParams(iconParam);
                item.setLabel(ResourceLoader.getString("reader_wx_recent_file_list"));
                item.setTextStyle(normalTextStyle, normalTextStyle, BaseWidget.NONE,
                    255);
            }

            if (MiniQbPreferenceManager.getInstance(context).isSendFileEnabled()
                    && hasFlag(16777216)) {
                String bgRes = "reader_btn_send";
                // The send, third-party and upgrade entries pick a separate night icon and pass
                // false as the night flag to addItem. The other entries keep one icon and pass
                // isNightMode instead.
                if (isNightMode) {
                    bgRes = "reader_btn_send_wechat_black";
                } else {
                    if (isWechatStyle) {
                        bgRes = "reader_btn_send_wechat";
                    }
                }
                numMenuButton item =
                    menu.addItem(16777216, bgRes, listener, false);
                item.iconView.setLayoutParams(iconParam);
                item.setLabel(ResourceLoader.getString("reader_wx_send_file"));
                item.setTextStyle(normalTextStyle, normalTextStyle, BaseWidget.NONE,
                    255);
            }

            if (hasFlag(131072)) {
                String bgRes = "reader_popup_thirdparty";
                if (isNightMode) {
                    bgRes = "reader_popup_thirdparty_wechat_black";
                } else {
                    if (isWechatStyle) {
                        bgRes = "reader_popup_thirdparty_wechat";
                    }
                }

                numMenuButton item =
                    menu.addItem(131072, bgRes, listener, false);
                item.iconView.setLayoutParams(iconParam);
                item.setLabel(ResourceLoader.getString("reader_wx_open_thirdparty"));
                item.setTextStyle(normalTextStyle, normalTextStyle, BaseWidget.NONE,
                    255);
            }
            // The upgrade entry is also left out whenever isQbInstalled() reports true.
            if (MiniQbPreferenceManager.getInstance(context).isUpgradeEnabled()
                    && !AppInstallChecker.getInstance().isQbInstalled()
                    && hasFlag(2097152)) {
                String bgRes = "reader_popup_upgrade";
                if (isNightMode) {
                    bgRes = "reader_popup_upgrade_wechat_black";
                } else {
                    if (isWechatStyle) {
                        bgRes = "reader_popup_upgrade_wechat";
                    }
                }
                numMenuButton item =
                    menu.addItem(2097152, bgRes, listener, false);
                // The badge preference is read at each build, so toggling it takes effect only on
                // the next buildMenu.
                if (MiniQbPreferenceManager.getInstance(context).isUpgradeMenuRedBubbleEnabled()) {
                    item.setBadge(true, "", ResourceLoader.getDimen("dp_20"),
                        ResourceLoader.getDimen("dp_40"));
                }
                item.iconView.setLayoutParams(iconParam);
                item.setLabel(ResourceLoader.getString("reader_wx_upgrate_to_qb"));
                item.setTextStyle(normalTextStyle, normalTextStyle, BaseWidget.NONE,
                    255);
            }
            if (MiniQbPreferenceManager.getInstance(context).isMiniFeedbackEnabled()
                    && hasFlag(524288)) {
                String bgRes = "reader_popup_feedback";
                if (isWechatStyle) {
                    bgRes = "reader_popup_feedback_wechat";
                }
                numMenuButton item =
                    menu.addItem(524288, bgRes, listener, isNightMode);
                item.iconView.setLayoutParams(iconParam);
                item.setLabel(ResourceLoader.getString("reader_wx_open_feedback"));
                item.setTextStyle(normalTextStyle, normalTextStyle, BaseWidget.NONE,
                    255);
            }
            // JSON entries come after the fixed ones in call order, and each passes its own idx
            // value to addCustomItem.
            addItems(listener, isNightMode);
            // Debug builds add three more entries with ids 16, 32 and 64, reusing the feedback
            // icon and ignoring flags and preferences.
            if (MiniQbPreferenceManager.DEBUG) {
                String bgRes = "reader_popup_feedback";
                if (isWechatStyle) {
                    bgRes = "reader_popup_feedback_wechat";
                }
                numMenuButton item =
                    menu.addItem(16, bgRes, listener, isNightMode);
                item.iconView.setLayoutParams(iconParam);
                item.setLabel("删除QB安装包");
                item.setTextStyle(normalTextStyle, normalTextStyle, BaseWidget.NONE,
                    255);

                bgRes = "reader_popup_feedback";
                if (isWechatStyle) {
                    bgRes = "reader_popup_feedback_wechat";
                }
                item =
                    menu.addItem(32, bgRes, listener, isNightMode);
                item.iconView.setLayoutParams(iconParam);
                item.setLabel("模拟xls单击");
                item.setTextStyle(normalTextStyle, normalTextStyle, BaseWidget.NONE,
                        255);
                bgRes = "reader_popup_feedback";
                if (isWechatStyle) {
                    bgRes = "reader_popup_feedback_wechat";
                }
                item =
                    menu.addItem(64, bgRes, listener, isNightMode);
                item.iconView.setLayoutParams(iconParam);
                item.setLabel("模拟xls双击");
                item.setTextStyle(normalTextStyle, normalTextStyle, BaseWidget.NONE,
                    255);
            }
        }
    }

    /**
     * Does nothing unless buildMenu has run since the last dismissal; x and y become the dialog's
     * anchor point.
     */
    public void showAt(int x, int y) {
        if (menu != null) {
            menu.setAnchorPoint(new Point(x, y));
            menu.show();
        }
    }

    /**
     * False when no dialog exists, so it is also false once a dismissal has cleared menu.
     */
    public boolean isShowing() {
        return menu != null ? menu.isShowing() : false;
    }

    /**
     * Runs from buildMenu after the fixed entries. Each JSON element is handled in its own try, so
     * a non-object element, a missing id, iconResId or text, or a failing addCustomItem drops only
     * that entry and logs its index.
     */
    protected void addItems(View.OnClickListener listener, boolean isNightMode) {
        if (items == null || menu == null) {
            return;
        }

        for (int i = 0; i < items.length(); i++) {
            try {
                JSONObject item = (JSONObject) items.get(i);
                int id = item.getInt("id");
                int resId = item.getInt("iconResId");
                String text = item.getString("text");
                boolean isShow = true;
                // isNull is true for a missing key as well as for JSON null. An absent isShow
                // therefore means shown, and an absent idx means position 0.
                if (!item.isNull("isShow")) {
                    isShow = item.getBoolean("isShow");
                }
                if (!isShow) {
                    continue;
                }

                int pos = 0;
                if (!item.isNull("idx")) {
                    pos = item.getInt("idx");
                }
                Drawable icon = null;
                // An unknown iconResId throws here and is swallowed, leaving icon null, so the
                // third-party icon for the current style is used instead.
                try {
                    icon = context.getResources().getDrawable(resId);
                } catch (Exception e) {}

                if (icon == null) {
                    if (ReaderStyleConfig.currentStyle ==
                        ReaderStyleConfig.ReaderStyle.MINIQB_FILEREADER_WECHAT_STYLE.ordinal()) {
                        icon = ResourceLoader.getDrawable("reader_popup_thirdparty_wechat");
                    } else {
                        icon = ResourceLoader.getDrawable("reader_popup_thirdparty");
                    }
                }

                // Follows the same text-style rule as buildMenu: the
                // MINIQB_FILEREADER_WECHAT_STYLE text applies only outside night mode.
                String normalTextStyle = "frequent_visit_text_normal";
                if (ReaderStyleConfig.currentStyle ==
                    ReaderStyleConfig.ReaderStyle.MINIQB_FILEREADER_WECHAT_STYLE.ordinal()) {
                    normalTextStyle = "frequent_visit_text_normal_wechat";
                }

                if (isNightMode) {
                    normalTextStyle = "frequent_visit_text_normal";
                }

                numMenuButton menuItem = menu.addCustomItem(id, icon, text, listener, pos,
                    isNightMode);

                menuItem.setTextStyle(normalTextStyle, normalTextStyle, BaseWidget.NONE,
                    255);

                LinearLayout.LayoutParams iconParam =
                    new LinearLayout.LayoutParams(CommonUtils.dipToPx(25.0F), CommonUtils.dipToPx(25.0F));
                iconParam.leftMargin = CommonUtils.dipToPx(12.0F);
                iconParam.rightMargin = CommonUtils.dipToPx(12.0F);
                menuItem.iconView.setLayoutParams(iconParam);
            } catch (Exception e) {
                Logger.log("FileReaderMenu",  "menu item " + i + "parse failed!");
            }
        }
    }

    /**
     * Searches the JSON items, not the built dialog, for text equal to itemText ignoring case, and
     * stops at the first accepted match. With skipHidden, a match counts only if isShow is present
     * and true, and a hidden match lets the search go on. A missing isShow throws inside the try
     * and skips the entry, whereas addItems treats it as shown. A null itemText also throws there,
     * so the result is false.
     */
    public boolean hasItem(String itemText, boolean skipHidden) {
        boolean hasItem = false;
        if (items == null) {
            return hasItem;
        }
        for (int i = 0; i < items.length(); i++) {
            try {
                JSONObject item = (JSONObject) items.get(i);
                String text = item.getString("text");
                if (itemText.equalsIgnoreCase(text)) {
                    if (skipHidden) {
                        if (!item.getBoolean("isShow")) {
                            continue;
                        }
                    }
                    hasItem = true;
                    break;
                }
            } catch (Exception e) {
            }
        }
        return hasItem;
    }

    /**
     * True when any bit of flag is set in flags. For example, flags 655360 (131072 | 524288) gives
     * true for 131072 and false for 1048576.
     */
    public boolean hasFlag(int flag) {
        boolean isSet = (flags & flag) > 0;
        return isSet;
    }

    /**
     * Replaces both the custom entries and the whole mask; the change appears only on the next
     * buildMenu.
     */
    public void setItems(JSONArray itemList, int flagMask) {
        items = itemList;
        flags = flagMask;
    }

    public JSONArray getItems() {
        return items;
    }

    /**
     * Flips the given bits with XOR, so two calls with the same mask restore flags. From the
     * default -1, toggleFlag(131072) clears just that bit.
     */
    public void toggleFlag(int mask) {
        flags = flags ^ mask;
    }

    /**
     * Read only by buildMenu, so it must be set before building.
     */
    public void setMode(int m) {
        mode = m;
    }

    /**
     * Requires a built, undismissed menu; with menu null this call throws a NullPointerException.
     */
    public int getWidth2() {
        return menu.getMenuView().getWidth() ;
    }

    /**
     * Clears menu right away, without waiting for onDismiss to do it.
     */
    public void dismiss() {
        if (menu != null) {
            menu.dismiss();
            menu = null;
        }
    }

    /**
     * buildMenu and addItems use context for preferences and resources, so call this only after
     * the last build.
     */
    public void releaseContext() {
        context = null;
    }

    @Override
    public void onDismiss(DialogInterface arg0) {
        menu = null;
    }
}
