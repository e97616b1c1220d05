/*
 * Builds and shows a bottom-sheet menu for the file reader. buildMenu creates a MenuPopup and
 * stages entries in its pending list: first the fixed ones, then config entries through addItems.
 * createDivider then hands the whole list to the sheet, and insertItem is the only place that
 * orders entries. A tap reaches MenuPopup.onItemSelected, which stamps the entry's id onto one
 * shared view and passes that view to the listener given to buildMenu. showAt, isShowing and
 * dismiss all act on the popup field, so buildMenu must run first, and after a dismiss the menu
 * has to be built again before it can show.
 */
package com.tencent.mtt.filereader;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;

import com.tencent.mtt.miniqb.base.MiniQbPreferenceManager;
import com.tencent.mtt.miniqb.basemodule.log.Logger;
import com.tencent.mtt.miniqb.basemodule.resource.ResourceLoader;
import com.tencent.mtt.miniqb.uifw2.base.ui.widget.BaseWidget;
import com.tencent.mtt.miniqb.base.ui.bottomsheet.BottomSheetItem;
import com.tencent.mtt.miniqb.base.ui.bottomsheet.BottomSheetMenu;
import com.tencent.mtt.miniqb.utils.CommonUtils;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Collects fixed entries, each gated by a preference switch and a flag bit, then entries from
 * the config items (setItems). The flag value doubles as the entry's id.
 */
public class FileReaderGridMenu extends FileReaderMenu {
    /**
     * Null until buildMenu runs, and null again after dismiss or onDismiss. The other public
     * methods check it before use, but addItems relies on buildMenu having set it.
     */
    MenuPopup popup;

    public FileReaderGridMenu(Context context) {
        super(context);
    }

    @Override
    public void buildMenu(View.OnClickListener listener, boolean useBlackIcons) {
        // A new popup is made on every build, so entries from an earlier build are never carried
        // over.
        popup = new MenuPopup(context);

        // The listener later receives the anchor view, whose id is the tapped entry's id (see
        // onItemSelected).
        popup.clickListener = listener;

        LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(
                CommonUtils.dipToPx(25), CommonUtils.dipToPx(25));
        layoutParam.leftMargin = CommonUtils.dipToPx(12);
        layoutParam.rightMargin = CommonUtils.dipToPx(12);

        // Colour key used as the icon tint for every entry added through addItemWithIcon.
        String strTint = "theme_common_color_a1";

        // In mode 101 only the finish-play entry is collected and passed to the sheet.
        if (mode == 101) {
            // 结束播放
            popup.addItemWithResId("reader_popup_finish_play", "reader_finish_play", 262144, true, false);
            popup.createDivider();
        } else {
            // 微信版：最近打开
            if (MiniQbPreferenceManager.getInstance(context).isRecentListMenuEnabled()) {
                if (hasFlag(1048576)) {
                    popup.addItemWithResId("reader_popup_recent", "reader_wx_recent_file_list", 1048576, true, false);
                }
            }

            // 微信版：发送到微信
            if (MiniQbPreferenceManager.getInstance(context).isSendFileEnabled()) {
                if (hasFlag(16777216)) {
                    // useBlackIcons only chooses between two icon resource names here; the tint
                    // stays strTint either way.
                    String iconName = useBlackIcons ? "reader_btn_send_wechat_black" : "reader_btn_send";
                    popup.addItemWithIcon(iconName, "reader_wx_send_file", 16777216, strTint, true);
                }
            }

            // 第三方应用打开
            if (hasFlag(131072)) {
                String iconName = useBlackIcons ? "reader_popup_thirdparty_wechat_black" : "reader_popup_thirdparty";
                popup.addItemWithIcon(iconName, "reader_wx_open_thirdparty", 131072, strTint, true);
            }

            // 微信版：升级到QQ浏览器
            if (MiniQbPreferenceManager.getInstance(context).isUpgradeMenuEnabled()) {
                // The upgrade entry needs three things: its preference switch, isQbInstalled
                // returning false, and its flag bit.
                if (!AppInstallChecker.getInstance().isQbInstalled() && hasFlag(2097152)) {
                    String iconName = useBlackIcons ? "reader_popup_upgrade_wechat_black" : "reader_popup_upgrade";
                    popup.addItemWithIcon(iconName, "reader_wx_upgrate_to_qb", 2097152, strTint, true);
                }
            }

            // 微信版：意见反馈
            Logger.log("FileReaderGridMenu", "init::isFileReaderFeedbackMenuPrefEnable="
                    + MiniQbPreferenceManager.getInstance(context).isMiniFeedbackEnabled());

            if (MiniQbPreferenceManager.getInstance(context).isMiniFeedbackEnabled()) {
                if (hasFlag(524288)) {
                    popup.addItemWithResId("reader_popup_feedback", "reader_wx_open_feedback", 524288, true, false);
                }
            }


            // 剩余的采用配置的item
            addItems(listener, useBlackIcons);

            if (MiniQbPreferenceManager.forceEnableAll) {
            }

            // add the collected items to the sheet
            popup.createDivider();
        }
    }

    @Override
    public int getWidth2() {
        return 0;
    }

    @Override
    public void showAt(int screenX, int screenY) {
        // The screen coordinates are ignored, and nothing happens if buildMenu has not run.
        if (popup != null) {
            popup.show();
        }
    }

    @Override
    public boolean isShowing() {
        return (popup == null) ? false : popup.isShowing();
    }

