/*
 * Shows a bottom-sheet dialog for a download that lets the user either install a safety-checked
 * package or fetch the original file, and starts the matching download task. The constructor
 * builds the whole view tree once (title row with an original-file link, icon, file name, version,
 * an optional non-Wi-Fi note, then an install button) and places it in a SheetDialog. Callers must
 * call setDownloadTask before setFileName, before either button is tapped and before the dialog is
 * dismissed, because those paths read downloadTask without a null check. Both click handlers set
 * userClicked before dismissing, so the overridden dismiss reports a DISMISS stat only when the
 * sheet closes without a choice. Every dismissal then reaches onDismiss, which notifies
 * DownloadDialogManager with the task's current URL.
 */
package com.tencent.mtt.miniqb.download.business;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;

import com.tbscommonbasemodule.tencent.common.http.Apn;
import com.tbscommonbasemodule.tencent.common.utils.StringUtils;
import com.tencent.mtt.miniqb.base.HistoryManager;
import com.tencent.mtt.miniqb.base.ui.BaseUiManager;
import com.tencent.mtt.miniqb.base.ui.MidPageView;
import com.tencent.mtt.miniqb.base.ui.common.IconView;
import com.tencent.mtt.miniqb.basemodule.log.Logger;
import com.tencent.mtt.miniqb.basemodule.resource.ResourceLoader;
import com.tencent.mtt.miniqb.basemodule.stat.StatReporter;
import com.tencent.mtt.miniqb.basemodule.ui.MidPageAnimator;
import com.tencent.mtt.miniqb.basemodule.ui.dialog.SheetDialog;
import com.tencent.mtt.miniqb.uifw2.base.ui.widget.BaseButton;
import com.tencent.mtt.miniqb.uifw2.base.ui.widget.DividerWidget;
import com.tencent.mtt.miniqb.uifw2.base.ui.widget.ProgressButton;
import com.tencent.mtt.miniqb.utils.DrawableUtils;

public class SafeDownloadDialog implements DialogInterface.OnDismissListener{
    BaseButton fileNameView;
    private IconView iconView;
    private LinearLayout rootLayout;

    SheetDialog dialog;
    private LinearLayout contentLayout;

    private LinearLayout buttonLayout;
    private Context context;

    DownloadTask downloadTask;
    private LinearLayout originalFileRow;
    private BaseButton originalFileText;

    /**
     * Local path of the download; it is given to the icon view for its icon and copied into the
     * task when the safe package is started.
     */
    String filePath;
    private BaseButton versionText;
    private DividerWidget dividerView;

    private ProgressButton installButton;
    /**
     * Name shown in the header; setFileName replaces it with a name guessed from the task URL when
     * the caller passes an empty one.
     */
    String fileName = "";
    /**
     * Set by either button before the dialog is dismissed, so the dismiss override can tell a user
     * choice from a cancel.
     */
    private boolean userClicked = false;

    public SafeDownloadDialog(Context context, String filePath) {
        this.context = context;
        this.filePath = filePath;

        rootLayout = new LinearLayout(context);
        rootLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        rootLayout.setBackgroundColor(ResourceLoader.getColor("x5_midpage_theme_common_color_c7"));

        // Anonymous subclass so every dismissal path, including the sheet's own, passes through
        // the stat check below.
        dialog = new SheetDialog(SafeDownloadDialog.this.context){

            @Override
            public void dismiss() {
                // Only a dismissal with no prior button tap counts as a cancel; tapping install or
                // original file sets userClicked first and skips this report.
                if(!userClicked) {
                    Logger.log("ZHTAG", "safe dialog dismiss");
                    StatReporter.getInstance().reportAction(StatIds.DISMISS);
                }
                super.dismiss();
            }
        };
        // Registers this object so onDismiss runs after every dismissal, whichever button or
        // gesture closed the sheet.
        dialog.setOnDismissListener(this);
        dialog.setContentLayout(rootLayout);
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        // buildHeader and buildInstallButton assign contentLayout and buttonLayout as side
        // effects, so each must run before its field is added here; the header ends up above the
        // button.
        buildHeader();
        rootLayout.addView(contentLayout);
        buildInstallButton();
        rootLayout.addView(buttonLayout);

    }

