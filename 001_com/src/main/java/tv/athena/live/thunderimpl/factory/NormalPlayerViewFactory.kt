/*
 * Builds a new ThunderPlayerView on every createView call and keeps each one in a set until
 * destroyView removes it; getSurfaceView answers only for views still in that set.
 */
package tv.athena.live.thunderimpl.factory

import android.content.Context
import android.view.SurfaceView
import android.view.View
import com.thunder.livesdk.video.ThunderPlayerView
import tv.athena.live.thunderapi.factory.IPlayerViewFactory

/**
 * @ClassName: NormalPlayerViewFactory
 * @Description: PlayerView工厂类
 */
class NormalPlayerViewFactory : IPlayerViewFactory {

    private val views = mutableSetOf<View>()

    override fun createView(context: Context): Any? {
        return createNormalView(context)
    }

    fun createNormalView(context: Context): View {
        val thunderPlayerView = ThunderPlayerView(context)
        views.add(thunderPlayerView)
        return thunderPlayerView
    }

    override fun getSurfaceView(playerView: View): SurfaceView? {
        // find gives null for a view that was never created here or was already destroyed, and
        // that null then fails the is check below.
        val realPlayerView = views.find { playerView == it }
        realPlayerView.let {
            if(it is ThunderPlayerView){
                val view = it.getView()
                // An inner view that is not a SurfaceView also leads to the null at the end.
                if(view is SurfaceView){
                    return view
                }
            }
        }
        return null
    }

    override fun destroyView(playerView: View) {
        views.remove(playerView)
    }
}
