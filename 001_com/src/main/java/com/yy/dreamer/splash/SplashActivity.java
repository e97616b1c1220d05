/*
 * Runs the app's launch screen. It reads the launching intent into static fields, shows a privacy
 * popup, requests storage and phone-state permissions, and only then calls toLaunch. toLaunch can
 * leave early on a repeat launch, show the ad for a cmd_finish command, or post jumpToMainRunnable
 * to the main-thread handler once UrgentRun has finished. That runnable leads to endPrepare, which
 * either runs one-time init on an io thread or goes straight to loadAdConfig, whose callback picks
 * between the ad view and jumpDispatcher. toMain hands the shared dataString to SplashNavigator
 * and finishes, while Small plugin failures end in an error dialog that exits the process.
 */
package com.yy.dreamer.splash;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.pewan.AppStateManager;
import com.pewan.UserSession;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yy.android.small.Small;
import com.yy.android.small.plugin.Plugin;
import com.yy.common.notification.NotificationCenter;
import com.yy.common.notification.annotation.CoreEvent;
import com.yy.common.util.AppEnv;
import com.yy.core.consts.Env;
import com.yy.dreamer.R;
import com.yy.dreamer.app.IAppClient;
import com.yy.dreamer.app.DreamerAppInitializer;
import com.yy.dreamer.host.PluginActiveFailedEvent;
import com.yy.dreamer.host.HostEnv;
import com.yy.dreamer.host.PluginSetupFailedEvent;
import com.yy.dreamer.widgets.CircleIndicator;
import com.yy.hiidostatis.api.HiidoSDK;
import com.yy.hiidostatis.defs.obj.Property;
import com.yy.mobile.config.AppContextHolder;
import com.yy.mobile.RxBus;
import com.yy.mobile.util.DontProguardMethod;
import com.yy.mobile.util.CollectionUtils;
import com.yy.mobile.util.MD5Utils;
import com.yy.mobile.util.AppInitUtils;
import com.yy.mobile.util.NumberParser;
import com.yy.mobile.util.VersionUtil;
import com.yy.mobile.util.log.Logger2;
import com.yy.mobile.util.pref.PreferenceStore;
import com.yy.mobile.util.taskexecutor.TaskExecutor;
import com.yy.peiwan.splash.AdView;
import com.yy.peiwan.splash.bean.AdInfo;
import com.yy.peiwan.splash.controller.AdConfigController;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

public class SplashActivity extends FragmentActivity {
    public static final String TAG = "SplashActivity";
    /**
     * Delay before jumpToMainRunnable runs when UrgentRun has already finished by the time
     * toLaunch is reached.
     */
    public static final int DELAY_MILLIS = 500;
    /**
     * Request code passed to the app settings screen in toAppSettings; onActivityResult only
     * rechecks permissions for this code.
     */
    private static final int REQ_CODE_PERMISSION = 2019;
    //存放首次引导页的图片
    public static final int FIRST_GUIDE_PHOTO_ID = R.drawable.host_guide_1;
    //显示广告页的View
    private AdView adView;

    private ViewPager mViewPager;//引导页
    private CircleIndicator mIndicator;//引导页的指示器
    /**
     * Static, so the link taken from the intent, or later from an ad, outlives this instance
     * within the same process; toMain passes it to SplashNavigator.
     */
    private static String dataString;
    /**
     * Command read from the extra_cmd extra; the value cmd_finish makes toLaunch show the ad
     * straight away and makes an ad timeout finish without navigating.
     */
    private static String dataCmd;
    private Handler mainHandler;
    /**
     * True when the launching intent carried any extras; toLaunch uses it to jump straight to main
     * on a repeat launch.
     */
    private boolean hasExtraData;
    /**
     * Computed in toLaunch only while UrgentRun is still running; when UrgentRun was already done
     * it stays false, so the ad config callbacks do not wait 4000 ms.
     */
    private boolean firstUse;
    private long uid;//统计ID
    /**
     * 开始计时的时钟
     */
    private long mSplashStartTime;
    private Context mContext;
    /**
     * Created once by showLoadingFragment and reused on later resumes; isLoading consults it.
     */
    private SplashLoadingFragment loadingFragment;
    /**
     * 是否已经展示过
     */
    public static boolean isShowedSplash = false;

