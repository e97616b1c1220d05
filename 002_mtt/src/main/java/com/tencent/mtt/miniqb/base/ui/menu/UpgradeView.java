/*
 * Shows a full-window dialog that offers to download, install or open a package, and tracks the
 * download on one progress button. bind copies the texts, margins and icon, builds the views,
 * applies any existing progress and creates the download listener; showDialog then hosts this view
 * and registers that listener. Most queries and download actions go to QBFileDownloadManager, or
 * to QBDownloadManager after enableSecondaryManager, so that flag must be set before bind.
 * Listener callbacks are posted to a main-looper Handler that moves the button to style 14 and
 * updates its labels. Success, full progress or a failed retry ends in releaseDownload, which
 * unregisters the listener and dismisses the dialog.
 */
package com.tencent.mtt.miniqb.base.ui.menu;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tbscommonbasemodule.tencent.common.http.Apn;
import com.tbscommonbasemodule.tencent.common.utils.LogUtils;
import com.tencent.mtt.miniqb.base.MidPageController;
import com.tencent.mtt.miniqb.base.ui.BaseUiManager;
import com.tencent.mtt.miniqb.basemodule.resource.ResourceLoader;
import com.tencent.mtt.miniqb.basemodule.stat.StatReporter;
import com.tencent.mtt.miniqb.basemodule.ui.ToastUtils;
import com.tencent.mtt.miniqb.basemodule.ui.dialog.CheckboxConfirmDialog;
import com.tencent.mtt.miniqb.basemodule.ui.dialog.base.ManagedDialog;
import com.tencent.mtt.miniqb.download.business.qbdownload.CurrentUrlProvider;
import com.tencent.mtt.miniqb.download.business.qbdownload.DownloadListener2;
import com.tencent.mtt.miniqb.download.business.qbdownload.DownloadSubListener;
import com.tencent.mtt.miniqb.download.business.qbdownload.QBDownloadManager;
import com.tencent.mtt.miniqb.download.business.qbdownload.QBFileDownloadManager;
import com.tencent.mtt.miniqb.uifw2.base.ui.widget.ProgressButton;
import com.tencent.mtt.miniqb.uifw2.base.ui.widget.StateWidget;
import com.tencent.mtt.miniqb.uifw2.base.ui.widget.TextLabel;
import com.tencent.mtt.miniqb.utils.CommonUtils;
import com.tencent.mtt.miniqb.utils.DrawableUtils;
import com.tencent.mtt.miniqb.utils.MidPageSettings;

/**
 * Implements StateWidget.StateListener so that the Wi-Fi switch built in initViews reports its
 * toggles to onStateChanged.
 */
public class UpgradeView extends LinearLayout implements StateWidget.StateListener {

    public UpgradeView(Context context) {
        super(context);
        // The constructor context is kept apart from getContext(), because releaseDownload
        // compares the application contexts of the two. It is also used for the labels and for the
        // stored Wi-Fi setting.
        appContext = context;
    }

    /*
     * 布局相关控件
     */
    protected Context appContext;
    protected ImageView backButton;
    protected TextView titleView;
    protected FrameLayout progressContainer;
    /**
     * Created by initViews, so it stays null until bind has run; setProgressClickListener,
     * getProgressState and setProgressState check for that null.
     */
    public ProgressButton progressButton;
    /**
     * Both labels are handed to progressButton.setPainters, and the listener callbacks switch
     * their text and visibility as the download moves on.
     */
    public TextLabel downloadingLabel;
    public TextLabel normalLabel;
    /**
     * Created only when wifiOptionEnabled is true, and null otherwise.
     */
    public StateWidget wifiSwitch;
    private TextView wifiOnlyText;
    /**
     * Assigned only by showDialog. The back button and releaseDownload dismiss it, and
     * releaseDownload checks it for null first.
     */
    protected ManagedDialog dialog;

    /**
     * Layout inputs copied by bind and read once by initViews; changing them after bind has no
     * effect on views already built.
     */
    String title;
    String subtitle;
    String[] tips;
    Drawable iconDrawable;
    int subtitleTopMargin;
    int subtitleBottomMargin;
    int tipTopMargin;
    int progressTopMargin;
    int progressBottomMargin;
    int iconWidth;
    int iconHeight;
    boolean wifiOptionEnabled;
    /**
     * Bound to the main looper, so a download callback arriving on any thread touches views only
     * on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Set to true only when the user confirms a mobile-data download. handleDownloadFailure
     * retries only while it is true and clears it before retrying, so each confirmation gets at
     * most one retry.
     */
    private boolean downloadStarted = false;

    /*
     * 业务相关
     */
    private DownloadListener2 downloadListener = null; // 下载回调
    /**
     * Set by setInstallListener. It goes to startTaskWithInstall, and the click handler calls
     * onInstallFinished on it when the package is installed and no intent was bound.
     */
    private DownloadSubListener installListener = null;
    /**
     * Assigned by bindDownloadAction. While it is null, handleDownloadFailure releases the
     * download instead of retrying.
     */
    private Bundle extras = null;
    /**
     * The callback and intent come from bind and choose the download entry point: intent first,
     * then callback, then the install-listener path.
     */
    private CurrentUrlProvider callback = null;
    private Intent intent = null;
    /**
     * bind replaces this with the open label when isAppInstalled is true, before initViews copies
     * it into the button and the labels.
     */
    String upgradeText = "升级"; // 当前升级按钮文字
    String downloadingText = "升级中..."; // 下载中进度按钮和提示
    /**
     * Reset by bind on every call; it takes allowAllNetoworkDownload only when bind runs on Wi-Fi.
     */
    boolean autoDownloadOnWifi = false;
    /**
     * An empty tag means no report is sent for that event.
     */
    String startStatTag = "";
    String finishStatTag = "";

