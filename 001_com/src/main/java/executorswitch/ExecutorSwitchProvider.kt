package executorswitch

import io.reactivex.Observable

/**
 * Source of the executor switches; init starts fetching and returns the stream of configs.
 */
interface ExecutorSwitchProvider {
    fun init(): Observable<ExecutorConfig>
}
