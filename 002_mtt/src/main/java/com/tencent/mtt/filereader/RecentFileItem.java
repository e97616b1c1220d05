/*
 * Renders one row of a recent-files list for an FSFileInfo record, turning numeric field codes
 * into title and subtitle text. setData, setDisplayField, setSecondaryFields and a message with
 * what 0 all lead to refreshTexts. refreshTexts formats the fields through formatField and
 * formatFields and writes them into whichever text views exist. If secondaryFields is set before
 * the title view is built, createTitleView makes a bold name over a subtitle line; otherwise
 * infoView stays null and only a title is written. The smallIcon and higherStyle switches change
 * the sizes chosen in loadDimens and the icon background in createIconView.
 */
package com.tencent.mtt.filereader;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.tbscommonbasemodule.tencent.common.utils.StringUtils2;
import com.tencent.mtt.miniqb.basemodule.resource.ResourceLoader;
import com.tencent.mtt.miniqb.basemodule.util.DateUtils;
import com.tencent.mtt.miniqb.basemodule.log.Logger;
import com.tencent.mtt.miniqb.uifw2.base.ui.widget.BaseButton;
import com.tencent.mtt.miniqb.uifw2.base.ui.widget.BaseWidget;
import com.tencent.mtt.miniqb.uifw2.base.ui.widget.InfoLayout;
import com.tencent.mtt.miniqb.uifw2.base.ui.widget.QBLinearLayout;

import java.util.Calendar;

/**
 * 文件列表子项视图，处理文件最近打开工具的样式布局方式
 */
public class RecentFileItem extends FileListItemView<FSFileInfo> {

    /**
     * These resource values are read once, at class initialization, and shared by every row.
     */
    private static final String recordHead = ResourceLoader
            .getString("file_read_record_head");
    private static final int titleFontSize = ResourceLoader
            .getDimensionPixelSize("common_fontsize_t3");
    private static final int subtitleFontSize = ResourceLoader
            .getDimensionPixelSize("common_fontsize_t1");
    private static final int itemMarginRight = ResourceLoader
            .getDimensionPixelSize("file_list_item_margin_right");
    /**
     * The row is built with this view's context, passed on by the constructor.
     */
    public FileReaderView fileReaderView = null;
    protected BaseButton nameView = null;
    protected BaseButton infoView = null;
    /**
     * Gap between the name and the subtitle line, used only by the custom title layout.
     */
    private int nameInfoMargin = ResourceLoader
            .getDimensionPixelSize("file_list_item_name_info_horizon_margin");
    // 标记是否是选中状态
    public boolean checked = false;
    // 是否使用小图标
    public boolean smallIcon = true;
    // 是否样式更高
    public boolean higherStyle = false;

    /**
     * 标题数据
     */
    protected byte displayField = 1;
    /**
     * 子标题数据
     */
    protected byte[] secondaryFields = null;
    /**
     * viewType为2时使用的子标题数据
     */
    protected byte[] extraFields = null;
    // 标记条目是否可用
    protected boolean enabled = true;

    /**
     * Reads the context from fileReaderView before storing it, so the argument must not be null.
     */
    public RecentFileItem(FileReaderView fileReaderView, int type) {
        super(fileReaderView.context, type);
        this.fileReaderView = fileReaderView;
    }

    @Override
    public void setData(FSFileInfo info) {
        // Refreshes after the superclass call so the texts are rebuilt for each new record.
        super.setData(info);
        refreshTexts();
    }

    /**
     * smallIcon is applied first and higherStyle second. With both set, the higher icon width wins
     * while the small left margin stays. Either switch has an effect only if it is set before this
     * runs.
     */
    @Override
    protected void loadDimens() {
        super.loadDimens();
        if (smallIcon) {
            iconMarginLeft = ResourceLoader.getDimensionPixelSize("file_list_icon_margin_left_small");
            iconWidth = ResourceLoader.getDimensionPixelSize("file_list_icon_width_small");
        }
        if (higherStyle) {
            itemHeight = ResourceLoader.getDimensionPixelSize("file_list_item_height_higher");
            iconWidth = ResourceLoader.getDimensionPixelSize("file_list_icon_width_higher");
            iconHeight = ResourceLoader.getDimensionPixelSize("file_list_icon_height_higher");
        }
    }

