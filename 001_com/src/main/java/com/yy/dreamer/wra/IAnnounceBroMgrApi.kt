/*
 * Announcement lifecycle contract: init, plug in an IAnnounceBroProcessApi, show, hide and
 * release.
 */
package com.yy.dreamer.wra

interface IAnnounceBroMgrApi {

    fun initAnnounce()

    fun setAnnounceProcess(announceBroProcess: IAnnounceBroProcessApi)

    fun showAnnounce()

    fun hideAnnounce()

    fun releaseAnnounce()

}
