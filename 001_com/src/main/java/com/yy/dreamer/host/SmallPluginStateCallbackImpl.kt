/*
 * Bridges the Small plugin framework's state callbacks into SmallSetUpManager flags and EventBus
 * events. Construction subscribes to SetupFailed and ActiveFailed events, and each of those clears
 * its matching flag. When the framework reports activation, the active flag is set,
 * PluginsActivated is posted, and the failure subscriptions are disposed, so later failure events
 * are no longer observed. When delayed plugin loading finishes, TaskManager schedules work for the
 * current process whatever the result was.
 */
package com.yy.dreamer.host

import android.annotation.SuppressLint
import com.baidu.yy.mobile.pandora.base.LogInjectManager
import com.yy.dreamer.DebugLogger
import com.yy.dreamer.task.TaskManager
import com.yy.mobile.EventBus
import com.yy.mobile.host.plugin.SmallPlugin
import com.yy.mobile.util.log.Logger
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import tv.athena.util.ProcessUtil

private const val TAG = "SmallPluginState"

@SuppressLint("AvoidUsageApiCheck")
class SmallPluginStateCallbackImpl : SmallPlugin.StateCallback {

    /**
     * Holds both failure subscriptions. It is null until subscribeToPluginStates runs, and is
     * disposed as a whole in onPluginsActiveInvoked.
     */
    private var subscriptions: CompositeDisposable? = null

    init {
        subscribeToPluginStates()
    }

    /**
     * details: Listens on the main thread for Small setup and activation failures.
     * The subscriptions are disposed once the plugins are activated.
     */
    private fun subscribeToPluginStates() {
        LogInjectManager.info("Inject_SmallPluginStateCallbackImpl", "registerPluginState")
        DebugLogger.debug(TAG, "registerPluginState")
        if (subscriptions == null) {
            subscriptions = CompositeDisposable()
        }

        // observeOn moves both handlers, and so their SmallSetUpManager writes, onto the main
        // thread.
        val s1 = EventBus.getDefault().ofType(PluginEvents.SetupFailed::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { onSmallSetupFailure(it) }
        subscriptions?.add(s1)

        val s2 = EventBus.getDefault().ofType(PluginEvents.ActiveFailed::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { onSmallActiveFailure(it) }
        subscriptions?.add(s2)
    }

    private fun onSmallSetupFailure(event: PluginEvents.SetupFailed) {
        LogInjectManager.info("Inject_SmallPluginStateCallbackImpl", "registerPluginState\$lambda-0", event)
        SmallSetUpManager.setSetup(false)
        Logger.info("$TAG#[宿主]", "receive small setup failure")
    }

    private fun onSmallActiveFailure(event: PluginEvents.ActiveFailed) {
        LogInjectManager.info("Inject_SmallPluginStateCallbackImpl", "registerPluginState\$lambda-2", event)
        SmallSetUpManager.setActive(false)
        Logger.info("$TAG#[宿主]", "receive small active failure")
    }

    /**
     * isSuccess is only logged, so scheduling runs after both successful and failed delayed loads.
     */
    override fun onLoadDelayPluginsFinish(isSuccess: Boolean) {
        LogInjectManager.info("Inject_SmallPluginStateCallbackImpl", "onLoadDelayPluginsFinish", isSuccess)
        // 插件schedule
        TaskManager.schedule("主进程", ProcessUtil.currentProcessName())
    }

    override fun onPluginsActiveInvoked(activeTimestamp: Long) {
        LogInjectManager.info("Inject_SmallPluginStateCallbackImpl", "onPluginsActiveInvoked", activeTimestamp)
        val message = "onPluginsActiveInvoked activeTimestamp:${activeTimestamp}"
        Logger.debug("$TAG#[宿主]", message)
        SmallSetUpManager.setActive(true)
        EventBus.getDefault().post(PluginsActivated())
        // Disposing after the post means failure events arriving after activation no longer reset
        // the flags.
        subscriptions?.dispose()
    }

}