    /**
     * The title goes to the inherited titleView when present, else to nameView. The subtitle uses
     * extraFields only for viewType 2 with extraFields set, and secondaryFields otherwise. It is
     * left untouched when neither field list applies or infoView is absent.
     */
    public void refreshTexts() {
        if (titleView != null) {
            titleView.setText(formatField(displayField));
        } else if (nameView != null) {
            nameView.setText(formatField(displayField));
        }
        if (infoView != null) {
            if (viewType == 2 && extraFields != null) {
                // 使用扩展子标题
                infoView.setText(formatFields(extraFields));
            } else if (secondaryFields != null) {
                infoView.setText(formatFields(secondaryFields));
            }
        }
    }

    /**
     * imageLoaded mirrors higherStyle. Only higher-style rows paint a placeholder background: the
     * defaultIconName drawable, or thumbnailBgColor when that name is NONE.
     */
    @Override
    public void createIconView() {
        super.createIconView();
        imageLoaded = higherStyle;
        if (imageLoaded) {
            if (!defaultIconName.equals(BaseWidget.NONE)) {
                iconContainer.setBackgroundDrawable(ResourceLoader
                        .getDrawable(defaultIconName));
            } else {
                iconContainer.setBackgroundColor(thumbnailBgColor);
            }
        }
    }

    @Override
    public void createTitleView() {
        // The branch is chosen once, when the view is built. secondaryFields must already be set
        // for nameView and infoView to exist; setting it later changes only what refreshTexts
        // writes.
        if (secondaryFields == null) {
            super.createTitleView();
        } else {
            nameView = new BaseButton(this.getContext());
            nameView.setBoldText(true);
            nameView.setTextSize(titleFontSize);
            nameView.setTextColorName(textColor);
            // 限定标题最多2行
            nameView.setMaxLines(2);
            // Long names keep their start and end, and the middle is cut.
            nameView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
            LinearLayout.LayoutParams nameParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            nameParams.rightMargin = itemMarginRight;
            nameView.setLayoutParams(nameParams);
            nameView.setClickable(false);

            InfoLayout layout = new InfoLayout(
                    this.getContext());
            layout.setPadding(0, 0, 0, 0);
            LinearLayout.LayoutParams infoParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            infoParams.topMargin = nameInfoMargin;
            layout.setLayoutParams(infoParams);

            infoView = new BaseButton(this.getContext());
            infoView.setTextSize(subtitleFontSize);
            infoView.setTextColorName("x5_midpage_theme_common_color_a3");
            LinearLayout.LayoutParams extraParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            infoView.setLayoutParams(extraParams);
            layout.addChild(infoView, 2);

            QBLinearLayout textContainer = new QBLinearLayout(this.getContext());
            textContainer.setOrientation(QBLinearLayout.VERTICAL);
            LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            textParams.gravity = Gravity.CENTER_VERTICAL;
            textContainer.setLayoutParams(textParams);
            textContainer.setClickable(false);
            textContainer.addView(nameView);
            textContainer.addView(layout);
            addItemView(textContainer, 2);
        }
    }

    /**
     * Without a record the generic icon is used; otherwise the file extension picks the icon, and
     * the cached thumbnail is dropped.
     */
    public void showDefaultIcon() {
        Logger.trace("showDefaultBitmap");
        setIconByName(data == null ? "x5_midpage_download_icon_default"
                : getIconKey(data.fileName));

        thumbnailBitmap = null;
        Logger.traceMethod("ListViewItem", "showDefaultBitmap", "showDefaultBitmap");
    }

    /**
     * Takes the text after the last '.', trims it and matches it case-sensitively. "a.docx" gives
     * the word icon, while "A.PDF" and names without a dot give the default.
     */
    String getIconKey(String fileName) {
        String iconKey = null;
        if (fileName != null) {
            int slashIndex = fileName.lastIndexOf('.');
            if (slashIndex >= 0) {
                String temp = fileName.substring(slashIndex + 1);
                temp = temp.trim();
                if (temp.equals("xls")) {
                    iconKey = "x5_midpage_download_icon_excel";
                } else if (temp.equals("xlsx")) {
                    iconKey = "x5_midpage_download_icon_excel";
                } else if (temp.equals("doc")) {
                    iconKey = "x5_midpage_download_icon_word";
                } else if (temp.equals("docx")) {
                    iconKey = "x5_midpage_download_icon_word";
                } else if (temp.equals("ppt")) {
                    iconKey = "x5_midpage_download_icon_ppt";
                } else if (temp.equals("pptx")) {
                    iconKey = "x5_midpage_download_icon_ppt";
                } else if (temp.equals("txt")) {
                    iconKey = "x5_midpage_download_icon_txt";
                } else if (temp.equals("epub")) {
                    iconKey = "x5_midpage_download_icon_epub";
                } else if (temp.equals("pdf")) {
                    iconKey = "x5_midpage_download_icon_pdf";
                } else if (temp.equals("chm")) {
                    iconKey = "x5_midpage_download_icon_chm";
                } else {
                    iconKey = "x5_midpage_download_icon_default";
                }
            } else {
                iconKey = "x5_midpage_download_icon_default";
            }
        } else {
            iconKey = "x5_midpage_download_icon_default";
        }
        return iconKey;
    }

