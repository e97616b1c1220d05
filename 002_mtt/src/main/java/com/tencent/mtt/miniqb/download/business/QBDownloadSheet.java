/*
 * Builds and runs a bottom-sheet dialog that confirms a file download, offering a high-download
 * row and an original-download button. The constructor lays out the header (icon, file name,
 * source URL, safety tag, optional non-wifi tip) and then the action rows; callers then set the
 * task, file name, source URL and state before calling show. show can start a security check whose
 * result later recolours the safety tag on the main thread. The high-download row either downloads
 * or installs the QB package through QBDownloadManager with the two inner listeners, or opens the
 * task in the installed app. The original button hands the task to DownloadManager, and dismissing
 * the dialog reports the task URL to DownloadDialogManager.
 */
package com.tencent.mtt.miniqb.download.business;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.tbscommonbasemodule.tencent.common.http.Apn;
import com.tbscommonbasemodule.tencent.common.utils.IntentUtils;
import com.tbscommonbasemodule.tencent.common.utils.NetworkUtils;
import com.tbscommonbasemodule.tencent.common.utils.StringUtils;
import com.tencent.mtt.miniqb.base.HistoryManager;
import com.tencent.mtt.miniqb.base.MidPageController;
import com.tencent.mtt.miniqb.base.MiniQBService;
import com.tencent.mtt.miniqb.base.ui.BaseUiManager;
import com.tencent.mtt.miniqb.base.ui.MidPageView;
import com.tencent.mtt.miniqb.base.ui.common.IconView;
import com.tencent.mtt.miniqb.basemodule.MTT.SoftAnalyseInfo;
import com.tencent.mtt.miniqb.basemodule.utils.LauncherChecker;
import com.tencent.mtt.miniqb.basemodule.log.Logger;
import com.tencent.mtt.miniqb.basemodule.resource.ResourceLoader;
import com.tencent.mtt.miniqb.basemodule.stat.StatReporter;
import com.tencent.mtt.miniqb.basemodule.ui.MidPageAnimator;
import com.tencent.mtt.miniqb.basemodule.ui.dialog.LoadingDialog;
import com.tencent.mtt.miniqb.basemodule.ui.dialog.SheetDialog;
import com.tencent.mtt.miniqb.download.business.qbdownload.DownloadListener2;
import com.tencent.mtt.miniqb.download.business.qbdownload.DownloadSubListener;
import com.tencent.mtt.miniqb.download.business.qbdownload.QBDownloadManager;
import com.tencent.mtt.miniqb.download.engine.core.file.util.FileOpener;
import com.tencent.mtt.miniqb.uifw2.base.ui.widget.BaseButton;
import com.tencent.mtt.miniqb.uifw2.base.ui.widget.BaseWidget;
import com.tencent.mtt.miniqb.uifw2.base.ui.widget.DividerWidget;
import com.tencent.mtt.miniqb.uifw2.base.ui.widget.ProgressButton;
import com.tencent.mtt.miniqb.uifw2.base.ui.widget.QBLinearLayout;
import com.tencent.mtt.miniqb.utils.DrawableUtils;

/**
 * 下载确认面板
 */
public class QBDownloadSheet implements DialogInterface.OnDismissListener, MttSecurityManager.SecurityCheckListener {
    private RelativeLayout headerLayout;
    private LinearLayout actionLayout;
    /**
     * Lower button; clicking it starts the ordinary download of the current task in startDownload.
     */
    private ProgressButton originalButton;
    private ProgressButton highDownloadButton;
    private BaseButton highDesText;
    /**
     * Clickable row that holds highDownloadButton and highDesText; the click listener is on this
     * row, not on the button inside it.
     */
    private FrameLayout highDownloadLayout;
    /**
     * Divider above originalButton, the only divider that setDownloadState shows or hides.
     */
    private DividerWidget divider;
    private BaseButton fileNameText;
    private BaseButton sourceUrlText;
    /**
     * Created only when the header is built off wifi, so it stays null on wifi.
     */
    private BaseButton wifiTipText;
    /**
     * Starts with a grey look and 8dp padding; onCheckCompleted restyles it with 4dp padding once
     * a check result arrives.
     */
    private BaseButton safeTagText;