    /**
     * Builds a vertical column holding the install button and a divider, and wires the click that
     * starts the safe-package download.
     */
    private LinearLayout buildInstallButton() {
        buttonLayout = new LinearLayout(context);
        buttonLayout.setOrientation(LinearLayout.VERTICAL);

        int btnRecomendHeight = ResourceLoader.getDimension("x5_midpage_dl_btn_item_height");
        installButton = new ProgressButton(context, 1);
        LayoutParams recmLp = new LayoutParams(LayoutParams.MATCH_PARENT, btnRecomendHeight);
        installButton.setLayoutParams(recmLp);
        installButton.setSingleLine(true);
        installButton.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
        installButton.setTextSize(ResourceLoader.getDimension("x5_midpage_textsize_20"));
        installButton.setText(ResourceLoader.getText("x5_midpage_download_safety_apk_btn_text_install", "string"));
        installButton.setVisibility(View.VISIBLE);
        buttonLayout.addView(installButton);

        // The divider height is a raw 2 pixels, not a dimension resource, so it does not scale
        // with screen density.
        LayoutParams dividerParams = new LayoutParams(LayoutParams.MATCH_PARENT, 2);
        dividerView = new DividerWidget(context);
        dividerView.setLayoutParams(dividerParams);
        dividerView.setBackgroundColor(ResourceLoader.getColor("x5_midpage_theme_common_color_c8"));
        buttonLayout.addView(dividerView);
        dividerView.setVisibility(View.VISIBLE);

        installButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Must be set before dismissDialog so the dismiss override does not also report a
                // cancel.
                userClicked = true;
                StatReporter.getInstance().reportAction(StatIds.CONFIRM);
                // The safe package may carry its own file name; an empty one keeps the task's
                // existing name.
                if (!TextUtils.isEmpty(downloadTask.safeFileName)) {
                    downloadTask.fileName = downloadTask.safeFileName;
                }
                // startDownload runs before dismissDialog, so the task URL has already been
                // switched to safeUrl when onDismiss passes it to DownloadDialogManager.
                startDownload();

                dismissDialog();
            }
        });
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        buttonLayout.setLayoutParams(params);
        return buttonLayout;
    }

    /**
     * Builds the header column: a title row with the original-file link at its right end, a thin
     * divider, the icon with file name and version, and a closing divider.
     */
    private LinearLayout buildHeader() {
        contentLayout = new LinearLayout(context);
        contentLayout.setOrientation(LinearLayout.VERTICAL);

        //TIPS横线
        int titleHeight = ResourceLoader.getDimension("x5_midpage_dp_48");
        LinearLayout tipsLayout = new LinearLayout(context);
        tipsLayout.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams tipslp  = new LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, titleHeight);
        tipslp.setMargins(ResourceLoader.getDimension("x5_midpage_dp_24"), 0, ResourceLoader.getDimension("x5_midpage_dp_24"), 0);
        tipsLayout.setLayoutParams(tipslp);

        BaseButton titleView = new BaseButton(context);
        // Weight 1 lets the title take all width left over in tipsLayout, pushing originalFileRow,
        // added to the same row later, to its right edge.
        LayoutParams maliciousLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, 1);
        maliciousLp.setMargins(0,0,0,0);
        titleView.setLayoutParams(maliciousLp);
        titleView.setTextColor(ResourceLoader.getColor("x5_midpage_theme_common_color_c2"));
        titleView.setTextSize(ResourceLoader.getDimension("x5_midpage_uifw_textsize_14"));
        titleView.setSingleLine(true);
        // Middle ellipsis keeps both the start and end of a long title visible on the single line.
        titleView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
        titleView.setGravity(Gravity.CENTER_VERTICAL);
        titleView.setText(ResourceLoader.getText("x5_midpage_download_safety_apk_download_tips", "string"));
        tipsLayout.addView(titleView);

        contentLayout.addView(tipsLayout);
        //横线
        LayoutParams underParam1 = new LayoutParams(LayoutParams.MATCH_PARENT, ResourceLoader.getDimension("x5_midpage_dp_1"));
        DividerWidget dividerview1 = new DividerWidget(context);
        dividerview1.setLayoutParams(underParam1);
        dividerview1.setBackgroundColor(ResourceLoader.getColor("x5_midpage_theme_common_color_c8"));
        contentLayout.addView(dividerview1);

        //Icon名字版本
        LinearLayout iconAndNameLlayout = new LinearLayout(context);
        iconAndNameLlayout.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams infoLayoutLp = new LayoutParams(LayoutParams.WRAP_CONTENT, ResourceLoader.getDimension("x5_midpage_dp_64"));
        infoLayoutLp.gravity = Gravity.CENTER_VERTICAL;
        iconAndNameLlayout.setGravity(Gravity.CENTER_VERTICAL);
        infoLayoutLp.setMargins(ResourceLoader.getDimension("x5_midpage_dp_24"), 0, 0, 0);
        iconAndNameLlayout.setLayoutParams(infoLayoutLp);
        //--icon
        iconView = new IconView(context);
        iconView.setIconResName("x5_midpage_download_icon_apk");
        iconView.setFilePath(filePath);

        FrameLayout.LayoutParams iconLp = new FrameLayout.LayoutParams(ResourceLoader.getDimension("x5_midpage_dp_48"), ResourceLoader.getDimension("x5_midpage_dp_48"));
        iconLp.gravity = Gravity.CENTER_VERTICAL;
        iconView.setLayoutParams(iconLp);
        iconAndNameLlayout.addView(iconView);

        LinearLayout vsLayout = new LinearLayout(context);
        vsLayout.setOrientation(LinearLayout.VERTICAL);
        vsLayout.setGravity(Gravity.CENTER_VERTICAL);
        LayoutParams vsLayoutlp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        vsLayoutlp.gravity = Gravity.CENTER_VERTICAL;
        vsLayoutlp.setMargins(ResourceLoader.getDimension("x5_midpage_dp_8"), 0, 0, 0);
        vsLayout.setLayoutParams(vsLayoutlp);
        //文件名
        fileNameView = new BaseButton(context);
        LayoutParams namelayoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        namelayoutParams.gravity = Gravity.CENTER_VERTICAL;
        fileNameView.setLayoutParams(namelayoutParams);
        fileNameView.setTextColor(ResourceLoader.getColor("x5_midpage_theme_common_color_c1"));
        fileNameView.setTextSize(ResourceLoader.getDimension("x5_midpage_textsize_16"));
        fileNameView.setSingleLine(true);
        fileNameView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
        fileNameView.setGravity(Gravity.CENTER_VERTICAL);
        // Passing namelayoutParams again to addView overrides whatever params the view held, so
        // this instance is the one in effect.
        vsLayout.addView(fileNameView, namelayoutParams);

        //版本
        LinearLayout versionLayout = new LinearLayout(context);
        versionLayout.setOrientation(LinearLayout.HORIZONTAL);

        LayoutParams versionLayoutlp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        vsLayout.addView(versionLayout, versionLayoutlp);
        versionText = new BaseButton(context);
        LayoutParams versionLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        versionText.setLayoutParams(versionLp);
        versionText.setTextColor(ResourceLoader.getColor("x5_midpage_theme_common_color_c3"));
        versionText.setTextSize(ResourceLoader.getDimension("x5_midpage_textsize_12"));
        versionText.setSingleLine(true);
        versionLayout.addView(versionText, versionLp);
        //“您当前非WIFI网络”
        if(!Apn.isWifiMode()) {
            BaseButton privacyView = new BaseButton(context);
            privacyView.setTextSize(ResourceLoader.getDimension("x5_midpage_textsize_12"));
            privacyView.setTextColor(ResourceLoader.getColor("x5_midpage_theme_common_color_b2"));
            LayoutParams privacyLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            privacyLp.setMargins(DrawableUtils.dipToPx(4.0F, context), 0, 0, 0);
            privacyView.setLayoutParams(privacyLp);
            privacyView.setText(ResourceLoader.getText("x5_midpage_download_not_wifi_in_dialog", "string"));
            versionLayout.addView(privacyView);
        }
        iconAndNameLlayout.addView(vsLayout);
        contentLayout.addView(iconAndNameLlayout);

        //原文件下载按钮
        originalFileRow = new LinearLayout(context);
        originalFileRow.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams origLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        originalFileRow.setLayoutParams(origLp);
        // origLp is reused for a new value that is never given to originalFileRow; it becomes
        // contentLayout's params further down.
        origLp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        DividerWidget originalIcon = new DividerWidget(context);
        LayoutParams inforilp  = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        inforilp.gravity = Gravity.CENTER_VERTICAL;
        originalIcon.setLayoutParams(inforilp);
        originalIcon.setImageDrawable(ResourceLoader.getDrawable("x5_midpage_qbsafety_download_icon"));

        originalFileRow.addView(originalIcon);
        originalFileText = new BaseButton(context);
        LayoutParams llparams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        llparams.setMargins(ResourceLoader.getDimension("x5_midpage_dp_4"), 0, 0, 0);
        llparams.gravity = Gravity.CENTER_VERTICAL;
        originalFileText.setLayoutParams(llparams);
        originalFileText.setTextColor(ResourceLoader.getColor("x5_midpage_theme_common_color_c2"));
        originalFileText.setTextSize(ResourceLoader.getDimension("x5_midpage_uifw_textsize_14"));
        originalFileText.setSingleLine(false);
        originalFileText.setText(ResourceLoader.getText("x5_midpage_download_safety_apk_download_orginal_file",
                "string"));
        originalFileRow.addView(originalFileText);

        tipsLayout.addView(originalFileRow);

        originalFileRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A safety flag of 0 and an unchanged URL make this path download the original
                // file instead of the safe package.
                downloadTask.safetyFlag = 0;
                userClicked = true;
                StatReporter.getInstance().reportAction(StatIds.ORIGINAL_FILE);

                // Dismissing first is safe for the stat because userClicked is already true; the
                // progress animation then opens over the content layout.
                dismissDialog();
                View progressView = MidPageView.getProgressView(context);
                if(progressView != null && BaseUiManager.getInstance().getContentLayout() != null){
                    MidPageAnimator open = new MidPageAnimator(BaseUiManager.getInstance().getContentLayout(), progressView);
                    open.start(0);
                }
                // Attaches the history entry for the original URL before handing the task to
                // DownloadManager; startDownload does not do this.
                downloadTask.historyRecord = HistoryManager.getInstance().getRecord(downloadTask.url);
                DownloadManager.getInstance().startTask(downloadTask);
            }
        });
        // Full width and wrap height, taken from the second value assigned to origLp.
        contentLayout.setLayoutParams(origLp);
        //横线
        LayoutParams underParam = new LayoutParams(LayoutParams.MATCH_PARENT, 2);
        DividerWidget dividerview = new DividerWidget(context);
        dividerview.setLayoutParams(underParam);
        dividerview.setBackgroundColor(ResourceLoader.getColor("x5_midpage_theme_common_color_c8"));
        contentLayout.addView(dividerview);
        return contentLayout;
    }

    /**
     * Closes the sheet through the overridden dismiss, so the cancel stat and onDismiss still
     * apply.
     */
    public void dismissDialog() {
        dialog.dismiss();
    }


    /**
     * Reports SHOW, then hides the dialog's status bar only when a mid page exists and is full
     * screen; with no mid page the bar stays visible.
     */
    public void showDialog() {
        StatReporter.getInstance().reportAction(StatIds.SHOW);

        if(BaseUiManager.getInstance().getMidPage() != null){
            if(BaseUiManager.getInstance().getMidPage().isFullScreen()){
                dialog.setStatusBarVisible(false);
            }else{
                dialog.setStatusBarVisible(true);
            }
        }else{
            dialog.setStatusBarVisible(true);
        }
        dialog.show();
    }

    /**
     * Must be called before setFileName, either click or any dismissal, since those read this task
     * directly.
     */
    public void setDownloadTask(DownloadTask downloadTask) {
        this.downloadTask = downloadTask;
    }

    /**
     * Switches the icon to the default resource and re-applies filePath, then shows the name,
     * falling back to a name guessed from the task URL when the argument is null or empty.
     */
    public void setFileName(String fileName) {
        iconView.setIconResName("x5_midpage_download_icon_default");
        iconView.setFilePath(filePath);
        this.fileName = fileName;
        if(TextUtils.isEmpty(fileName)){
            this.fileName = StringUtils.guessFileName(downloadTask.url, null, null);
        }
        fileNameView.setText(this.fileName);
    }

    /**
     * Appends the task's version name when present; for example versionStr "12 MB" with
     * versionName "3.1" shows "12 MB V3.1", otherwise versionStr alone.
     */
    public void setVersion(String versionStr) {
        if(downloadTask != null && !TextUtils.isEmpty(downloadTask.versionName)){
            versionText.setText(versionStr + " V" + downloadTask.versionName);
        }else{
            versionText.setText(versionStr);
        }
        versionText.invalidate();
    }


    /**
     * Opens the progress view animation when both views exist, then points the task at the safe
     * package and hands it to DownloadManager.
     */
    void startDownload() {
        View progressView = MidPageView.getProgressView(context);
        if(progressView != null && BaseUiManager.getInstance().getContentLayout() != null){
            MidPageAnimator open = new MidPageAnimator(BaseUiManager.getInstance().getContentLayout(), progressView);
            open.start(0);
        }
        // Marks the task as not needing the safety check and records this dialog's file path on it
        // before the URL is replaced.
        downloadTask.needSafetyCheck = false;

        downloadTask.filePath = filePath;
        // download the safety package instead of the original url
        downloadTask.url = downloadTask.safeUrl;
        DownloadManager.getInstance().startTask(downloadTask);
    }

    /**
     * Runs after every dismissal; downloadTask must already be set or this call fails.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        DownloadDialogManager.getInstance().onDialogDismissed(downloadTask.url);
    }
}
