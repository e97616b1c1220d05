/*
 * Runs popup tasks one at a time on the main thread. Each task moves through INIT, READY,
 * READYING, PENDING, RUN, RUNNING and DONE, and only the first non-sleeping task in the ordered
 * queue may move from PENDING to RUN. addTask, readyFinish and runFinish feed tasks into
 * executeTask, which advances one task's state and then either recurses or picks the next awake
 * task. Queue and listener changes go through postOrRun so they happen on the main looper. When
 * listenActivity is true, the activity's pause, resume and destroy events pause, resume and tear
 * down the manager.
 */
package com.yy.mobile.dreamer.util

import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.tencent.mmkv.MMKV
import com.yy.common.util.AppEnv
import com.yy.dreamer.utils.ThreadUtils
import com.yy.mobile.util.log.Logger
import com.yy.mobile.util.taskexecutor.YYTaskExecutor

/**
 * Each added task is given the activity. When listenActivity is true, the activity is also
 * observed for lifecycle events, and destroy drops the reference.
 */
class PopupSequenceManager(private var activity: FragmentActivity?, private val listenActivity: Boolean = true) :
    LifecycleObserver {

    private val tag = "PopupSequenceManager"

    /**
     * Posted work and timeout runnables go through this handler on the main looper, and destroy
     * removes all of its pending callbacks.
     */
    private var handler: Handler? = Handler(ThreadUtils.mainLooper)

    /**
     * Ordered queue of tasks that are ready or running. Only the task at the first awake index may
     * start, and DONE tasks are removed from it.
     */
    private val taskQueue: MutableList<PopupTask> = mutableListOf()
    /**
     * Tasks added with isWaitReady. They stay out of taskQueue until readyFinish moves them to
     * PENDING.
     */
    private val waitReadyTasks: MutableList<PopupTask> = mutableListOf()

    /**
     * Only stops a task at RUN from becoming RUNNING, so preparation steps still go on while
     * paused.
     */
    private var paused = false
    /**
     * Receives onExecuteEmpty when no awake task is left and onExecuteStop when a paused run is
     * held back.
     */
    val listeners: MutableList<PopupTaskListener> = mutableListOf()

    // 已休眠的任务名称，新加入的同名任务也会进入休眠
    private val sleepingTaskNames: MutableSet<String> = mutableSetOf()

    // 任务名称的排序配置，configSort 时按此顺序确定插入位置
    val taskNames: MutableList<String> = mutableListOf()

    // 默认的超时时间，任务在 READYING 状态超时后将自动调用 readyFinish
    var defaultTimeout = 15000L

    /**
     * Returns the live queue rather than a copy, so callers see later changes.
     */
    val tasks
        get() = taskQueue
    /**
     * Queue tasks not yet DONE, followed by every wait-ready task, collected into a new list.
     */
    val pendingTasks: List<PopupTask>
        get() {
            val result = mutableListOf<PopupTask>()
            result.addAll(
                taskQueue.filter {
                    it.state != PopupState.DONE
                }
            )
            result.addAll(waitReadyTasks)
            return result
        }

    val isQueueEmpty: Boolean
        get() = taskQueue.isEmpty()

    val taskCount: Int
        get() = taskQueue.size

    init {
        if (listenActivity) {
            activity?.lifecycle?.addObserver(this)
        }
    }

    fun addListener(popupListener: PopupTaskListener) {
        postOrRun {
            if (!listeners.contains(popupListener)) {
                listeners.add(popupListener)
            }
        }
    }

    fun removeListener(popupListener: PopupTaskListener) {
        postOrRun {
            listeners.remove(popupListener)
        }
    }

    /**
     * With isForce the runnable is posted after delayTime, even from the main thread. Otherwise it
     * runs at once on the main thread and is posted only from other threads, so delayTime only
     * counts when posting. For example, runFinish(task, false) called on the main thread finishes
     * with no delay even when the debug delay is 2000.
     */
    private fun postOrRun(isForce: Boolean = false, delayTime: Long = 0, runnable: Runnable) {
        if (isForce) {
            handler?.postDelayed(
                runnable,
                delayTime
            )
            return
        }

        if (Looper.myLooper() != ThreadUtils.mainLooper) {
            handler?.postDelayed(
                runnable,
                delayTime
            )
        } else {
            runnable.run()
        }
    }

    /**
     * Fills in the task's manager, activity, index and flags, then stores it. A wait-ready task
     * goes to the side list; any other task goes into the queue, and one already queued is dropped
     * without running. executeTask(task) then advances it from its current state.
     */
    fun addTask(task: PopupTask, isConfigSort: Boolean = true, index: Int = -1, isWaitReady: Boolean = false) {
        postOrRun {
            Logger.i(
                tag,
                "addTask task: $task, configSort: $isConfigSort, index: $index, waitReady: $isWaitReady"
            )
            task.manager = this@PopupSequenceManager
            task.activity = activity
            task.index = index
            task.isConfigSort = isConfigSort
            task.isWaitReady = isWaitReady
            // waitReady 的任务先放入等待列表，准备完成后再加入队列
            if (isWaitReady) {
                if (!waitReadyTasks.contains(task)) {
                    waitReadyTasks.add(task)
                }
            } else {
                if (!addTaskIntoList(task)) {
                    return@postOrRun
                }
            }
            executeTask(task)
        }
    }

    /**
     * Places the task in two passes. First it goes by index, which configSort may replace with the
     * findSameNameIndex position. Then findInsertIndex places it by priority and moves it when the
     * two positions differ. Returns false if the task is already queued.
     */
    private fun addTaskIntoList(task: PopupTask): Boolean {
        if (taskQueue.contains(task)) {
            return false
        }
        if (task.isConfigSort) {
            val sameNameIndex = findSameNameIndex(task)
            if (sameNameIndex != -1) {
                task.index = sameNameIndex
            }
        }

        if (task.index in 0 until taskQueue.size) {
            // Index 0 must not push a RUNNING head aside, so the task goes directly behind it
            // instead.
            if (task.index == 0 && taskQueue.getOrNull(0)?.state == PopupState.RUNNING) {
                if (taskQueue.size >= 2) {
                    taskQueue.add(1, task)
                } else {
                    taskQueue.add(task)
                }
            } else {
                taskQueue.add(task.index, task)
            }
        } else {
            taskQueue.add(task)
        }
        val curIndex = taskQueue.indexOf(task)
        val insertIndex = findInsertIndex(task)
        if (insertIndex != -1 && insertIndex != curIndex) {
            taskQueue.remove(task)
            // insertIndex was found with the task still in the list, so a later slot shifts down
            // by one after removal. Example: priorities [1, 3, 5] plus a new 2 appended at 3 gives
            // insertIndex 1, which is below curIndex, so the result is [1, 2, 3, 5].
            val realIndex = if (insertIndex > curIndex) insertIndex - 1 else insertIndex
            taskQueue.add(realIndex, task)
        }

        // A name put to sleep earlier makes a newly queued task with that name sleep as well.
        task.isSleep = sleepingTaskNames.contains(task.name)

        Logger.i(
            tag,
            "$task addTaskIntoList: ${taskQueue.indexOf(task)}"
        )
        return true
    }

    /**
     * Splits taskNames into names listed before the task's name and the name itself plus later
     * ones. It then returns the first queued task whose name is in the second group. Example:
     * taskNames [A, B, C], a B task and queue names [A, C, X] give 1, so B lands before C. Returns
     * -1 if the name is unlisted or no such task is queued.
     */
    private fun findSameNameIndex(task: PopupTask): Int {
        if (!taskNames.contains(task.name)) {
            return -1
        }
        val taskSet1 = mutableSetOf<String>()
        val taskSet2 = mutableSetOf<String>()
        var findTaskName = false
        for (name in taskNames) {
            if (!findTaskName) {
                if (name == task.name) {
                    taskSet1.add(name)
                    findTaskName = true
                    continue
                }
                taskSet2.add(name)
            }
            taskSet1.add(name)
        }
        return taskQueue.indexOfFirst {
            taskSet1.contains(it.name) && !taskSet2.contains(it.name)
        }
    }

    /**
     * A priority of -1 goes before the first queued task with any other priority. Any other
     * priority goes before the first task with a larger one, and otherwise to the end. The task
     * itself is in the list during the scan but never matches its own test.
     */
    private fun findInsertIndex(task: PopupTask): Int {
        for (i in 0 until taskQueue.size) {
            if (task.priority == -1 && taskQueue[i].priority != -1) {
                return i
            } else if (task.priority != -1 && taskQueue[i].priority != -1 && taskQueue[i].priority > task.priority) {
                return i
            }
        }
        return taskQueue.size
    }

    fun pause() {
        postOrRun {
            Logger.i(tag, "safeRun pause")
            paused = true
        }
    }

    /**
     * Restarts from the first awake task, which picks up a task that pause left at RUN. Exceptions
     * from that chain are logged instead of thrown.
     */
    fun resume() {
        postOrRun {
            Logger.i(tag, "safeRun resume")
            paused = false
            try {
                executeTask()
            } catch (e: Exception) {
                Logger.e(tag, "resume error: $e")
            }
        }
    }

    /**
     * Empties both lists without telling listeners. Each task is marked DONE and detached, so a
     * later readyFinish or runFinish on it does nothing.
     */
    fun clear() {
        postOrRun {
            Logger.i(tag, "safeRun clear start")
            clearTaskList(taskQueue)
            clearTaskList(waitReadyTasks)
            Logger.i(tag, "safeRun clear end")
        }
    }

    /**
     * Uses runFinish without forcing, so on the main thread the task is finished at once and the
     * first awake task is advanced.
     */
    fun removeTask(task: PopupTask) {
        postOrRun {
            Logger.i(tag, "removeTask task: $task")
            runFinish(task, false)
        }
    }

    private fun clearTaskList(taskList: MutableList<PopupTask>) {
        val iterator = taskList.iterator()
        while (iterator.hasNext()) {
            val popupTask = iterator.next()
            iterator.remove()
            Logger.i(tag, "clear task: $popupTask")
            popupTask.timeoutRunnable?.let {
                handler?.removeCallbacks(it)
                popupTask.timeoutRunnable = null
            }
            popupTask.state = PopupState.DONE
            popupTask.manager = null
            popupTask.activity = null
        }
    }

    /**
     * Index of the first non-sleeping queued task at or after startIndex, or -1 if there is none.
     * A negative startIndex scans from the start.
     */
    private fun findFirstAwakeIndex(startIndex: Int = -1): Int {
        taskQueue.forEachIndexed { index, task ->
            if ((startIndex < 0 || index >= startIndex) && !task.isSleep) {
                return index
            }
        }
        return -1
    }

    // 执行队列任务
    private fun executeTask(task: PopupTask? = null) {
        // With no task given, the first awake queued task is advanced. INIT and a head PENDING
        // task fall through and recurse into the next state. READY, RUN and DONE hand off and
        // return, and other states such as READYING and RUNNING stop here.
        var runTask: PopupTask? = task
        if (task == null) {
            val index = findFirstAwakeIndex()
            runTask = taskQueue.getOrNull(index)
        }
        Logger.i(tag, "$task execute, isPause: $paused, runTask: $runTask, state: ${runTask?.state}")
        if (runTask == null) {
            listeners.forEach {
                it.onExecuteEmpty()
            }
            return
        }
        // Pause holds the task at RUN until resume finds it again through executeTask().
        if (paused && runTask.state == PopupState.RUN) {
            listeners.forEach {
                it.onExecuteStop()
            }
            return
        }

        // Only INIT and a head PENDING task produce a value here. Every other branch returns
        // first, and the READY branch sets READYING itself.
        runTask.state = when (runTask.state) {
            PopupState.INIT -> {
                PopupState.READY
            }

            PopupState.READY -> {
                runTask.state = PopupState.READYING
                // With a timeout, readyFinish fires after task.timeout or defaultTimeout, and an
                // earlier readyFinish cancels the runnable in the PENDING branch. Without one,
                // readyFinish posts by default, so PENDING is reached on a later loop turn.
                if (runTask.hasTimeout) {
                    val runnable = Runnable {
                        Logger.i(tag, "$runTask timeout")
                        runTask?.timeoutRunnable = null
                        runTask?.let { readyFinish(it) }
                    }
                    runTask.timeoutRunnable = runnable
                    handler?.postDelayed(runnable, runTask.timeout ?: defaultTimeout)
                    return
                }
                readyFinish(runTask)
                return
            }

            PopupState.PENDING -> {
                runTask.timeoutRunnable?.let {
                    Logger.i(tag, "$runTask remove timeout runnable")
                    handler?.removeCallbacks(it)
                    runTask.timeoutRunnable = null
                }
                // A wait-ready task joins the queue only now, placed by the same name and priority
                // rules; addTaskIntoList ignores it if it is already queued.
                if (runTask.isWaitReady) {
                    Logger.i(
                        tag,
                        "$runTask is waitReady"
                    )
                    task?.let { waitReadyTasks.remove(it) }
                    addTaskIntoList(runTask)
                }
                // 只有队列最上面的才执行，其他的等待
                val isQueueFirst = taskQueue.indexOf(runTask) == findFirstAwakeIndex()
                // A sleeping task is skipped so the next awake one can start. An awake task behind
                // the head stays PENDING until the head is finished and removed.
                if (isQueueFirst) {
                    PopupState.RUN
                } else if (runTask.isSleep) {
                    Logger.i(tag, "isSleep")
                    executeTask()
                            // 需要继续去执行后面需要处理的任务
                    return
                } else {
                    Logger.i(tag, "not first normalTask, not sleep")
                    return
                }
            }

            PopupState.RUN -> {
                runTask.state = PopupState.RUNNING
                Logger.i(
                    tag,
                    "$runTask onRun()"
                )
                // The state is set to RUNNING before run() is posted, so further executeTask calls
                // on this task fall into the else branch.
                handler?.post {
                    runTask.run()
                }
                return
            }

            PopupState.DONE -> {
                runTask.timeoutRunnable?.let {
                    Logger.i(tag, "$runTask remove timeout runnable($it)")
                    handler?.removeCallbacks(it)
                    runTask.timeoutRunnable = null
                }
                // The task is detached and removed first, so executeTask() picks the new first
                // awake task or reports empty.
                runTask.manager = null
                runTask.activity = null
                taskQueue.remove(runTask)
                // 这里需要注意，直接执行下一个任务
                executeTask()
                return
            }

            else -> {
                return
            }
        }

        executeTask(runTask)
    }

    fun sleepTaskByName(taskName: String) {
        sleepTasks(mutableSetOf(taskName))
    }

    /**
     * The names are remembered so that same-named tasks added later also sleep. Advancing
     * afterwards may let a PENDING task behind the sleeping ones start.
     */
    fun sleepTasks(taskNames: Set<String>) {
        postOrRun {
            taskQueue.forEach {
                if (taskNames.contains(it.name)) {
                    it.isSleep = true
                }
            }
            sleepingTaskNames.addAll(taskNames)
            executeTask()
        }
    }

    /**
     * Only this task is marked, but its name is remembered, so later tasks with that name sleep
     * while queued ones keep their flag.
     */
    fun sleepTask(task: PopupTask) {
        postOrRun {
            task.isSleep = true
            sleepingTaskNames.add(task.name)
            executeTask()
        }
    }

    fun resumeTaskByName(taskName: String) {
        resumeTasks(mutableSetOf(taskName))
    }

    /**
     * Wakes queued tasks with these names, forgets the names, then advances the first awake task,
     * which may now be one of them.
     */
    fun resumeTasks(taskNames: Set<String>) {
        postOrRun {
            taskQueue.forEach {
                if (taskNames.contains(it.name)) {
                    it.isSleep = false
                }
            }
            sleepingTaskNames.removeAll(taskNames)
            executeTask()
        }
    }

    fun resumeTask(task: PopupTask) {
        postOrRun {
            task.isSleep = false
            sleepingTaskNames.remove(task.name)
            executeTask()
        }
    }

    // 任务准备完成，进入 PENDING 等待执行
    fun readyFinish(task: PopupTask, isForce: Boolean = true) {
        // Posts by default even on the main thread. The state check turns a second call into a
        // no-op, for example an explicit call after the timeout already fired. A task still at
        // INIT or READY goes straight to PENDING.
        Logger.i(tag, "$task readyFinish")
        postOrRun(isForce) {
            Logger.i(tag, "$task safeRun readyFinish")
            if (task.state != PopupState.PENDING && task.state != PopupState.RUN && task.state != PopupState.RUNNING && task.state != PopupState.DONE) {
                task.state = PopupState.PENDING
                executeTask(task)
            } else {
                Logger.i(tag, "$task have done this")
            }
        }
    }

    /**
     * In debug builds, the MMKV flag under delayTimeKey delays finishing by 2000 ms when the work
     * is posted. A task already DONE is ignored; otherwise executeTask removes it and moves on.
     */
    fun runFinish(task: PopupTask, isForce: Boolean = true) {
        var delayTime: Long = 0
        if (AppEnv.getInstance().isDebug) {
            val isOpenTime = MMKV.defaultMMKV().getBoolean(delayTimeKey, false)
            if (isOpenTime) {
                delayTime = 2000
            }
        }
        Logger.i(tag, "$task runFinish, delayTime: $delayTime")
        postOrRun(isForce, delayTime) {
            Logger.i(tag, "$task safeRun runFinish")
            if (task.state == PopupState.DONE) {
                Logger.i(
                    tag,
                    "$task have done this"
                )
                return@postOrRun
            }
            task.state = PopupState.DONE
            executeTask(task)
        }
    }

    /**
     * Runs on the calling thread rather than through postOrRun. All handler callbacks are removed
     * first, so no timeout or posted run() fires afterwards. Lists, names, sleep state, listeners
     * and the pause flag are then reset.
     */
    fun destroy() {
        Logger.i(tag, "destroy")
        handler?.removeCallbacksAndMessages(null)
        clearTaskList(taskQueue)
        clearTaskList(waitReadyTasks)
        listeners.clear()
        taskNames.clear()
        sleepingTaskNames.clear()
        if (listenActivity) {
            activity?.lifecycle?.removeObserver(this)
        }
        paused = false
        activity = null
    }

    /**
     * These callbacks fire only when listenActivity registered this observer.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    internal fun onDestroy(owner: LifecycleOwner) {
        destroy()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    internal fun onPause(owner: LifecycleOwner) {
        pause()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    internal fun onResume(owner: LifecycleOwner) {
        resume()
    }

    companion object {
        private const val delayTimeKey = "PopupManager_Delay_Time"

        /**
         * Lets other code read the key of the MMKV flag that runFinish checks.
         */
        @JvmStatic
        fun getDelayKey() = delayTimeKey
    }
}
