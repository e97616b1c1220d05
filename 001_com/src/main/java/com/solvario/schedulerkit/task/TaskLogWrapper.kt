/*
 * Records one task run's wall-clock and thread times and renders them as log text. The two
 * durations are fixed at construction from the start and done timestamps. formatProgress adds the
 * task's current fields and a progress count.
 */
package com.solvario.schedulerkit.task

/**
 * @name TaskLogWrapper
 *
 */
class TaskLogWrapper(
        val task: LaunchTask,
        runTime: Long,
        runThreadTime: Long,
        runDoneTime: Long,
        runThreadDoneTime: Long
) {
    /**
     * Wall-clock duration; runTime 1000 and runDoneTime 1045 give 45 ms.
     */
    private val runCostTime: Long = runDoneTime - runTime
    /**
     * Time counted on the running thread itself, taken from SystemClock.currentThreadTimeMillis in
     * TaskRun; it can be lower than the wall-clock cost when the thread waits.
     */
    private val runThreadCostTime: Long = runThreadDoneTime - runThreadTime

    override fun toString(): String {
        return "TaskLogWrapper(task=$task, runConstTime=$runCostTime, runThreadCostTime=$runThreadCostTime)"
    }

    fun formatProgress(finished: Int, total: Int): String {
        val builder = StringBuilder()
        builder.append("\n")
        builder.append("==================================")
        builder.append("\n")
        builder.append("|执行进度（")
        builder.append(finished)
        builder.append("/")
        builder.append(total)
        builder.append(")")
        builder.append("\n")
        builder.append("|名称       ：")
        builder.append(task.taskName)
        builder.append("\n")
        builder.append("|描述       ：")
        builder.append(task.description)
        builder.append("\n")
        builder.append("|状态       ：")
        builder.append(task.state)
        builder.append("\n")
        builder.append("|执行器    ：")
        // Class name of the task's executor, not of the thread.
        builder.append(task.executor.javaClass.name)
        builder.append("\n")
        builder.append("|线程名    ：")
        // This is the thread calling formatProgress, which need not be the one that ran the task.
        builder.append(Thread.currentThread().name)
        builder.append("\n")
        builder.append("|线程优先级  ：")
        builder.append(task.priority)
        builder.append("\n")
        builder.append("|依赖任务    ：")
        builder.append(task.dependOnString)
        builder.append("\n")
        builder.append("|执行耗时    ：")
        builder.append(runCostTime)
        builder.append(" ms")
        builder.append("\n")
        builder.append("|线程执行耗时 ：")
        builder.append(runThreadCostTime)
        builder.append(" ms")
        builder.append("\n")
        builder.append("==================================")
        builder.append("\n")

        // TaskRun counts from 1, so the last of 5 tasks passes 5/5 and gets the completion banner.
        if (finished == total) {
            builder.append("=========启动任务全部执行完毕=========")
            builder.append("\n")
        }

        return builder.toString()
    }
}