    /**
     * The three values accepted by setDownloadState; downloadState decides the extra stat in the
     * original-button click and whether openInstalledApp does anything.
     */
    private static final int STATE_NORMAL = 0; // 不是浏览器
    private static final int STATE_NOTINSTALLED = 1; // 未安装
    private static final int STATE_INSTALLED = 2; // 已安装
    /**
     * Until setDownloadState is called this stays STATE_NORMAL while the high-download row built
     * in initActionLayout is still visible.
     */
    private int downloadState = STATE_NORMAL;
    /**
     * set once the user picks one of the download options
     */
    public boolean userConfirmed = false;

    /**
     * Shared with QBDownloadManager for the whole sheet; the loading dialog's dismiss handler
     * unregisters it.
     */
    private DownloadSheetQBDownloadListener downloadListener = new DownloadSheetQBDownloadListener(); // 下载监听
    /**
     * Unregisters itself after its install-finished callback has run.
     */
    private DownloadSheetQBInstallListener installListener = new DownloadSheetQBInstallListener(); // 安装监听
    /**
     * Created only when a QB download starts; the download listener's callbacks dismiss it or set
     * its progress.
     */
    private LoadingDialog progressDialog;

    private Context context;
    /**
     * Its dismiss, from either button or the user, reaches onDismiss below.
     */
    SheetDialog dialog;
    /**
     * Must be set through setTask before show(true), setFileName with an empty name, a button
     * click or dismissal, since each of these reads its fields.
     */
    DownloadTask task;
    private LinearLayout rootLayout;

    /**
     * Builds the whole view tree at once; fileName is not used here, and the icon type comes from
     * title.
     */
    public QBDownloadSheet(Context context, final String title, final String fileName, final String fileformat) {

        this.context = context;

        rootLayout = new LinearLayout(context);
        rootLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        rootLayout.setBackgroundColor(ResourceLoader.getColor("x5_midpage_theme_common_color_c7"));

        dialog = new SheetDialog(context);
        dialog.setOnDismissListener(this);

        dialog.setContentLayout(rootLayout);


        rootLayout.setOrientation(LinearLayout.VERTICAL);

        // Header must be added before the action layout so it sits above the buttons in the
        // vertical rootLayout.
        initHeaderLayout(title, fileformat);

        initActionLayout();
    }

    /**
     * Must be called after the constructor, since it touches views built there. STATE_NORMAL hides
     * the high-download row and its divider, the other two states show them; STATE_INSTALLED also
     * relabels that button. Any other
     * value changes nothing, including the stored state.
     */
    public void setDownloadState(int state) {
        switch (state) {
            case STATE_NORMAL:
                downloadState = STATE_NORMAL;
                highDownloadButton.setVisibility(View.GONE);
                highDownloadLayout.setVisibility(View.GONE);
                divider.setVisibility(View.GONE);
                break;
            case STATE_NOTINSTALLED:
                downloadState = STATE_NOTINSTALLED;
                highDownloadButton.setVisibility(View.VISIBLE);
                highDownloadLayout.setVisibility(View.VISIBLE);
                divider.setVisibility(View.VISIBLE);
                break;
            case STATE_INSTALLED:
                downloadState = STATE_INSTALLED;
                highDownloadButton.setVisibility(View.VISIBLE);
                highDownloadLayout.setVisibility(View.VISIBLE);
                divider.setVisibility(View.VISIBLE);
                highDownloadButton.setText(ResourceLoader.getText("x5_midpage_download_open", "string"));
                break;
        }
    }

    /**
     * Adds four children to actionLayout in order: the high-download row, its divider, the
     * original button and a closing divider, then appends actionLayout to rootLayout.
     */
    private void initActionLayout() {
        actionLayout = new LinearLayout(context);
        actionLayout.setOrientation(LinearLayout.VERTICAL);


        // Both clickable rows share this 56dp height.
        int buttonHeight = DrawableUtils.dipToPx(56.0f, context);

        highDownloadLayout = new FrameLayout(context);
        StateListDrawable sd_download = new StateListDrawable();
        ColorDrawable colorDrawable = new ColorDrawable(ResourceLoader.getColor("x5_midpage_theme_dialog_btn_pressed"));

        // Only the pressed-and-enabled state has a drawable, so the row has no background when it
        // is not pressed.
        sd_download.addState(new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled}, colorDrawable);