    /**
     * Created lazily in toLaunch to hold the two plugin failure subscriptions; it stays null when
     * UrgentRun was already done, hence the null check in onDestroy.
     */
    private CompositeDisposable mCompositeDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with removeObserver in onDestroy; onOk, annotated for IPrivacyDelegate, is the
        // second way into initRuntimePermission when the privacy popup is shown.
        NotificationCenter.INSTANCE.addObserver(this);
        mContext = this;
        // Start time for the total duration logged in toMain.
        mSplashStartTime = System.currentTimeMillis();
        setContentView(R.layout.activity_splash);
        // Order matters: the intent fields must be read and mainHandler created in initView before
        // showPrivacy can lead to toLaunch, which reads both.
        iniIntent();
        initView();
        showPrivacy();
    }


    @Override
    protected void onStart() {
        super.onStart();
        AppStateManager.instance().setForeground(true);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        NotificationCenter.INSTANCE.removeObserver(this);
        // Disposing stops the plugin failure subscriptions, so a late failure event cannot open a
        // dialog on a destroyed activity.
        if (mCompositeDisposable != null) {
            mCompositeDisposable.dispose();
        }

        mLoadAdConfigCallback = null;
        // Drops a jumpToMainRunnable still queued on mainHandler so endPrepare cannot run after
        // destruction; mainHandler is set during onCreate, so it is non-null here.
        mainHandler.removeCallbacks(jumpToMainRunnable);
    }

    private void iniIntent() {
        if (getIntent() != null) {
            if (getIntent().getExtras() != null) {
                hasExtraData = true;
                Logger2.info(TAG, "getIntent Extras " + getIntent().getExtras());
            }
            SplashNavigator.handleIntent(getIntent());
            // The data URI wins; the splash_data_string extra is only a fallback when the URI is
            // absent or empty. Both static fields are overwritten on each onCreate that has an
            // intent.
            dataString = getIntent().getDataString();
            if (TextUtils.isEmpty(dataString)) {
                dataString = getIntent().getStringExtra("splash_data_string");
            }
            dataCmd = getIntent().getStringExtra("extra_cmd");
        }
    }

    private void initView() {
        adView = findViewById(R.id.adview);
        //联播引导页
        mViewPager = (ViewPager) findViewById(R.id.host_viewpager);
        mIndicator = (CircleIndicator) findViewById(R.id.host_circle_indicator);

        // onCreate runs on the UI thread, so this handler uses the main looper and
        // jumpToMainRunnable, and with it endPrepare, runs on the UI thread.
        mainHandler = new Handler(Looper.myLooper());
    }
    private void showPrivacy() {
        // When the popup is not shown (show returns false) permissions are requested at once;
        // otherwise the flow waits for onOk.
        if (!PrivacyPopupComponent.show(this, getSupportFragmentManager())) {
            initRuntimePermission();
        }
    }
    @CoreEvent(coreClientClass = IPrivacyDelegate.class)
    public void onOk() {
        initRuntimePermission();
    }

    /**
     * Requests the storage and phone-state permissions together; the granted callback continues to
     * toLaunch, and the denied callback routes to a dialog that either asks again or opens
     * settings.
     */
    private void initRuntimePermission() {
        Log.i(TAG, "initRuntimePermission start");
        AndPermission.with(mContext)
                .runtime()
                // 申请哪些权限
                .permission(Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_PHONE_STATE)

                // 申请权限回调监听
                .onGranted(new Action() {
                    @Override
                    public void onAction(@NonNull Object data) {
                        // The library hands the permission list over as a plain Object, so it is
                        // cast back to List<String>.
                        handleRuntimePermissionGranted((List<String>) data);
                    }

                    private void handleRuntimePermissionGranted(@NonNull List<String> grantedPermissions) {
                        Log.i(TAG, "initRuntimePermission onGranted : " + grantedPermissions);
                        toLaunch();
                    }
                })

                // 权限被拒后监听
                .onDenied(new Action() {
                    @Override
                    public void onAction(@NonNull Object data) {
                        handleRuntimePermissionDenied((List<String>) data);
                    }

                    private void handleRuntimePermissionDenied(@NonNull List<String> deniedPermissions) {
                        Logger2.info(TAG, "initRuntimePermission onDenied : " + deniedPermissions);
                        // A permission denied for good cannot be asked for again, so the dialog
                        // then opens system settings; after an ordinary denial the dialog simply
                        // requests again.
                        if (AndPermission.hasAlwaysDeniedPermission(mContext, deniedPermissions)) {
                            // 如果权限拒绝，后续需要使用权限的操作不能进行，可在界面上进行友好性提示，
                            // 然后提供按钮跳转至权限设置界面，引导用户开启权限
                            // (例如打开APP应用管理详情设置界面)
                            showReqRuntimePermissionDialog(true);
                        } else {
                            showReqRuntimePermissionDialog(false);
                        }
                    }
                })

                // 发起权限申请
                .start();
    }

    /**
     * Non-cancelable, so the user must retry, open settings or leave; cancel ends the whole
     * process through toEixt. The settings route comes back through onActivityResult with
     * REQ_CODE_PERMISSION.
     */
    private void showReqRuntimePermissionDialog(final boolean needSettings) {
        new AlertDialog.Builder(mContext)
                .setMessage(getResources().getString(R.string.dialog_message_get_runtime_permission))
                .setCancelable(false)
                .setPositiveButton(R.string.dialog_btn_open_now, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (needSettings) {
                            toAppSettings();
                        } else {
                            initRuntimePermission();
                        }
                    }
                })
                .setNegativeButton(R.string.dialog_btn_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        toEixt();
                    }
                }).show();
    }

    /**
     * Decides how this launch proceeds, using the static isShowedSplash to spot a repeat launch in
     * this process. Example: a second launch with extras but no data string or command jumps
     * straight to main with a null bean.
     */
    private void toLaunch() {
        if (hasExtraData && CollectionUtils.isEmpty(dataString)) {
            if (isShowedSplash && CollectionUtils.isEmpty(dataCmd)) {
                jumpDispatcher(null);
                return;
            }
        } else if (CollectionUtils.isEmpty(dataString) && isShowedSplash && CollectionUtils.isEmpty(dataCmd)) {
            // A repeat plain launch: when other activities sit below it in the task this one just
            // finishes; as task root it falls through and runs the full splash again.
            if (!isTaskRoot()) {
                finish();
                return;
            }

        }
        // Set before the branches below, so any later launch in this process sees a repeat.
        isShowedSplash = true;
        // Anything other than cmd_finish takes the normal path; cmd_finish goes straight to the ad
        // view in the else branch.
        if (CollectionUtils.isEmpty(dataCmd) || !dataCmd.equals("cmd_finish")) {
            // If UrgentRun has already finished, only the delayed jump is posted; the failure
            // subscriptions, firstUse and the preference updates below are skipped.
            if (UrgentRun.isDone()) {
                mainHandler.postDelayed(jumpToMainRunnable, DELAY_MILLIS);
            } else {
                if (mCompositeDisposable == null) {
                    mCompositeDisposable = new CompositeDisposable();
                }
                // Both subscriptions deliver on the main thread because their handlers open
                // dialogs.
                mCompositeDisposable.add(RxBus.instance().observe(PluginSetupFailedEvent.class)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer() {
                            @Override
                            public void accept(@NonNull Object onEvent) throws Exception {
                                Logger2.info(TAG, "receive small setup failure");
                                showSmallSetupFailed();
                            }
                        }));
                mCompositeDisposable.add(RxBus.instance().observe(PluginActiveFailedEvent.class)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer() {
                            @Override
                            public void accept(@NonNull Object onEvent) throws Exception {
                                Logger2.info(TAG, "receive small active failure");
                                showSmallActiveFailed();
                            }
                        }));

                UrgentRun.setListener(new UrgentRun.OnRunFinishedListener() {
                    @Override
                    public void onRunFinished() {
                        Logger2.info(TAG, "UrgentRun   --->onRunFinished");
                        // Posts rather than calls the runnable, so endPrepare runs on
                        // mainHandler's thread whatever thread reports completion.
                        mainHandler.post(jumpToMainRunnable);
                    }
                });
                // First use means the splash_first_use flag still has its default true, or
                // isUpdateVersion finds no stored version or a different one. Example: flag false
                // but a stored version name that differs from the current one still gives firstUse
                // true.
                firstUse = PreferenceStore.instance().getBoolean("splash_first_use", true) || isUpdateVersion(false);
                //内测包用必要的设置
                if (firstUse && AppEnv.instance().isInternalTestBuild()) {
                    applyEnvSetting();
                }

                // Once a first-use version has been stored, living_tab_first_use is set to true on
                // this launch.
                if (PreferenceStore.instance().getString("splash_first_use_version") != null) {
                    PreferenceStore.instance().putBoolean("living_tab_first_use", true);
                }
                // A launch before showStartAnimation has ever cleared the flag also sets
                // MAIN_START_LIVE_TIP.
                if (PreferenceStore.instance().getBoolean("splash_first_use", true)) {
                    PreferenceStore.instance().putBoolean("MAIN_START_LIVE_TIP", true);
                }
            }
        } else {
            showAdView();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from toAppSettings are handled; all three permissions are checked again
        // because any of them may have changed in settings. If any is still missing, the dialog
        // comes back with needSettings true.
        if (requestCode == REQ_CODE_PERMISSION) {
            if (AndPermission.hasPermissions(mContext,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_PHONE_STATE)) {
                Logger2.info(TAG, "onActivityResult hasPermissions ok");
                toLaunch();
            } else {
                Logger2.info(TAG, "onActivityResult hasPermissions denied");
                showReqRuntimePermissionDialog(true);
            }
        }
    }

    @CoreEvent(coreClientClass = IAppClient.class)
    public void onAppInitFinish() {
        Log.i(TAG, "onAppInitFinish");
    }

    /**
     * 以下三个方法处理small的问题
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Refreshes Small's resources before the framework applies the new configuration.
        Small.updateResource();
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public Resources getResources() {
        // When Small has an AssetManager and the activity's assets are not it,
        // Small.updateResource runs and super.getResources() is called again, so the caller gets
        // the refreshed result.
        Resources resources = super.getResources();
        AssetManager assetManager = Small.getAssetManager();
        if (null != assetManager) {
            if (resources.getAssets() != assetManager) {
                Logger2.info(TAG, "->getResources current Activity Assets and Small Assets not equal");
                Small.updateResource();
            }
        }
        return super.getResources();
    }

    @Override
    @DontProguardMethod
    // called by Android when the Activity is moved to another display.
    public void onMovedToDisplay(final int displayId, final Configuration config) {
        Logger2.debug(TAG, "onMovedToDisplay:" + displayId + " config:" + config);
        // Same resource refresh as onConfigurationChanged, applied when the activity moves to
        // another display.
        Small.updateResource();
    }

    /**
     * Compares the current version name with the one stored by showStartAnimation. With no stored
     * version and firstUse false, the only value passed in this class, the result is true; with
     * firstUse true it is true only when splash_first_use is already false or a non-zero
     * first-launch time is stored. A stored name that differs ignoring case gives true, a matching
     * one false, and any exception is logged and gives false.
     */
    private boolean isUpdateVersion(boolean firstUse) {
        String versionName = VersionUtil.from(this).getVersionName();
        try {
            //与本地版本进行对比
            String myVersionName = PreferenceStore.instance().getString("splash_first_use_version");

            if (NumberParser.isEmpty(myVersionName)) {
                if (firstUse) {
                    if (!PreferenceStore.instance().getBoolean("splash_first_use", true)) {
                        return true;
                    }
                    long lastInstalledTime = PreferenceStore.instance().getLong("com.duowan.mobile2.first_launch", 0);
                    if (lastInstalledTime != 0) {
                        return true;
                    }
                } else {
                    return true;
                }
            } else {
                if (!versionName.equalsIgnoreCase(myVersionName)) {
                    return true;
                }
            }
        } catch (Exception e) {
            Logger2.error(TAG, e);
        }
        return false;
    }

    /**
     * True while a loading fragment exists and its endLoadingImmediately returns false; false
     * whenever no fragment was ever made, as when UrgentRun was already done at resume.
     */
    private boolean isLoading() {
        return loadingFragment != null && !loadingFragment.endLoadingImmediately();
    }

    /**
     * Posted by toLaunch and by UrgentRun's listener; endPrepare runs only if one of the three
     * conditions holds, otherwise this run does nothing.
     */
    final Runnable jumpToMainRunnable = new Runnable() {
        @Override
        public void run() {
            Logger2.info(TAG, "isLoading=" + isLoading() + " dataString=" + dataString + " UrgentRun.isDone=" + UrgentRun.isDone());
            //满足任一条件时提前结束Splash，进入App
            if (isLoading() || !TextUtils.isEmpty(dataString) || UrgentRun.isDone()) {
                endPrepare();
            }
        }
    };


    /**
     * Points every Env setting at its Test variant and marks HostEnv as a test environment; called
     * only from toLaunch on first use of an internal test build.
     */
    private void applyEnvSetting() {
        Env.UriSetting uriSetting = Env.UriSetting.Test;
        Env.SvcSetting svcSetting = Env.SvcSetting.Test;
        Env.ImSetting imSetting = Env.ImSetting.Test;
        Env.PushSetting push = Env.PushSetting.Test;
        Env.instance().setUriSetting(uriSetting);
        Env.instance().setSvcSetting(svcSetting);
        Env.instance().setPort(60171);
        Env.instance().setImSetting(imSetting);
        Env.instance().setPushSetting(push);
        HostEnv.setTestEnv(true);
    }


    @Override
    protected void onResumeFragments() {
        // Runs on every fragment resume, so the loading fragment is shown again when the activity
        // comes back; can2End reports UrgentRun.isDone() to the fragment.
        super.onResumeFragments();
        Logger2.info(TAG, "onResumeFragments");
        showLoadingFragment(new SplashLoadingFragment.LoadingListener() {
            @Override
            public void theEnd() {
                Logger2.info(TAG, "LoadingListener theEnd");
            }

            @Override
            public boolean can2End() {
                Logger2.info(TAG, "LoadingListener can2End");
                return UrgentRun.isDone();
            }
        });

    }

    private void endPrepare() {
        // UrgentRun state 3 leads to the setup-failed dialog and 4 to the active-failed dialog;
        // both stop the launch here, since the dialog's only button exits.
        if (UrgentRun.state == 3) {
            Logger2.info(TAG, "state is small setup failed");
            showSmallSetupFailed();
            return;
        } else if (UrgentRun.state == 4) {
            Logger2.info(TAG, "state is small active failed");
            showSmallActiveFailed();
            return;
        }
        findViewById(R.id.start_rl).setVisibility(View.GONE);
        // isMainProcess serves here as the done-once flag: init sets it true at the end of its
        // background work, so a later pass skips init. A non-empty dataCmd also skips init and
        // goes straight to loadAdConfig.
        boolean mIsInit = DreamerAppInitializer.isMainProcess();
        Logger2.info(TAG, "mIsInit =" + mIsInit);
        /**
         * 如果app已经初始化过了 就不在做闪关了
         */
        if (CollectionUtils.isEmpty(dataCmd) && !mIsInit) {
            init(AppContextHolder.instance().getAppContext());
        } else {
            loadAdConfig();
        }
    }


    /**
     * AppInitUtils.init and the plugin update request run on an io thread; afterwards the
     * main-thread step records first use in showStartAnimation and loads the ad config. The update
     * request lists types 1 and 0 and the id of every plugin Small reports as one that should run.
     */
    private void init(final Context context) {
        Logger2.info(TAG, "init................");
        // The init work runs on the io scheduler; the UI steps after it run on the main thread.
        Observable.create(new ObservableOnSubscribe<Context>() {
            @Override
            public void subscribe(ObservableEmitter<Context> e) throws Exception {
                Logger2.info(TAG, "init................subscribe");
                AppInitUtils.init(context);
                List<Integer> types = new ArrayList<>();
                types.add(1);
                types.add(0);
                List<Plugin> plugins = Small.geShouldRunPluginList();
                List<String> ids = new ArrayList<>();
                for (Plugin p : plugins) {
                    ids.add(p.id());
                }
                Small.addUpdatePluginsRequest(types, ids, null);

                // Set only after the work above, so endPrepare sees the flag only once init has
                // completed.
                DreamerAppInitializer.setMainProcess(true);
                e.onNext(context);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Context>() {
                    @Override
                    public void accept(Context context) throws Exception {
                        Logger2.info(TAG, "init................accept");

                        showStartAnimation();
                        loadAdConfig();
                    }
                });
        // Logged right after subscribing, before the io work has finished.
        Logger2.info(TAG, "init...finish ");
    }

    /**
     * 跳过广告配置的加载，直接跳转
     */
    private void skipLoadAdConfig() {
        toMain();
    }

    /**
     * Kept in a field so onDestroy can clear it; loadAdConfig replaces it on each call.
     */
    AdConfigController.LoadAdConfigCallback mLoadAdConfigCallback;

    /**
     * 加载并请求广告页配置数据
     */
    private void loadAdConfig() {
        // Both outcomes end in showDispatcher. Success waits 4000 ms only when the guide page is
        // visible on first use; error waits 4000 ms on any first use. Example: firstUse false
        // gives an immediate showDispatcher either way.
        mLoadAdConfigCallback = new AdConfigController.LoadAdConfigCallback() {
            @Override
            public void onSuccess() {
                Logger2.info(TAG, "loadAdConfig -onSuccess " +
                        " firstUse=" + firstUse +
                        "  isGuidePageVisible=" + AdConfigController.instance().isGuidePageVisible() +
                        "  isAdViewVisible=" + AdConfigController.instance().isAdViewVisible() +
                        "  isAdInfoAvailable=" + AdConfigController.instance().isAdInfoAvailable());

                if (AdConfigController.instance().isGuidePageVisible() && firstUse) {
                    TaskExecutor.executeDelayed(new TaskExecutor.Task() {
                        @Override
                        public void run() {
                            showDispatcher();
                        }
                    }, 4000);
                } else {
                    showDispatcher();
                }
            }

            @Override
            public void onError() {
                Logger2.info(TAG, "loadAdConfig -onError " +
                        " firstUse=" + firstUse +
                        "  isGuidePageVisible=" + AdConfigController.instance().isGuidePageVisible());
                if (firstUse) {
                    TaskExecutor.executeDelayed(new TaskExecutor.Task() {
                        @Override
                        public void run() {
                            showDispatcher();
                        }
                    }, 4000);
                } else {
                    showDispatcher();
                }
            }
        };
        AdConfigController.instance().loadAdConfig(mLoadAdConfigCallback);
    }

    /**
     * 跳转的调度器
     */
    private void showDispatcher() {
        Logger2.info(TAG, "---->showDispatcher");
        // The ad view takes priority; an available ad bean that is not shown still steers the jump
        // through jumpDispatcher, and no ad info means a plain jump.
        if (AdConfigController.instance().isAdViewVisible()) {
            showAdView();
        } else if (AdConfigController.instance().isAdInfoAvailable()) {
            jumpDispatcher(AdConfigController.instance().getAdBean());
        } else {
            jumpDispatcher(null);
        }
    }

    private void jumpDispatcher(AdInfo.AdBean bean) {
        // A null bean jumps with the current dataString. For a bean, every branch ends in toMain;
        // only forceSkip == 1 first replaces dataString with the ad link, so that link is what
        // SplashNavigator receives.
        if (bean == null) {
            toMain();
            return;
        }
        if (bean.forceSkip == 1 && bean.isLogin == 1) {
            dataString = bean.link;
            toMain();
        } else if (bean.forceSkip == 1) {
            dataString = bean.link;
            toMain();
        } else if (bean.isLogin == 1) {
            toMain();
        } else {
            toMain();
        }
    }

    /**
     * 记录首次使用的版本并隐藏启动布局
     */
    private void showStartAnimation() {
        Logger2.info(TAG, "---->showStartAnimation");
        // Clearing splash_first_use and saving the current version name makes the next launch of
        // the same version compute firstUse false in toLaunch.
        PreferenceStore.instance().putBoolean("splash_first_use", false);
        String versionName = VersionUtil.from(AppContextHolder.instance().getAppContext()).getVersionName();
        PreferenceStore.instance().putString("splash_first_use_version", versionName);
        findViewById(R.id.start_rl).setVisibility(View.GONE);
    }

    private void showAdView() {
        // The uid is read once here and reused by all three report calls; each callback reports an
        // event carrying the ad id before deciding the jump.
        uid = UserSession.instance().getUid();
        Logger2.info(TAG, "showAdView start... uid = " + uid);
        adView.setAdBean(AdConfigController.instance().getAdBean());
        adView.setAdViewListener(new AdView.AdViewListener() {

            @Override
            public void onAdClick(AdInfo.AdBean adBean) {
                Property property = new Property();
                property.putString("key1", String.valueOf(adBean.id));
                HiidoSDK.instance().reportTimesEvent(uid, "1601", "0003", property);

                //跳转
                dataString = adBean.link;

                // dataString was set just above, so the jump carries the clicked ad's link even
                // when forceSkip is not 1.
                jumpDispatcher(adBean);
            }

            @Override
            public void onAdTimeEnd(AdInfo.AdBean adBean) {
                Property property = new Property();
                property.putString("key1", String.valueOf(adBean.id));
                HiidoSDK.instance().reportTimesEvent(uid, "1601", "0001", property);

                // With no command the ad decides the jump; cmd_finish just closes this screen
                // without navigating, and any other command leaves the screen as it is.
                if (CollectionUtils.isEmpty(dataCmd)) {
                    jumpDispatcher(adBean);
                } else if (dataCmd.equals("cmd_finish")) {
                    finish();
                }
            }

            @Override
            public void onAdSkip(AdInfo.AdBean adBean) {
                Property property = new Property();
                property.putString("key1", String.valueOf(adBean.id));
                HiidoSDK.instance().reportTimesEvent(uid, "1601", "0002", property);
                // Skipping with a command set jumps with a null bean, so the ad's link is not
                // applied.
                if (CollectionUtils.isEmpty(dataCmd)) {
                    jumpDispatcher(adBean);
                } else {
                    jumpDispatcher(null);
                }
            }

            @Override
            public void onAdShow(AdInfo.AdBean adBean) {
            }
        });
    }

    /**
     * 显示联播引导页
     */
    private void showGuideSplash() {
        Logger2.info(TAG, "---->showGuideSplash");
        findViewById(R.id.start_rl).setVisibility(View.GONE);
        mViewPager.setVisibility(View.VISIBLE);
        mViewPager.setAdapter(new GuidePageAdapter());
        mIndicator.setVisibility(View.VISIBLE);
        mIndicator.setViewPager(mViewPager);

        PreferenceStore.instance().putString("splash_guide_diff", getGuidePhotoMd5());
    }

    /**
     * 判断引导页图片是否与上次记录的不同
     */
    private boolean isGuideDiff() {
        String oldMd5Code = PreferenceStore.instance().getString("splash_guide_diff", "");
        String curMd5Code = getGuidePhotoMd5();
        Logger2.info(TAG, "oldMd5Code=" + oldMd5Code + "----curMd5Code=" + curMd5Code);
        if (oldMd5Code.equals(curMd5Code)) {
            return false;
        } else {
            PreferenceStore.instance().putString("splash_guide_diff", curMd5Code);
            return true;
        }
    }

    /**
     * 得到首次引导页第一张图片的MD5
     */
    private String getGuidePhotoMd5() {
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), FIRST_GUIDE_PHOTO_ID);
        String path = getCacheDir().getAbsolutePath() + File.separator + "temp_guide_1.png";
        saveBitmapToFile(bitmap, "temp_guide_1.png");
        return MD5Utils.getFileMd5(path);
    }

    /**
     * 保存图片到缓存目录
     */
    private void saveBitmapToFile(Bitmap bitmap, String fileName) {
        try {
            File file = new File(this.getCacheDir(), fileName);
            if (file.exists()) {
                file.delete();
                file.createNewFile();
            }
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 10, out);
            out.flush();
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private class GuidePageAdapter extends PagerAdapter {

        private final int[] imgIdArr = {
                R.drawable.host_guide_1,
                R.drawable.host_guide_2,
                R.drawable.host_guide_3,
                R.drawable.host_guide_4
        };

        @Override
        public int getCount() {
            return imgIdArr.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            View convertView = container.findViewWithTag(position);

            if (convertView == null) {
                if (position < imgIdArr.length - 1) {
                    ImageView imageView = new ImageView(mContext);
                    convertView = imageView;
                    convertView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    imageView.setImageDrawable(getResources().getDrawable(imgIdArr[position]));
                } else {
                    RelativeLayout layout = new RelativeLayout(mContext);
                    convertView = layout;
                    convertView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    ImageView imageView = new ImageView(mContext);
                    imageView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
                    imageView.setImageDrawable(getResources().getDrawable(imgIdArr[position]));
                    layout.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    Button btn = new Button(mContext);
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                            getDisplayMetrics(mContext).widthPixels / 2,
                            getDisplayMetrics(mContext).heightPixels / 5
                    );
                    params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    params.bottomMargin = (getDisplayMetrics(mContext).heightPixels / 22);
                    btn.setLayoutParams(params);
                    layout.addView(btn, params);
                    btn.setBackgroundColor(Color.TRANSPARENT);
                    btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (AdConfigController.instance().isAdInfoAvailable()) {
                                jumpDispatcher(AdConfigController.instance().getAdBean());
                            } else {
                                jumpDispatcher(null);
                            }
                        }
                    });
                }
                convertView.setTag(position);
                container.addView(convertView);

            }
            return convertView;

        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            if (object instanceof View) {
                View view = (View) object;
                Object tag = view.getTag();
                if (tag instanceof Integer) {
                    if ((Integer) tag == position) {
                        container.removeView(view);
                    }
                }
            }
        }

        private DisplayMetrics getDisplayMetrics(Context context) {
            return context.getResources().getDisplayMetrics();
        }
    }

    /**
     * 跳转
     */
    private void toMain() {
        // Logs the time since onCreate, passes the static dataString to SplashNavigator and
        // finishes, so this activity does not stay behind the main screen.
        long currentTime = System.currentTimeMillis();
        Logger2.info(TAG, "" +
                "SplashActivity start....totalTime =" + (currentTime - mSplashStartTime) + " ms");

        SplashNavigator.toMain(this, dataString);
        finish();
    }

    private void toEixt() {
        // finish alone would leave the process running; System.exit(0) ends the whole process
        // right after.
        finish();
        //退出程序
        System.exit(0);
    }

    private void toAppSettings() {
        // Opens the app's permission settings; the user's return comes back to onActivityResult
        // with REQ_CODE_PERMISSION.
        AndPermission.with(mContext).runtime().setting().start(REQ_CODE_PERMISSION);
    }


    private void showLoadingFragment(SplashLoadingFragment.LoadingListener listener) {
        // If UrgentRun is done, start_rl is hidden and no fragment is created. Otherwise start_rl
        // is made visible only on first use, the single loadingFragment replaces whatever start_rl
        // holds, and the listener is attached. Any Throwable, such as a commit after the state is
        // saved, is logged instead of crashing the splash.
        try {
            if (UrgentRun.isDone()) {
                Logger2.info(TAG, "UrgentRun isDone");
                findViewById(R.id.start_rl).setVisibility(View.GONE);
                return;
            }
            Logger2.info(TAG, "firstUse=" + firstUse);
            if (firstUse) {
                findViewById(R.id.start_rl).setVisibility(View.VISIBLE);
            }

            if (loadingFragment == null) {
                loadingFragment = SplashLoadingFragment.newInstance();
            }

            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.start_rl, loadingFragment).commit();

            loadingFragment.setLoadingListener(listener);
        } catch (Throwable e) {
            Logger2.error(TAG, e);
        }
    }

    private void showSmallActiveFailed() {
        showErrorDailog("抱歉，当前应用遇到问题已无法使用，请重新安装");
    }

    private void showSmallSetupFailed() {
        showErrorDailog("插件安装失败，请清理后重试");
    }

    /**
     * Non-cancelable dialog whose only button exits the process, so a plugin failure ends the app.
     */
    private void showErrorDailog(String message) {
        Logger2.info(TAG, "show error: %s", message);
        new AlertDialog.Builder(this).setMessage(message).setCancelable(false).setPositiveButton(R.string.dialog_btn_confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Logger2.info(TAG, "confirm error message, exiting app");
                toEixt();
            }
        }).show();
    }
}
