/*
 * Groups TaskWrapper lists into header, body and tail phases, each empty by default.
 */
package com.solvario.schedulerkit.task

class TaskDependWrapper(
        var header: List<TaskWrapper> = ArrayList(),
        var body: List<TaskWrapper> = ArrayList(),
        var tail: List<TaskWrapper> = ArrayList()
)
