/*
 * Hsap contract: init from a FragmentActivity, plus a showing check, show, dismiss and release.
 */
package com.yy.dreamer.wra

import androidx.fragment.app.FragmentActivity

interface IHSAPManagerApi {

    fun initHsap(fragmentActivity: FragmentActivity)

    fun isHsapShowing(): Boolean

    fun showHsap()

    fun dismissHsap()

    fun releaseHsap()

}
