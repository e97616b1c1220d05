/*
 * Reports whether an implementer is meant to run synchronously.
 */
package com.solvario.schedulerkit.task.interfaces

interface ISynchronous {

    fun isSynchronous(): Boolean

}
