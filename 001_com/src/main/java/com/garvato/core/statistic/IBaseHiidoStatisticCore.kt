package com.garvato.core.statistic

import java.io.Serializable

/**
 * 通用hiido 核心接口
 *
 */
interface IBaseHiidoStatisticCore {
    /**
     * 通用事件
     */
    fun reportEvent(from: String?, act: String?)

    /**
     * 通用事件
     */
    fun reportEventWithData(from: String?, act: String?, data: Serializable?)
}
