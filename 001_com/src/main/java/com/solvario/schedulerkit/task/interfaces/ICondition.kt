package com.solvario.schedulerkit.task.interfaces

interface ICondition {

    /**
     * Dependencies not yet met; a plain Int, no range of values is fixed by this interface.
     */
    val leftConditionCount: Int

    fun value()

}