    /**
     * 设置标题显示的字段数据
     *
     * @param fieldMask
     */
    public void setDisplayField(byte fieldMask) {
        // Refreshes immediately, and a data-reading code then needs a record already set.
        this.displayField = fieldMask;
        refreshTexts();
    }

    /**
     * 设置二级子标题栏显示的字段数据
     *
     * @param fieldMask
     */
    public void setSecondaryFields(byte... fieldMask) {
        // Calling with no arguments stores an empty array, which formatFields turns into null.
        this.secondaryFields = fieldMask;
        refreshTexts();
    }

    /**
     * 按照FS标志，从数据中提取指定内容
     *
     * @param field 数据域标志， 1文件名 2修改时间 3文件大小
     * @return 标志格式化后的字符串，如修改时间yyyy-MM-dd
     */
    protected String formatField(byte field) {
        // Codes 1, 2, 3, 5, 6, 7 and 12 read data, so data must be non-null for them. Any other
        // code, including 4, returns null without touching data.
        String result = null;
        switch (field) {
            case 1:
                // 名称
                result = data.fileName;
                break;
            case 2:
                // 修改日期，yyyy-MM-dd
                result = DateUtils.formatDate(
                        data.modifiedDate, "yyyy-MM-dd");
                break;
            case 3:
                // 文件大小
                result = StringUtils2.formatFileSize(data.size);
                break;
            case 0x05:
                // 文本摘要
                result = data.summary;
                break;
            case 0x06:
                // 作者
                result = data.author;
                break;
            case 0x07:
                // 版本号
                result = "V" + data.version;
                break;
            case 0x0C:
                // 最近打开时间
                result = formatLastReadTime();
                break;
        }

        return result;
    }

    /**
     * lastReadTime must be a string of epoch milliseconds in a Bundle. A non-numeric value makes
     * Long.valueOf throw. Only day types 4, 1, 2 and 3 produce day text; any other type leaves just
     * the head and the HH:mm time.
     */
    private String formatLastReadTime() {
        String content = "";
        // Without a Bundle in extras, or with an empty lastReadTime, the result is the empty
        // string rather than null, so formatFields still appends it.
        if (data.extras != null
                && (data.extras instanceof Bundle)) {
            Bundle b = (Bundle) data.extras;
            String temp = b.getString("lastReadTime");

            if (!TextUtils.isEmpty(temp)) {
                Long time = Long.valueOf(temp);
                Calendar calendar = DateUtils.toCalendar(time);
                String dayDesc = "";
                int dayFlag = DateUtils.getDayOffsetType(calendar);
                if (dayFlag == 4) {
                    dayDesc = DateUtils.formatDay(calendar);
                } else if (dayFlag == 1) {
                    dayDesc = ResourceLoader.getString("today");
                } else if (dayFlag == 2) {
                    dayDesc = ResourceLoader.getString("yesterday");
                } else if (dayFlag == 3) {
                    dayDesc = ResourceLoader.getString("yesterday_before");
                }
                String timeString = DateUtils.formatTime(time, "HH:mm");
                // The parts are joined with no separators. For day type 1 this is the head, then
                // the today text, then a time such as 09:05.
                content = recordHead + dayDesc + timeString;
            }
        }
        return content;
    }

    /**
     * Non-null pieces are joined with three spaces, and the ends are trimmed. With fileName
     * "a.txt" and version 2, codes {1, 7} give "a.txt   V2". A null or empty array gives null, and
     * unknown codes are skipped.
     */
    protected String formatFields(byte[] fieldMaskList) {
        String result = null;
        if (fieldMaskList != null && fieldMaskList.length > 0) {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < fieldMaskList.length; i++) {
                String item = formatField(fieldMaskList[i]);
                if (item != null) {
                    builder.append(item).append("   ");
                }
            }
            result = builder.toString().trim();
        }
        return result;
    }

    @Override
    public boolean handleMessage(Message msg) {
        boolean result = true;
        switch (msg.what) {
            case 0:
                // 更新文本
                refreshTexts();
                break;
            default:
                result = false;
                break;
        }
        return result;
    }
}
