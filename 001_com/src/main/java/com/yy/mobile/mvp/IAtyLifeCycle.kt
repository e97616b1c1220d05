/*
 * Mirrors Activity callbacks so an object can follow the activity's lifecycle, input, results,
 * configuration, memory and multi-window changes.
 */
package com.yy.mobile.mvp

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.KeyEvent
import android.view.MotionEvent

/**
 * Activity lifecycle callbacks.
 */
interface IAtyLifeCycle {
    fun onCreate(savedInstanceState: Bundle?)
    fun onRestoreState(savedInstanceState: Bundle?)
    fun onNewIntent(newIntent: Intent?)
    fun onStart()
    fun onResume()
    fun onPause()
    fun onStop()
    fun onDestroy()
    /**
     * Returns a Boolean, as Activity.onTouchEvent does, so an implementation can report whether it
     * consumed the event.
     */
    fun onTouchEvent(event: MotionEvent?): Boolean
    fun onContentChanged()
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
    fun onPostCreate()
    fun onConfigurationChanged(newConfig: Configuration?)
    fun onTrimMemory(level: Int)
    fun onMultiWindowChanged(isInMultiWindowMode: Boolean)
    fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean
    /**
     * isInitialized and isFinishingSafe are queries rather than callbacks, so the host can ask for
     * state.
     */
    fun isInitialized(): Boolean
    fun isFinishingSafe(): Boolean
    fun onFinish()
}
