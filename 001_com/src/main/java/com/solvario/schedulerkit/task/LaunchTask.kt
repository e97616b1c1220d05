/*
 * Base class for a schedulable unit of work that holds its dependency names, a countdown of unmet
 * dependencies and a lifecycle state. Parse2 fills dependOn and calls initConditionCount, and
 * value decrements the countdown as dependencies are met. onStart, onRunning and onFinish step the
 * state through 1, 2 and 3, and TaskRun calls the last two.
 */
package com.solvario.schedulerkit.task

import com.solvario.schedulerkit.task.interfaces.ICondition
import com.solvario.schedulerkit.task.interfaces.IPriority
import com.solvario.schedulerkit.task.interfaces.IStates
import com.solvario.schedulerkit.task.interfaces.ISynchronous
import com.solvario.schedulerkit.task.interfaces.ITask
import java.util.concurrent.atomic.AtomicInteger

abstract class LaunchTask : ICondition, IPriority, ISynchronous, ITask, IStates {
    //任务依赖
    /**
     * [mLeftConditionCount]初始化之后不应该再动态调整任务依赖
     */
    lateinit var dependOn: MutableList<String>

    /**
     * 任务的优先级
     */
    override val priority: Int
        get() = 17

    /**
     * 设置任务的任务名字
     */
    var taskName = ""

    /**
     * 提供任务的一些描述信息
     */
    var description = ""

    //剩余依赖任务的个数，未初始化时为0
    override val leftConditionCount: Int
        get() {
            // Reports 0 until initConditionCount has created the counter.
            return mLeftConditionCount?.get() ?: 0
        }

    //剩余依赖任务的个数，new时不会初始化
    private var mLeftConditionCount: AtomicInteger? = null

    // 任务状态
    private var mState: Int = 0

    override val state: Int
        get() = mState

    //任务是否被调度
    var isLaunched = false

    val dependOnString: String
        get() {
            val builder = StringBuilder()
            for (s in dependOn) {
                builder.append(s).append(",")
            }
            // An empty dependOn yields an empty string; otherwise the trailing comma is cut, so
            // [A, B] gives "A,B".
            if (dependOn.size > 0) {
                // 去掉末尾的, 号
                val length = builder.toString().length
                builder.delete(length - 1, length)
            }
            return builder.toString()
        }

    /**
     * 除了手动设置的依赖外，还需要添加默认的依赖
     */
    fun addDependOn(depend: List<String>) {
        // Call initConditionCount afterwards, or leftConditionCount keeps the old size.
        dependOn.addAll(depend)
    }

    fun initConditionCount() {
        //根据依赖数量初始化剩余依赖计数
        mLeftConditionCount = AtomicInteger(dependOn.size)
    }

    /**
     * 满足依赖任务之一，剩余依赖数减一
     */
    override fun value() {
        // Does nothing before initConditionCount; the atomic decrement lets several threads update
        // the count at once.
        mLeftConditionCount?.getAndDecrement()
    }

    override fun isSynchronous(): Boolean {
        return false
    }

    override fun onStart() {
        // States move 0, 1, 2, 3 in this order only, and any other call throws, so an instance can
        // go through its lifecycle once.
        if (mState != 0) throw IllegalStateException("current task state is $mState , state illegal change !!")

        mState = 1
    }

    override fun onRunning() {
        if (mState != 1) throw IllegalStateException("current task state is $mState , state illegal change !!")

        mState = 2
    }

    override fun onFinish() {
        if (mState != 2) throw IllegalStateException("current task state is $mState , state illegal change !!")

        mState = 3
    }

    override fun toString(): String {
        return "LaunchTask(taskName=$taskName, description=$description, leftConditionCount=$leftConditionCount" +
                " dependOn=$dependOnString , state=$state , isSync=${isSynchronous()}"
    }


}