    /**
     * 构造postition业务的bundle参数
     *
     * @param positionID 数据上报的入口id
     * @param featureID 数据上报的模块id
     * @param functionID 统计ID
     * @return bundle bundle参数
     */
    public static Bundle buildPositionBundle(int positionID,
            String featureID, String functionID){
        // positionID is stored as its decimal string, for example 3 becomes "3"; the three keys
        // are the same ones the other builders write.
        Bundle bundle = new Bundle();
        bundle.putString("param_key_positionid", Integer.toString(positionID));
        bundle.putString("param_key_featureid", featureID);
        bundle.putString("param_key_functionid", functionID);
        return bundle;
    }

    /**
     * 构造postition业务的bundle参数
     *
     * @param positionID 数据上报的入口id
     * @param featureID 数据上报的模块id
     * @param functionID 统计ID
     * @param channelID 渠道号
     * @return bundle bundle参数
     */
    public static Bundle buildChannelBundle(int positionID,
            String featureID, String functionID, String channelID){
        // Same three keys as buildPositionBundle plus the download channel key; a null channelID
        // is stored as it stands.
        Bundle bundle = new Bundle();
        bundle.putString("param_key_positionid", Integer.toString(positionID));
        bundle.putString("param_key_featureid", featureID);
        bundle.putString("param_key_functionid", functionID);
        // 设置渠道信息
        bundle.putString("param_key_download_channel", channelID);

        LogUtils.debug("miniqbfile", "channelID= " + channelID);
        return bundle;
    }

    /**
     * 构造postition业务的bundle参数
     *
     * @return bundle bundle参数
     */
    public static Bundle buildDefaultBundle() {
        // Returns null when MidPageController has no web bridge, so callers get no bundle at all
        // in that case. Otherwise the position is the bridge's window type, and the feature and
        // function values are fixed.
        Bundle bundle = null;
        if (MidPageController.getInstance().getWebBridge() != null) {
            bundle = new Bundle();
            bundle.putString("param_key_positionid", Integer.toString(
                    MidPageController.getInstance().getWebBridge().getWindowType()));
            bundle.putString("param_key_featureid", "MiniQB");
            bundle.putString("param_key_functionid", "0101");
        }
        return bundle;
    }

    /**
     * Chooses QBDownloadManager over QBFileDownloadManager in every routing helper below. bind
     * already queries the managers through those helpers, so this must be enabled before bind.
     */
    boolean useSecondaryManager = false;

    public void enableSecondaryManager() {
        useSecondaryManager = true;
    }

    /**
     * The tags are read when each callback fires, so setting them at any time before the download
     * events is enough.
     */
    public void setStatTags(String startTag, String finishTag) {
        startStatTag = startTag;
        finishStatTag = finishTag;
    }

    /**
     * The order matters. The fields and upgradeText are set first because initViews reads them.
     * applyInitialProgress needs the progressButton that initViews creates. initDownloadListener
     * must run before showDialog registers the listener.
     */
    public void bind(String title, String subtitle, String[] tips, Drawable iconDrawable, int subtitleTopMargin,
            int subtitleBottomMargin, int tipTopMargin, int progressTopMargin, int progressBottomMargin, int iconWidth, int iconHeight,
            boolean wifiOptionEnabled, boolean allowAllNetoworkDownload, CurrentUrlProvider callback, Intent intent) {
        this.title = title;
        this.subtitle = subtitle;
        this.tips = tips;
        this.iconDrawable = iconDrawable;
        this.subtitleTopMargin = subtitleTopMargin;
        this.subtitleBottomMargin = subtitleBottomMargin;
        this.tipTopMargin = tipTopMargin;
        this.progressTopMargin = progressTopMargin;
        this.progressBottomMargin = progressBottomMargin;
        this.iconHeight = iconHeight;
        this.iconWidth = iconWidth;
        this.wifiOptionEnabled = wifiOptionEnabled;
        // Example: allowAllNetoworkDownload true on Wi-Fi gives true, while on mobile data the
        // result is false whatever the argument.
        this.autoDownloadOnWifi = (!Apn.isWifiMode()) ? false : allowAllNetoworkDownload;
        this.callback = callback;
        this.intent = intent;

        //如果已安装，升级变成打开
        if (isAppInstalled()) {
            // The installed check comes first, so an installed package shows the open label even
            // when the package file is also downloaded.
            upgradeText = "打开";
        } else {
            //如果安装包已经下载，按钮显示升级
            if (isDownloaded()) {
                upgradeText = "升级";
            }
        }

        initViews();
        applyInitialProgress();
        initDownloadListener();
    }

