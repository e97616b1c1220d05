/*
 * Builds a vertical panel with one download-or-upgrade button and drives it from
 * QBFileDownloadManager state. The button is a ProgressButton stacked with two TextLabel layers.
 * Callers run setup, which builds the views, matches them to any download already in progress and
 * creates the DownloadListener2. Then bindClick wires the button and may auto-start a download,
 * while attachListener, detachListener and releaseListener manage the listener's registration. A
 * click launches the installed app, installs an already downloaded file, or starts a download,
 * asking for confirmation on mobile data. Listener callbacks are posted to the main thread, where
 * they update button enablement, captions and progress, and every completion path ends in
 * onDownloadDone.
 */
package com.tencent.mtt.filereader;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.tbscommonbasemodule.tencent.common.http.Apn;
import com.tencent.mtt.miniqb.base.MidPageController;
import com.tencent.mtt.miniqb.base.ui.BaseUiManager;
import com.tencent.mtt.miniqb.basemodule.log.Logger;
import com.tencent.mtt.miniqb.basemodule.resource.ResourceLoader;
import com.tencent.mtt.miniqb.basemodule.stat.StatReporter;
import com.tencent.mtt.miniqb.basemodule.ui.ToastUtils;
import com.tencent.mtt.miniqb.basemodule.ui.dialog.CheckboxConfirmDialog;
import com.tencent.mtt.miniqb.download.business.qbdownload.CurrentUrlProvider;
import com.tencent.mtt.miniqb.download.business.qbdownload.DownloadListener2;
import com.tencent.mtt.miniqb.download.business.qbdownload.DownloadSubListener;
import com.tencent.mtt.miniqb.download.business.qbdownload.QBFileDownloadManager;
import com.tencent.mtt.miniqb.uifw2.base.ui.widget.ProgressButton;
import com.tencent.mtt.miniqb.uifw2.base.ui.widget.StateWidget;
import com.tencent.mtt.miniqb.uifw2.base.ui.widget.TextLabel;
import com.tencent.mtt.miniqb.utils.CommonUtils;
import com.tencent.mtt.miniqb.utils.MidPageSettings;

/**
 * Also serves as a StateWidget.StateListener, so a toggle's state is written to MidPageSettings
 * and mirrored back onto stateView.
 */
public class DownloadPanel extends LinearLayout implements StateWidget.StateListener 
{
	private Context context;
	
	/**
	 * Public so callers can restyle the parts; the two labels are registered with the button
	 * through setPainters and are invalidated on every applied progress update.
	 */
	public ProgressButton progressButton;
	public TextLabel      primaryLabel;
	public TextLabel      shadowLabel;
	public StateWidget    stateView;
	
	/**
	 * Created lazily on the first dimmed draw and reused after that, with its bounds reset to the
	 * panel size on each draw.
	 */
	Drawable overlayDrawable;
	private FrameLayout buttonContainer;
	
	/**
	 * Bound to the main looper, so view changes made from listener callbacks run on the UI thread
	 * whichever thread delivers them.
	 */
	private Handler mainHandler = new Handler(Looper.getMainLooper());
	/**
	 * Set only when the user confirms a download on mobile data and cleared before any new
	 * attempt, so retryOrFinish retries at most once per confirmation.
	 */
	private boolean pendingDownload = false;
	/**
	 * Created by createListener during setup; before setup, or after releaseListener nulls it,
	 * attachListener and detachListener pass null to the manager.
	 */
	private DownloadListener2 downloadListener = null;
	private DownloadSubListener downloadSubListener = null;
	/**
	 * Stored by bindClick; the start and install calls read it, and retryOrFinish needs it
	 * non-null before it will retry.
	 */
	private Bundle extras = null;
	/**
	 * A non-null provider selects the plain startDownload or installDownloadFile branch and is
	 * handed to startDownloadWithUrlProvider on retry.
	 */
	private CurrentUrlProvider downloadTask = null;
	/**
	 * Checked before the provider: when non-null, downloads use startDownloadWithIntent and the
	 * installed-app branch of handleClick launches this intent.
	 */
	private Intent intent = null;
	
	/**
	 * buildViews copies this caption into the views once, so setUpgradeText must run before setup
	 * to change what is shown.
	 */
	String upgradeText = "升级";
	String downloadingText = "升级中...";
	
	/**
	 * When true, bindClick starts a download immediately, unless the file is already downloaded.
	 */
	boolean autoDownload = false;
	
