/*
 * Core service with paired calls to start and stop announcing.
 */
package com.yy.core.announcebro

import com.garvato.core.IBaseCore

interface IAnnounceBroCore : IBaseCore {

    fun startAnnounce()

    fun stopAnnounce()
}
