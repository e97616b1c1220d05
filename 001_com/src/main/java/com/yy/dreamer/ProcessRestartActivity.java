/*
 * Restarts the app process in two hops. restartProcess runs in the current process: it launches
 * this activity in a fresh task, carrying the app's launch intent and a task-info string, and then
 * exits the process. When the system starts this activity, onCreate logs the task info and starts
 * the carried launch intent without animation. Three seconds later it finishes itself and exits
 * the process it runs in.
 */
package com.yy.dreamer;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import com.yy.mobile.util.log.Logger2;

/**
 * 通过重新启动应用的启动界面来重启应用进程，之后结束当前进程。
 */
public class ProcessRestartActivity extends Activity {
    private static final String TAG = "ProcessRestartActivity";
    /**
     * Extra keys shared by restartProcess, which writes them, and onCreate, which reads them back.
     */
    private static final String RESTART_INTENTS_KEY = "restart_intents";
    private static final String TASK_INFO_KEY = "task_info";

    /**
     * Logger2 is flushed first because this method ends with Runtime.exit(0), which terminates the
     * process together with anything still held in memory.
     */
    public static void restartProcess(Context context, String taskInfo) {
        Log.i(TAG, "going to restart process");
        Logger2.flush();

        Intent intent = new Intent(context, ProcessRestartActivity.class);
        // NEW_TASK lets a non-activity context such as the Application start this activity.
        // CLEAR_TASK, which only takes effect together with NEW_TASK, leaves this screen as the
        // only activity in its task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

        // The launch intent is built here and travels as a Parcelable extra. If the package has no
        // launch activity, buildRestartIntent throws before anything is started or exited.
        intent.putExtra(RESTART_INTENTS_KEY, buildRestartIntent(context));
        intent.putExtra(TASK_INFO_KEY, taskInfo);

        context.startActivity(intent);

        // When the caller is an activity, it is finished as well; other contexts have nothing to
        // finish.
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }

        // startActivity only hands the request to the system and returns. The exit therefore
        // happens right away, and the restart activity is brought up by the system after this
        // process is gone.
        Runtime.getRuntime().exit(0);
    }

    /**
     * Applies the immersive-sticky flags only on KitKat (API 19) and later, where
     * SYSTEM_UI_FLAG_IMMERSIVE_STICKY exists, and only while the activity is alive.
     */
    private void hideSystemUi() {
        if (isActivityAlive() && getWindow().getDecorView() != null &&
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    /**
     * 判断Activity是否被销毁 Android 17添加
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public boolean isActivityAlive() {
        // A finishing activity counts as not alive. Below API 17 isDestroyed does not exist, so
        // any unfinished activity is reported alive there.
        if (isFinishing())
            return false;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1)
            return true;

        return !isDestroyed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs before setContentView; getDecorView creates the window's decor view on demand, so
        // the flags can be set this early.
        hideSystemUi();

        setContentView(R.layout.layout_restart_activity);

        String taskInfo = getIntent().getStringExtra(TASK_INFO_KEY);


        Logger2.info(TAG, "task info before restart process: %s", taskInfo);

        // This activity expects to be started through restartProcess. Without that extra, intent
        // is null and the next line throws NullPointerException.
        Intent intent = getIntent().getParcelableExtra(RESTART_INTENTS_KEY);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

        startActivity(intent);

        //关闭转场动画
        overridePendingTransition(0, 0);
        // Posting with a 3000 ms delay on the main looper lets onCreate return and the started
        // launch intent be dispatched before finish() and exit(0) run.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.i(TAG, "going to clean up restart process");
                finish();
                Logger2.info(TAG, "write in log: going to clean up restart process");
                Runtime.getRuntime().exit(0);
            }
        }, 3000);

    }

    /**
     * Builds the intent from PackageManager's launch intent for this package, which is null when
     * no launcher activity is declared. NEW_TASK plus CLEAR_TASK makes the relaunched app start in
     * an empty task.
     */
    private static Intent buildRestartIntent(Context context) {
        String packageName = context.getPackageName();
        Intent defaultIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (defaultIntent == null) {
            throw new IllegalStateException("Unable to determine default activity for " +
                    packageName + ". Does an activity specify the DEFAULT category in its intent filter?");
        }

        defaultIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        defaultIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        return defaultIntent;
    }

}