	public DownloadPanel(Context context) {
		super(context);
		this.context = context;
	}
	
	/**
	 * Stores the flag and both download sources, then builds views, syncs status and creates the
	 * listener; initStatus styles progressButton, so buildViews must come first.
	 */
	public void setup(
			String title, String message, String[] detail,
			Drawable progressColor, int titleH,int messageH,
			int titleColor,int messageColor, int detailColor,
			int detailH, int detailPadding, boolean bHeadLine,boolean autoDownload, 
			CurrentUrlProvider provider, Intent intent)
	{
		this.autoDownload = autoDownload;
		downloadTask = provider;
		this.intent = intent;
		buildViews();
		initStatus();
		createListener();
	}
	
	/**
	 * Affects only views built after the call; onDownloadStart always switches to downloadingText.
	 */
	public void setUpgradeText(String text)
	{
		upgradeText = text;
	}
	
	private void buildViews()
	{
		setOrientation(LinearLayout.VERTICAL);
		setGravity(Gravity.CENTER);
		setBackgroundColor(Color.WHITE);
		
		// The row is 36dp tall with 40dp side margins; the 16dp text size is converted to pixels
		// because setTextSize is given COMPLEX_UNIT_PX.
		int height = CommonUtils.dipToPx(36.0F);
		int progressTextSize = CommonUtils.dipToPx(16.0F);
		
		buttonContainer = new FrameLayout(getContext());
		LinearLayout.LayoutParams containerLp = new LayoutParams(LayoutParams.MATCH_PARENT,height);
		containerLp.topMargin = 0;
		containerLp.bottomMargin = 0;
		containerLp.leftMargin = CommonUtils.dipToPx(40.0F);
		containerLp.rightMargin = CommonUtils.dipToPx(40.0F);
		addView(buttonContainer, containerLp);
		
		// The button and both labels share one MATCH_PARENT params object and overlap in the
		// FrameLayout; the button starts in style 13 and initStatus or the progress callback
		// switch it to 14.
		progressButton = new ProgressButton(getContext(), 13);
		FrameLayout.LayoutParams progressButtonLp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT);
		progressButtonLp.gravity = Gravity.CENTER_HORIZONTAL;
        progressButton.setLayoutParams(progressButtonLp);
		progressButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, progressTextSize);
		// If a download is already running and file download is unsupported, each of the three
		// layers starts with downloadingText, so their captions agree.
		if (QBFileDownloadManager.getInstance().isQBDownloading() 
				&& !QBFileDownloadManager.getInstance().isFileDownloadSupported())
		{
			progressButton.setText(downloadingText);
		}
		else
		{
			progressButton.setText(upgradeText);
			
		}
		
		buttonContainer.addView(progressButton);
		
		shadowLabel = new TextLabel(context);
		shadowLabel.setLayoutParams(progressButtonLp);
		shadowLabel.setGravity(Gravity.CENTER);
		shadowLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, progressTextSize);
		shadowLabel.setTextColor(ResourceLoader.getColor("theme_common_color_b1"));
		if (QBFileDownloadManager.getInstance().isQBDownloading() 
				&& !QBFileDownloadManager.getInstance().isFileDownloadSupported())
		{
			shadowLabel.setText(downloadingText);
		}
		else
		{
			shadowLabel.setText(upgradeText);
		}
		// Hidden until onDownloadStart makes it visible.
		shadowLabel.setVisibility(View.INVISIBLE);
		buttonContainer.addView(shadowLabel);
		
		primaryLabel = new TextLabel(context);
		primaryLabel.setLayoutParams(progressButtonLp);
		primaryLabel.setGravity(Gravity.CENTER);
		primaryLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, progressTextSize);
		primaryLabel.setText(upgradeText);
		primaryLabel.setTextColor(ResourceLoader.getColor("theme_common_color_a5"));
		// Visible at build time only when a download is already running under the same condition;
		// otherwise it stays hidden until onDownloadStart.
		if (QBFileDownloadManager.getInstance().isQBDownloading() 
				&& !QBFileDownloadManager.getInstance().isFileDownloadSupported())
		{
			primaryLabel.setText(downloadingText);
			primaryLabel.setVisibility(View.VISIBLE);
		}
		else
		{
			primaryLabel.setVisibility(View.INVISIBLE);
		}
		progressButton.setPainters(primaryLabel,shadowLabel);
		buttonContainer.addView(primaryLabel);
	}
	
	/**
	 * Does nothing unless Apn reports Wi-Fi. It tries the intent, then the provider, then the
	 * install-listener call that carries this panel's listeners; the first two read the extras
	 * field and the third reads the argument.
	 */
	private void startDownload(Bundle extras, String url, String name)
	{
		if(Apn.isWifiMode()){
			if (intent != null)
			{
				QBFileDownloadManager.getInstance().startDownloadWithIntent(MidPageController.appContext, 
						url, name, null, null, intent, this.extras);
			}
			else if (downloadTask != null)
			{
				QBFileDownloadManager.getInstance().startDownload(MidPageController.appContext, url, name, 
						null, null, this.extras);
			}
			else
			{
				QBFileDownloadManager.getInstance().startDownloadWithInstallListener(context, url, name, "", 
						downloadListener, downloadSubListener, extras);
			}
		}
	}
	
	/**
	 * Runs when the file is already downloaded, with no Wi-Fi check: with an intent or a provider
	 * it asks the manager to install the file, and with neither it starts a download with install
	 * listeners.
	 */
	private void resumeDownload(Bundle extras, String url, String name)
	{
		if (intent != null)
		{
			QBFileDownloadManager.getInstance().installDownloadFile(MidPageController.appContext, url, name, this.extras);
		}
		else if (downloadTask != null)
		{
			QBFileDownloadManager.getInstance().installDownloadFile(MidPageController.appContext, url, name, this.extras);
		}
		else
		{
			QBFileDownloadManager.getInstance().startDownloadWithInstallListener(context, url, name, "", 
					downloadListener, downloadSubListener, extras);
		}
	}

	public void bindClick(final Bundle extras, final String url, final String fileName,
			final String stat, final String statInstalled, final String stat2)
	{
		this.extras = extras;
		// Read once at bind time; an already downloaded file suppresses autoDownload.
		final boolean isQbDownloaded = QBFileDownloadManager.getInstance().isQBDownloaded();
		if (autoDownload && !isQbDownloaded)
		{
			// new Handler() binds to the calling thread's looper, so bindClick must run on a
			// looper thread; posting delays the start until after the current message.
			Handler h = new Handler();
			h.post(new Runnable() {

				@Override
				public void run() {
					startDownload(extras, url, fileName);
				}
				
			});
		}
		// stat2 is reported on every tap, before handleClick reports its branch-specific stat.
		setClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(!TextUtils.isEmpty(stat2)){
					StatReporter.getInstance().reportAction(stat2);
				}
				handleClick(extras, stat, statInstalled, url, fileName);
			}
		});
		
	}
	
	/**
	 * Checks three cases in order. If the target app is installed for files, it reports
	 * statInstalled and launches the intent or the app. If the file is already downloaded, it
	 * installs it through resumeDownload. Otherwise it reports stat and starts a download.
	 */
	public void handleClick(final Bundle extras, String stat, String statInstalled,
			final String url, final String fileName)
	{
		final boolean isQbDownloaded = QBFileDownloadManager.getInstance().isQBDownloaded();
		Logger.log("MINIQBfile", "handleClick,isQbDownloaded=" + isQbDownloaded);
		if (MidPageController.isQbInstalledForFiles()){
			if(!TextUtils.isEmpty(statInstalled)){
				StatReporter.getInstance().reportAction(statInstalled);
			}
			
			onDownloadDone();
			
			if (intent != null) {
				MidPageController.getInstance().startIntent(MidPageController.appContext, intent);
			}
			else
			{
				MidPageController.getInstance().callQBActivity(MidPageController.appContext);
			}
		} else if (isQbDownloaded) {
			onDownloadDone();
			resumeDownload(extras, url, fileName);
		} else {
			// Cleared on every fresh attempt, so a failure retries only after a download the user
			// confirmed on mobile data.
			pendingDownload = false;
			if(!TextUtils.isEmpty(stat)){
				StatReporter.getInstance().reportAction(stat);
			}
			boolean open = Apn.isNetworkAvailable();
			if (!open) {
				// With no network, only a toast is shown and nothing starts.
				ToastUtils.show("网络已断开", Toast.LENGTH_SHORT);
			}else{
				if(Apn.isWifiMode()) {
					// On Wi-Fi the download starts without a prompt.
					startDownload(extras, url, fileName);
				}else{
					final CheckboxConfirmDialog dialog = new CheckboxConfirmDialog(getContext(),ResourceLoader.getDialogTheme(),false);
					dialog.setTitle("当前处于移动数据网络，确定下载？");
					dialog.setLeftButton("取消", new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							dialog.dismiss();
						}
					});
					int color = 0xFFF44837;
					dialog.setRightButtonStyled("下载", color,new OnClickListener() {
						@Override
						public void onClick(View v) {
							// Marks the download as confirmed, so retryOrFinish can restart it
							// over Wi-Fi if it fails.
							pendingDownload = true;
							
							// Branches like startDownload but skips its Wi-Fi check, and uses
							// plain startDownload for the intent case.
							if (intent != null)
							{
								QBFileDownloadManager.getInstance().startDownload(MidPageController.appContext,
										url, fileName, null, null, DownloadPanel.this.extras);
							}
							else if (downloadTask != null)
							{
								QBFileDownloadManager.getInstance().startDownload(MidPageController.appContext,
										url, fileName, null, null, DownloadPanel.this.extras);
							}
							else
							{
								QBFileDownloadManager.getInstance().startDownloadWithInstallListener(DownloadPanel.this.context,
										url, fileName, "", downloadListener, downloadSubListener, extras);
							}
							
							// Blocks repeat taps; onDownloadPause, onDownloadFailed and
							// onDownloadSucess enable the button again.
							if (progressButton != null && Apn.isNetworkAvailable()) {
								progressButton.setEnabled(false);
							}
							dialog.dismiss();
						}
					});
					// The scrim follows canMidPageClose, the same flag dispatchDraw uses to decide
					// on its overlay.
					dialog.setCanceledOnTouchOutside(false);
					dialog.setScrimHidden(BaseUiManager.getInstance().canMidPageClose());
					dialog.show();
				}
			}
		}
	}

	/**
	 * Call after setup; before that the listener field is still null.
	 */
	public void attachListener(){
		QBFileDownloadManager.getInstance().registerDownloadListener(downloadListener);
	}
	
	@SuppressLint("NewApi")
	public void detachListener(){
		QBFileDownloadManager.getInstance().unregisterDownloadListener(downloadListener);
	}
	
	/**
	 * Called on failure. It retries only when on Wi-Fi with pendingDownload set, extras non-null
	 * and midPageView present. A retry return value other than 1 ends in onDownloadDone, as does
	 * every path that does not retry.
	 */
	protected void retryOrFinish()
	{
		if(Apn.isWifiMode() && pendingDownload){
			pendingDownload = false;
			if (extras != null && MidPageController.midPageView != null) {
				int ret = QBFileDownloadManager.getInstance().startDownloadWithUrlProvider(MidPageController.appContext,
						"AWTQB07", "AWTQB08", null, null, downloadTask, extras);
				if (1 != ret)
				{
					onDownloadDone();
				}
			} else {
				onDownloadDone();
			}
		}else{
			onDownloadDone();
		}
	}
	
	/**
	 * Unregisters only when the stored context and the view's context share one application
	 * context. The field is nulled either way.
	 */
	public void releaseListener(){
		if (context != null && getContext() != null 
				&& context.getApplicationContext() == getContext().getApplicationContext()
				&& downloadListener != null){
			QBFileDownloadManager.getInstance().unregisterDownloadListener(downloadListener);
		}
		downloadListener = null;
	}
	
	/**
	 * Empty here. Every completion path calls it: success, 100 percent progress, a failure that is
	 * not retried, and both click branches that skip a new download.
	 */
	public void onDownloadDone(){
		
	}
	public void setClickListener(OnClickListener listener){
		if(progressButton != null){
			progressButton.setOnClickListener(listener);
		}
	}
	
	/**
	 * Progress applies only in style 14; any other style drops the value. postInvalidate redraws
	 * the labels so their painted text follows the new progress.
	 */
	public void updateProgress(int progress){
		if(progressButton.getStyle() == 14)
		{
			progressButton.setProgress(progress);
			primaryLabel.postInvalidate();
			shadowLabel.postInvalidate();
		}
	}
	
	/**
	 * Registers the listener with the manager at once; the install-listener download calls also
	 * receive it.
	 */
	public void setSubListener(DownloadSubListener subListener)
	{
		downloadSubListener = subListener;
		QBFileDownloadManager.getInstance().registerInstallListener(downloadSubListener);
	}
	
	/**
	 * Runs only when file download is unsupported. A finished download gives style 14 at 100, and
	 * a partial one, for example 37, gives style 14 at 37. A progress of zero leaves the initial
	 * style.
	 */
	private void initStatus(){
		if (!QBFileDownloadManager.getInstance().isFileDownloadSupported()){
			if(QBFileDownloadManager.getInstance().isQBDownloaded()){
				setProgressState(14);
				updateProgress(100);
			}else{
				int progress = QBFileDownloadManager.getInstance().getQBDownloadProgress();
				if(progress > 0){
					setProgressState(14);
					updateProgress(progress);
				}
			}
		}
	}
	
	
	private void createListener()
	{
		// Each callback posts to mainHandler, so view changes run on the main thread in the order
		// they arrive.
		downloadListener = new DownloadListener2() {
			@Override
			public void onDownloadProgress(final boolean isQbDownloader, final int progress) {
				mainHandler.post(new Runnable(){
					@Override
					public void run() {
						if(!isQbDownloader && progress == 0){
						}
						// Applied only when isQbDownloader is false and progress is from 1 to 100.
						// For example, 50 switches to style 14 if needed and updates the bar, and
						// 100 also calls onDownloadDone.
						if(!isQbDownloader && progress > 0 && progress <= 100){
							if(getProgressState() != 14){
								setProgressState(14);
							}
							updateProgress(progress);
							if(progress == 100){
								onDownloadDone();
							}
						}
					}
					
				});
			}
	
			@Override
			public void onDownloadPause(boolean isQbDownloader, int reason) {
				mainHandler.post(new Runnable(){
					@Override
					public void run() {
						if(progressButton != null){
							progressButton.setEnabled(true);
						}
					}
					
				});
			}
	
			@Override
			public void onDownloadResume(boolean isQbDownloader, int reason) {
				mainHandler.post(new Runnable(){
					@Override
					public void run() {
						if(progressButton != null){
							progressButton.setEnabled(false);
						}
					}
					
				});
			}
	
			@Override
			public void onDownloadFailed(boolean isQbDownloader, Bundle extra) {
				mainHandler.post(new Runnable(){
					@Override
					public void run() {
						// The retry check runs before the button is re-enabled.
						retryOrFinish();
						if(progressButton != null){
							progressButton.setEnabled(true);
						}
					}
				});
			}
	
			@Override
			public void onDownloadSucess(boolean isQbDownloader,
					String fileName, Bundle extra) {
				mainHandler.post(new Runnable(){
					@Override
					public void run() {
						// Fills the bar, but updateProgress ignores this unless the style is
						// already 14.
						updateProgress(100);
						if(progressButton != null){
							progressButton.setEnabled(true);
						}
						onDownloadDone();
					}
				});
			}
	
			@Override
			public void onDownloadStart(boolean isQbDownloader) {
				mainHandler.post(new Runnable(){
					@Override
					public void run() {
						// Sets all three layers to downloadingText and shows both labels; the
						// labels are used directly, so buildViews must have run.
						if(progressButton != null){
							progressButton.setEnabled(false);
							progressButton.setText(downloadingText);
						}
						primaryLabel.setText(downloadingText);
						shadowLabel.setText(downloadingText);
						primaryLabel.setVisibility(View.VISIBLE);
						shadowLabel.setVisibility(View.VISIBLE);
					}
					
				});
			}
		};
	}
	
	
	public int getProgressState()
	{
		// Returns 1 while the button is not yet built.
		return progressButton == null ? 1 : progressButton.getStyle();
	}
	
	public void setProgressState(int state)
	{
		if(progressButton != null){
			progressButton.setStyle(state);
		}
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		
		// When the mid page can't close, a half-transparent black layer is drawn over the
		// children, covering the whole panel.
		if (!BaseUiManager.getInstance().canMidPageClose())
		{
			if (overlayDrawable == null)
			{
				overlayDrawable = new ColorDrawable(0x80000000);
			}
			overlayDrawable.setBounds(0, 0, getWidth(), getHeight());
			overlayDrawable.draw(canvas);
		}
	}

	@Override
	public void onStateChanged(View view, boolean enabled) {
		// Saves the new value, then sets stateView's checked state to match it.
		MidPageSettings.setUpdateQbWifiControlStatus(context, enabled);
		if(enabled){
			stateView.setChecked(true);
		}else{
			stateView.setChecked(false);
		}
	}
}