        highDownloadLayout.setBackgroundDrawable(sd_download);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, buttonHeight);
        highDownloadLayout.setLayoutParams(params);
        // Marks the user's choice, then starts the QB download, install or open flow before
        // closing the sheet.
        highDownloadLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Writes to userConfirmed take the sheet's own monitor, the same lock the
                // original-button click uses.
                synchronized (QBDownloadSheet.this) {
                    userConfirmed = true;
                }
                StatReporter.getInstance().reportAction(StatIds.statAwtqb63);
                // Runs before dismissDialog, so a loading dialog opened by this call is already
                // showing when the sheet closes.
                QBDownloadSheet.this.startDownloadOrInstall(QBDownloadSheet.this);
                dismissDialog();
            }
        });


        LinearLayout bl_layout = new LinearLayout(context);
        bl_layout.setOrientation(LinearLayout.VERTICAL);
        FrameLayout.LayoutParams sl_layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        sl_layoutParams.gravity = Gravity.CENTER_VERTICAL;
        bl_layout.setLayoutParams(sl_layoutParams);

        // Label starts as the high-download text; setDownloadState(STATE_INSTALLED) replaces it
        // with the open text.
        highDownloadButton = new ProgressButton(context, 1);
        highDownloadButton.setSingleLine(true);
        FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        highDownloadButton.setLayoutParams(params2);
        highDownloadButton.setTextSize(ResourceLoader.getDimensionPixelSize("x5_midpage_textsize_20"));


        highDownloadButton.setText(ResourceLoader.getText("x5_midpage_download_high_download", "string"));

        highDesText = new BaseButton(context);
        highDesText.setGravity(Gravity.CENTER);
        highDesText.setTextColor(Color.BLACK);
        highDesText.setSingleLine(true);
        FrameLayout.LayoutParams params3 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        highDesText.setLayoutParams(params3);
        highDesText.setTextSize(ResourceLoader.getDimensionPixelSize("x5_midpage_uifw_textsize_14"));
        highDesText.setText(ResourceLoader.getText("x5_midpage_download_high_des_download", "string"));

        bl_layout.addView(highDownloadButton);
        bl_layout.addView(highDesText);

        highDownloadLayout.addView(bl_layout);

        actionLayout.addView(highDownloadLayout);

        /////////////////////////分隔符///////////////////////////////////

        divider = new DividerWidget(context);
        // A height of 2 is in raw pixels, not dp.
        LinearLayout.LayoutParams dividerLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 2);
        divider.setLayoutParams(dividerLayoutParams);
        divider.setBackgroundColor(ResourceLoader.getColor("x5_midpage_theme_common_color_c8"));
        actionLayout.addView(divider);

        // Fills the row by itself, unlike the high-download button, which shares its row with
        // highDesText.
        originalButton = new ProgressButton(context, 3);
        originalButton.setSingleLine(true);
        // valueOf("END") gives the same enum constant as TruncateAt.END.
        originalButton.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
        originalButton.setFocusable(true);
        LinearLayout.LayoutParams params4 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, buttonHeight);
        originalButton.setLayoutParams(params4);
        originalButton.setTextSize(ResourceLoader.getDimensionPixelSize("x5_midpage_textsize_20"));
        originalButton.setText(ResourceLoader.getText("x5_midpage_download_original_download", "string"));
        // Reports a stat, marks the choice, adds a second stat only in STATE_INSTALLED, then
        // starts the plain download and closes the sheet.
        originalButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                StatReporter.getInstance().reportAction("AWTQB02");

                synchronized (QBDownloadSheet.this) {
                    userConfirmed = true;
                }

                // downloadState is read here, so setDownloadState must come before a click for the
                // extra report to fire.
                if (downloadState == STATE_INSTALLED)
                    StatReporter.getInstance().reportAction(StatIds.statAwtqb65);
                startDownload();
                dismissDialog();
            }
        });
        actionLayout.addView(originalButton);

        // This closing divider is never hidden, unlike the field divider above the original
        // button.
        DividerWidget dw = new DividerWidget(context);
        LinearLayout.LayoutParams dw_Params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 2);
        dw.setLayoutParams(dw_Params);
        dw.setBackgroundColor(ResourceLoader.getColor("x5_midpage_theme_common_color_c8"));
        actionLayout.addView(dw);

        LinearLayout.LayoutParams params5 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        actionLayout.setLayoutParams(params5);
        // Appended after the header and its divider, which the constructor added first.
        rootLayout.addView(actionLayout);
    }


    /**
     * Header is a RelativeLayout with the icon pinned top-left and a vertical column to its right
     * holding the file-name row, the source-URL row with the safety tag, and, off wifi, a tip
     * line.
     */
    private void initHeaderLayout(String title, String fileformat) {
        int padding_24 = ResourceLoader.getDimensionPixelOffset("x5_midpage_dp_24");

        headerLayout = new RelativeLayout(context);
        // Vertical padding is 18 times the one-dp resource size, so a 3-pixel dp gives 54 pixels
        // top and bottom.
        headerLayout.setPadding(padding_24, 18 * ResourceLoader.getDimensionPixelSize("x5_midpage_dp_1")
                , padding_24, 18 * ResourceLoader.getDimensionPixelSize("x5_midpage_dp_1"));
        LinearLayout.LayoutParams rll = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        headerLayout.setLayoutParams(rll);

        //Icon view

        Logger.log("ZHTAG", "set icon 1.");
        IconView icon = new IconView(context);
        // Icon type is worked out from the title; a non-empty fileformat then adds a format on the
        // icon.
        icon.setFileType(FileOpener.getFileType(title));

        if (!TextUtils.isEmpty(fileformat)) {
            Logger.log("ZHTAG", "set icon 2.");
            icon.setFileFormat(fileformat);
        }
        icon.setShowFormat(true);
        // The id 101 is what the RIGHT_OF rule on the text column refers to, so both values must
        // change together.
        icon.setId(101);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(48 * ResourceLoader.getDimensionPixelSize("x5_midpage_dp_1")
                , 48 * ResourceLoader.getDimensionPixelSize("x5_midpage_dp_1"));
        lp.rightMargin = 6 * ResourceLoader.getDimensionPixelSize("x5_midpage_dp_1");
        lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        icon.setLayoutParams(lp);


        headerLayout.addView(icon);

        QBLinearLayout questLayout = new QBLinearLayout(context);
        questLayout.setOrientation(LinearLayout.VERTICAL);
        RelativeLayout.LayoutParams rlp2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Places the text column just right of the icon, whose 6dp-unit right margin keeps a gap
        // between them.
        rlp2.addRule(RelativeLayout.RIGHT_OF, 101);
        rlp2.addRule(RelativeLayout.ALIGN_PARENT_TOP);

        questLayout.setLayoutParams(rlp2);

        headerLayout.addView(questLayout);


        LinearLayout fileInfoLayout = new LinearLayout(context);
        fileInfoLayout.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        linearLayoutParams.setMargins(0, 0, 0, 3 * ResourceLoader.getDimensionPixelSize("x5_midpage_dp_1"));
        fileInfoLayout.setLayoutParams(linearLayoutParams);

        fileNameText = new BaseButton(context);
        LinearLayout.LayoutParams px4lpf = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f);
        px4lpf.setMargins(0, 0, 0, 0);
        fileNameText.setLayoutParams(px4lpf);
        fileNameText.setTextColor(ResourceLoader.getColor("x5_midpage_theme_common_color_a1"));
        fileNameText.setTextSize(16 * ResourceLoader.getDimensionPixelSize("x5_midpage_dp_1"));
        fileNameText.setSingleLine(true);
        // Long names are cut in the middle, so both the start and the extension stay visible.
        fileNameText.setEllipsize(TextUtils.TruncateAt.MIDDLE);
        fileNameText.setGravity(Gravity.CENTER_VERTICAL);

        fileInfoLayout.addView(fileNameText);

        questLayout.addView(fileInfoLayout);

        LinearLayout sourePart = new LinearLayout(context);
        sourePart.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams sourcePartLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        sourePart.setLayoutParams(sourcePartLayoutParams);


        sourceUrlText = new BaseButton(context);
        LinearLayout.LayoutParams fileParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        fileParams.gravity = Gravity.CENTER_VERTICAL;
        sourceUrlText.setLayoutParams(fileParams);

        sourceUrlText.setTextColor(ResourceLoader.getColor("x5_midpage_theme_common_color_a3"));

        sourceUrlText.setTextSize(12 * ResourceLoader.getDimensionPixelSize("x5_midpage_dp_1"));
        sourceUrlText.setSingleLine(true);

        sourePart.addView(sourceUrlText);

        safeTagText = new BaseButton(context);
        // Default grey unknown look, kept until onCheckCompleted parses a non-negative safety
        // type.
        safeTagText.setBackgroundIds("uifw_hollow_grey_button_bg", BaseWidget.NONE, "uifw_hollow_grey_button_press_bg", BaseWidget.NONE, BaseWidget.NONE, 128);
        safeTagText.setTextColorIds("theme_common_color_c2", "theme_common_color_a5", BaseWidget.NONE, 128);
        safeTagText.setText("未知");
        safeTagText.setPadding(DrawableUtils.dipToPx(8.0f, context), 0, DrawableUtils.dipToPx(8.0f, context), 0);
        LinearLayout.LayoutParams stLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        stLayoutParams.setMargins(DrawableUtils.dipToPx(8.0f, context), 0, DrawableUtils.dipToPx(8.0f, context), 0);
        stLayoutParams.gravity = Gravity.CENTER_VERTICAL;
        safeTagText.setLayoutParams(stLayoutParams);
        safeTagText.setTextSize(12 * ResourceLoader.getDimensionPixelSize("x5_midpage_dp_1"));
        sourePart.addView(safeTagText);


        questLayout.addView(sourePart);


        // Network mode is read once here; if it changes while the sheet is open, the tip neither
        // appears nor goes away.
        if (!Apn.isWifiMode()) {
            wifiTipText = new BaseButton(context);
            wifiTipText.setTextSize(12 * ResourceLoader.getDimensionPixelSize("x5_midpage_dp_1"));
            wifiTipText.setTextColor(ResourceLoader.getColor("x5_midpage_theme_common_color_b2"));
            LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp2.gravity = Gravity.CENTER_VERTICAL;
            wifiTipText.setLayoutParams(lp2);
            wifiTipText.setText(ResourceLoader.getText("x5_midpage_download_not_wifi_in_dialog", "string"));

            questLayout.addView(wifiTipText);
        }


        LinearLayout.LayoutParams hlp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        headerLayout.setLayoutParams(hlp);

        LinearLayout.LayoutParams dividerLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 2);

        // Local divider under the header shadows the field of the same name, so setDownloadState
        // never touches it.
        DividerWidget divider = new DividerWidget(context);
        divider.setLayoutParams(dividerLayoutParams);
        divider.setBackgroundColor(ResourceLoader.getColor("x5_midpage_theme_common_color_c8"));

        //header
        rootLayout.addView(headerLayout);

        // Header divider follows the header, so the action layout added next sits below both.
        rootLayout.addView(divider);


    }

    /**
     * Dismissal fires onDismiss, which tells DownloadDialogManager about the task URL.
     */
    public void dismissDialog() {
        dialog.dismiss();
    }

    public void show(boolean checkSecurity) {
        // Animation is turned off while the mid page is full screen and on in every other case,
        // including no mid page.
        if (BaseUiManager.getInstance().getMidPage() != null && BaseUiManager.getInstance().getMidPage().isFullScreen()) {
            dialog.setAnimEnabled(false);
        } else {
            dialog.setAnimEnabled(true);
        }

        dialog.show();

        StatReporter.getInstance().reportAction("AWTQB01");
        // The security check reads task fields, so setTask must already have been called when
        // checkSecurity is true.
        if (checkSecurity) {
            int taskType = 1;

            // taskType is 1 for a general file and 2 when the file name is an APK, as FileOpener
            // judges it.
            if (FileOpener.isApkFile(this.task.fileName))
                taskType = 2;

            Logger.log("ZHTAG", "send security.");
            // Passes this sheet as the listener, so the result comes back through onCheckCompleted
            // or onCheckFailed.
            MttSecurityManager.getInstance().checkUrl(this.task.url, this.task.referer, this.task.fileName, taskType, this, false);
        }
    }

    /**
     * The task object is kept, not copied, and startDownload and openInstalledApp write fields
     * into it.
     */
    public void setTask(DownloadTask task) {
        this.task = task;
    }

    /**
     * An empty or null name falls back to one guessed from the task URL, so setTask must come
     * first in that case.
     */
    public void setFileName(String filename) {
        // StringUtils.guessFileName gets the URL with null for both other arguments.
        if (TextUtils.isEmpty(filename)) filename = StringUtils.guessFileName(this.task.url, null, null);

        // The name shown here is what startDownload later copies into task.fileName.
        if (this.fileNameText != null)
            this.fileNameText.setText(filename);
    }

    public void setSourceUrl(String sourceUrl) {
        if (this.sourceUrlText != null)
            this.sourceUrlText.setText(sourceUrl);
    }

    /**
     * Picks the QB download, QB install or app-open path; the downloadSheet argument is not read.
     */
    private void startDownloadOrInstall(final QBDownloadSheet downloadSheet) {
        // Any one of three conditions sends the flow to download or install: the fixed package
        // name has no package info, there is no network, or MiniQB runs in its debug environment.
        if (LauncherChecker.getPackageInfo("com.tencent.mtt", context, 0) == null || !NetworkUtils.isNetworkAvailable(context) || MiniQBService.getInstance().isDebugMiniQBEnv()) {
            // if QB not installed, then open active download task.
            Bundle extra = new Bundle();
            // With no web bridge the window type falls back to 0xFFFFFFFF, which Integer.toString
            // writes as "-1".
            extra.putString("param_key_positionid", Integer.toString(MidPageController.getInstance().getWebBridge() != null ? MidPageController.getInstance().getWebBridge().getWindowType() : 0xFFFFFFFF));
            extra.putString("param_key_featureid", "MiniQB");
            extra.putString("param_key_functionid", "0205");

            // If the QB package has not yet been downloaded, it is fetched with a loading dialog;
            // otherwise the stored file goes straight to install.
            if (!QBDownloadManager.getInstance().isQBDownloaded()) {
                StatReporter.getInstance().reportAction(StatIds.statAwtqb64);
                Logger.log("ZHTAG", "download");
                progressDialog = new LoadingDialog(context);
                // Dismissing the loading dialog, whether by the download callbacks or by the user,
                // unregisters the download listener.
                progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // new Handler() binds to the looper of the thread running onDismiss, so
                        // the unregister runs in a later message rather than inside the dismiss
                        // callback.
                        new Handler().post(new Runnable() {
                            @Override
                            public void run() {
                                QBDownloadManager.getInstance().unregisterDownloadListener(downloadListener);
                            }
                        });
                    }
                });

                progressDialog.setMessage("正在升级最新版QQ浏览器\n接入文件打开通道");

                progressDialog.show();

                // Registers both inner listeners in one call; progress and the end of the download
                // reach progressDialog through downloadListener.
                QBDownloadManager.getInstance().startDownloadWithInstallListener(context, "AWTQB14", "AWTQB15", "", this.downloadListener, this.installListener, extra);
            } else {
                StatReporter.getInstance().reportAction(StatIds.statAwtqb66);

                Logger.log("ZHTAG", "install");

                // Only the install listener is used here, since no download step runs and no
                // loading dialog is shown.
                QBDownloadManager.getInstance().installDownloadFileWithInstallListener(context, "AWTQB14", "AWTQB15", this.installListener, extra);
            }
        } else {//打开应用
            // Reached only when the package is present, the network is up and the debug
            // environment is off.
            openInstalledApp();
        }

    }

    /**
     * Does something only in STATE_INSTALLED; every other state falls through the empty default
     * and returns.
     */
    private void openInstalledApp() {
        Log.e("ZHTAG", "onInstallFinished, " + downloadState);
        switch (downloadState) {
            case STATE_INSTALLED:
                String packageName = context.getApplicationInfo().packageName;
                // An empty referer is replaced in the shared task itself, so later readers of
                // task.referer also see the fallback.
                if (TextUtils.isEmpty(this.task.referer))
                    this.task.referer = "qb://home";

                // The host app's own package name is passed along with the task's URL, file name
                // and extra info.
                IntentUtils.openInQB(context, false, this.task.referer, this.task.url, "", this.task.fileName, this.task.extraInfo, "APTX1",
                        packageName, "9");
                break;
            default:
        }
    }

    /**
     * Runs the mid-page animation if both views exist, fixes the file name and history record on
     * the task, then hands it to DownloadManager.
     */
    private void startDownload() {
        // The animation is skipped without error when either the mid-page view or the bottom
        // layout is missing.
        View view = MidPageView.getView(context);
        if (view != null) {
            if (BaseUiManager.getInstance().getBottomLayout() != null) {
                MidPageAnimator ma = new MidPageAnimator(BaseUiManager.getInstance().getBottomLayout(), view);
                ma.start(0);
            }
        }

        // A name typed or set in the header wins over the task's own name; empty text keeps the
        // task's name.
        if (!TextUtils.isEmpty(fileNameText.getText().toString()))
            this.task.fileName = fileNameText.getText().toString();

        // The history record is looked up by the task URL just before the task starts.
        this.task.historyRecord = HistoryManager.getInstance().getRecord(this.task.url);

        DownloadManager.getInstance().startTask(this.task);
    }


    /**
     * Returns 1 only when the task is non-null, bit 0 of flags is clear, safeUrl is non-empty and
     * apkType is 1, 10001, 10002 or 10003; every other case returns 0.
     */
    public static int checkCommercialValue(DownloadTask task) {

        // Bit 0 of flags turns the check off: flags 3 returns 0 at once, while flags 2 goes on to
        // the safeUrl test.
        if (task == null || (task.flags & 1) != 0) return 0;

        boolean isCvp = false;
        // Worked case: flags 2, safeUrl "x" and apkType 10002 make isCvp true, so the method
        // returns 1; apkType 5 with the same values returns 0.
        if (!TextUtils.isEmpty(task.safeUrl) && (task.apkType == 1 || task.apkType == 10001 || task.apkType == 10002 || task.apkType == 10003))
            isCvp = true;
        if (isCvp)
            Logger.log("ZHTAG", "\u68c0\u67e5\u4e0b\u8f7d\u662f\u5426\u6709\u5546\u4e1a\u4ef7\u503c:\u6709,\u5546\u4e1a\u4ef7\u503cURL:" + task.safeUrl + ",\u539f\u59cb\u5730\u5740\uff1a" + task.url);
        else
            Logger.log("DownloadBussiness", "\u68c0\u67e5\u4e0b\u8f7d\u662f\u5426\u6709\u5546\u4e1a\u4ef7\u503c:\u672a\u77e5,safeUrl=" + task.safeUrl + ",apkType=" + task.apkType);
        // Both branches above only log, with different tags, so the log call never changes the
        // result.
        return isCvp ? 1 : 0;
    }





    /**
     * Tracks the QB download only through its loading dialog; pause, resume and start callbacks do
     * nothing.
     */
    private class DownloadSheetQBDownloadListener implements DownloadListener2 {

        @Override
        public void onDownloadFailed(boolean arg0, Bundle arg1) {
            Logger.log("ZHTAG", "onDownloadFailed");
            // Closes the loading dialog on failure, which also fires the dismiss handler that
            // unregisters this listener.
            progressDialog.dismiss();
        }

        @Override
        public void onDownloadPause(boolean arg0, int arg1) {
        }

        @Override
        public void onDownloadProgress(boolean arg0, final int progress) {
            // Progress is posted to the main looper, so the dialog is updated on the UI thread
            // whatever thread reports it.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    progressDialog.setProgress(progress);
                }
            });
        }

        @Override
        public void onDownloadResume(boolean arg0, int arg1) {
        }

        @Override
        public void onDownloadStart(boolean arg0) {
        }

        @Override
        public void onDownloadSucess(boolean direct, String path, Bundle arg2) {
            Logger.log("ZHTAG", "onDownloadSucess");
            // The dismiss here also unregisters this listener through the loading dialog's dismiss
            // handler.
            progressDialog.dismiss();
        }

    }

    /**
     * Only onInstallFinished is called by the download manager; the uninstall and installing
     * answers stay false.
     */
    private class DownloadSheetQBInstallListener implements DownloadSubListener {
        public boolean onUninstallFinished() {
            return false;
        }

        public boolean onInstalling() {
            return false;
        }

        @Override
        public void onInstallFinished() {
            Logger.log("ZHTAG", "onInstallFinished");
            Log.e("qbinstall", "download dialog oninstallfinished");
            StatReporter.getInstance().reportAction(StatIds.statAwtqb62);
            // Opening the app here only has an effect in STATE_INSTALLED, as openInstalledApp
            // checks.
            QBDownloadSheet.this.openInstalledApp();
            // The unregister is posted to the current thread's looper, so it runs after this
            // callback returns.
            new Handler().post(new Runnable() {

                @Override
                public void run() {
                    QBDownloadManager.getInstance().unregisterInstallListener(
                            installListener);
                }

            });
        }

    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Reads task.url, so a task must be set before the dialog can be dismissed, by a button or
        // by the user.
        DownloadDialogManager.getInstance().onDialogDismissed(this.task.url);
    }

    @Override
    public void onCheckCompleted(final MttSecurityManager.SecurityCheckResult result, boolean resume) {
        // All view changes are posted to the main looper, so the safety tag is restyled on the UI
        // thread whichever thread reports the result.
        new Handler(Looper.getMainLooper()).post(new Runnable() {

            @Override
            public void run() {
                SoftAnalyseInfo s = MttSecurityManager.getInstance().parseSoftAnalyseInfo(result.description);
                // A null parse result or a negative safeTypeID leaves the tag exactly as it was,
                // the grey unknown look from the header.
                if (s != null && s.safeTypeID >= 0) {
                    switch (s.safeTypeID) {
                        case 1: // safe
                            Logger.log("ZHTAG", "SECURITY_FILE_SAFE");
                            safeTagText.setBackgroundIds("uifw_hollow_green_button_bg", BaseWidget.NONE, "uifw_hollow_green_button_press_bg", BaseWidget.NONE, BaseWidget.NONE, 128);
                            safeTagText.setTextColorIds("theme_common_color_b3", "theme_common_color_a5", BaseWidget.NONE, 128);
                            safeTagText.setText("安全");
                            safeTagText.setPadding(DrawableUtils.dipToPx(4.0f, context), 0, DrawableUtils.dipToPx(4.0f, context), 0);
                            break;
                        case 0: // unknown
                            StatReporter.getInstance().reportAction(StatIds.statAwtqb61);
                            Logger.log("ZHTAG", "SECURITY_FILE_UNKNOW");
                            safeTagText.setBackgroundIds("uifw_hollow_grey_button_bg", BaseWidget.NONE, "uifw_hollow_grey_button_press_bg", BaseWidget.NONE, BaseWidget.NONE, 128);
                            safeTagText.setTextColorIds("theme_common_color_c2", "theme_common_color_a5", BaseWidget.NONE, 128);
                            safeTagText.setText("未知");
                            safeTagText.setPadding(DrawableUtils.dipToPx(4.0f, context), 0, DrawableUtils.dipToPx(4.0f, context), 0);
                            break;
                        // Type 2 gets the same green look and label as type 1, while types 0, 3
                        // and any other value each set their own look.
                        case 2: // careful
                            Logger.log("ZHTAG", "SECURITY_FILE_CAREFUL");
                            safeTagText.setBackgroundIds("uifw_hollow_green_button_bg", BaseWidget.NONE, "uifw_hollow_green_button_press_bg", BaseWidget.NONE, BaseWidget.NONE, 128);
                            safeTagText.setTextColorIds("theme_common_color_b3", "theme_common_color_a5", BaseWidget.NONE, 128);
                            safeTagText.setText("安全");
                            safeTagText.setPadding(DrawableUtils.dipToPx(4.0f, context), 0, DrawableUtils.dipToPx(4.0f, context), 0);
                            break;
                        case 3: // danger
                            StatReporter.getInstance().reportAction(StatIds.statAwtqb60);
                            Logger.log("ZHTAG", "SECURITY_FILE_DANAGER");
                            safeTagText.setBackgroundIds("uifw_hollow_red_button_bg", BaseWidget.NONE, "uifw_hollow_red_button_bg", BaseWidget.NONE, BaseWidget.NONE, 128);
                            safeTagText.setTextColorIds("theme_common_color_b2", "theme_common_color_a5", BaseWidget.NONE, 128);
                            safeTagText.setText("高风险");
                            safeTagText.setPadding(DrawableUtils.dipToPx(4.0f, context), 0, DrawableUtils.dipToPx(4.0f, context), 0);
                            break;


                        // Non-negative types other than 0 to 3 get the grey unknown look, the same
                        // as type 0 but without its stat report.
                        default:
                            Logger.log("ZHTAG", "default");
                            safeTagText.setBackgroundIds("uifw_hollow_grey_button_bg", BaseWidget.NONE, "uifw_hollow_grey_button_press_bg", BaseWidget.NONE, BaseWidget.NONE, 128);
                            safeTagText.setTextColorIds("theme_common_color_c2", "theme_common_color_a5", BaseWidget.NONE, 128);
                            safeTagText.setText("未知");
                            safeTagText.setPadding(DrawableUtils.dipToPx(4.0f, context), 0, DrawableUtils.dipToPx(4.0f, context), 0);
                            break;
                    }
                }
            }

        });

    }

    /**
     * A failed check leaves the safety tag in its initial grey unknown look.
     */
    @Override
    public void onCheckFailed() {

    }


}
