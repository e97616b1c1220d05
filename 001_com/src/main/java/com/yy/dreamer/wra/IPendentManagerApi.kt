/*
 * Pendent contract: per-page loading and removal, a showing check and release.
 */
package com.yy.dreamer.wra

import android.app.Application

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner

import com.yy.peiwan.widget.pendent.model.HomePendentItem

interface IPendentManagerApi {

    /**
     * Delivers items through the result callback rather than a return value; page is the same key
     * removePendent takes.
     */
    fun loadPendentItems(
        page: String,
        act: FragmentActivity,
        app: Application,
        owner: LifecycleOwner,
        result: (List<HomePendentItem>) -> Unit
    )

    fun removePendent(page: String)

    fun isPendentShowing():Boolean

    fun releasePendent()
}
