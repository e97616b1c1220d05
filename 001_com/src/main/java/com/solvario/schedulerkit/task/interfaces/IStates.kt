/*
 * Exposes an integer state plus start, running and finish hooks.
 */
package com.solvario.schedulerkit.task.interfaces

interface IStates {

    val state: Int

    fun onStart()

    fun onRunning()

    fun onFinish()

}
