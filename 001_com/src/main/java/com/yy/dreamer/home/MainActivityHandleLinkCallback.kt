/*
 * Function object that takes the resolved action string and passes it, with the sender uid given
 * at construction, to the activity's handleFinalAction.
 */
package com.yy.dreamer.home

import com.baidu.yy.mobile.pandora.base.LogInjectManager

internal class MainActivityHandleLinkCallback(
    private val activity: MainActivity,
    private val fromUid : Long
) : (String) -> Unit {
    override fun invoke(finalAction: String) {
        LogInjectManager.info("Inject_MainActivity\$handleLink\$1\$1", "invoke", finalAction)
        LogInjectManager.info("Inject_MainActivity\$handleLink\$1\$1", "invoke", finalAction)
        activity.handleFinalAction(fromUid, finalAction)
    }
}
