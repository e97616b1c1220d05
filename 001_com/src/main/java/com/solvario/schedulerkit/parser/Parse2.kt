/*
 * Turns a TaskDependWrapper's three groups into one flat list of LaunchTask objects. fillTasks
 * copies the name, declared dependencies and description from each TaskWrapper onto its task.
 * weaveDependency then adds the implicit group dependencies and recomputes every task's pending
 * count. Header tasks keep only their declared dependencies, body tasks also wait on all header
 * tasks, and tail tasks wait on all header and body tasks.
 */
package com.solvario.schedulerkit.parser

import com.solvario.schedulerkit.task.LaunchTask
import com.solvario.schedulerkit.task.TaskDependWrapper
import com.solvario.schedulerkit.task.TaskWrapper
import com.solvario.schedulerkit.util.LaunchLog

/**
 * @name  任务数据转换成List，且设置默认依赖，设置任务基本信息
 */
object Parse2 {
    private const val TAG = "parse2"

    /**
     * The returned list keeps group order, header then body then tail. All three groups must be
     * filled before weaving, because weaving reads the names that fillTasks assigns.
     */
    fun parseTasks(list: TaskDependWrapper): List<LaunchTask> {

        val taskList: MutableList<LaunchTask> = ArrayList()

        //headerTask加载具体任务，headerTask无依赖
        val headerTask = fillTasks(list.header)

        //bodyTask加载具体任务，并设置headerTask为其依赖
        val bodyTask = fillTasks(list.body)

        //tailTask加载具体任务，并设置headerTask、bodyTask为其依赖
        val tailTask = fillTasks(list.tail)

        //拼接依赖
        val result = weaveDependency(headerTask, bodyTask, tailTask)
        taskList.addAll(result)

        return taskList
    }

    /**
     * 取出header组中所有的任务
     */
    fun flattenTasks(
        wrapper: TaskDependWrapper
    ): List<LaunchTask> {
        val allList: MutableList<LaunchTask> = ArrayList()

        // Body and tail groups are ignored, and the tasks come back unchanged, without fillTasks
        // naming them or setting their dependencies.
        for (taskWrapper in wrapper.header) {
            allList.add(taskWrapper.task)
        }

        return allList
    }

    /**
     * 拼装任务依赖
     */
    private fun weaveDependency(
        headerTask: List<LaunchTask>,
        bodyTask: List<LaunchTask>,
        tailTask: List<LaunchTask>
    ): List<LaunchTask> {
        LaunchLog.info(
            TAG,
            "weaveDependency called headerTask size %d, bodyTask size %d, tailTask size %d",
            headerTask.size,
            bodyTask.size,
            tailTask.size
        )

        val headerTaskName: MutableList<String> = ArrayList()
        for (task in headerTask) {
            headerTaskName.add(task.taskName)
        }


        val bodyTaskName: MutableList<String> = ArrayList()
        for (task in bodyTask) {
            // With two header tasks, each body task's dependOn grows by two names; each tail task
            // below grows by the header count plus the body count.
            task.addDependOn(headerTaskName)
            // Recounted because the count set in fillTasks was taken before these names were
            // added.
            task.initConditionCount()

            bodyTaskName.add(task.taskName)
        }

        //tailTask依赖headerTask和bodyTask的所有任务
        val headerAndBody: MutableList<String> = ArrayList()
        headerAndBody.addAll(headerTaskName)
        headerAndBody.addAll(bodyTaskName)

        for (task in tailTask) {
            task.addDependOn(headerAndBody)
            task.initConditionCount()
        }

        val allList: MutableList<LaunchTask> = ArrayList()
        allList.addAll(headerTask)
        allList.addAll(bodyTask)
        allList.addAll(tailTask)

        return allList
    }

    private fun fillTasks(list: List<TaskWrapper>): List<LaunchTask> {
        val result: MutableList<LaunchTask> = ArrayList()

        for (wrapper in list) {

            val task = wrapper.task
            val t1 = System.currentTimeMillis()

            // The name is the class's simple name, so dependency strings are matched against class
            // names, and two tasks of the same class share one name.
            val taskName = task.javaClass.simpleName
            task.taskName = taskName
            task.dependOn = wrapper.classNames
            task.description = wrapper.desc
            task.initConditionCount()

            result.add(task)

            //记录填充任务的耗时
            LaunchLog.info(TAG, "fill %s cost %s ms", taskName, (System.currentTimeMillis() - t1).toString())
        }

        return result
    }
}
