/*
 * Bottom toolbar panel of the file reader. Callers choose buttons by setting bits in a mask, then
 * rebuildButtons creates one ToolbarItem per set bit, in the fixed order of buttonTypes, and lays
 * them out either in one row or, in grid mode, under a one-line tip. Items call back through
 * dispatchEvent: type 1 is a click, which onButtonClicked routes to the ToolbarActions listener,
 * and type 2 is a display event, which reportButtonClick turns into statistics actions.
 * setPanelShown switches visibility, optionally with a short slide, while setVisibleRatio shifts
 * the panel down in proportion to a ratio.
 */
package com.tencent.mtt.filereader;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

import com.tencent.mtt.miniqb.base.MidPageController;
import com.tencent.mtt.miniqb.basemodule.log.Logger;
import com.tencent.mtt.miniqb.basemodule.resource.ResourceLoader;
import com.tencent.mtt.miniqb.basemodule.stat.StatReporter;
import com.tencent.mtt.miniqb.download.business.qbdownload.QBFileDownloadManager;
import com.tencent.mtt.miniqb.uifw2.base.ui.widget.BaseButton;
import com.tencent.mtt.miniqb.uifw2.base.ui.widget.QBLinearLayout;
import com.tencent.mtt.miniqb.utils.CommonUtils;

import java.util.ArrayList;

/*

  阅读器真实界面 底部的工具条面板

 */
public class ReaderToolbar extends QBLinearLayout implements ToolbarItem.EventListener {
    public static int MODE_ONE = 1;
    public static int MODE_TWO = 2;
    public static int MODE_THREE = 3;
    public static int BUTTON_TEN = 10;
    public static int BUTTON_ELEVEN = 11;
    public static int BUTTON_TWELVE = 12;
    public static int BUTTON_THIRTY = 30;
    public static int BUTTON_FORTY = 40;
    public static int ACTION_NINE = 9;
    public static int ACTION_TEN = 10;
    public static int ACTION_ELEVEN = 11;

    /**
     * Callbacks the host implements; onButtonClicked calls one of them per click. onToggle
     * receives the raw button type value, and onSelect receives 9, 10 or 11.
     */
    public interface ToolbarActions {
        void onOpen();

        void onShare();

        void onFavorite();

        void onClose();

        void onToggle(int itemID);

        void onRefresh();
        void onSelect(int index);
    }

    /**
     * While this is null, clicks are ignored entirely and lastButtonType is not updated.
     */
    private ToolbarActions listener;
    /**
     * Filled only by rebuildButtonViews, so its order follows buttonTypes, not the order in which
     * bits were added to the mask.
     */
    private ArrayList<ToolbarItem> items = new ArrayList<ToolbarItem>();
    private int selectedIndex = -1;
    /**
     * Read once at construction. It is both the slide distance in setPanelShown and the full
     * height that setVisibleRatio scales.
     */
    private int titleBarHeight = ResourceLoader.getDimen("common_function_window_titlebar_height");
    /**
     * Height computed by the previous setVisibleRatio call, compared with the new one to detect a
     * change.
     */
    private int visibleHeight = titleBarHeight;
    int lineColor = ResourceLoader.getColor("theme_reader_popup_item_line_normal");
    /**
     * Colour, width and style are set on every onDraw rather than here.
     */
    Paint linePaint = new Paint();
    /**
     * Non-null only while a setPanelShown slide is running, because onAnimationEnd nulls it;
     * setVisibleRatio uses this to know whether there is a slide to cancel.
     */
    private TranslateAnimation slideAnimation = null;

    /**
     * Display order of buttons. Each value is a single bit, so the mask test in rebuildButtonViews
     * is true exactly when that bit is set.
     */
    int[] buttonTypes = {4, 512, 64, 8, 16384, 2048, 1024, 4096, 8192, 32768};

