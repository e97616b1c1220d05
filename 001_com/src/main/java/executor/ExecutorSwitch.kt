package executor

import executorswitch.ExecutorConfig
import executorswitch.ExecutorSwitchProvider

/**
 * The executor switches in force: the latest config that the switch provider delivered
 * (all off until one arrives).
 */
object ExecutorSwitch {

    @Volatile
    private var config = ExecutorConfig()

    fun init(provider: ExecutorSwitchProvider) {
        provider.init().subscribe({ config = it }, {})
    }

    fun isIoExecutorEnabled(): Boolean = config.rxjavaIo

    fun isComputationExecutorEnabled(): Boolean = config.rxjavaComputation
}
