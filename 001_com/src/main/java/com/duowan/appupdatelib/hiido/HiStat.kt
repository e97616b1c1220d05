/*
 * Update statistics: the constants name the keys of a StatisContent and the stages of an update,
 * and report sends a filled content to HiidoSDK under the appupdate act.
 */
package com.duowan.appupdatelib.hiido

import android.content.Context
import com.yy.hiidostatis.api.HiidoSDK
import com.yy.hiidostatis.api.StatisContent

/**
 * Update statistics: one custom event per check, download and finished upgrade.
 */
object HiStat {
    const val ruleId = "ruleId"
    const val targetVer = "targetVer"
    const val sourceVer = "sourceVer"
    const val upgradeType = "upgradeType"
    const val state = "state"
    const val stage = "stage"
    const val reqConsume = "reqConsume"
    const val downloadConsume = "downloadConsume"
    const val serverIp = "serverIp"
    const val reason = "reason"
    const val url = "url"
    const val rspCode = "rspCode"
    const val pkgCapacity = "pkgCapacity"
    private const val ACT = "appupdate"

    /**
     * Only init writes it, keeping the application context; report does not read it.
     */
    private var context: Context? = null

    fun init(context: Context) {
        this.context = context.applicationContext
    }

    fun report(content: StatisContent) {
        HiidoSDK.instance().reportStatisticContent(ACT, content)
    }
}

/**
 * Stage values run from none through check and download to finish.
 */
object Stage {
    const val stageNone = 0
    const val stageCheck = 1
    const val stageDownload = 2
    const val stageFinish = 3
}