    /**
     * Edited by addButtonType and removeButtonType; changes take effect only at the next rebuild.
     */
    int buttonMask = 0; // 默认不显示所有 看单个文件具体情况显示

    String fileType = "";

    /**
     * Written by onButtonClicked and read by getButtonLabel; starts at 0, for which getButtonLabel
     * returns "".
     */
    int lastButtonType = 0;

    /**
     * Selects the single-row or the tip-plus-row layout in addItemViews.
     */
    boolean useGridLayout = false;

    private Context context;

    /**
     * The panel starts white, horizontal and INVISIBLE, with no buttons until a mask is set and
     * rebuildButtons runs.
     */
    public ReaderToolbar(Context ctx) {
        super(ctx);
        context = ctx;

        setOrientation(QBLinearLayout.HORIZONTAL);
        initView();
        setVisibility(View.INVISIBLE);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
    }

    public void setListener(ToolbarActions v) {
        listener = v;
    }

    public int getTitleBarHeight() {
        return titleBarHeight;
    }

    /**
     * Bitwise OR, so adding the same type twice changes nothing; adding 4 and then 64 gives a mask
     * of 68.
     */
    public void addButtonType(int buttonType) {
        buttonMask |= buttonType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public String getFileType() {
        return fileType;
    }

    /**
     * Clears only the given bits, e.g. 68 & ~4 leaves 64; bits that were not set are left as they
     * are.
     */
    public void removeButtonType(int buttonType) {
        buttonMask &= ~buttonType;
    }

    /**
     * Rebuilds with the non-fullscreen item style.
     */
    public void rebuildButtons() {
        rebuildButtonViews(false);
    }

    /**
     * Drops every child view and item first, so repeated calls never duplicate buttons. With a
     * mask of 68 the loop creates the 4 item and then the 64 item, because 4 comes before 64 in
     * buttonTypes.
     */
    protected void rebuildButtonViews(boolean isFullScreen) {
        removeAllViews();
        items.clear();

        for (int i = 0; i < buttonTypes.length; i++) {
            int singleButtonType = buttonTypes[i];
            // True only when all bits of the candidate are in the mask; with single-bit values
            // this is a plain bit test.
            if ((buttonMask & singleButtonType) == singleButtonType) {
                ToolbarItem item = ToolbarItem.create(context, singleButtonType, this, isFullScreen, this.useGridLayout);
                items.add(item);
            }
        }
        addItemViews();
    }

    @SuppressLint("NewApi")
    protected void initView() {
        setBackgroundColor(Color.WHITE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
        }
    }


    /**
     * Maps a clicked item type to one listener callback; a type matching no branch is still stored
     * in lastButtonType but triggers nothing.
     */
    void onButtonClicked(int itemType) {
        if (listener != null) {

            // Stored before the callback runs, so a listener calling getButtonLabel from inside
            // the callback sees this click.
            lastButtonType = itemType;

            if (itemType == 1) {
                listener.onOpen();
            }
            else if (itemType == 128) {
                listener.onFavorite();
            }
            else if (itemType == 64) {
                listener.onClose();
            }
            else if (itemType == 2) {
                listener.onShare();
            }
            else if (itemType == 4) {
                listener.onToggle(4);
            }
            else if (itemType == 32) {
                listener.onToggle(32);
            }
            else if (itemType == 8) {
                listener.onToggle(8);
            }
            else if (itemType == 4096) {
                listener.onToggle(4096);
            }
            else if (itemType == 8192) {
                listener.onToggle(8192);
            }
            else if (itemType == 256) {
                listener.onRefresh();
            }
            else if (itemType == ACTION_NINE || itemType == ACTION_TEN || itemType == ACTION_ELEVEN) {
                listener.onSelect(itemType);
            }
            else if (itemType == 512) {
                listener.onToggle(itemType);
            }
            else if (itemType == 1024) {
                listener.onToggle(itemType);
            }
            else if (itemType == 2048) {
                listener.onToggle(itemType);
            }
            else if (itemType == 16384) {
                listener.onToggle(16384);
            }
            else if (itemType == 32768) {
                listener.onToggle(32768);
            }
        }

    }

    /**
     * Resolves a resource string for the last clicked type; only 2048, 512, 4 and 32768 have one,
     * and any other type yields "".
     */
    String getButtonLabel() {
        String label = "";
        if (lastButtonType == 2048) {
            label = QBFileDownloadManager.getResourceId("reader_download_qqbrowser_edit_qb_simple");
        }
        else if (lastButtonType == 512) {
            label = QBFileDownloadManager.getResourceId("reader_download_qqbrowser_search_qb_simple");
        }
        else if (lastButtonType == 4) {
            label = QBFileDownloadManager.getResourceId("reader_download_qqbrowser_fitscreen_qb_simple");
        }
        else if (lastButtonType == 32768) {
            label = QBFileDownloadManager.getResourceId("reader_download_qqbrowser_export_qb_simple");
        }
        return label;
    }

    /**
     * Sends statistics actions when an item is shown; most types send two actions, the first
     * depending only on the type.
     */
    void reportButtonClick(int itemType) {
        Logger.log("MINIQBfile", "showEvent:into,btnType=" + itemType);
        // With the browser installed for files, each type sends a fixed pair of keys; in the else
        // branch the second key is chosen by whether the browser package has been downloaded.
        if (MidPageController.isQbInstalledForFiles()) {
            if(itemType==8){
                StatReporter.getInstance().reportAction(QBFileDownloadManager.getInstance().getBehaviorStatisticsKey("BMSY1142"));
                StatReporter.getInstance().reportAction(QBFileDownloadManager.getInstance().getBehaviorStatisticsKey("AHNG2073"));
            }else if(itemType==4096){
                StatReporter.getInstance().reportAction(QBFileDownloadManager.getInstance().getBehaviorStatisticsKey("BMSY1163"));
                StatReporter.getInstance().reportAction(QBFileDownloadManager.getInstance().getBehaviorStatisticsKey("AHNG2061"));
            }else if(itemType==8192){
                StatReporter.getInstance().reportAction(QBFileDownloadManager.getInstance().getBehaviorStatisticsKey("BMSY1170"));
                StatReporter.getInstance().reportAction(QBFileDownloadManager.getInstance().getBehaviorStatisticsKey("AHNG2089"));
            }else if(itemType==2048) {
                // For type 2048 the keys depend on fileType, compared without regard to case; any
                // other file type, including the default "", reports nothing.
                if ("xlsx".equalsIgnoreCase(this.getFileType())) {
                    StatReporter.getInstance().reportAction(QBFileDownloadManager.getInstance().getBehaviorStatisticsKey("BMSY1128"));
                    StatReporter.getInstance().reportAction(QBFileDownloadManager.getInstance().getBehaviorStatisticsKey("AHNG2067"));
                } else if ("xls".equalsIgnoreCase(this.getFileType())) {
                    // These xls, pptx, docx and doc keys are passed as they are, without going
                    // through getBehaviorStatisticsKey.
                    StatReporter.getInstance().reportAction("BZDC101");
                    StatReporter.getInstance().reportAction("BZDC104");
                } else if ("pptx".equalsIgnoreCase(this.getFileType())) {
                    StatReporter.getInstance().reportAction("AHNG893");
                    StatReporter.getInstance().reportAction("AHNG894");
                } else if ("docx".equalsIgnoreCase(this.getFileType())) {
                    StatReporter.getInstance().reportAction("AHNG886");
                    StatReporter.getInstance().reportAction("AHNG887");
                } else if ("doc".equalsIgnoreCase(this.getFileType())) {
                    StatReporter.getInstance().reportAction("BZDC201");
                    StatReporter.getInstance().reportAction("BZDC204");
                }
            } else if (itemType == 1024) {
                // 1024 不上报
            } else if (itemType == 16384) {
                StatReporter.getInstance().reportAction(QBFileDownloadManager.getInstance().getBehaviorStatisticsKey("BMSY1149"));
                StatReporter.getInstance().reportAction(QBFileDownloadManager.getInstance().getBehaviorStatisticsKey("AHNG2083"));
            } else if (itemType == 512) {
                StatReporter.getInstance().reportAction(QBFileDownloadManager.getInstance().getBehaviorStatisticsKey("BMSY1135"));
                StatReporter.getInstance().reportAction(QBFileDownloadManager.getInstance().getBehaviorStatisticsKey("AHNG2095"));
            }
        } else {
            // Read once per call and reused by every branch below.
            boolean mQBInstalled = QBFileDownloadManager.getInstance().isQBDownloaded();
            if(itemType==8){
                StatReporter.getInstance().reportAction(QBFileDownloadManager.getInstance().getBehaviorStatisticsKey("BMSY1142"));
                StatReporter.getInstance().reportAction(mQBInstalled?QBFileDownloadManager.getInstance().getBehaviorStatisticsKey("AHNG2074"):QBFileDownloadManager.getInstance().getBehaviorStatisticsKey("AHNG2072"));
            }else if(itemType==4096){
                StatReporter.getInstance().reportAction(QBFileDownloadManager.getInstance().getBehaviorStatisticsKey("BMSY1163"));
                StatReporter.getInstance().reportAction(mQBInstalled?QBFileDownloadManager.getInstance().getBehaviorStatisticsKey("AHNG2062"):QBFileDownloadManager.getInstance().getBehaviorStatisticsKey("AHNG2060"));

            }else if(itemType==8192){
                StatReporter.getInstance().reportAction(QBFileDownloadManager.getInstance().getBehaviorStatisticsKey("BMSY1170"));
                StatReporter.getInstance().reportAction(mQBInstalled?QBFileDownloadManager.getInstance().getBehaviorStatisticsKey("AHNG2090"):QBFileDownloadManager.getInstance().getBehaviorStatisticsKey("AHNG2088"));
            }else{
                if (itemType == 2048) {
                    Logger.log("MINIQBfile", "showEvent:into edit");
                    if ("xlsx".equalsIgnoreCase(this.getFileType())) {
                        StatReporter.getInstance().reportAction(QBFileDownloadManager.getInstance().getBehaviorStatisticsKey("BMSY1128"));
                        StatReporter.getInstance().reportAction(mQBInstalled?QBFileDownloadManager.getInstance().getBehaviorStatisticsKey("AHNG2068"):QBFileDownloadManager.getInstance().getBehaviorStatisticsKey("AHNG2066"));
                    } else if ("xls".equalsIgnoreCase(this.getFileType())) {
                        StatReporter.getInstance().reportAction("BZDC101");
                        StatReporter.getInstance().reportAction(mQBInstalled?"BZDC105":"BZDC103");
                    } else if ("pptx".equalsIgnoreCase(this.getFileType())) {
                        // In this branch pptx and docx send only one action, unlike the installed
                        // branch.
                        StatReporter.getInstance().reportAction("AHNG893");
                    } else if ("docx".equalsIgnoreCase(this.getFileType())) {
                        StatReporter.getInstance().reportAction("AHNG886");
                    } else if ("doc".equalsIgnoreCase(this.getFileType())) {
                        StatReporter.getInstance().reportAction("BZDC201");
                        StatReporter.getInstance().reportAction(mQBInstalled?"BZDC205":"BZDC203");
                    }
                } else if (itemType == 1024) {
                    // 1024 不上报
                } else if (itemType == 16384) {
                    StatReporter.getInstance().reportAction(QBFileDownloadManager.getInstance().getBehaviorStatisticsKey("BMSY1149"));
                    StatReporter.getInstance().reportAction(mQBInstalled?QBFileDownloadManager.getInstance().getBehaviorStatisticsKey("AHNG2084"):QBFileDownloadManager.getInstance().getBehaviorStatisticsKey("AHNG2082"));
                } else if (itemType == 512) {
                    StatReporter.getInstance().reportAction(QBFileDownloadManager.getInstance().getBehaviorStatisticsKey("BMSY1135"));
                    StatReporter.getInstance().reportAction(mQBInstalled?QBFileDownloadManager.getInstance().getBehaviorStatisticsKey("AHNG2096"):QBFileDownloadManager.getInstance().getBehaviorStatisticsKey("AHNG2094"));
                }
            }
        }

    }

    @Override
    public void dispatchEvent(int type, int information) {
        Logger.log("MINIQBfile", "dispathEvent type=" + type);
        if (1 == type) {
            // 点击按钮
            onButtonClicked(information);
        } else if (2 == type) {
            // 展示item 上报统计
            reportButtonClick(information);
        }
    }

    public boolean isUseGridLayout() {
        return useGridLayout;
    }

    /**
     * Does not remove existing children, and addView throws for a view that already has a parent,
     * so it relies on rebuildButtonViews having cleared the layout first. An empty item list
     * leaves the panel with no children.
     */
    public void addItemViews() {
        if (items == null || items.size() == 0)
            return;

        if (useGridLayout == false) {
            for (int i = 0; i < items.size(); i++) {
                ToolbarItem item = items.get(i);
                addView(item);
            }
        } else {
            // Grid mode nests a vertical container holding a 20dp tip row above a horizontal row
            // of title-bar height that holds the items.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            // 安装QQ浏览器的提示
            QBLinearLayout layoutMarkTip = new QBLinearLayout(context);
            layoutMarkTip.setBackgroundColor(ResourceLoader.getColor("miniqb_function_page_bg_color"));
            layoutMarkTip.setOrientation(QBLinearLayout.VERTICAL);
            layoutMarkTip.setGravity(Gravity.CENTER);
            layoutMarkTip.setLayoutParams(params);
            BaseButton qbMarkTip = new BaseButton(context);
            qbMarkTip.setTextColor(ResourceLoader.getColor("miniqb_toolbar_qb_mark_text_color"));
            qbMarkTip.setTextSize(ResourceLoader.getDimen("common_fontsize_t1"));
            qbMarkTip.setText("安装QQ浏览器即可使用下方功能");
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            param.gravity = Gravity.CENTER;
            layoutMarkTip.addView(qbMarkTip, param);
            // Replaces the params set above with a fixed 20dp height.
            layoutMarkTip.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, CommonUtils.dipToPx(20)));

            // 提示与button的容器
            QBLinearLayout layoutContainer = new QBLinearLayout(context);
            layoutContainer.setOrientation(QBLinearLayout.VERTICAL);
            layoutContainer.addView(layoutMarkTip);

            // Container height is the title-bar height plus 20dp; with a 48px title bar at density
            // 2 it is 48 + 40 = 88px.
            int height = ResourceLoader.getDimen("common_function_window_titlebar_height");
            int paddingSize = CommonUtils.dipToPx(20);

            LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    height + paddingSize);
            params2.gravity = Gravity.CENTER;
            layoutContainer.setLayoutParams(params2);
            addView(layoutContainer);

