/*
 * Reads new-user task config and status synchronously, or fetches them as Rx Singles.
 */
package com.garvato.core.task

import io.reactivex.Single

interface INewUserTaskCore {
    fun getConfig(): NewUserTaskConfig

    fun isTaskEnabled(): Boolean

    fun isTaskCompleted(): Boolean

    fun refreshConfig()

    fun fetchConfig(): Single<NewUserTaskConfig>

    fun fetchTaskStatus(): Single<Boolean>
}
