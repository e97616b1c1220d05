/*
 * Shows a still frame from the live player in an image view while a caller's callback switches to
 * new content. showScreenShot stores the callback, schedules a 3-second worker-thread fallback and
 * requests a screenshot. Whichever of the screenshot reply or the timeout reaches the shared
 * runnable first invokes the callback and then calls release. When the plugin is not loaded, init
 * attaches a VideoLayoutController that sizes the image view to the video, so init should come
 * before showScreenShot.
 */
package com.yy.minlib.livetemplate.screenshot

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import com.yy.minlib.livetemplate.video.VideoLayoutController
import com.yy.mobile.util.log.Logger
import com.yy.mobile.util.taskexecutor.YYTaskExecutor
import liveplayer.LivePlayerHolder
import plugin.PluginManager
import tv.athena.live.player.VideoScreenShotCallback

class ScreenShotHelper(val imageView: ImageView) {

    companion object {
        private const val TAG = "ScreenShotHelper"

        private const val TIMEOUT = 3000L
    }

    private var controller: VideoLayoutController? = null
    private var callback: (() -> Unit)? = null

    private val invokeRunnable: Runnable

    /**
     * Set only after the callback returns without throwing, so a failed run leaves it false and a
     * later run tries again.
     */
    private var invoked: Boolean = false

    init {
        invokeRunnable = Runnable { synchronized(this@ScreenShotHelper) {
            if (invoked) {
                Logger.d(TAG, "ignore mInvokeRunnable run, already invoked, mCallback: $callback")
                return@Runnable
            }
            Logger.d(TAG, "show new template view, mCallback: $callback")
            try {
                callback?.invoke()
                invoked = true
            } catch (e: Exception) {
                Logger.e(TAG, "get screen shot callback invoke failed, e: $e")
            }

            release()
        } }
    }

    fun init() {
        val pluginLoaded = PluginManager.isPluginLoaded()
        Logger.d(TAG, "init called, pluginLoaded: $pluginLoaded")
        if (!pluginLoaded) {
            controller = VideoLayoutController(
                listOf(imageView)
            ).apply {
                init()
            }
        }
    }

    fun release() {
        Logger.d(TAG, "release called")
        controller?.release()
    }

    fun showScreenShot(callback: () -> Unit) {
        Logger.d(TAG, "showScreenShot called")
        this.callback = callback
        // The fallback task is not cancelled when the shot arrives; by then the invoked flag turns
        // its later run into a no-op.
        YYTaskExecutor.runOnWorkThread(invokeRunnable, TIMEOUT)
        LivePlayerHolder.videoApi.getVideoScreenShot(
            -1,
            object : VideoScreenShotCallback {
                override fun onScreenShot(bitmap: Bitmap?) {
                    Logger.d(TAG, "onScreenShot called with: bitmap = $bitmap")
                    if (bitmap != null) {
                        imageView.visibility = View.VISIBLE
                        imageView.setImageBitmap(bitmap)
                    }
                    invokeRunnable.run()
                    imageView.postDelayed(
                        {
                            Logger.d(TAG, "hide screenshot")
                            imageView.visibility = View.GONE
                        },
                        150L
                    )
                }
            }
        )
    }
}
