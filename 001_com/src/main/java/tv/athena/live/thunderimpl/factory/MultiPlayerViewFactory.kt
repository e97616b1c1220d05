/*
 * Hands out one shared ThunderPlayerView: createView returns the cached view and builds a new one
 * only on first use or after destroyView has cleared the cache, while getSurfaceView always
 * returns null.
 */
package tv.athena.live.thunderimpl.factory

import android.content.Context
import android.view.SurfaceView
import android.view.View
import com.thunder.livesdk.video.ThunderPlayerView
import tv.athena.live.thunderapi.factory.IPlayerViewFactory
import tv.athena.live.thunderimpl.ThunderLogWrapper

/**
 * @ClassName: MultiPlayerViewFactory
 * @Description: PlayerView工厂类
 */
class MultiPlayerViewFactory : IPlayerViewFactory {

    private var playerView: ThunderPlayerView? = null

    override fun createView(context: Context): Any? {
        return createPlayerView(context)
    }

    fun createPlayerView(context: Context): View {
        if (playerView == null) {
            playerView = ThunderPlayerView(context)
        }
        ThunderLogWrapper.info(TAG, "createView $playerView")
        // The property was filled just above if it was null, so repeated calls return the same
        // instance.
        return playerView as View
    }

    /**
     * The argument is never compared with the cached view, so any call clears the cache; the log
     * prints the argument, because it shadows the property.
     */
    override fun destroyView(playerView: View) {
        this.playerView = null
        ThunderLogWrapper.info(TAG, "destroyView $playerView")
    }

    override fun getSurfaceView(playerView: View): SurfaceView? {
        return null
    }

    companion object {
        private const val TAG = "MultiPlayerViewFactory"
    }
}