    @Override
    public void dismiss() {
        if (popup != null) {
            // Clearing the field after dismissing means a later showAt does nothing until
            // buildMenu runs again.
            popup.dismiss();
            popup = null;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Clears the field before the parent handler runs, so a dismissal coming from the sheet
        // itself leaves the same state as dismiss().
        popup = null;
        super.onDismiss(dialog);
    }

    /**
     * Reads the menu's config items array, not MenuPopup's list of the same name. Each element
     * needs integer id and iconResId and string text; a missing or mistyped field throws, is
     * logged with its index, and skips only that element.
     */
    @Override
    protected void addItems(View.OnClickListener listener, boolean useBlackIcons) {
        // A null config array leaves only the fixed entries.
        if (items != null) {
            for (int i = 0; i < items.length(); i++) {
                try {
                    JSONObject itemConfig = (JSONObject) items.get(i);
                    int id = itemConfig.getInt("id");
                    int iconResId = itemConfig.getInt("iconResId");
                    String text = itemConfig.getString("text");
                    // isShow absent or JSON null counts as shown.
                    if (!itemConfig.isNull("isShow") ? itemConfig.getBoolean("isShow") : true) {
                        int pos = !itemConfig.isNull("idx") ? itemConfig.getInt("idx") : 0;
                        Drawable drawable = null;
                        try {
                            drawable = context.getResources().getDrawable(iconResId);
                        } catch (Exception ex) {
                            // falls back to the default icon below
                        }
                        if (drawable == null) {
                            drawable = ResourceLoader.getDrawable("reader_popup_thirdparty");
                        }
                        // useBlackIcons is passed as doNotTint, so with black icons clearTint is
                        // called and the config drawable keeps its own colours.
                        popup.addItemWithDrawable(drawable, text, id, true, pos, useBlackIcons);
                    }
                } catch (Exception ex) {
                    Logger.log("FileReaderGridMenu", "menu item " + i + "parse failed!");
                }
            }
        }
    }

    /**
     * Entries are staged in items, ordered by insertItem, and reach the sheet only when
     * createDivider runs; the sheet reports taps back through the MenuListener callbacks.
     */
    class MenuPopup extends BottomSheetMenu implements BottomSheetMenu.MenuListener {
        /**
         * Pending entries in display order; inside this class this field shadows the outer menu's
         * items.
         */
        ArrayList<BottomSheetItem> items = null;
        View.OnClickListener clickListener = null;
        View anchorView = null;

        public MenuPopup(Context context) {
            super(context, null, null);

            // One reusable view is handed to the click listener. Its id is rewritten on every tap,
            // so a listener should read it during onClick.
            anchorView = new View(context);
            anchorView.setTag(anchorView);
            items = new ArrayList<BottomSheetItem>();

            setAnimationEnabled(false);
            setListener(this);
        }

        @Override
        public void onItemSelected(int itemId) {
            // For example, tapping the recent-files entry sets the id to 1048576, the same number
            // passed as its menu id, so the listener can compare against it.
            anchorView.setId(itemId);
            if (clickListener != null) {
                clickListener.onClick(anchorView);
            }
        }

        @Override
        public void onDelayedDismiss() {

        }

        void addItemWithIcon(String iconName, String text, int id, String tint,
                             boolean enable) {
            // text is a string resource name resolved here, and the resolved text also becomes the
            // accessibility description.
            String menuItemText = ResourceLoader.getString(text);

            BottomSheetItem item = new BottomSheetItem(getContext(), id,
                    menuItemText, 0);
            item.setIcon(iconName, BaseWidget.DEFAULT_STATE);
            item.setImageTextSpacing(ResourceLoader.getDimensionPixelSize("dp_6"));
            item.setIconTint(tint);
            item.setTextSize((float) ResourceLoader.getDimensionPixelSize("common_fontsize_t1"));
            item.setImageSize(CommonUtils.dipToPx(28), CommonUtils.dipToPx(28));
            item.textView.setIncludeFontPadding(false);
            item.setEnabled(enable);
            item.setContentDescription(menuItemText);

            // Index -1 always appends, so these entries keep call order.
            insertItem(-1, item);
        }

        /**
         * Both names are resource names resolved by ResourceLoader. The entry is appended because
         * pos is -1, and every caller in this class passes doNotTint false.
         */
        void addItemWithResId(String id, String stringId, int menuid, boolean enable, boolean doNotTint) {
            Drawable icon = ResourceLoader.getDrawable(id);
            String text = ResourceLoader.getString(stringId);

            addItemWithDrawable(icon, text, menuid, enable, -1, doNotTint);
        }

        void addItemWithDrawable(Drawable drawable, String text, int id, boolean enable, int pos, boolean doNotTint) {
            BottomSheetItem item = new BottomSheetItem(getContext(), id, text, drawable);
            item.setImageTextSpacing(ResourceLoader.getDimensionPixelSize("dp_6"));
            item.setTextColorKeys("theme_common_color_a1", BaseWidget.NONE, BaseWidget.NONE, 0x7f);
            item.setTextSize((float) ResourceLoader.getDimensionPixelSize("common_fontsize_t1"));
            item.setImageSize(CommonUtils.dipToPx(28), CommonUtils.dipToPx(28));
            item.textView.setIncludeFontPadding(false);
            item.setEnabled(enable);
            item.setContentDescription(text);
            if (doNotTint) {
                item.clearTint();
            }

            insertItem(pos, item);
        }

        public void insertItem(int index, BottomSheetItem item) {
            // Any out-of-range index, including -1, becomes an append. With 4 staged entries,
            // index 4, 9 or -1 all insert at 4, while index 2 shifts the old third entry to
            // position 3.
            if (index > items.size() || index < 0)
                index = items.size();
            items.add(index, item);
        }

        void createDivider() {
            // Walks the staged list in order and gives each entry to the sheet's addItem with 0 as
            // its first argument. The list is only read here, so entries inserted afterwards never
            // reach the sheet.
            for (BottomSheetItem item : items) {
                addItem(0, item);
            }
        }
    }
}
