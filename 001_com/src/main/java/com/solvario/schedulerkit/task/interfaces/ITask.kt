/*
 * A runnable unit of work paired with the Executor it targets.
 */
package com.solvario.schedulerkit.task.interfaces

import java.util.concurrent.Executor

interface ITask {

    fun run()

    val executor: Executor

}
