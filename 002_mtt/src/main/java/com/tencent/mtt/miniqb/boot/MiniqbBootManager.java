/*
 * Single process-wide manager that moves MiniQB through its boot states. setBootStatus asks
 * BootStatusFactory for the state object of a status code, runs its boot with the given context,
 * and reports the outcome back to it; only on success is that state recorded as current. Work
 * meant for after startup is queued with addAfterBootTask and dispatched once by onBootComplete.
 * Each queued task goes either to the main looper or to RoutineDaemon, and later completions are
 * ignored until resetAfterBootDone.
 */
package com.tencent.mtt.miniqb.boot;

import android.os.Handler;
import android.os.Looper;

import com.tbscommonbasemodule.tencent.common.utils.LogUtils;
import com.tencent.mtt.miniqb.base.RoutineDaemon;
import com.tencent.mtt.miniqb.basemodule.util.BootStatsReporter;

import java.util.ArrayList;
import java.util.List;

/**
 * MiniQB启动管理类，提供整个启动流程的状态机和状态管理
 */
public class MiniqbBootManager
{
    /**
     * Counts successful transitions, starting at -1, so it reads 0 after the first state boots.
     */
    private volatile int bootStatus = -1;
    private BootStatusFactory statusFactory = null;
    private BootStatus currentStatus = null;
    private List<BootTask> afterBootTasks = null;
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean afterBootDone = false;

    public static MiniqbBootManager getInstance()
    {
        return InstanceHolder.instance;
    }

    private MiniqbBootManager()
    {
        statusFactory = new BootStatusFactory(this);
        afterBootTasks = new ArrayList<>();
    }

    /**
     * If the factory returns null for the code, nothing happens. onBootResult is called on both
     * success and failure, but on failure currentStatus keeps the previous state.
     */
    public void setBootStatus(int status, BootContext context)
    {
        LogUtils.d("MiniqbBootManager", "setBootStatus: bootStatus=" + status);
        BootStatus bootStatus = statusFactory.createStatus(status);
        if(bootStatus != null)
        {
            boolean bootSuccess = bootStatus.boot(context);
            bootStatus.onBootResult(bootSuccess);
            if(bootSuccess)
            {
                this.bootStatus++;
                currentStatus = bootStatus;
            }
        }
    }

    public void resetAfterBootDone(){
        afterBootDone = false;
    }


    public BootStatus getCurrentStatus()
    {
        return currentStatus;
    }

    public boolean isCurrentStatusReady()
    {
        return currentStatus == null ? false : currentStatus.isReady();
    }

    /**
     * 通知所有的BootTask执行
     */
    public void onBootComplete()
    {
        // This flag makes repeated completions no-ops. Tasks added after the first dispatch stay
        // queued until resetAfterBootDone is called and onBootComplete runs again.
        if(! afterBootDone)
        {
            BootStatsReporter.report();
            notifyAfterBootTasks();
            afterBootDone = true;
        }
    }

    /**
     * Tasks are posted, not run inline, so they execute after this returns. Clearing the list
     * under the same lock that addAfterBootTask uses means each task is dispatched once, and null
     * entries are skipped.
     */
    private void notifyAfterBootTasks()
    {
        synchronized(afterBootTasks)
        {
            LogUtils.d("MiniqbBootManager", "notifyAfterBootTasks: begins, size=" + afterBootTasks.size());
            for(BootTask task : afterBootTasks)
            {
                if(task != null)
                {
                    if(task.runsOnMainThread())
                    {
                        mainHandler.post(task);
                    }
                    else
                    {
                        RoutineDaemon.getInstance().post(task);
                    }
                }
            }
            afterBootTasks.clear();
        }
    }

    public void addAfterBootTask(BootTask task)
    {
        synchronized(afterBootTasks)
        {
            afterBootTasks.add(task);
        }
    }

    /**
     * The holder class is initialized on the first getInstance call, and that creates the single
     * instance.
     */
    private static final class InstanceHolder
    {
        private static final MiniqbBootManager instance = new MiniqbBootManager();
    }

    /**
     * runsOnMainThread chooses the dispatcher: true posts to the main Looper handler, and false
     * hands the task to RoutineDaemon.
     */
    public interface BootTask extends Runnable
    {
        public boolean runsOnMainThread();
    }
}
