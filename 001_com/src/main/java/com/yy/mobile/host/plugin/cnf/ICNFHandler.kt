package com.yy.mobile.host.plugin.cnf

import android.app.Activity
import android.content.Intent

/**
 * Both the Activity and the intent passed to handleIntent are non-null.
 */
interface ICNFHandler {

    /**
     * @param activity The Activity that received the intent
     * @param intent The intent to handle
     */
    fun handleIntent(activity: Activity, intent: Intent)
}
