/*
 * Turns remote switch configuration from the Publess config center into ExecutorConfig values for
 * whoever subscribes to the stream that init returns. init waits on Publess.state; once it reports
 * Ready, pullData fetches the current SwitchConfig once and concernData subscribes to pushed
 * updates. Both feed onConfigChange, which maps the config onto a fresh ExecutorConfig and emits
 * it on configSubject. Nothing is emitted before Ready, and because the subject does not replay, a
 * caller that subscribes late misses earlier values.
 */
package com.yy.dreamer.executor

import executorswitch.ExecutorConfig
import executorswitch.ExecutorSwitchProvider

import com.baidu.yy.mobile.pandora.base.LogInjectManager
import com.example.configcenter.Publess
import com.yy.mobile.util.log.Logger

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

class ExecutorSwitchManager : ExecutorSwitchProvider {

    private val tag = "ExecutorSwitchPubless"

    /**
     * Serialized so that onNext calls coming from the pull callback and the concern callback reach
     * subscribers one at a time rather than concurrently.
     */
    private val configSubject: Subject<ExecutorConfig> = PublishSubject.create<ExecutorConfig>().toSerialized()

    /**
     * Returns the subject at once, while values only arrive later from the Ready handler, so the
     * caller should subscribe to the result right away.
     */
    override fun init(): Observable<ExecutorConfig> {
        LogInjectManager.info("Inject_ExecutorSwitchPubless", "init")
        Publess.state.subscribe({
            LogInjectManager.info("Inject_ExecutorSwitchPubless", "init\$lambda-0", this, it)
            // Every Ready value that arrives starts another pull and another concern subscription;
            // all other states are ignored.
            if (it == Publess.State.Ready) {
                Logger.info("$tag#[宿主]", "#initExecutor# init ExecutorSwitchConfig")
                pullData()
                concernData()
            }
        }, {
            LogInjectManager.info("Inject_ExecutorSwitchPubless", "init\$lambda-1", this, it)
            Logger.error("$tag#[宿主]", "#initExecutor# init ExecutorSwitchConfig error", it)
        })

        return configSubject
    }

    private fun concernData() {
        LogInjectManager.info("Inject_ExecutorSwitchPubless", "concernData")
        // 监听推送配置
        Publess.of(SwitchConfig::class.java)
                .concern()
                .subscribe({
                    LogInjectManager.info("Inject_ExecutorSwitchPubless", "concernData\$lambda-4", this, it)
                    Logger.info("$tag#[宿主]", "#initExecutor# update : $it")
                    onConfigChange(it)
                }, {
                    LogInjectManager.info("Inject_ExecutorSwitchPubless", "concernData\$lambda-5", this, it)
                    Logger.error("$tag#[宿主]", "#initExecutor# update config error", it)
                })
    }

    private fun onConfigChange(config: SwitchConfig) {
        LogInjectManager.info("Inject_ExecutorSwitchPubless", "onConfigChange", config)
        val observer: Observer<ExecutorConfig> = configSubject
        // Each call emits a new ExecutorConfig carrying all five flags, and a missing flag becomes
        // false; for example, if data is null, svga, hiido, rxjavaIo, rxjavaComputation and gslb
        // are all false.
        observer.onNext(
                ExecutorConfig().also {
                    it.svga = config.data?.svga ?: false
                    it.hiido = config.data?.hiido ?: false
                    it.rxjavaIo = config.data?.rxjavaIo ?: false
                    it.rxjavaComputation = config.data?.rxjavaComputation ?: false
                    it.gslb = config.data?.gslb ?: false
                }
        )
    }

    /**
     * A failed pull is only logged, so no value is emitted for it, and the stream then waits for a
     * pushed update from concernData.
     */
    private fun pullData() {
        LogInjectManager.info("Inject_ExecutorSwitchPubless", "pullData")
        // 拉取数据
        Publess.of(SwitchConfig::class.java)
                .pull()
                .subscribe({
                    LogInjectManager.info("Inject_ExecutorSwitchPubless", "pullData\$lambda-2", this, it)
                    Logger.info("$tag#[宿主]", "#initExecutor# get : $it")
                    onConfigChange(it)
                }, {
                    LogInjectManager.info("Inject_ExecutorSwitchPubless", "pullData\$lambda-3", this, it)
                    Logger.error("$tag#[宿主]", "#initExecutor# get config error", it)
                })
    }

}