            // 按钮容器
            QBLinearLayout layoutItem = new QBLinearLayout(context);
            layoutItem.setOrientation(QBLinearLayout.HORIZONTAL);
            layoutItem.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ResourceLoader.getDimen
                    ("common_function_window_titlebar_height")));
            layoutContainer.addView(layoutItem);

            for (int i = 0; i < items.size(); i++) {
                ToolbarItem item = items.get(i);
                layoutItem.addView(item);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        linePaint.setColor(lineColor);
        linePaint.setStrokeWidth(2);
        linePaint.setStyle(Paint.Style.STROKE);

        canvas.drawLine(0, 0, getWidth(), 0, linePaint);
    }

    /**
     * Every item receives the same type and state; an empty list is a no-op.
     */
    public void updateItems(int item, boolean state) {
        if (items == null || items.size() == 0)
            return;

        for (ToolbarItem item1 : items) {
            item1.setState(item, state);
        }
    }

    /**
     * Calls reset on each item; an empty list is a no-op.
     */
    public void resetItems() {
        if (items == null || items.size() == 0)
            return;

        for (ToolbarItem item : items) {
            item.reset();
        }
    }

    /**
     * A false bshow ends with the panel VISIBLE and a true bshow ends with it INVISIBLE. The guard
     * returns when the panel already has the visibility this call would set.
     */
    public void setPanelShown(boolean bshow,
                              boolean useanim) {

        // Without items there is nothing to slide, so visibility is left unchanged.
        if (items == null || items.size() == 0) return;

        // 之前已显示或之前未显示 不再处理
        if ((bshow == false && getVisibility() == View.VISIBLE)
                || (bshow == true && getVisibility() == View.INVISIBLE))
            return;

        if (useanim) {
            float startY;
            float endY = 0;

            // Moving to VISIBLE slides up from titleBarHeight to 0; moving to INVISIBLE slides
            // down from 0 to titleBarHeight.
            if (bshow == false) {
                startY = titleBarHeight;
                endY = 0;
            }
            else {
                startY = 0;
                endY = titleBarHeight;
            }

            // The offsets are relative to the laid-out position, and fillAfter is not set, so once
            // the 200 ms slide ends the view draws at its normal position again.
            slideAnimation = new TranslateAnimation(0, 0, startY, endY);
            slideAnimation.setDuration(200);
            slideAnimation.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Visibility changes only when the slide ends, so during the slide the panel
                    // keeps its previous visibility.
                    if (bshow == false) {
                        setVisibility(View.VISIBLE);
                    } else {
                        setVisibility(View.INVISIBLE);
                    }

                    // Cleared so setVisibleRatio stops treating the slide as running.
                    slideAnimation = null;
                }
            });

            startAnimation(slideAnimation);
        } else {
            if (bshow == false) {
                setVisibility(View.VISIBLE);
            } else {
                setVisibility(View.INVISIBLE);
            }
        }

    }

    @Override
    public void onSkinChanged() {
        initView();

        for (ToolbarItem item : items) {
            item.onSkinChanged();
        }

        super.onSkinChanged();
    }

    /**
     * Drops the listener, items, mask and context, but child views already added stay attached.
     */
    public void release() {
        listener = null;
        items.clear();
        buttonMask = 0;
        context = null;
    }

    /**
     * Clears the items and mask but not the child views; the next rebuild removes those.
     */
    public void clearButtons() {
        items.clear();
        buttonMask = 0;
    }

    public boolean isGridLayoutEnabled() {
        return useGridLayout;
    }

    /**
     * The ratio scales the visible height and the rest is an offset downwards. With titleBarHeight
     * 48 and ratio 0.5, vHeight is 24 and the panel shifts 24px down; ratio 1 gives no shift, and
     * ratio 0 shifts it by the full 48.
     */
    public void setVisibleRatio(float ratio) {
        int vHeight = (int) (titleBarHeight * ratio);
        Logger.log("reader_dev", "changeVisiableHeight: " + vHeight);
        setTranslationY(titleBarHeight - vHeight);
        // Cancels a running slide only when the height has actually changed, and makes the panel
        // visible if the slide had left it INVISIBLE.
        if (slideAnimation != null && vHeight != visibleHeight) {
            slideAnimation.cancel();
            if (getVisibility() == View.INVISIBLE) {
                setVisibility(View.VISIBLE);
            }
        }
        visibleHeight = vHeight;
    }
}