    /*
     * 创建样式代码
     */
    protected void initViews() {
        // Builds a vertical stack: a 48dp white title bar, a white content block with icon,
        // subtitle, tips and the progress area, then either the Wi-Fi option row or a white
        // filler.
        setBackgroundColor(Color.parseColor("#fff2f2f2"));
        setOrientation(LinearLayout.VERTICAL);

        // back button and title
        FrameLayout titleLayout = new FrameLayout(getContext());
        addView(titleLayout, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                CommonUtils.dipToPx(48)));
        titleLayout.setBackgroundColor(0xffffffff);

        backButton = new ImageView(getContext());
        backButton.setImageDrawable(DrawableUtils
                .createStateListDrawable("x5_midpage_update_qb_back_normal",
                        "x5_midpage_update_qb_back_pressed" ,
                        "x5_midpage_update_qb_back_pressed"));
        backButton.setScaleType(ImageView.ScaleType.CENTER);

        FrameLayout.LayoutParams backButtonParams = new FrameLayout.LayoutParams(
                CommonUtils.dipToPx(32), FrameLayout.LayoutParams.MATCH_PARENT);
        backButtonParams.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
        backButtonParams.leftMargin = CommonUtils.dipToPx(16);
        titleLayout.addView(backButton, backButtonParams);
        // Dismissing the dialog here fires the dismiss listener set in showDialog, which
        // unregisters downloadListener.
        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        titleView = new TextView(getContext());
        titleView.setText(title);
        titleView.setTextColor(Color.parseColor("#ff242424"));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, CommonUtils.dipToPx(18));
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        titleLayout.addView(titleView, params);

        // content vertical layout
        LinearLayout contentLayout = new LinearLayout(getContext());
        LinearLayout.LayoutParams contentLayoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        contentLayout.setBackgroundColor(0xffffffff);
        contentLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        addView(contentLayout, contentLayoutParams);

        // icon view
        ImageView logo = new ImageView(getContext());
        logo.setScaleType(ImageView.ScaleType.CENTER);
        logo.setBackgroundDrawable(iconDrawable);
        LinearLayout.LayoutParams logoParams = new LinearLayout.LayoutParams(iconWidth,
                iconHeight);
        logoParams.gravity = Gravity.CENTER_HORIZONTAL;
        contentLayout.addView(logo, logoParams);

        // subtitle
        TextView textView = new TextView(getContext());
        textView.setText(subtitle);
        textView.setTextColor(Color.parseColor("#ff242424"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, CommonUtils.dipToPx(18));
        LinearLayout.LayoutParams textViewParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textViewParams.gravity = Gravity.CENTER_HORIZONTAL;
        textViewParams.topMargin = subtitleTopMargin;
        textViewParams.bottomMargin = subtitleBottomMargin;
        // Without a subtitle the text view is never added; the logo takes subtitleBottomMargin
        // instead, so the gap below the icon stays the same.
        if (subtitle != null) {
            contentLayout.addView(textView, textViewParams);
        } else {
            logoParams.bottomMargin = subtitleBottomMargin;
        }

        // tips
        if (tips != null && tips.length > 0) {
            // The loop stops at the first null or empty tip and drops everything after it; for
            // example {"a", "", "b"} shows only "a".
            for (int i = 0; i < tips.length; i++) {
                TextView tipView = new TextView(getContext());
                if (TextUtils.isEmpty(tips[i]))
                    break;

                tipView.setText(tips[i]);
                tipView.setTextColor(Color.parseColor("#ff8f8f8f"));
                tipView.setTextSize(TypedValue.COMPLEX_UNIT_PX, CommonUtils.dipToPx(15));
                LinearLayout.LayoutParams tipViewParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                tipViewParams.gravity = Gravity.CENTER_HORIZONTAL;
                tipViewParams.topMargin = tipTopMargin;
                contentLayout.addView(tipView, tipViewParams);
            }
        }
        // progress status view
        int progressbutton_height = CommonUtils.dipToPx(40);
        int buttonTextSize = CommonUtils.dipToPx(16);
        progressContainer = new FrameLayout(getContext());
        LinearLayout.LayoutParams progressLayoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, progressbutton_height);
        progressLayoutParams.topMargin = progressTopMargin;
        progressLayoutParams.bottomMargin = progressBottomMargin;
        progressLayoutParams.leftMargin = CommonUtils.dipToPx(40);
        progressLayoutParams.rightMargin = CommonUtils.dipToPx(40);
        contentLayout.addView(progressContainer, progressLayoutParams);

        // The ProgressButton gets 13, or 11 when a download is already running and file download
        // is not supported; initViews tests the same condition again for each text choice below.
        int cover = 13;
        if (isDownloading() &&
                !QBFileDownloadManager.getInstance().isFileDownloadSupported()) {
            cover = 11;
        }
        progressButton = new ProgressButton(getContext(), cover);
        FrameLayout.LayoutParams buttonParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        buttonParams.gravity = Gravity.CENTER_HORIZONTAL;

        progressButton.setLayoutParams(buttonParams);
        progressButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonTextSize);
        // This condition is repeated for the button, normalLabel and downloadingLabel; they must
        // stay in step, or the labels would disagree about whether a download is running.
        if (isDownloading() &&
                !QBFileDownloadManager.getInstance().isFileDownloadSupported()) {
            progressButton.setText(downloadingText);
        } else {
            progressButton.setText(upgradeText);
        }
        progressContainer.addView(progressButton);

        // text painter
        normalLabel = new TextLabel(appContext);
        normalLabel.setLayoutParams(buttonParams);
        normalLabel.setGravity(Gravity.CENTER);
        normalLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonTextSize);
        normalLabel.setTextColor(ResourceLoader.getColor("theme_common_color_b1"));
        if (isDownloading() &&
                !QBFileDownloadManager.getInstance().isFileDownloadSupported()) {
            normalLabel.setText(downloadingText);
        } else {
            normalLabel.setText(upgradeText);
        }

        // normalLabel starts invisible. downloadingLabel is visible at first only in the
        // running-download case; onDownloadStart later makes both visible.
        normalLabel.setVisibility(View.INVISIBLE);
        progressContainer.addView(normalLabel);

        downloadingLabel = new TextLabel(appContext);
        downloadingLabel.setLayoutParams(buttonParams);
        downloadingLabel.setGravity(Gravity.CENTER);
        downloadingLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonTextSize);
        downloadingLabel.setText(upgradeText);
        downloadingLabel.setTextColor(ResourceLoader.getColor("theme_common_color_a5"));
        if (isDownloading() &&
                !QBFileDownloadManager.getInstance().isFileDownloadSupported()) {
            downloadingLabel.setText(downloadingText);
            downloadingLabel.setVisibility(View.VISIBLE);
        } else {
            downloadingLabel.setVisibility(View.INVISIBLE);
        }

        // Container children are added in the order button, normalLabel, downloadingLabel, so
        // downloadingLabel is drawn on top of the other two.
        progressButton.setPainters(downloadingLabel, normalLabel);
        progressContainer.addView(downloadingLabel);

        // The Wi-Fi block is a thin 0.33dp divider, a 16dp gap closed by another divider, a 48dp
        // row with text and switch, and a closing divider.
        if (wifiOptionEnabled) {
            // wifi line
            // line 1
            LinearLayout line_1 = new LinearLayout(getContext());
            LinearLayout.LayoutParams line_1Params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, CommonUtils.dipToPx((float) 0.33));
            line_1.setBackgroundColor(0xffd5d5d5);
            addView(line_1, line_1Params);

            // line2
            LinearLayout line_2 = new LinearLayout(getContext());
            line_2.setBackgroundColor(0xffd5d5d5);
            LinearLayout.LayoutParams line_2Params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, CommonUtils.dipToPx((float) 0.33));
            line_2Params.setMargins(0, CommonUtils.dipToPx(16), 0, 0);
            addView(line_2, line_2Params);

            // wifi 布局
            LinearLayout wifiLayout = new LinearLayout(getContext());
            LinearLayout.LayoutParams wifiLayoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, CommonUtils.dipToPx(48));
            wifiLayout.setOrientation(LinearLayout.HORIZONTAL);
            wifiLayout.setBackgroundColor(0xffffffff);
            addView(wifiLayout, wifiLayoutParams);

            //wifi only text
            wifiOnlyText = new TextView(getContext());
            LinearLayout.LayoutParams wifiOnlyParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                    1.0f);
            wifiOnlyParams.gravity = Gravity.CENTER_VERTICAL;
            wifiOnlyText.setTextColor(DrawableUtils
                    .createColorStateList(Color.parseColor("#ff333333"),
                            Color.parseColor("#ff4c9afa"),
                            Color.parseColor("#ff4c9afa"),
                            Color.parseColor("#80333333")));

            wifiOnlyText.setTextSize(TypedValue.COMPLEX_UNIT_PX, CommonUtils.dipToPx(16));
            wifiOnlyText.setText("Wi-Fi下自动下载升级安装包");
            int wifiLeftPadding = DrawableUtils.dipToPx(24, getContext());
            wifiOnlyText.setPadding(wifiLeftPadding, 0, CommonUtils.dipToPx(24), 0);
            wifiLayout.addView(wifiOnlyText, wifiOnlyParams);

            // switch
            wifiSwitch = new StateWidget(getContext());
            LinearLayout.LayoutParams wifiSwitchParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            wifiSwitchParams.gravity = Gravity.CENTER_VERTICAL;
            wifiSwitchParams.rightMargin = CommonUtils.dipToPx(24);
            wifiSwitch.setLayoutParams(wifiSwitchParams);
            wifiLayout.addView(wifiSwitch);
            // Gives the switch this view's id.
            wifiSwitch.setId(getId());
            wifiSwitch.setOnStateChangedListener(this);
            // The switch starts from the value saved in MidPageSettings, and onStateChanged writes
            // every change back, so the choice lasts across dialogs.
            boolean enableWifiControl = MidPageSettings.getUpdateQbWifiControlStatus(appContext);
            wifiSwitch.setChecked(enableWifiControl);

            // line 3
            LinearLayout line_3 = new LinearLayout(getContext());
            LinearLayout.LayoutParams line_3Params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, CommonUtils.dipToPx((float) 0.33));
            line_3.setBackgroundColor(0xffd5d5d5);
            addView(line_3, line_3Params);
        } else {
            // Without the Wi-Fi option, a white MATCH_PARENT filler takes up the rest of the
            // vertical space.
            LinearLayout line_1 = new LinearLayout(getContext());
            LinearLayout.LayoutParams line_1Params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            line_1.setBackgroundColor(0xffffffff);
            addView(line_1, line_1Params);
        }
    }

    @SuppressLint("NewApi")
    public void showDialog() {
        // The dialog is built on a themed wrapper of this view's context.
        Context ctx = ResourceLoader.getThemedContext(getContext(), "x5_dialogTheme");

        dialog = new ManagedDialog(ctx) {
            @Override
            public boolean onKeyUp(int keyCode, KeyEvent event) {
                return super.onKeyUp(keyCode, event);
            }

            @Override
            public void onContentChanged() {
                LogUtils.debug("DialogBase", "onContentChanged");
            }
        };

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);

        // On API 14 and later the view fits system windows and sets its grey background again.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            setFitsSystemWindows(true);
            setBackgroundColor(Color.parseColor("#fff2f2f2"));
        }

        // This view becomes the window content, and the MATCH_PARENT width and height make it fill
        // the whole window.
        dialog.getWindow().setContentView(this);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(lp);
        // Every dismissal, including the back button and releaseDownload, unregisters the listener
        // so that progress stops reaching this view.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                if (downloadListener != null) {
                    removeDownloadListener(downloadListener);
                }
            }
        });
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
            }
        });
        dialog.show();

        // Registered after show, which needs bind to have run first, since bind is what creates
        // downloadListener.
        addDownloadListener(downloadListener);
        // updateProgress changes the bar only while the button style is 14; the text is reset to
        // upgradeText either way.
        if (isDownloaded()) {
            updateProgress(100);
            progressButton.setText(upgradeText);
        }
    }

    public void setOnUpgradeClick(OnClickListener clickListener) {
    }

    /**
     * Checks run in order: off Wi-Fi, or without a confirmed start, the download is released.
     * Otherwise the flag is cleared and one retry goes through startTaskWithCallback. Example: a
     * confirmed download fails on Wi-Fi with extras and midPageView present, so it retries once. A
     * second failure finds downloadStarted false and releases.
     */
    protected void handleDownloadFailure() {
        if (!Apn.isWifiMode()) {
            releaseDownload();
            return;
        }
        if ( !downloadStarted ) {
            releaseDownload();
            return;
        }
        downloadStarted = false;
        if(extras == null || MidPageController.midPageView == null){
            releaseDownload();
        }else{
            int taskId = startTaskWithCallback(MidPageController.appContext,
                    "AWTQB07", "AWTQB08", null, null, callback, extras);
            // Any task id other than 1 ends the retry by releasing the download.
            if ( taskId != 1 ) {
                releaseDownload();
            }
        }
    }

    /**
     * The listener is unregistered and the dialog dismissed only when appContext and the current
     * context share an application context. downloadListener is cleared in every case, and it
     * stays null until bind runs initDownloadListener again.
     */
    public void releaseDownload(){
        //这里释放downloadListener时，也要判空appContext
        if( appContext != null && getContext() != null &&
                appContext.getApplicationContext() == getContext().getApplicationContext()){
            if (downloadListener != null) {
                removeDownloadListener(downloadListener);
            }

            if(dialog != null){
                dialog.dismiss();
            }
        }
        downloadListener = null;
    }

    /**
     * Does nothing before initViews has created the button.
     */
    public void setProgressClickListener(OnClickListener clickListener) {
        if (progressButton != null) {
            progressButton.setOnClickListener(clickListener);
        }
    }

    /*
     * 更改进度
     */
    public void updateProgress(int progress) {
        // Acts only while the button style is 14, so callers that need the bar to move must set
        // that style first, as onProgressChanged does. The current background is applied again,
        // and the button and both labels are redrawn through postInvalidate.
        if (progressButton.getStyle() == 14) {
            progressButton.setProgress(progress);
            Drawable dr = progressButton.getBackground();
            progressButton.setBackgroundDrawable(dr);
            progressButton.postInvalidate();
            downloadingLabel.postInvalidate();
            normalLabel.postInvalidate();
        }
    }

    /*
     * 进度变化实现逻辑
     */
    protected void onProgressChanged(int progress) {
        // 处理状态切换
        if (getProgressState() != 14) {
            // Switching to style 14 first keeps updateProgress from ignoring the value.
            setProgressState(14);
        }
        // 更新progressbutton
        updateProgress(progress);
    }

    /*
     * 下载的时候，暂停下载(回调方法)，继续下载(回调方法)，下载失败的回调(回调方法) 此处下载的进度回调是downloadListener
     * 此处安装需要监听回调函数installListener
     */
    public void setInstallListener(DownloadSubListener listener) {
        // The listener is registered with the manager chosen by useSecondaryManager, so
        // enableSecondaryManager must be called before this.
        this.installListener = listener;
        if (useSecondaryManager) {
            QBDownloadManager.getInstance().registerInstallListener(installListener);
        } else {
            QBFileDownloadManager.getInstance().registerInstallListener(installListener);

        }
    }

    /*
     * 首次进入下载进度条时初始化progress状态
     */
    protected void applyInitialProgress() {
        // Runs only when file download is not supported. It shows 100 for a finished download, and
        // otherwise the manager's current progress through the getInitialProgress hook.
        if (!QBFileDownloadManager.getInstance().isFileDownloadSupported()) {
            // 进度条页面打开时刻的状态
            if (isDownloaded()) {
                updateProgress(100);
            } else {
                updateProgress(getInitialProgress());
            }
        }
    }

    /*
     * 初始化下载进度回调
     */
    protected void initDownloadListener() {
        // Stat reports run on the calling thread, while every view change is posted to mHandler.
        downloadListener = new DownloadListener2() {

            public void onDownloadStart(boolean isTaskCreated) {
                Log.i("FileReaderView", "initDownloadListener:start");
                if (!TextUtils.isEmpty(startStatTag))
                    StatReporter.getInstance().reportAction(startStatTag);
                // On start the button is disabled and both labels show the downloading text.
                mHandler.post(new Runnable() {
                    public void run() {
                        if (progressButton != null) {
                            progressButton.setEnabled(false);
                            progressButton.setText(downloadingText);
                        }
                        downloadingLabel.setText(downloadingText);
                        downloadingLabel.setVisibility(View.VISIBLE);
                        normalLabel.setText(downloadingText);
                        normalLabel.setVisibility(View.VISIBLE);
                    }
                });
            }

            public void onDownloadProgress(final boolean isTaskCreated, final int progress) {
                mHandler.post(new Runnable() {
                    public void run() {
                        if (!isTaskCreated && progress == 0) {

                        }

                        // 刷新进度条进度
                        if (!isTaskCreated && progress > 0 && progress <= 100) {
                            onProgressChanged(progress);
                            if (progress == 100) {
                                if (!TextUtils.isEmpty(finishStatTag))
                                    StatReporter.getInstance().reportAction(finishStatTag);
                                releaseDownload();
                                onDownloadComplete();
                            }
                        }
                    }
                });
            }

            // A pause enables the button again so the user can tap it; resume below disables it.
            public void onDownloadPause(final boolean isTaskCreated, final int errorCode) {
                mHandler.post(new Runnable() {
                    public void run() {
                        if (progressButton != null) {
                            progressButton.setEnabled(true);
                        }
                    }
                });
            }

            public void onDownloadResume(final boolean isTaskCreated, final int errorCode) {
                mHandler.post(new Runnable() {
                    public void run() {
                        if (progressButton != null) {
                            progressButton.setEnabled(false);
                        }
                    }
                });
            }

            // Failure handling is posted so that handleDownloadFailure, and the retry or release
            // it chooses, runs on the main thread.
            public void onDownloadFailed(final boolean isTaskCreated, Bundle extras) {
                mHandler.post(new Runnable() {
                    public void run() {
                        handleDownloadFailure();
                    }
                });
            }

            public void onDownloadSucess(final boolean isTaskCreated, String fileUri, Bundle extras) {
                Log.i("FileReaderView", "initDownloadListener:onDownloadSucess");
                if (!TextUtils.isEmpty(finishStatTag))
                    StatReporter.getInstance().reportAction(finishStatTag);
                // Success fills the bar, then releases the listener and dialog before calling the
                // onDownloadComplete hook.
                mHandler.post(new Runnable() {
                    public void run() {
                        // handler 保证了 由Sdk回调方法时 下面方法执行在Ui线程
                        updateProgress(100);
                        releaseDownload();
                        onDownloadComplete();
                    }
                });
            }
        };
    }

    /*
     * 当前的状态
     */
    public int getProgressState() {
        // Returns 1 when the button has not been built yet.
        return (progressButton == null) ? 1 : progressButton.getStyle();
    }

    /*
     * 触发样式变更逻辑
     */
    public void setProgressState(int state) {
        if (progressButton != null) {
            progressButton.setStyle(state);
        }
    }

    Drawable maskDrawable;

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
    }

    /**
     * After the children are drawn, a half-transparent black layer covers the whole view while
     * BaseUiManager reports that the mid page cannot close. The drawable is made once and its
     * bounds are reset on each draw to follow size changes.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        Log.d("progressbutton", "text dispatchDraw");
        if (!BaseUiManager.getInstance().canMidPageClose()) {
            if (maskDrawable == null) {
                maskDrawable = new ColorDrawable(0x80000000);
            }
            maskDrawable.setBounds(0, 0, getWidth(), getHeight());
            maskDrawable.draw(canvas);
        }
    }

    // 重写state逻辑
    @Override
    public void onStateChanged(View view, boolean isOn) {
        // The new state is saved first and then set on the switch, keeping the stored value and
        // the switch in step.
        MidPageSettings.setUpdateQbWifiControlStatus(appContext, isOn);
        if (isOn) {
            wifiSwitch.setChecked(true);
        } else {
            wifiSwitch.setChecked(false);
        }
    }

    /*
     * 调用 sdk相关的接口
     */
    boolean isDownloaded() {
        return useSecondaryManager ? QBDownloadManager.getInstance().isQBDownloaded() :
                QBFileDownloadManager.getInstance().isQBDownloaded();
    }

    boolean isDownloading() {
        return useSecondaryManager ? QBDownloadManager.getInstance().isQBDownloading() :
                QBFileDownloadManager.getInstance().isQBDownloading();
    }

    /**
     * The choice is between isQbInstalled and isQbInstalledForFiles, by the same flag.
     */
    boolean isAppInstalled() {
        return (useSecondaryManager ? MidPageController.isQbInstalled() :
                MidPageController.isQbInstalledForFiles());
    }

    /**
     * The manager gets null for the URI and the listener; progress reaches this view through the
     * listener registered by addDownloadListener. Its int result is what handleDownloadFailure
     * compares with 1.
     */
    int startTaskWithCallback(Context context, String positionId, String featureId, String uri, DownloadListener2 listener,
            CurrentUrlProvider callback, Bundle extras) {
        return useSecondaryManager
                ? QBDownloadManager.getInstance().startDownloadWithUrlProvider(context, positionId, featureId, null, null, callback, extras)
                : QBFileDownloadManager.getInstance().startDownloadWithUrlProvider(context, positionId, featureId, null, null, callback, extras);
    }

    int startTaskWithIntent(Context context, String positionId, String featureId, String uri, DownloadListener2 listener,
            Intent intent, Bundle extras) {
        return useSecondaryManager
                ? QBDownloadManager.getInstance().startDownloadWithIntent(context, positionId, featureId, null, null, intent, extras)
                : QBFileDownloadManager.getInstance().startDownloadWithIntent(context, positionId, featureId, null, null, intent, extras);
    }

    /**
     * Unlike the other two start helpers, this one passes an empty URI and does pass on the given
     * listener and installListener.
     */
    int startTaskWithInstall(Context context, String positionId, String featureId, String uri, DownloadListener2 listener,
            DownloadSubListener installListener, Bundle extras) {

        return useSecondaryManager
                ? QBDownloadManager.getInstance().startDownloadWithInstallListener(context, positionId, featureId, "", listener,
                        installListener, extras)
                : QBFileDownloadManager.getInstance().startDownloadWithInstallListener(context, positionId, featureId, "", listener,
                        installListener, extras);
    }

    /**
     * Register and unregister must go to the same manager; changing useSecondaryManager between
     * them would leave the listener registered with the other manager.
     */
    void addDownloadListener(DownloadListener2 downloadListener) {
        if (useSecondaryManager) {
            QBDownloadManager.getInstance().registerDownloadListener(downloadListener);
        } else {
            QBFileDownloadManager.getInstance().registerDownloadListener(downloadListener);
        }
    }

    void removeDownloadListener(DownloadListener2 downloadListener) {
        if (useSecondaryManager) {
            QBDownloadManager.getInstance().unregisterDownloadListener(downloadListener);
        } else {
            QBFileDownloadManager.getInstance().unregisterDownloadListener(downloadListener);
        }
    }

    /**
     * Overridable hook for the starting progress; by default it is the manager's current download
     * progress.
     */
    protected int getInitialProgress() {
        return getDownloadStatus();
    }

    /**
     * Hands an already-downloaded file to the chosen manager for install, using the intent.
     */
    void sendIntentDownload(Context context, String positionId, String id, Intent intent, Bundle extras) {
        if (useSecondaryManager) {
            QBDownloadManager.getInstance().installDownloadFileWithIntent(context, positionId, id, intent, extras);
        } else {
            QBFileDownloadManager.getInstance().installDownloadFileWithIntent(context, positionId, id, intent, extras);
        }
    }

    /**
     * Same as sendIntentDownload, but with the URL provider instead of an intent.
     */
    void sendCallbackDownload(Context context, String positionId, String id, CurrentUrlProvider callback, Bundle extras) {
        if (useSecondaryManager) {
            QBDownloadManager.getInstance().installDownloadFileWithUrlProvider(context, positionId, id, callback, extras);
        } else {
            QBFileDownloadManager.getInstance().installDownloadFileWithUrlProvider(context, positionId, id, callback, extras);
        }
    }

    int getDownloadStatus() {
        return useSecondaryManager
                ? QBDownloadManager.getInstance().getQBDownloadProgress()
                : QBFileDownloadManager.getInstance().getQBDownloadProgress();
    }

    /**
     * Empty hook called after releaseDownload when a download finishes.
     */
    protected void onDownloadComplete() {
    }

    /**
     * 用于绑定下载UI、链接和回调
     *
     * @param bundle 下载参数
     */
    public void bindDownloadAction(final Bundle bundle,
            final String appName, String updateUrl,
            final String startTag, final String finishTag,
            final String clickTag) {
        // downloaded is read once here, so the click handler keeps using this value even after the
        // download later finishes.
        extras = bundle;
        final boolean downloaded = isDownloaded();
        LogUtils.debug("MINIQBfile", "handleDownload:");
        if (autoDownloadOnWifi && !downloaded) {
            // new Handler() uses the calling thread's looper, so the automatic start runs after
            // the current work. startDownload checks Wi-Fi again at that point.
            new Handler().post(new Runnable() {
                public void run() {
                    startDownload(bundle, appName, updateUrl);
                }
            });
        }

        // The click has three paths: installed opens the app, a downloaded file is installed, and
        // otherwise a download is started, on Wi-Fi directly or after a mobile-data confirmation.
        setProgressClickListener(new OnClickListener() {
            public void onClick(View v) {

                if (!TextUtils.isEmpty(clickTag))
                    StatReporter.getInstance().reportAction(clickTag);
                LogUtils.debug("MINIQBfile", "updateQBView,onClick:isQbDownloaded=" + downloaded);
                if (MidPageController.isQbInstalledForFiles()) {
                    if (!TextUtils.isEmpty(finishTag))
                        StatReporter.getInstance().reportAction(finishTag);
                    releaseDownload();
                    LogUtils.debug("MINIQBfile", "updateQBView,onClick:1");
                    // Opening prefers the bound intent, then installListener.onInstallFinished,
                    // then callQBActivity.
                    if (intent != null) {
                        MidPageController.getInstance().startIntent(MidPageController.appContext, intent);
                    } else if (installListener != null) {
                        installListener.onInstallFinished();
                    } else {
                        MidPageController.getInstance().callQBActivity(MidPageController.appContext);
                    }
                } else {
                    if (downloaded) {
                        // The listener and dialog are released before the downloaded file is
                        // handed on for install.
                        releaseDownload();
                        startDownloadWithoutCheck(bundle, appName, updateUrl);
                        // 再触发一次安装事件
                    } else {
                        LogUtils.debug("MINIQBfile", "updateQBView,onClick:2");
                        downloadStarted = false;
                        if (!TextUtils.isEmpty(startTag))
                            StatReporter.getInstance().reportAction(startTag);

                        // With no network a toast is shown and nothing starts; the start tag has
                        // already been reported.
                        if (!Apn.isNetworkConnected()) {
                            ToastUtils.show("网络已断开", 0);
                            return;
                        }

                        if (Apn.isWifiMode()) {
                            startDownload(bundle, appName, updateUrl);
                        } else {
                            // appName and updateUrl fill the positionId and featureId slots of the
                            // start helpers, the same as in startDownload.
                            CheckboxConfirmDialog mobileConfirmDialog = new CheckboxConfirmDialog(
                                    getContext(), ResourceLoader.getDialogTheme(), false);
                            mobileConfirmDialog.setTitle("当前处于移动数据网络，确定下载？");
                            mobileConfirmDialog.setLeftButton("取消", new OnClickListener() {
                                public void onClick(View v) {
                                    mobileConfirmDialog.dismiss();
                                }
                            });
                            mobileConfirmDialog.setRightButtonStyled("下载", 0xfff44837, new OnClickListener() {
                                public void onClick(View v) {
                                    // Marks a confirmed start so that a later failure on Wi-Fi may
                                    // retry once in handleDownloadFailure.
                                    downloadStarted = true;
                                    if (intent != null) {
                                        startTaskWithIntent(MidPageController.appContext,
                                                appName, updateUrl, null, null, intent, extras);
                                    } else if (callback != null) {
                                        startTaskWithCallback(MidPageController.appContext,
                                                appName, updateUrl, null, null, callback, extras);
                                    } else {
                                        startTaskWithInstall(appContext, appName,
                                                updateUrl, "", downloadListener, installListener, bundle);
                                    }
                                    // The button is disabled only if the network is still up after
                                    // the start call.
                                    if (progressButton != null && Apn.isNetworkConnected()) {
                                        progressButton.setEnabled(false);
                                    }
                                    mobileConfirmDialog.dismiss();
                                }
                            });
                            mobileConfirmDialog.setCanceledOnTouchOutside(false);
                            // The scrim is hidden exactly when BaseUiManager reports that the mid
                            // page can close.
                            mobileConfirmDialog.setScrimHidden(BaseUiManager.getInstance().canMidPageClose());
                            mobileConfirmDialog.show();
                        }
                    }
                }
            }
        });
    }

    private void startDownload(Bundle bundle, String appName, String updateUrl) {
        // Returns without doing anything when not on Wi-Fi. The install path uses the bundle
        // argument, while the other two use the extras field; bindDownloadAction passes the same
        // object for both.
        if (!Apn.isWifiMode())
            return;
        if (intent != null) {
            startTaskWithIntent(MidPageController.appContext,
                    appName, updateUrl, null, null, intent, extras);
        } else if (null != callback) {
            startTaskWithCallback(MidPageController.appContext,
                    appName, updateUrl, null, null, callback, extras);
        } else {
            startTaskWithInstall(appContext, appName,
                    updateUrl, "", downloadListener, installListener, bundle);
        }
    }

    private void startDownloadWithoutCheck(Bundle bundle, String appName, String updateUrl) {
        // No network check is made here. The intent and callback paths hand an existing file to
        // the manager for install; only the fallback starts a download.
        if (intent != null) {
            sendIntentDownload(MidPageController.appContext,
                    appName, updateUrl, intent, extras);
        }  else if (null != callback) {
            sendCallbackDownload(MidPageController.appContext,
                    appName, updateUrl, callback, extras);
        }else {
            startTaskWithInstall(appContext, appName,
                    updateUrl, "", downloadListener, installListener, bundle);
        }
    }

    /**
     * Same as addDownloadListener with the current field, for registering the listener again
     * without reopening the dialog.
     */
    public void attachDownloadListener() {
        if (useSecondaryManager) {
            QBDownloadManager.getInstance().registerDownloadListener(downloadListener);
        } else {
            QBFileDownloadManager.getInstance().registerDownloadListener(downloadListener);
        }
    }

    /*
     * 已下载时显示完成进度
     */
    public void showInstalledProgress() {
        // Repeats what the end of showDialog does, so the bar moves only while the button style is
        // 14.
        if (isDownloaded()) {
            updateProgress(100);
            progressButton.setText(upgradeText);
        }
    }
}
