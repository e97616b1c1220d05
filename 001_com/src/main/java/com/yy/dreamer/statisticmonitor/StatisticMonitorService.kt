/*
 * Acts as the central registry for samplers and data pools. get(clazz) creates one sampler per
 * class by reflection on first use and caches it. findDataPool does the same for the pool class
 * that each StatisticMonitorType names, and getDataPool maps a pool class back to its type. Both
 * caches are ConcurrentHashMaps filled through putIfAbsent, so every caller ends up with the
 * instance that was stored first. setConfig parses switch JSON and enables or disables pools
 * accordingly.
 */
package com.yy.dreamer.statisticmonitor

import com.yy.dreamer.statisticmonitor.base.AbsStatisticBaseSampling
import com.yy.dreamer.statisticmonitor.base.AbsStatisticDataPool
import com.yy.dreamer.statisticmonitor.config.SwitchConfig
import com.yy.dreamer.statisticmonitor.log.YLog
import com.yy.dreamer.statisticmonitor.utils.JsonParser
import java.util.concurrent.ConcurrentHashMap

object StatisticMonitorService {

    private val TAG = StatisticMonitorService::class.java.simpleName

    /**
     * Keyed by the concrete sampler class. A class keeps one instance until remove drops it, after
     * which the next get creates a fresh one.
     */
    private val samplingMaps = ConcurrentHashMap<Class<out AbsStatisticBaseSampling>, AbsStatisticBaseSampling>()

    /**
     * 数据池缓存 同一个type 只会有一个实例
     */
    private val dataPoolMaps = ConcurrentHashMap<StatisticMonitorType, AbsStatisticDataPool>()

    /**
     * Stays null until setConfig runs. When parsing yields null, setConfig stores null and toggles
     * no pool.
     */
    private var switchConfig: SwitchConfig? = null

    fun getAllSampling(): Collection<AbsStatisticBaseSampling> {
        return samplingMaps.values
    }

    fun getConfig(): SwitchConfig? {
        return switchConfig
    }

    fun findDataPool(monitorType: StatisticMonitorType): AbsStatisticDataPool? {
        var dataPool = dataPoolMaps[monitorType]
        if (null == dataPool) {
            try {
                // newInstance needs an accessible no-argument constructor. When it cannot be used,
                // the error is logged and the method returns null.
                val created = monitorType.dataPool.newInstance()
                // When another thread stored a pool first, putIfAbsent returns that pool. That
                // pool is returned and the one just created is dropped.
                dataPool = dataPoolMaps.putIfAbsent(monitorType, created) ?: created
                return dataPool
            } catch (e: InstantiationException) {
                YLog.error(TAG, "initialize $e")
            } catch (e: IllegalAccessException) {
                YLog.error(TAG, "initialize $e")
            }
        }
        return dataPool
    }

    /**
     * 注册 采样池
     */
    operator fun <T : AbsStatisticBaseSampling> get(clazz: Class<T>): T {
        var samplingPool = samplingMaps[clazz]
        if (null == samplingPool) {
            try {
                val created = clazz.newInstance()
                // The same race rule as findDataPool applies: the instance that was stored first
                // is returned to every caller.
                samplingPool = samplingMaps.putIfAbsent(clazz, created) ?: created
            } catch (e: InstantiationException) {
                YLog.error(TAG, "register  $e")
            } catch (e: IllegalAccessException) {
                YLog.error(TAG, "register  $e")
            }
        }
        return samplingPool as T
    }

    fun <T : AbsStatisticDataPool> getDataPool(clazz: Class<T>): T? {
        // Scans the types in declaration order and takes the first whose pool class equals clazz.
        // When no type matches, the method returns null.
        val values = StatisticMonitorType.values()
        var type: StatisticMonitorType? = null
        for (i in values) {
            if (i.dataPool == clazz) {
                type = i
                break
            }
        }
        YLog.info(TAG, "getDataPool type=$type")
        type?.let {
            // The safe cast yields null instead of throwing when the stored pool is not a T.
            return findDataPool(it) as? T
        }
        return null
    }

    fun <T : AbsStatisticBaseSampling> remove(clazz: Class<T>): Boolean {
        // Returns true only when an entry for clazz existed and was removed.
        return null != samplingMaps.remove(clazz)
    }

    fun setConfig(jsonConfig: String) {
        switchConfig = JsonParser.parseJsonObject(jsonConfig, SwitchConfig::class.java)
        YLog.debug(TAG, "initialize $jsonConfig")
        switchConfig?.let {
            // With the master switch on, each pool takes its own section's flag, and a missing
            // section counts as enabled. For example,
            // {"enable":true,"HttpService":{"enable":false}} disables HTTP and enables all the
            // other pools listed here. findDataPool also creates any of these pools that do not
            // exist yet.
            if (it.enable) {
                findDataPool(StatisticMonitorType.HTTP)?.setEnable(
                    it.HttpService?.enable ?: true
                )
                findDataPool(StatisticMonitorType.REACT_NATIVE)?.setEnable(
                    it.RNDisplayTime?.enable ?: true
                )
                findDataPool(StatisticMonitorType.COMPLETION_RATE)?.setEnable(
                    it.ComponentLife?.enable ?: true
                )
                findDataPool(StatisticMonitorType.MEMORY_STATE)?.setEnable(
                    it.MemoryData?.enable ?: true
                )
                findDataPool(StatisticMonitorType.GIFT_SEND)?.setEnable(
                    it.SendGiftBiz?.enable ?: true
                )
                findDataPool(StatisticMonitorType.GIFT_EFFECT)?.setEnable(
                    it.GiftEffect?.enable ?: true
                )
                findDataPool(StatisticMonitorType.KTV_ROOM)?.setEnable(
                    it.KTVBiz?.enable ?: true
                )
                findDataPool(StatisticMonitorType.RECHARGE)?.setEnable(
                    it.RechargeBiz?.enable ?: true
                )
                findDataPool(StatisticMonitorType.HOME_PAGE)?.setEnable(
                    it.HomePageDisplay?.enable ?: true
                )
                findDataPool(StatisticMonitorType.LOGIN)?.setEnable(
                    it.LoginBiz?.enable ?: true
                )
                findDataPool(StatisticMonitorType.PROTOCOL)?.setEnable(
                    it.LoginBiz?.enable ?: true
                )
                findDataPool(StatisticMonitorType.NETWORK)?.setEnable(
                    it.NetworkData?.enable ?: true
                )
                findDataPool(StatisticMonitorType.DUPLICATE_REQUEST)?.setEnable(
                    it.DuplicateRequest?.enable ?: true
                )
                findDataPool(StatisticMonitorType.STARLIGHT)?.setEnable(
                    it.starLightData?.let { config ->
                        config.enable
                    } ?: true
                )
            } else {
                // With the master switch off, only pools already in the cache are disabled. A pool
                // created later is not touched by this branch.
                dataPoolMaps.values.forEach {
                    it.setEnable(false)
                }
            }
        }
    }

}
