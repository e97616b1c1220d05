package com.solvario.schedulerkit.task.interfaces

interface ICondition {

    fun perform()

    /**
     * The result is a plain Int; no range of values is fixed by this interface.
     */
    fun getResult(): Int

}
