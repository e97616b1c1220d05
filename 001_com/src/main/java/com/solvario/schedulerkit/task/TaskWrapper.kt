/*
 * Fluent holder for a LaunchTask, a description and collected simple class names; each setter
 * changes this instance and returns it for chaining.
 */
package com.solvario.schedulerkit.task

class TaskWrapper {

    lateinit var task: LaunchTask

    lateinit var desc: String

    var classNames = mutableListOf<String>()

    fun withTask(task: LaunchTask): TaskWrapper {
        this.task = task
        return this
    }

    fun addClassName(clazz: Class<*>): TaskWrapper {
        classNames.add(clazz.simpleName)
        return this
    }

    fun withDesc(desc: String): TaskWrapper {
        this.desc = desc
        return this
    }

}
