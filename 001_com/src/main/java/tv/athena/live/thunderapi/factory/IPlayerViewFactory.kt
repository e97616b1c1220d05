package tv.athena.live.thunderapi.factory

import android.content.Context
import android.view.SurfaceView
import android.view.View

/**
 * Creates and disposes the render views of the RTC engine and gives their SurfaceView.
 */
interface IPlayerViewFactory {
    fun createView(context: Context): Any?

    fun destroyView(playerView: View)

    fun getSurfaceView(playerView: View): SurfaceView?
}
